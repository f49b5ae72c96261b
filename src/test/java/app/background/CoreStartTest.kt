/*
 * Checks that starting the application brings up the four managers, and what carries over a
 * restart done inside one process. restart() runs ShutdownTask, calls app.initManagers() and waits
 * until BackgroundManager is initialized again, so only values persisted by CommonDataStore
 * survive from before.
 */
package app.background

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.harness.AppTest
import app.shutdown.ShutdownTask
import com.midero.goodtv.pray.application.PrayApplication
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.PostLoginDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreStartTest : AppTest() {

    /**
     * Cast to PrayApplication to reach initManagers. The application is fetched on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>() as PrayApplication

    /**
     * Waits on BackgroundManager alone. The first test shows that the other three managers are
     * ready by then.
     */
    private fun managersUp() {
        idleUntil { BackgroundManager.instance?.initialized == true }
    }

    /** A new process start: the old managers are torn down, the next activity brings new ones. */
    private fun restart() {
        // Runs inside runBlocking, so teardown finishes before initManagers builds new managers.
        runBlocking { ShutdownTask() }
        app.initManagers()
        managersUp()
    }

    @Test
    fun applicationStartBringsUpTheFourManagersWithReferenceData() {
        managersUp()
        assertTrue(CommonDataStore.instance!!.ready)
        assertTrue(FileStore.instance!!.ready)
        assertTrue(ApiManager.instance!!.hasSession)
        // refData is the reference data BackgroundManager holds, and it must be valid after a
        // normal start.
        assertTrue(BackgroundManager.instance!!.refData!!.isValid())
    }

    @Test
    fun storedValuesSurviveARestart() {
        managersUp()
        // Stored under the same LOGIN_TOKEN key that AppTest.storeLogin uses.
        CommonDataStore.instance!!.putString("LOGIN_TOKEN", "kept")
        restart()
        assertEquals("kept", CommonDataStore.instance!!.getString("LOGIN_TOKEN"))
        // the reference data came back from the store too
        assertTrue(CommonDataStore.instance!!.getString(BackgroundManager.REFERENCE_DATA) != null)
    }

    @Test
    fun storedTokenIsSentAsBearerAfterARestart() {
        managersUp()
        val login = runBlocking {
            // The loginType 3 social login needs no registration or pwd, so a fresh server accepts
            // it.
            ApiManager.instance!!.login(PostLoginDTO(loginType = 3, account = "g@example.org", deviceId = "d1", socialId = "g1", socialName = "G"))
        }
        val token = login.response!!.body()!!.content!!.token!!
        // The token is only stored, never passed to setLoginToken. The 200 below therefore shows
        // that the rebuilt ApiManager reads LOGIN_TOKEN from the store.
        CommonDataStore.instance!!.putString("LOGIN_TOKEN", token)
        restart()
        val profile = runBlocking { ApiManager.instance!!.getProfile() }
        assertEquals(200, profile.response!!.code())
        assertEquals("g@example.org", profile.response!!.body()!!.content!!.account)
    }
}
