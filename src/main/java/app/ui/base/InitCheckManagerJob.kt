/*
 * Holds an activity's startup until shared singletons are ready, then routes it by login state.
 * The suspend extension polls four readiness flags, switches to the main thread and reads
 * LOGIN_TOKEN from CommonDataStore. Logged-in users get any notification item from the launch
 * intent forwarded and are sent to MainActivity if it is absent, while others are sent to
 * LoginActivity. An activity that stays open attaches observers and builds its views, except
 * LaunchActivity, which just finishes.
 */
package app.ui.base

import android.os.Looper
import app.background.ApiManager
import app.background.CommonDataStore
import app.background.FileStore
import app.pray.picker.AppLog
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.view.NotificationItem
import com.midero.goodtv.pray.ui.launch.LaunchActivity
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import com.midero.goodtv.pray.ui.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Treats a null flag as false, so a missing singleton counts as not ready.
 */
internal fun Boolean?.orFalse() = this ?: false

internal suspend fun BaseActivity.initCheckManagerJobSuspend() {
    // Poll until every manager has finished its initialization
    while (
        !(CommonDataStore.instance?.ready.orFalse() &&
            FileStore.instance?.ready.orFalse() &&
            ApiManager.instance?.hasSession.orFalse() &&
            BackgroundManager.instance?.initialized.orFalse())
    ) {
        // There is no timeout: the loop keeps waiting while any instance is null or any flag is
        // false.
        delay(10L)
    }
    withContext(Dispatchers.Main) {
        AppLog.logChunked(logTag, "onManagerInitDone", "")
        // This is null when the store is not ready or the token is missing, and an empty token
        // also counts as logged out, since only true passes the check below.
        val loggedIn = CommonDataStore.instance
            ?.takeIf { it.ready }
            ?.getString("LOGIN_TOKEN")
            ?.isNotEmpty()
        if (loggedIn == true) {
            intent?.extras
                ?.let { NotificationItem.from(it) }
                ?.let { item ->
                    BackgroundManager.instance
                        ?.takeIf { it.initialized }
                        ?.mutableNotification
                        ?.let { notification ->
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                // This block already runs on Main, so the direct assignment is the
                                // branch taken here.
                                notification.value = item
                            } else {
                                notification.postValue(item)
                            }
                        }
                }
            // 檢查頁面堆疊是否有 MainActivity
            if (getAppActivities().none { it is MainActivity } && this@initCheckManagerJobSuspend !is WebViewActivity) {
                // Returning skips the observer and view setup below, so this activity builds no
                // views.
                startActivityAndFinishOthers(MainActivity::class.java)
                return@withContext
            }
        } else {
            if (getAppActivities().none { it is LoginActivity }) {
                startActivityAndFinishOthers(LoginActivity::class.java)
                return@withContext
            } else if (!(this@initCheckManagerJobSuspend is LoginActivity || (this@initCheckManagerJobSuspend as? WebViewActivity)?.forceOpen.orFalse())) {
                finish()
                return@withContext
            }
        }
        // Example: a logged-in user with MainActivity already in the stack reaches here from
        // LaunchActivity, which then finishes and leaves MainActivity on top.
        if (this@initCheckManagerJobSuspend is LaunchActivity) {
            finish()
        } else {
            // Each observer attaches only when BackgroundManager exists and reports initialized,
            // and the chain is skipped silently otherwise.
            BackgroundManager.instance
                ?.takeIf { it.initialized }
                ?.appVersion
                ?.let { it.observe(this@initCheckManagerJobSuspend, AppVersionObserver(this@initCheckManagerJobSuspend)) }
            BackgroundManager.instance
                ?.takeIf { it.initialized }
                ?.refDataFailure
                ?.observe(this@initCheckManagerJobSuspend, FailureNoticeObserver(this@initCheckManagerJobSuspend))
            setupViews()
        }
    }
}
