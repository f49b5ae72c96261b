package app.background

import android.os.Looper
import com.midero.goodtv.pray.manager.BackgroundManager

suspend fun BackgroundManager.NotificationCheckTask(enabled: Boolean) {
    // Setting value works only on the main thread; other threads post.
    when (Looper.myLooper()) {
        Looper.getMainLooper() -> mutableLoading.value = enabled
        else                   -> mutableLoading.postValue(enabled)
    }
}
