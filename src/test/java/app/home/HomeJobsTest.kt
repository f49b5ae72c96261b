/*
 * Drives the main screen after a logged-in launch: bottom navigation, the home page's banners,
 * quick links and news, pull-to-refresh, the toolbar mail buttons, dialogs and back handling.
 * openMain runs LaunchActivity until it finishes, builds MainActivity from the intent it started,
 * and waits for banners and news to load before any test touches views. A tap is checked through
 * the intent it starts, read from Robolectric's shadow application after earlier starts are
 * cleared. Analytics are checked through the events logged on FirebaseAnalytics.
 */
package app.home

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.background.CommonDataStore
import app.harness.AppTest
import app.home.listener.HomeFragment
import app.profile.edit.EditProfileFragment
import app.ui.banner.BannerFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.midero.goodtv.pray.model.view.HomeBannerItem
import com.midero.goodtv.pray.model.view.WebViewEventEnum
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import com.midero.goodtv.pray.ui.webview.WebViewActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowToast
import standin.ApiServerStandIn
import tv.goodtv.rpg.R

class HomeJobsTest : AppTest() {

    /**
     * A plain Application is enough here, since only started intents and analytics are read from
     * it.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is the link prefix expected in the server's data. It is compared verbatim with intent
     * extras and data strings.
     */
    private val base = "http://127.0.0.1:18080/api"

    /** Logged in, from the launcher to the main screen, with the controller kept for recreation. */
    private fun openMain(): ActivityController<MainActivity> {
        // The login is stored before the launcher runs, so the launcher routes to MainActivity.
        storeLogin()
        val launch = Robolectric.buildActivity(com.midero.goodtv.pray.ui.launch.LaunchActivity::class.java).setup().get()
        idleUntil { launch.isFinishing }
        val intent = shadowOf(app).nextStartedActivity
        // The controller itself is returned, so tests can pause, resume or recreate the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // home() stays null until HomeFragment exists with a view, so this wait covers both
        // fragment creation and the first data load.
        idleUntil { home(controller.get())?.let { it.bannerAdapter.itemCount > 0 && it.adapterLatestNews.itemCount > 0 } == true }
        return controller
    }

    /**
     * Returns null before MainFragment is attached. Callers either poll it or use !!.
     */
    private fun mainFragment(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()

    /**
     * Walks MainFragment's child fragments down to HomeFragment. It returns null unless both are
     * added and HomeFragment has a view, so it can be polled inside idleUntil without throwing.
     */
    private fun home(main: MainActivity) =
        mainFragment(main)?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()
            ?.takeIf { it.view != null }

    /**
     * Tab labels live in custom views, and the cast throws if a tab's custom view is not a
     * TextView.
     */
    private fun tabTexts(tabs: TabLayout) = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }

    /**
     * A RecyclerView creates rows only once it is laid out. Measuring at 1080 by 4000 px fits
     * every row, and each child must have an R.id.tv_title.
     */
    private fun rowTexts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    /**
     * Lays out the list through rowTexts, then returns the first child whose title matches. first
     * throws NoSuchElementException if none does.
     */
    private fun row(list: RecyclerView, title: String): View {
        rowTexts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text.toString() == title }
    }

    /** The dialog on screen (the app's dialogs are AppCompat ones) and its texts. */
    private fun shownDialog(): AlertDialog {
        // getLatestDialog is the most recently created dialog. The wait needs it to be an
        // AppCompat AlertDialog that is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Unlike rowTexts, this collects every TextView's text depth first, including hidden and empty
     * ones.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Consumes the next started intent, whereas the waits only peek at it.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity ?: error("nothing started")

    /**
     * Each entry pairs an event name with its parameter Bundle as second.
     */
    private fun events(name: String) = FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.first == name }

    @Test
    fun bottomNavigationSwitchesPagesLogsTheClickAndKeepsTheTabOnRecreation() {
        val controller = openMain()
        val nav = mainFragment(controller.get())!!.binding.navigation
        // Setting selectedItemId fires the same listener as a tap, and tab_pray corresponds to
        // pager page 1.
        nav.selectedItemId = R.id.tab_pray
        idleUntil { mainFragment(controller.get())!!.binding.pager.currentItem == 1 }
        // The last matching event carries the tab's label under the named parameter.
        assertEquals("禱告簿", events("點擊底部選單").last().second!!.getString("選單鈕名稱"))

        // recreate destroys and rebuilds the activity. The wait below passes only if page 1 is
        // restored.
        controller.recreate()
        idleUntil { mainFragment(controller.get())?.takeIf { it.view != null }?.binding?.pager?.currentItem == 1 }
    }

    @Test
    fun homeShowsBannersQuickLinksAndNewsFromTheServer() {
        val main = openMain().get()
        val home = home(main)!!
        // Three banners give three indicator tabs in tlDot.
        assertEquals(listOf("Welcome", "Prayer week", "Events"), home.bannerAdapter.banners.map { it.title })
        assertEquals(3, home.binding.tlDot.tabCount)
        assertEquals(listOf("Read", "Listen"), tabTexts(home.binding.tlQuickLink))
        assertEquals(listOf("Daily reading", "Devotions"), rowTexts(home.binding.rvQuickLink))
        assertEquals(listOf("Church news", "Stories"), tabTexts(home.binding.tlLatestNews))
        assertEquals(listOf("Prayer meeting every Wednesday", "Volunteers wanted"), rowTexts(home.binding.rvLatestNews))
    }

    @Test
    fun bannersAdvanceEveryFiveSecondsPauseWhileDraggedAndOpenByLinkType() {
        val main = openMain().get()
        val home = home(main)!!
        val pager = home.binding.vpBanner
        // Allows 12 seconds, more than one five-second step, for the pager to leave item 0 on its
        // own.
        idleUntil(12_000) { pager.currentItem == 1 }

        // While the fake drag lasts, autoScrollTimer is null. Ending the drag creates a new timer.
        pager.beginFakeDrag()
        idleUntil { home.autoScrollTimer == null }
        pager.endFakeDrag()
        idleUntil { home.autoScrollTimer != null }

        // Jumps to the banner without animation, then polls the BannerFragment views for the one
        // tagged with that title's HomeBannerItem. The page view exists only after the looper has
        // run.
        fun banner(title: String): View {
            pager.setCurrentItem(home.bannerAdapter.banners.indexOfFirst { it.title == title }, false)
            var view: View? = null
            idleUntil {
                view = home.childFragmentManager.fragments.filterIsInstance<BannerFragment>()
                    .mapNotNull { it.view }.firstOrNull { (it.tag as? HomeBannerItem)?.title == title }
                view != null
            }
            return view!!
        }
        // Cleared so that the next start checked is the one caused by this tap.
        shadowOf(app).clearNextStartedActivities()
        banner("Welcome").performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("$base/page/welcome", page.getStringExtra("EXTRA_KEY_WEB_LINK"))
        // -9 is the default when the extra is missing, so an absent extra shows up as -9 in the
        // failure.
        assertEquals(WebViewEventEnum.Banner.rawValue, page.getIntExtra("EXTRA_KEY_WEB_TYPE", -9))
        assertEquals("Welcome", page.getStringExtra("EXTRA_KEY_WEB_TITLE"))

        // Unlike Welcome, this banner opens outside the app with ACTION_VIEW, by its link type in
        // the server data.
        banner("Events").performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val outside = nextStarted()
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("$base/page/events", outside.dataString)
        // One analytics event per banner tap, so two taps give two.
        assertEquals(2, events("點擊banner").size)
    }

    @Test
    fun aQuickLinkTabShowsItsLinksAndALinkOpensInsideOrOutside() {
        val main = openMain().get()
        val home = home(main)!!
        shadowOf(app).clearNextStartedActivities()
        // The Devotions link on the first tab opens outside the app, so only its data string is
        // checked.
        row(home.binding.rvQuickLink, "Devotions").performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("$base/page/devotions", nextStarted().dataString)

        // Tapping the tab's custom view selects tab 1. The wait relays out the list on each poll
        // until only the new tab's link is shown.
        home.binding.tlQuickLink.getTabAt(1)!!.customView!!.performClick()
        idleUntil { home.binding.tlQuickLink.selectedTabPosition == 1 && rowTexts(home.binding.rvQuickLink) == listOf("Worship songs") }
        row(home.binding.rvQuickLink, "Worship songs").performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = nextStarted()
        assertEquals("$base/page/worship-songs", page.getStringExtra("EXTRA_KEY_WEB_LINK"))
        assertEquals(WebViewEventEnum.QuickLink.rawValue, page.getIntExtra("EXTRA_KEY_WEB_TYPE", -9))
    }

    @Test
    fun aNewsTapOpensItAndMarksItReadAfterTheNextLoad() {
        val controller = openMain()
        val home = home(controller.get())!!
        home.binding.tlLatestNews.getTabAt(1)!!.customView!!.performClick()
        idleUntil { rowTexts(home.binding.rvLatestNews) == listOf("A story of answered prayer") }
        shadowOf(app).clearNextStartedActivities()
        row(home.binding.rvLatestNews, "A story of answered prayer").performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = nextStarted()
        assertEquals("$base/page/story", page.getStringExtra("EXTRA_KEY_WEB_LINK"))
        assertEquals(WebViewEventEnum.LatestNews.rawValue, page.getIntExtra("EXTRA_KEY_WEB_TYPE", -9))

        // Pause followed by resume triggers the next load. After it the tapped item shows the read
        // icon and the Stories tab is still selected.
        controller.pause().resume()
        idleUntil { home.adapterLatestNews.latestNewsItem?.cells?.singleOrNull()?.icon == R.drawable.icon_news_read }
        assertEquals("Stories", tabTexts(home.binding.tlLatestNews)[home.binding.tlLatestNews.selectedTabPosition])
    }

    @Test
    fun pullToRefreshStopsTheSpinnerAndUpScrollsToTheTop() {
        val main = openMain().get()
        val home = home(main)!!
        // isRefreshing is set by hand, as a swipe would set it, so the wait shows that onRefresh
        // turns the spinner off when it finishes.
        home.binding.swipeRefresh.isRefreshing = true
        home.onRefresh()
        idleUntil { !home.binding.swipeRefresh.isRefreshing }

        // Collapsing the app bar without animation makes the up button visible, and tapping it
        // hides the button again.
        home.binding.appBarLayout.setExpanded(false, false)
        idleUntil { home.binding.ibUp.visibility == View.VISIBLE }
        home.binding.ibUp.performClick()
        idleUntil { home.binding.ibUp.visibility == View.GONE }
    }

    @Test
    fun questionAndTestimonyOpenAnEmailChooserFromReferenceData() {
        val main = openMain().get()
        // The secondary bar must be visible for its question and testimony buttons to be tapped.
        val toolbar = main.currentToolbarView!!
        assertEquals(View.VISIBLE, toolbar.binding.secondaryBar.visibility)
        shadowOf(app).clearNextStartedActivities()
        // Each button must start a chooser that wraps a mail intent with exactly one address and
        // the expected subject.
        for ((button, address, subject) in listOf(
            Triple(toolbar.getButtonQuestion(), "questions@example.org", "A question"),
            Triple(toolbar.getButtonTestimony(), "testimony@example.org", "My testimony"),
        )) {
            button.performClick()
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val chooser = nextStarted()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // getParcelableExtra(String) is deprecated from API 33 in favour of the typed
            // overload.
            @Suppress("DEPRECATION")
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(address, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT))
        }
    }

    @Test
    fun aServerThatNoLongerKnowsTheLoginAsksToLogInAgainAndOkOpensLogin() {
        val main = openMain().get()
        // Resetting the server mid-test drops the logged-in member. The refresh's calls then make
        // the app ask for a new login.
        ApiServerStandIn.reset()
        home(main)!!.onRefresh()
        val dialog = shownDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(main.getString(R.string.relogin_required_notice)))
        shadowOf(app).clearNextStartedActivities()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun firstLoginWelcomeOpensTheProfileEditorAsANewUser() {
        // The store must be ready before its cache is written. Setting FIRST_LOGIN before launch
        // makes the main screen show the welcome dialog.
        idleUntil { CommonDataStore.instance?.ready == true }
        CommonDataStore.instance!!.cache["FIRST_LOGIN"] = true
        val main = openMain().get()
        val dialog = shownDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(main.getString(R.string.first_login)))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        var editor: EditProfileFragment? = null
        // The editor is added on the activity's own fragment manager, and ARG_IS_NEW_COMER must be
        // true.
        idleUntil { editor = main.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().firstOrNull(); editor?.isVisible == true }
        assertTrue(editor!!.requireArguments().getBoolean("ARG_IS_NEW_COMER"))
    }

    @Test
    fun backPopsAPushedScreen() {
        val main = openMain().get()
        // The tab_my page holds the edit button. Its click pushes EditProfileFragment and shows
        // the back button.
        mainFragment(main)!!.binding.navigation.selectedItemId = R.id.tab_my
        var edit: View? = null
        idleUntil { edit = main.findViewById(R.id.tv_edit); edit?.isShown == true }
        edit!!.performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is EditProfileFragment && it.isVisible } && main.isBackButtonShown() }
        @Suppress("DEPRECATION")
        main.onBackPressed()
        idleUntil { main.supportFragmentManager.fragments.none { it is EditProfileFragment } && mainFragment(main)!!.isVisible }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backOnHomeAsksToPressAgain() {
        val main = openMain().get()
        // On the home page with nothing pushed, the first back only shows a toast and the activity
        // keeps running.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("press back once again to close app", ShadowToast.getTextOfLatestToast())
        assertTrue(!main.isFinishing)
    }

    @Test
    fun anEmptyNewsListShowsNoNewsTabsOrRows() {
        // The stand-in lives outside the test's class loader: its data is swapped as JSON text.
        val field = ApiServerStandIn::class.java.getDeclaredField("data").apply { isAccessible = true }
        // data belongs to the server's class loader. Its toString is JSON text that this test's
        // own Json can parse.
        val data = field.get(ApiServerStandIn)
        // Json is loaded through data's class loader, so the replacement is built from the
        // server's own JsonElement classes and can be assigned to the field.
        val json = data.javaClass.classLoader.loadClass("kotlinx.serialization.json.Json")
        val parser = json.getField("Default").get(null)
        val text = kotlinx.serialization.json.Json.parseToJsonElement(data.toString()) as JsonObject
        // Kotlin's map plus replaces only the news key and keeps every other key.
        val emptyNews = JsonObject(text + ("news" to JsonArray(emptyList()))).toString()
        // Calls parseToJsonElement reflectively on the server's Json.Default and stores the result
        // in the field.
        field.set(ApiServerStandIn, parser.javaClass.getMethod("parseToJsonElement", String::class.java).invoke(parser, emptyNews))
        try {
            storeLogin()
            val main = launchApp() as MainActivity
            // Banners and quick links still load, three and two, which shows the launch completed
            // with empty news.
            idleUntil { home(main)?.bannerAdapter?.itemCount == 3 && home(main)!!.adapterQuickLink.itemCount == 2 }
            val home = home(main)!!
            // Waits until the news answer has arrived, so zero tabs and rows mean an empty list
            // was shown rather than data still loading.
            idleUntil { home.viewModel.latestNews.value != null }
            assertEquals(0, home.binding.tlLatestNews.tabCount)
            assertEquals(0, home.adapterLatestNews.itemCount)
        } finally {
            // Puts the original object back even when an assertion above fails.
            field.set(ApiServerStandIn, data)
        }
    }
}
