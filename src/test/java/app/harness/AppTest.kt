package app.harness

import android.app.Activity
import android.app.Application
import android.content.pm.ProviderInfo
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.midero.goodtv.pray.ui.launch.LaunchActivity
import app.background.ApiManager
import app.background.CommonDataStore
import app.shutdown.ShutdownTask
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ApiServerStandIn

/**
 * What the host does for the app before and after a test: the manifest's content providers
 * (Robolectric creates none), a fresh server state, and the app's own teardown afterwards.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {

    @Before
    fun setUpHost() {
        ApiServerStandIn.reset()
        // One process has one application: the view-model factory must not keep an earlier test's.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        provider(FileProvider::class.java, "tv.goodtv.rpg.provider")
        provider(InitializationProvider::class.java, "tv.goodtv.rpg.androidx-startup")
        provider(FirebaseInitProvider::class.java, "tv.goodtv.rpg.firebaseinitprovider")
        provider(PicassoProvider::class.java, "tv.goodtv.rpg.com.squareup.picasso")
    }

    @After
    fun shutDownManagers() {
        // The app keeps its one alert dialog in a process-wide holder: none may stay open.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        runBlocking { ShutdownTask() }
    }

    private fun provider(type: Class<out android.content.ContentProvider>, authority: String) {
        Robolectric.buildContentProvider(type).create(ProviderInfo().also {
            it.authority = authority
            it.name = type.name
            it.packageName = "tv.goodtv.rpg"
            it.grantUriPermissions = true
        })
    }

    /** Starts the activity the way the system does when the last one asked for it, and sets it up. */
    fun followStartedActivity(): Activity {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            ?: error("no activity was started")
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A member who logged in before this start: a third-party login against the server stand-in,
     * its token stored where the app keeps it. Call before [launchApp].
     */
    fun storeLogin(account: String = "member@example.org"): String {
        idleUntil { BackgroundManager.instance?.initialized == true }
        val token = runBlocking {
            ApiManager.instance!!.login(PostLoginDTO(loginType = 3, account = account, deviceId = "device", socialId = account, socialName = "Member"))
        }.response!!.body()!!.content!!.token!!
        CommonDataStore.instance!!.putString("LOGIN_TOKEN", token)
        ApiManager.instance!!.setLoginToken(token)
        return token
    }

    /** Opens the app from its launcher and returns the screen it routes to. */
    fun launchApp(): Activity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idleUntil { launch.isFinishing }
        return followStartedActivity()
    }

    /** Runs the main looper until [done] holds, while the app's background threads work. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
