/*
 * Checks that a forced newer version shows an update dialog with no usable cancel, and that its
 * positive button starts ACTION_VIEW on the update address. newerVersion sets the server's version
 * answer, and storeLogin runs before launchApp so the app starts logged in.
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

/** A forced update, from the routine the process lifecycle starts (its own JVM). */
class ForcedUpdateIsolatedTest : AppTest() {

    @Test
    fun aForcedVersionHasNoCancelAndUpdateOpensItsUrl() {
        newerVersion(force = true)
        storeLogin()
        launchApp()
        settleUntil { shownAlert() != null }
        val dialog = shownAlert()!!
        // The check passes both when the negative button is absent (null) and when it exists but
        // is not shown.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isShown != true)
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        val opened = nextOpened()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("$serverBase/page/update", opened.dataString)
    }
}
