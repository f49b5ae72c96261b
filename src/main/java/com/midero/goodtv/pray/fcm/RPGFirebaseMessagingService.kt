package com.midero.goodtv.pray.fcm

import android.os.Looper
import app.pray.picker.AppLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.midero.goodtv.pray.manager.BackgroundManager

class RPGFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.logChunked(javaClass.simpleName, "onMessageReceived", remoteMessage.B0().toString())

        // 解析通知內容
        remoteMessage.notification
    }

    override fun onNewToken(s: String) {
        AppLog.logChunked(javaClass.simpleName, "onNewToken", s)
        // A token that arrives before the manager exists or is initialized is dropped, not queued.
        BackgroundManager.instance?.takeIf { it.initialized }?.mutableToken?.let {
            // Delivered directly when already on the main looper and posted from any other thread,
            // so the observer update happens on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) it.setEvent(s) else it.postEvent(s)
        }
    }
}
