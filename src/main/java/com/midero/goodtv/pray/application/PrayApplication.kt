/*
 * Sets up the app's process-wide singletons and tracks which activities are alive. At start,
 * onCreate copies string resources into AppConfig, builds each manager through initManagers, and
 * then registers itself for activity callbacks. initManagers creates a manager only when its
 * instance field is null, so the repeated calls from onActivityCreated leave existing managers
 * alone and only cancel any teardown held in job. Activities go into a list as they are created
 * and leave it when destroyed. When the list becomes empty, a coroutine on the main dispatcher
 * runs ShutdownTask and is stored in job.
 */
package com.midero.goodtv.pray.application

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.ui.attrs.AppConfig
import app.background.ApiManager
import app.background.CommonDataStore
import app.background.FileStore
import app.background.initManagerTask
import app.shutdown.ShutdownTask
import app.pray.picker.AppLog
import com.midero.goodtv.pray.manager.BackgroundManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.goodtv.rpg.R
import java.io.File
import java.net.URL
import java.util.Locale

/**
 * Acts as both the Application and its own ActivityLifecycleCallbacks, so the lifecycle methods
 * and initManagers share the activity list and job.
 */
class PrayApplication: Application(), Application.ActivityLifecycleCallbacks {
    /**
     * onActivityCreated adds to this list and onActivityDestroyed removes from it; when it goes
     * empty, onActivityDestroyed schedules teardown.
     */
    val activities = mutableListOf<Activity>()

    /**
     * Each of the four blocks builds its manager only when that manager's instance is null, and
     * otherwise just logs "already", so calling this on every activity creation rebuilds nothing
     * that already exists.
     */
    fun initManagers() {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "initManagers", "")
        // This cancel is how a newly created activity stops a teardown coroutine that is still
        // pending; on the first call job is null and nothing happens.
        job?.cancel()
        if (CommonDataStore.instance == null) { // data store
            CommonDataStore.instance = CommonDataStore()
            CommonDataStore.instance!!.also { manager ->
                manager.application = this
                manager.applicationContext = applicationContext
                try {
                    // Uses a keystore-backed master key; any failure, whether creating the key or
                    // opening the encrypted file, is caught and handled by the fallback in
                    // finally.
                    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                    manager.preferences = EncryptedSharedPreferences.create(
                        "fry68J1tCKDiGojK", masterKeyAlias,
                        manager.applicationContext,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    // finally runs on both paths, so preferences is set before loadData: after a
                    // successful encrypted open this branch is skipped, and otherwise plain
                    // private preferences with the same file name are used.
                    if (manager.preferences == null) { // fall back to plain preferences
                        manager.preferences = manager.applicationContext.getSharedPreferences("fry68J1tCKDiGojK", MODE_PRIVATE)
                    }
                }
                manager.loadData()
                // ready is set only after preferences exist and loadData has run.
                manager.ready = true
                AppLog.logChunked(manager.tagName, "initManager", "done")
            }
        } else {
            AppLog.logChunked(CommonDataStore.instance?.tagName ?: "", "initManager", "already")
        }
        if (FileStore.instance == null) { // file store
            FileStore.instance = FileStore()
            FileStore.instance!!.also { manager ->
                manager.application = this
                manager.applicationContext = applicationContext
                manager.contentResolver = manager.applicationContext.contentResolver
                //
                // clear cache folder
                manager.cacheFolder = manager.applicationContext.cacheDir
                // The names are read before deletion only for the log; if list returns null, the
                // ?. makes the logged text "[null]".
                val oldNames = manager.cacheFolder.list()
                AppLog.logChunked(manager.tagName, "clearCache", "[${oldNames?.joinToString(separator = ", ") { it }}]")
                // deleteRecursively removes the cache directory itself along with everything in
                // it.
                manager.cacheFolder.deleteRecursively() // recursive deleting
                //
                // create attachments folder
                manager.filesFolder = manager.applicationContext.filesDir
                val attachments = File(manager.filesFolder, "attachments")
                // rootDir ends up as the attachments folder when it already exists or mkdirs
                // succeeds, and is null only when creation fails.
                if (!attachments.exists()) {
                    if (!attachments.mkdirs()) {
                        manager.rootDir = null
                    } else {
                        manager.rootDir = attachments
                    }
                } else {
                    manager.rootDir = attachments
                }
                var uri: Uri? = null
                if (manager.rootDir != null) {
                    try {
                        // getUriForFile throws IllegalArgumentException when the folder is not
                        // under a path configured for that provider authority; the catch leaves
                        // uri null, and uri is used only in the log line below.
                        uri = FileProvider.getUriForFile(manager.applicationContext, "tv.goodtv.rpg.provider", manager.rootDir!!)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                AppLog.logChunked(manager.tagName, "createFolders", "attachments, folder = ${manager.rootDir}, uri = $uri")
                // ready is set even when rootDir is null, so code reading rootDir still has to
                // check for null.
                manager.ready = true
                AppLog.logChunked(manager.tagName, "initManager", "done")
            }
        } else {
            AppLog.logChunked(FileStore.instance?.tagName ?: "", "initManager", "already")
        }
        if (ApiManager.instance == null) { // api manager
            ApiManager.instance = ApiManager()
            ApiManager.instance!!.also { manager ->

                manager.appContext = applicationContext
                // This relies on onCreate having set apiServerUrl before calling initManagers; a
                // malformed value makes URL throw MalformedURLException out of initManagers.
                val serverUrl = URL(AppConfig.apiServerUrl + "/")
                // init manager
                manager.apiScope.launch {
                    manager.initManager(serverUrl)
                }
            }
        } else {
            AppLog.logChunked(ApiManager.instance?.tag ?: "", "initManager", "already")
        }
        if (BackgroundManager.instance == null) { // background manager
            BackgroundManager.instance = BackgroundManager()
            BackgroundManager.instance!!.also { manager ->
                manager.context = applicationContext
                // Observing ProcessLifecycleOwner gives BackgroundManager whole-process foreground
                // and background events; addObserver must run on the main thread, which holds
                // because initManagers is called only from onCreate and onActivityCreated.
                ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
                // init manager
                manager.scope.launch {
                    manager.initManagerTask()
                }
            }
        } else {
            AppLog.logChunked(BackgroundManager.instance?.TAG ?: "", "initManager", "already")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The activity is tracked first; initManagers then cancels any teardown left over from an
        // earlier last-activity destroy.
        activities.add(activity)
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivityCreated", "${activity.javaClass.simpleName}, ${getActivityNames()}")
        initManagers()
    }

    override fun onActivityStarted(activity: Activity) {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivityStarted", "${activity.javaClass.simpleName}")
    }

    override fun onActivityResumed(activity: Activity) {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivityResumed", "${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivityPaused", "${activity.javaClass.simpleName}")
    }

    override fun onActivityStopped(activity: Activity) {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivityStopped", "${activity.javaClass.simpleName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivitySaveInstanceState", "${activity.javaClass.simpleName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onActivityDestroyed", "${activity.javaClass.simpleName}, ${getActivityNames()}")
        // Teardown starts only when the last tracked activity is gone (ShutdownTask waits one
        // second first, and a new activity cancels it).
        if (activities.isEmpty()) { // last
            AppLog.logChunked(PrayApplication::class.java.simpleName, "unInitManagers", "")
            // un-init manager
            job = CoroutineScope(Dispatchers.Main).launch {
                ShutdownTask()
            }
        }
    }

    /**
     * Used only to add the current activity class names to log lines.
     */
    fun getActivityNames(): List<String> {
        return activities.map { item ->
            item.javaClass.simpleName
        }
    }

    /**
     * Order matters: AppConfig must be filled before initManagers reads apiServerUrl, and
     * callbacks are registered last, so activity events arrive only after the managers exist.
     */
    override fun onCreate() {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onCreate", "")
        super.onCreate()
        AppConfig.appName = getString(R.string.app_name)
        // Each flag is true only when its resource text uppercases to "Y", so "y" and "Y" both
        // enable it and any other text gives false.
        AppConfig.enableLogging = getString(R.string.enable_logging).uppercase(Locale.ROOT) == "Y"
        AppConfig.logTag = getString(R.string.log_tag)
        AppConfig.authServerCa = getString(R.string.auth_server_ca).uppercase(Locale.ROOT) == "Y"
        AppConfig.apiServerUrl = getString(R.string.api_server_url)
        AppConfig.aesEnable = getString(R.string.aes_enable).uppercase(Locale.ROOT) == "Y"
        AppConfig.aesKey = getString(R.string.aes_key)
        AppConfig.aesIv = getString(R.string.aes_iv)
        AppConfig.dialogDefaultTitle = getString(R.string.dialog_default_title)
        AppConfig.lineChannelId = getString(R.string.line_channel_id)
        initManagers()
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices.
     */
    override fun onTerminate() {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onTerminate", "")
        super.onTerminate()
    }

    override fun onLowMemory() {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onLowMemory", "")
        super.onLowMemory()
    }

    /**
     * Only the event is logged; level is passed on to super but not recorded.
     */
    override fun onTrimMemory(level: Int) {
        AppLog.logChunked(PrayApplication::class.java.simpleName, "onTrimMemory", "")
        super.onTrimMemory(level)
    }

    /**
     * Holds the teardown coroutine started in onActivityDestroyed so initManagers can cancel it;
     * it is replaced on the next teardown but never set back to null, and cancelling a finished
     * job does nothing.
     */
    var job: Job? = null
}
