/*
 * Holds app-wide background state for a lifecycle owner it observes. ON_RESUME launches
 * BackgroundRoutineTask on a default-dispatcher coroutine, and ON_PAUSE cancels it and clears the
 * once-per-foreground request flags. The companion's instance is the shared handle that other
 * components, such as the messaging service, check together with initialized before posting.
 * Results reach observers through paired mutable and read-only LiveData fields. App version and
 * reference data are fetched only when ApiManager has a session, and reference data is also cached
 * in CommonDataStore as lenient JSON.
 */
package com.midero.goodtv.pray.manager

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.background.ApiManager
import app.background.AppVersionCheckTask
import app.background.BackgroundRoutineTask
import app.background.CommonDataStore
import app.contract.FlagLiveData
import app.pray.picker.AppLog
import app.pray.picker.JsonSettingsLenient
import com.google.firebase.analytics.FirebaseAnalytics
import com.midero.goodtv.pray.model.dto.AppVersionDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO
import com.midero.goodtv.pray.model.view.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class BackgroundManager : LifecycleEventObserver {

    inner class BackgroundThread : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, BackgroundThread::class.java.name)
    }

    companion object {
        const val REFERENCE_DATA = "REFERENCE_DATA"

        @JvmField
        var instance: BackgroundManager? = null

        /**
         * The flag is set before the network call, so at most one check runs per resume, and a
         * failed request is not retried until ON_PAUSE resets the flag.
         */
        suspend fun checkAppVersion(manager: BackgroundManager) {
            if (manager.appVersionRequested) return
            manager.appVersionRequested = true

            ApiManager.instance?.takeIf { it.hasSession }?.getAppVersion()?.response?.takeIf { it.isSuccessful }?.body()?.takeIf { it.isSuccessful() }?.content?.also {
                // The version content is handed to AppVersionCheckTask on the main dispatcher,
                // with that inner coroutine's scope passed as its argument.
                withContext(Dispatchers.Main) {
                    AppVersionCheckTask(it, manager)(this)
                }
            }
        }
    }

    /**
     * The executor has a single thread named after BackgroundThread, so coroutines dispatched in
     * this scope run one at a time.
     */
    val scope = CoroutineScope(
        Executors.newSingleThreadExecutor(BackgroundThread()).asCoroutineDispatcher()
    )
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var context: Context? = null
    /**
     * Throws NullPointerException if read before context has been assigned.
     */
    val applicationContext: Context get() = context!!
    var job: Job? = null
    var appVersionRequested: Boolean = false
    var refDataRequested: Boolean = false
    var refData: RefDataDTO? = null
    var lastRefDataTime: Long = 0
    var refDataReloadRequested = false
    @JvmField var initialized = false
    // set by the update dialog's cancel and by the reference-data dialog's proceed
    @JvmField var versionNoticeDismissed = false
    @JvmField var refDataFailureIgnored = false
    val TAG = javaClass.simpleName

    val mutableAppVersion = FlagLiveData<AppVersionDTO>()
    val appVersion: LiveData<AppVersionDTO> = mutableAppVersion
    val mutableRefDataFailure = FlagLiveData<Unit>()
    val refDataFailure: LiveData<Unit> = mutableRefDataFailure
    val mutableNotification = FlagLiveData<NotificationItem>()
    val notification: LiveData<NotificationItem> = mutableNotification
    val mutableToken = FlagLiveData<String>()
    val token: LiveData<String> = mutableToken
    val mutableNotificationsEnabled = FlagLiveData<Boolean>()
    val notificationsEnabled: LiveData<Boolean> = mutableNotificationsEnabled

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLog.logChunked(TAG, event.name, "")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                job = CoroutineScope(Dispatchers.Default).launch { BackgroundRoutineTask() }
            }
            Lifecycle.Event.ON_PAUSE -> {
                job?.cancel()
                job = null
                // Clearing both request flags lets the next ON_RESUME fetch the version and
                // reference data again.
                appVersionRequested = false
                refDataRequested = false
            }
            else -> {}
        }
    }

    internal suspend fun loadRefData() {
        // 如果沒有登入, 使用 cached data
        ApiManager.instance?.takeIf { it.hasSession }?.getRefData()?.also { result ->
            result.response?.takeIf { it.isSuccessful }?.body()?.takeIf { it.isSuccessful() }?.content?.also {
                // When the data store is missing or not ready, the new data is kept only in memory
                // in refData.
                CommonDataStore.instance?.takeIf { it.ready }?.apply {
                    putString(REFERENCE_DATA, Json(builderAction = JsonSettingsLenient).encodeToString(it))
                }
                refData = it
            }

            // Recorded in seconds and updated whenever the API returned a result object, even an
            // unsuccessful one, so a failed attempt also clears the reload request.
            lastRefDataTime = System.currentTimeMillis() / 1000
            refDataReloadRequested = false
        }
        // Checks refData as it stands after the attempt, so an earlier valid value still logs
        // "successful" after a failed fetch.
        AppLog.logChunked(TAG, "loadRefData", if (refData?.isValid() == true) "successful" else "failed")
    }

    fun logEvent(event: String, bundle: Bundle?) {
        AppLog.logChunked(TAG, "logEvent", "$event: $bundle")
        firebaseAnalytics.logEvent(event, bundle)
    }
}
