package app.background

import android.app.Activity
import android.app.Application
import org.robolectric.android.controller.ActivityController
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.harness.AppTest
import app.shutdown.ShutdownTask
import app.profile.edit.message
import app.profile.edit.press
import app.profile.edit.settleUntil
import app.profile.edit.serverMember
import app.profile.edit.shownAlert
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.midero.goodtv.pray.application.PrayApplication
import com.midero.goodtv.pray.fcm.RPGFirebaseMessagingService
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.ui.launch.LaunchActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import com.midero.goodtv.pray.ui.webview.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ApiServerStandIn
import tv.goodtv.rpg.R

internal val AppTest.app get() = ApplicationProvider.getApplicationContext<Application>() as PrayApplication

/** The stand-in server's base address, as the app's resources give it. */
internal val serverBase = Regex("<string name=\"api_server_url\"[^>]*>([^<]*)</string>")
    .find(java.io.File("src/main/res/values/config.xml").readText())!!.groupValues[1]

internal fun AlertDialog.titleText() = findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

/** Makes the stand-in answer system/appVersion with a newer version than the app's. */
internal fun newerVersion(force: Boolean) {
    ApiServerStandIn.appVersion = """{"version":"1.1.0","url":"$serverBase/page/update","isForce":$force,"isDisplay":true}"""
}

/**
 * Opens the app from its launcher and returns the screen it routes to, with its controller to
 * pause or close it later; the finished launcher is closed as the system closes it.
 */
internal fun AppTest.launchWithControllers(): List<ActivityController<out Activity>> {
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
    settleUntil { launch.get().isFinishing }
    val intent = shadowOf(app).nextStartedActivity
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    val screen = Robolectric.buildActivity(type, intent).setup()
    launch.pause().stop().destroy()
    return listOf(screen)
}

/** Closes every screen, waits until the managers are down, and starts the app again from its launcher. */
internal fun AppTest.restart(screens: List<ActivityController<out Activity>>): Activity {
    screens.forEach { it.pause().stop().destroy() }
    settleUntil { BackgroundManager.instance == null }
    return launchApp()
}

/** Real time for the once-a-second routine to run a few rounds. */
internal fun AppTest.waitRounds(n: Int = 3) {
    val end = System.currentTimeMillis() + n * 1000L
    settleUntil { System.currentTimeMillis() > end }
}

/** The next screen or app the app asked the system to open, once it has. */
internal fun AppTest.nextOpened(): Intent {
    var opened: Intent? = null
    settleUntil { opened = shadowOf(app).nextStartedActivity; opened != null }
    return opened!!
}

/**
 * Push messages, the FCM token and the managers' shutdown. The checks of the once-a-second
 * routine, which runs on the process lifecycle's ON_RESUME, are in the *IsolatedTest classes.
 */
class BackgroundJobsTest : AppTest() {


    @Test
    fun aNewFcmTokenIsSentWithTheMemberId() {
        storeLogin("fcm@example.org")
        launchApp()
        settleUntil { CommonDataStore.instance!!.getLoginProfile()?.memberId != null }
        RPGFirebaseMessagingService().onNewToken("token-1")
        settleUntil { serverMember("fcm@example.org")!!["fcmToken"]?.jsonPrimitive?.content == "token-1" }
    }

    @Test
    fun aPushTappedInTheTrayOpensItsLinkInApp() {
        storeLogin()
        val tap = Intent(app, LaunchActivity::class.java)
            .putExtra("google.message_id", "m-1").putExtra("linkType", "1").putExtra("linkUrl", "$serverBase/page/story")
        Robolectric.buildActivity(LaunchActivity::class.java, tap).setup().get().let { settleUntil { it.isFinishing } }
        val main = followStartedActivity()
        assertTrue(main is MainActivity)
        val opened = nextOpened()
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertTrue(opened.extras.toString().contains("$serverBase/page/story"))
    }

    @Test
    fun aPushReceivedWhileOpenOpensItsLinkOutside() {
        storeLogin()
        launchApp()
        settleUntil { true }
        RPGFirebaseMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setMessageId("m-2").addData("linkType", "2").addData("linkUrl", "$serverBase/page/volunteers").build())
        var opened: Intent? = null
        settleUntil { opened = shadowOf(app).nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        assertEquals("$serverBase/page/volunteers", opened!!.dataString)
    }

    @Test
    fun aServerVersionOlderThanTheInstalledOneIsNotOffered() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.0"
        newerVersion(force = false)
        storeLogin()
        launchApp()
        val manager = BackgroundManager.instance!!
        manager.appVersionRequested = false
        val check = CoroutineScope(Dispatchers.IO).launch { BackgroundManager.checkAppVersion(manager) }
        settleUntil { check.isCompleted }
        assertNull(manager.appVersion.value)
    }

    @Test
    fun theManagersShutDownAfterTheLastActivityAndANewStartBringsThemBack() {
        storeLogin()
        val screens = launchWithControllers()
        settleUntil { true }
        screens.forEach { it.pause().stop().destroy() }
        settleUntil { BackgroundManager.instance == null }
        assertNull(ApiManager.instance)
        assertNull(CommonDataStore.instance)
        assertNull(FileStore.instance)
        val main = launchApp()
        assertTrue(main is MainActivity)
        assertTrue(BackgroundManager.instance!!.initialized && ApiManager.instance!!.hasSession)
    }
}
