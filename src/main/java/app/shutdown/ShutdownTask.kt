/*
 * After a one-second delay, tears down the app-wide singletons in order: the common data store,
 * file store, API manager and background manager each log unInit, cancel their coroutine scope and
 * have their instance cleared. Any instance that is missing is skipped.
 */
package app.shutdown

import androidx.lifecycle.ProcessLifecycleOwner
import app.background.ApiManager
import app.background.CommonDataStore
import app.background.FileStore
import app.pray.picker.AppLog
import com.midero.goodtv.pray.manager.BackgroundManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun ShutdownTask() {
    delay(1000)

    CommonDataStore.instance?.also { sto ->
        AppLog.instance.logChunked(sto.tagName, "unInit", "")
        sto.scope.cancel()
        CommonDataStore.instance = null
    }
    FileStore.instance?.also { sto ->
        AppLog.instance.logChunked(sto.tagName, "unInit", "")
        sto.scope.cancel()
        FileStore.instance = null
    }
    ApiManager.instance?.also { mgr ->
        AppLog.instance.logChunked(mgr.tag, "unInit", "")
        mgr.apiScope.cancel()
        ApiManager.instance = null
    }
    BackgroundManager.instance?.also { mgr ->
        AppLog.instance.logChunked(mgr.TAG, "unInit", "")
        // The background manager is also detached from the process lifecycle, and its job and
        // request flags are reset, so nothing carries over to a new instance.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(mgr)
        mgr.job?.cancel()
        mgr.job = null
        mgr.appVersionRequested = false
        mgr.refDataRequested = false
        mgr.scope.cancel()
        BackgroundManager.instance = null
    }
}
