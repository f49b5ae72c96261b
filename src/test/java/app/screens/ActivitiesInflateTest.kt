/*
 * Builds four activities in Robolectric and asserts that each one inflates its layout.
 * LaunchActivity must have a child under the content root. LoginActivity, MainActivity and
 * WebViewActivity are each checked through idleUntil for a view id from their layouts. storeLogin
 * is called before MainActivity is built, and only WebViewActivity gets a non-default intent.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.harness.AppTest
import com.midero.goodtv.pray.ui.launch.LaunchActivity
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import com.midero.goodtv.pray.ui.webview.WebViewActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import tv.goodtv.rpg.R

/** Each activity can be created and inflates its layout. */
class ActivitiesInflateTest : AppTest() {

    /**
     * setup() takes the activity through create, start, resume and visible before get() hands back
     * the instance. The default intent names the activity class against the application context.
     */
    private fun <T : Activity> created(type: Class<T>, intent: Intent = Intent(ApplicationProvider.getApplicationContext(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun everyActivityInflatesItsLayout() {
        assertNotNull(created(LaunchActivity::class.java).findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val login = created(LoginActivity::class.java)
        idleUntil { login.findViewById<android.view.View>(R.id.fragment_container) != null }
        storeLogin()
        val main = created(MainActivity::class.java)
        idleUntil { main.findViewById<android.view.View>(R.id.navigation) != null }
        // The page activity is given a local link and web type -1 as extras, which it needs before
        // it can show its WebView.
        val page = created(WebViewActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("EXTRA_KEY_WEB_LINK", "http://127.0.0.1:18080/api/page/welcome").putExtra("EXTRA_KEY_WEB_TYPE", -1))
        idleUntil { page.findViewById<android.view.View>(R.id.web_view) != null }
    }
}
