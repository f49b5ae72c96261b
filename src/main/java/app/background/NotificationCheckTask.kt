/*
 * Publishes the notifications-enabled flag, setting it directly on the main looper and posting it
 * from any other thread.
 */
package app.background

import android.os.Looper
import com.midero.goodtv.pray.manager.BackgroundManager

suspend fun BackgroundManager.NotificationCheckTask(enabled: Boolean) {
    when (Looper.myLooper()) {
        Looper.getMainLooper() -> mutableNotificationsEnabled.value = enabled
        else                   -> mutableNotificationsEnabled.postValue(enabled)
    }
}
