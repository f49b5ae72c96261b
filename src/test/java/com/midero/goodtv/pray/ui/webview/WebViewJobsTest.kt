/*
 * Drives WebViewActivity through its launcher, deep links, back handling and configuration
 * changes, and checks what it loads, shows and starts. Pages are started from MainActivity or
 * LoginActivity through WebViewActivity.Launcher. The intent that call produced is taken from the
 * shadow application and used to build the activity. The shadow WebView reports the last loaded
 * URL. Link taps are played by calling the installed WebViewClient directly, and fullscreen video
 * by calling the installed WebChromeClient. Started intents are consumed as nextStarted reads
 * them, so a read that finds none gives null.
 */
package com.midero.goodtv.pray.ui.webview

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.harness.AppTest
import com.google.firebase.analytics.FirebaseAnalytics
import com.midero.goodtv.pray.model.view.WebViewEventEnum
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tv.goodtv.rpg.R

class WebViewJobsTest : AppTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Base of every page link in these tests. loaded() compares against it as a plain string.
     */
    private val base = "http://127.0.0.1:18080/api"

    /**
     * storeLogin must run before launchApp for the cast to MainActivity to hold; without it,
     * launchApp returns LoginActivity, as LaunchTest checks.
     */
    private fun openMain(): MainActivity {
        storeLogin()
        return launchApp() as MainActivity
    }

    /** Starts the screen with the intent the app last started and waits until its page is loaded. */
    private fun followPage(intent: Intent = shadowOf(app).nextStartedActivity): ActivityController<WebViewActivity> {
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        // Stops waiting once the activity either finishes, as it does for an unusable intent, or
        // reports a loaded URL, so tests expecting either outcome can share this helper.
        idleUntil { controller.get().isFinishing || loaded(controller.get()) != null }
        return controller
    }

    private fun webView(page: WebViewActivity) = page.findViewById<WebView>(R.id.web_view)

    /**
     * lastLoadedUrl is null before any load, and about:blank also counts as not loaded, so both
     * give null here.
     */
    private fun loaded(page: WebViewActivity) = webView(page)?.let { shadowOf(it).lastLoadedUrl }?.takeIf { it != "about:blank" }

    private fun openPage(main: MainActivity, link: String, title: String = "Welcome", forceOpen: Boolean = false): WebViewActivity {
        // The link Uri is passed as both the second and the fifth argument, and the title defaults
        // to "Welcome".
        WebViewActivity.Launcher.launch(main, Uri.parse(link), WebViewEventEnum.Banner, title, Uri.parse(link), forceOpen)
        return followPage().get()
    }

    /** Plays a link tap inside the page: what the WebView asks its client before it navigates. */
    private fun tap(page: WebViewActivity, url: String): Boolean {
        val view = webView(page)
        // Only the members a WebResourceRequest declares are implemented. A main-frame request
        // with a gesture looks like a user tapping a top-level link.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Per the WebViewClient contract, true means the app handled the URL itself (here by
        // starting an intent), and false lets the WebView navigate.
        return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request)
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun aPageOpenedFromTheAppShowsTitleBackProgressAndLoadsWithScripts() {
        val main = openMain()
        val page = openPage(main, "$base/page/welcome")
        assertEquals("$base/page/welcome", loaded(page))
        val toolbar = page.currentToolbarView!!.binding
        assertEquals("Welcome", toolbar.label.text.toString())
        assertTrue(page.isBackButtonShown())
        assertTrue(webView(page).settings.javaScriptEnabled)
        assertTrue(webView(page).settings.domStorageEnabled)
        // Only checks that a progress view exists in the layout, not that it is visible.
        assertTrue(page.findViewById<View>(R.id.progress) != null)
    }

    @Test
    fun aPageWithoutLinkOrTitleClosesBackToMain() {
        val main = openMain()
        // Unlike openPage, the fifth argument is null and the title empty. The activity then
        // finishes, starts nothing, and MainActivity stays open. With forceOpen true, the same
        // pair loads instead, as aTermsPageOpenedDuringRegistrationReturnsToIt shows.
        WebViewActivity.Launcher.launch(main, Uri.parse("$base/page/welcome"), WebViewEventEnum.Banner, "", null)
        val page = followPage().get()
        assertTrue(page.isFinishing)
        assertNull(nextStarted())
        assertFalse(main.isFinishing)
    }

    @Test
    fun shareOpensAChooserWithTitleAndLinkAndLogsTheShare() {
        val main = openMain()
        val page = openPage(main, "$base/page/welcome")
        val share = page.currentToolbarView!!.binding.button4
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        // The chooser may start only after the click returns, so the queue is peeked, without
        // consuming it, until an intent appears.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the title, one space and then the page link.
        assertEquals("Welcome $base/page/welcome", send.getStringExtra(Intent.EXTRA_TEXT))
        // The last event with this name is taken, so earlier events of the same name do not
        // matter. Its bundle must hold the page title under the key read below.
        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last { it.first == "點擊分享" }
        assertEquals("Welcome", event.second!!.getString("分享頁面名稱"))
    }

    @Test
    fun linksInsideThePageGoToDialerMailBrowsableTargetsOrOutsideAndSameHostStays() {
        val main = openMain()
        val page = openPage(main, "$base/page/welcome")
        // Discards intents left over from opening the page, so each nextStarted below belongs to
        // the tap just before it.
        shadowOf(app).clearNextStartedActivities()

        assertTrue(tap(page, "tel:0212345678"))
        nextStarted()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0212345678", it.dataString) }

        // A mailto tap starts a chooser whose inner intent carries the address as the single
        // EXTRA_EMAIL entry.
        assertTrue(tap(page, "mailto:someone@example.org"))
        @Suppress("DEPRECATION")
        nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals("someone@example.org", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }

        assertTrue(tap(page, "intent://scan/#Intent;scheme=zxing;package=org.example.scanner;S.browser_fallback_url=https%3A%2F%2Fexample.org%2Fscanner;end"))
        nextStarted()!!.let {
            assertTrue(it.hasCategory(Intent.CATEGORY_BROWSABLE))
            assertEquals("zxing://scan/", it.dataString)
        }

        // A link to another host is handed to an ACTION_VIEW intent outside the app.
        assertTrue(tap(page, "https://other.example.org/page"))
        nextStarted()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://other.example.org/page", it.dataString) }

        // A link under the same base returns false, so the WebView navigates itself, nothing is
        // started and the page stays open.
        assertFalse(tap(page, "$base/page/events"))
        assertNull(nextStarted())
        assertFalse(page.isFinishing)
    }

    @Test
    fun fullScreenVideoTurnsToLandscapeHidesTheBarsAndPortraitShowsThem() {
        val main = openMain()
        // Built directly from the link extras and type -1 rather than through the launcher, then
        // waited on until the link loads.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, Intent(main, WebViewActivity::class.java)
            .putExtra("EXTRA_KEY_WEB_LINK", "$base/page/welcome").putExtra("EXTRA_KEY_WEB_TYPE", -1)).setup()
        val page = controller.get()
        idleUntil { loaded(page) != null }
        val video = View(page)
        // Calls the chrome client as the WebView does for fullscreen video. The activity must then
        // request sensor landscape and show the frame container.
        shadowOf(webView(page)).webChromeClient!!.onShowCustomView(video, null)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.requestedOrientation)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.frame_container).visibility)

        // Robolectric recreates the activity unless it handles the change itself, so the identity
        // check below requires the page to handle orientation changes. In landscape, the app bar
        // is hidden.
        controller.configurationChange(Configuration(page.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(View.GONE, page.findViewById<View>(R.id.app_bar_layout).visibility)
        assertTrue(controller.get() === page)

        shadowOf(webView(page)).webChromeClient!!.onHideCustomView()
        // Leaving fullscreen and turning back to portrait shows the app bar again and returns the
        // orientation choice to the system (UNSPECIFIED).
        controller.configurationChange(Configuration(page.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.app_bar_layout).visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, page.requestedOrientation)
    }

    @Test
    fun anHttpsDynamicLinkOpensItsPageAndOneWithoutLinkEndsTheScreen() {
        storeLogin()
        // The deep link carries the page link, encoded, in its link query parameter. The manifest
        // must route it to WebViewActivity alone, since single() fails on zero or several matches.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://pray.example.org/link?link=" + Uri.encode("$base/page/story")))
        val resolved = app.packageManager.queryIntentActivities(link, 0)
        assertEquals(WebViewActivity::class.java.name, resolved.single().activityInfo.name)
        // The matched intent is copied with an explicit class so Robolectric can build that
        // activity from it.
        val page = followPage(Intent(link).setClassName(app, WebViewActivity::class.java.name)).get()
        idleUntil { loaded(page) == "$base/page/story" }

        // An empty link parameter must end the screen, and followPage stops waiting as soon as the
        // activity is finishing.
        val empty = followPage(Intent(Intent.ACTION_VIEW, Uri.parse("https://pray.example.org/link?link=")).setClassName(app, WebViewActivity::class.java.name)).get()
        idleUntil { empty.isFinishing }
    }

    @Test
    fun closeReturnsToThePreviousScreen() {
        val main = openMain()
        val page = openPage(main, "$base/page/welcome")
        // The toolbar's action button finishes the page and starts nothing.
        page.currentToolbarView!!.binding.actionButton.performClick()
        assertTrue(page.isFinishing)
        assertNull(nextStarted())

    }

    @Test
    fun backWithNoMainScreenUnderneathStartsMain() {
        storeLogin()
        // Built alone from extras, with no MainActivity launched first. Back then starts
        // MainActivity instead of only closing.
        val alone = followPage(Intent(app, WebViewActivity::class.java).putExtra("EXTRA_KEY_WEB_LINK", "$base/page/welcome").putExtra("EXTRA_KEY_WEB_TYPE", -1))
        @Suppress("DEPRECATION")
        alone.get().onBackPressed()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aTermsPageOpenedDuringRegistrationReturnsToIt() {
        val login = launchApp() as LoginActivity
        // forceOpen true lets the terms page load despite the empty title and null fifth argument.
        // Back then only finishes it, starts nothing and leaves LoginActivity open.
        WebViewActivity.Launcher.launch(login, Uri.parse("$base/page/terms"), WebViewEventEnum.None, "", null, true)
        val page = followPage().get()
        assertEquals("$base/page/terms", loaded(page))
        @Suppress("DEPRECATION")
        page.onBackPressed()
        assertTrue(page.isFinishing)
        assertNull(nextStarted())
        assertFalse(login.isFinishing)
    }

    @Test
    fun aNewLinkWhileOpenLoadsIt() {
        val main = openMain()
        WebViewActivity.Launcher.launch(main, Uri.parse("$base/page/welcome"), WebViewEventEnum.Banner, "Welcome", null)
        val controller = followPage()
        // The second launch is delivered to the running page with newIntent instead of building a
        // new activity. The page must load the new link and show the new title.
        WebViewActivity.Launcher.launch(main, Uri.parse("$base/page/events"), WebViewEventEnum.Banner, "Events", null)
        controller.newIntent(nextStarted())
        idleUntil { loaded(controller.get()) == "$base/page/events" }
        assertEquals("Events", controller.get().currentToolbarView!!.binding.label.text.toString())
    }
}
