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

/** The update dialog, from the routine the process lifecycle starts (its own JVM: the lifecycle is a process singleton). */
class AppVersionCheckIsolatedTest : AppTest() {

    @Test
    fun aNewerOptionalVersionAsksOnceUntilTheNextStart() {
        newerVersion(force = false)
        storeLogin()
        val (main) = launchWithControllers()
        settleUntil { shownAlert() != null }
        assertEquals(main.get().getString(R.string.new_app_version_notice), shownAlert()!!.titleText())
        shownAlert()!!.press(DialogInterface.BUTTON_NEGATIVE)
        settleUntil { shownAlert() == null }
        // the app goes to the background and comes back: not asked again
        main.pause()
        settleUntil { BackgroundManager.instance!!.job == null }
        main.resume()
        settleUntil { BackgroundManager.instance!!.job != null }
        waitRounds()
        assertNull(shownAlert())
        // the next start asks again
        restart(listOf(main))
        settleUntil { shownAlert() != null }
    }
}
