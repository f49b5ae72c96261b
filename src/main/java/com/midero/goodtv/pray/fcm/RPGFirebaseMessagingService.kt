/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and forwards them to the shared
 * BackgroundManager's live data. This happens only when that manager exists and reports
 * initialized; otherwise the parsed item or new token is logged and then dropped.
 */
package com.midero.goodtv.pray.fcm

import android.os.Looper
import app.pray.picker.AppLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.view.NotificationItem

class RPGFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.logChunked(javaClass.simpleName, "onMessageReceived", remoteMessage.data.toString())

        // 解析通知內容
        NotificationItem.from(remoteMessage)?.let { item -> BackgroundManager.instance?.takeIf { it.initialized }?.mutableNotification?.postValue(item) }
    }

    override fun onNewToken(token: String) {
        AppLog.logChunked(javaClass.simpleName, "onNewToken", token)
        BackgroundManager.instance?.takeIf { it.initialized }?.mutableToken?.let {
            // LiveData's value setter may only be called on the main thread, so calls from any
            // other thread post the token instead.
            if (Looper.myLooper() == Looper.getMainLooper()) it.value = token else it.postValue(token)
        }
    }
}
