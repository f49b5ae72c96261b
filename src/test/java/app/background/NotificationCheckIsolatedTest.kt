/*
 * Checks that with notifications disabled the app shows its notice dialog, and that OK opens this
 * app's notification settings page. Notifications are switched off through Robolectric's
 * NotificationManager shadow before launch, and storeLogin runs first so the app starts logged in.
 */
package app.background

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.harness.AppTest
import app.profile.edit.press
import app.profile.edit.message
import app.profile.edit.settleUntil
import app.profile.edit.shownAlert
import app.shutdown.ShutdownTask
import com.midero.goodtv.pray.manager.BackgroundManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.ApiServerStandIn
import tv.goodtv.rpg.R

/** The notifications-off dialog, from the routine the process lifecycle starts (its own JVM). */
class NotificationCheckIsolatedTest : AppTest() {

    @Test
    fun notificationsOffAskAndOkOpensTheAppsNotificationSettings() {
        // Set before launchApp, so the check sees notifications off on its first round.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        storeLogin()
        val main = launchApp()
        settleUntil { shownAlert() != null }
        assertEquals(main.getString(R.string.notification_not_available_notice_message), shownAlert()!!.message())
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        val opened = nextOpened()
        // This is the system settings action for a single app's notification page, with the
        // package passed in the APP_PACKAGE extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.action)
        assertEquals(app.packageName, opened.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
