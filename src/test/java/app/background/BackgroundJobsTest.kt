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
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ApiServerStandIn
import tv.goodtv.rpg.R

class BackgroundJobsTest : AppTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>() as PrayApplication
    private val base = Regex("<string name=\"api_server_url\"[^>]*>([^<]*)</string>")
        .find(java.io.File("src/main/res/values/config.xml").readText())!!.groupValues[1]

    private fun AlertDialog.titleText() = findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    private fun newerVersion(force: Boolean) {
        ApiServerStandIn.appVersion = """{"version":"1.1.0","url":"$base/page/update","isForce":$force,"isDisplay":true}"""
    }

    /** The launcher and the screen it routes to, with their controllers, to pause or close them later. */
    private fun launchWithControllers(): List<ActivityController<out Activity>> {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        settleUntil { launch.get().isFinishing }
        val intent = shadowOf(app).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return listOf(launch, Robolectric.buildActivity(type, intent).setup())
    }

    /** Closes every screen, waits until the managers are down, and starts the app again from its launcher. */
    private fun restart(screens: List<ActivityController<out Activity>>): Activity {
        screens.forEach { it.pause().stop().destroy() }
        settleUntil { BackgroundManager.instance == null }
        return launchApp()
    }

    /** Real time for the once-a-second routine to run a few rounds. */
    private fun waitRounds(n: Int = 3) {
        val end = System.currentTimeMillis() + n * 1000L
        settleUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun aNewerOptionalVersionAsksOnceUntilTheNextStart() {
        newerVersion(force = false)
        storeLogin()
        val (launch, main) = launchWithControllers()
        settleUntil { shownAlert() != null }
        assertEquals(main.get().getString(R.string.new_app_version_notice), shownAlert()!!.titleText())
        shownAlert()!!.press(DialogInterface.BUTTON_NEGATIVE)
        // the app goes to the background and comes back: not asked again
        main.pause()
        settleUntil { BackgroundManager.instance!!.job == null }
        main.resume()
        waitRounds()
        assertNull(shownAlert())
        // the next start asks again
        restart(listOf(launch, main))
        settleUntil { shownAlert() != null }
    }

    @Test
    fun aForcedVersionHasNoCancelAndUpdateOpensItsUrl() {
        newerVersion(force = true)
        storeLogin()
        val main = launchApp()
        settleUntil { shownAlert() != null }
        val dialog = shownAlert()!!
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown != true)
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("$base/page/update", opened.dataString)
        assertTrue(main is MainActivity)
    }

    @Test
    fun invalidReferenceDataShowsTheFailureDialogProceedStopsAskingCancelCloses() {
        idleUntil { BackgroundManager.instance?.initialized == true }
        ApiServerStandIn.refData = """{"city":[]}"""
        // a start with no stored reference data, as on a first install
        CommonDataStore.instance!!.remove(BackgroundManager.REFERENCE_DATA)
        kotlinx.coroutines.runBlocking { ShutdownTask() }
        app.initManagers()
        storeLogin()
        val screens = launchWithControllers()
        settleUntil { shownAlert() != null }
        assertEquals(app.getString(R.string.refdata_failure_notice), shownAlert()!!.titleText())
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        waitRounds()
        assertNull(shownAlert())
        // the next start asks again; cancel closes the app
        val main = restart(screens)
        settleUntil { shownAlert() != null }
        shownAlert()!!.press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(main.isFinishing)
    }

    @Test
    fun notificationsOffAskAndOkOpensTheAppsNotificationSettings() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        storeLogin()
        val main = launchApp()
        settleUntil { shownAlert() != null }
        assertEquals(main.getString(R.string.notification_not_available_notice_message), shownAlert()!!.message())
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        var opened: Intent? = null
        settleUntil { opened = shadowOf(app).nextStartedActivity; opened?.action == "android.settings.APP_NOTIFICATION_SETTINGS" }
        assertEquals(app.packageName, opened!!.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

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
            .putExtra("google.message_id", "m-1").putExtra("linkType", "1").putExtra("linkUrl", "$base/page/story")
        Robolectric.buildActivity(LaunchActivity::class.java, tap).setup().get().let { settleUntil { it.isFinishing } }
        val main = followStartedActivity()
        assertTrue(main is MainActivity)
        var opened: Intent? = null
        settleUntil { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(WebViewActivity::class.java.name, opened!!.component?.className)
        assertTrue(opened!!.extras.toString().contains("$base/page/story"))
    }

    @Test
    fun aPushReceivedWhileOpenOpensItsLinkOutside() {
        storeLogin()
        launchApp()
        settleUntil { true }
        RPGFirebaseMessagingService().onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setMessageId("m-2").addData("linkType", "2").addData("linkUrl", "$base/page/volunteers").build())
        var opened: Intent? = null
        settleUntil { opened = shadowOf(app).nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        assertEquals("$base/page/volunteers", opened!!.dataString)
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
