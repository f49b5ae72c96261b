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

/** The reference-data failure dialog, from the routine the process lifecycle starts (its own JVM). */
class RefDataCheckIsolatedTest : AppTest() {

    @Test
    fun invalidReferenceDataShowsTheFailureDialogProceedStopsAskingCancelCloses() {
        idleUntil { BackgroundManager.instance?.initialized == true }
        ApiServerStandIn.refData = """{"city":[]}"""
        // a start with no stored reference data, as on a first install
        CommonDataStore.instance!!.remove(BackgroundManager.REFERENCE_DATA)
        runBlocking { ShutdownTask() }
        app.initManagers()
        storeLogin()
        val screens = launchWithControllers()
        settleUntil { shownAlert() != null }
        assertEquals(app.getString(R.string.refdata_failure_notice), shownAlert()!!.titleText())
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        settleUntil { shownAlert() == null }
        waitRounds()
        assertNull(shownAlert())
        // the next start asks again; cancel closes the app
        val main = restart(screens)
        settleUntil { shownAlert() != null }
        shownAlert()!!.press(DialogInterface.BUTTON_NEGATIVE)
        settleUntil { main.isFinishing }
    }
}
