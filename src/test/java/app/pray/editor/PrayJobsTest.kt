/*
 * Drives the pray tab through a full launch under Robolectric and checks each result both on
 * screen and on the server that ApiManager talks to. openPrayTab starts the launcher, follows the
 * activity it starts and selects the pray tab, and this sets the controller that every later
 * lookup reads. Navigation helpers such as openBookList, openBookDetail and chooseMore each wait,
 * through idleUntil, for the next fragment to be resumed before they return. Tests seed the server
 * through postBook and read it back through serverBooks and serverRecords. Dialogs are found
 * through ShadowDialog and pressed by button constant.
 */
package app.pray.editor

import android.app.Application
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.background.ApiManager
import app.harness.AppTest
import app.home.MainFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midero.goodtv.pray.model.dto.PrayBookDTO
import com.midero.goodtv.pray.model.view.ToolbarEnum
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tv.goodtv.rpg.R
import java.util.Calendar

/** The pray tab's jobs, run from the launcher against the server stand-in. */
class PrayJobsTest : AppTest() {

    /**
     * Set only by openPrayTab, so reading main before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<out FragmentActivity>
    private val main get() = controller.get()

    // Helpers: open the pray tab, read and press what the screen shows.
    private fun openPrayTab(): PrayFragment {
        // A login already stored by storeLoginOnce is kept rather than stored a second time.
        if (!loggedIn) storeLogin()
        val launch = Robolectric.buildActivity(com.midero.goodtv.pray.ui.launch.LaunchActivity::class.java).setup().get()
        // The launch activity finishes once it has handed over, and the next screen is only
        // recorded as a started intent, not built.
        idleUntil { launch.isFinishing }
        // The class of the next screen is read from the recorded intent, so the test follows
        // whichever activity the launcher picks.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // setup() drives the activity through create, start and resume with the launcher's own
        // intent.
        controller = Robolectric.buildActivity(type, intent).setup()
        idleUntil { main.findViewById<BottomNavigationView?>(R.id.navigation)?.isShown == true }
        // Selecting the tab through selectedItemId goes through the same listener path as a tap on
        // the menu item.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.tab_pray
        // The welcome text appears only after the tab has loaded, so a resumed fragment alone is
        // not enough.
        idleUntil { prayTab()?.isResumed == true && shown("Peace be with you, Member!") }
        return prayTab()!!
    }

    /**
     * Gives null when the activity's first fragment is not a MainFragment or has no PrayFragment
     * child, so idleUntil conditions can poll it safely.
     */
    private fun prayTab() = (main.supportFragmentManager.fragments.firstOrNull() as? MainFragment)
        ?.childFragmentManager?.fragments?.filterIsInstance<PrayFragment>()?.firstOrNull()

    /**
     * reified lets the as? T check run on the real type, so the wait fails only by timing out,
     * never by a ClassCastException.
     */
    private inline fun <reified T : Fragment> top(): T {
        idleUntil { (main.supportFragmentManager.fragments.lastOrNull() as? T)?.isResumed == true }
        // After the wait the last fragment is known to be a resumed T, so the hard cast holds.
        return main.supportFragmentManager.fragments.last() as T
    }

    /**
     * Depth-first and root first; hidden views are kept, and callers filter on isShown where that
     * matters.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Only TextViews whose whole ancestor chain is visible count, so text in a hidden screen below
     * does not match.
     */
    private fun shownTexts(root: View = main.window.decorView) =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Matches a whole text only; a substring of a longer label does not count.
     */
    private fun shown(text: String) = text in shownTexts()

    /**
     * Toolbar controls are told apart by a tag equal to the enum value; first throws
     * NoSuchElementException when none is shown.
     */
    private fun toolbar(e: ToolbarEnum): View = views(main.window.decorView).first { it.tag == e && it.isShown }

    /**
     * performClick calls the button's listener directly, whatever may be drawn over it; tapAt goes
     * through hit testing instead.
     */
    private fun press(e: ToolbarEnum) { toolbar(e).performClick(); idle() }

    /** A finger's tap at the middle of [e]'s place on the screen: the view on top there takes it. */
    private fun tapAt(e: ToolbarEnum) {
        // The button is used only for its place and size; the touch itself is sent to the window's
        // root view.
        val button = toolbar(e)
        // Window coordinates match those that the decor view uses for hit testing.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // For a button at (40, 20) that is 96 wide and 48 high, both events land at (88, 44);
            // both use time 0 and meta state 0.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        idle()
    }

    /**
     * Runs only the main-looper tasks that are already due; delayed posts need idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for a shown alert whose texts hold [text] and returns it. */
    private fun alert(text: String): AlertDialog {
        // lastOrNull picks the newest matching alert, so an older one with the same text left on
        // screen is passed over.
        fun find() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { d -> d.isShowing && (title(d) == text || views(d.window!!.decorView).any { it is TextView && it.text.toString() == text }) }
        // The alert may be shown from a callback that is still queued, so the looper runs until it
        // appears.
        idleUntil { find() != null }
        return find()!!
    }

    /**
     * AlertDialog has no public title getter, so the title is read through reflection, from its
     * mAlert field and that object's mTitle field.
     */
    private fun title(d: AlertDialog): String? = AlertDialog::class.java.getDeclaredField("mAlert").apply { isAccessible = true }.get(d)
        .let { c -> c.javaClass.getDeclaredField("mTitle").apply { isAccessible = true }.get(c)?.toString() }

    /** DialogUtils keeps the last dialog it showed across tests; none may stay open. */
    @org.junit.After
    fun dismissDialogs() { ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() } }

    /**
     * Routes Robolectric's log output to standard out so that app logs show in the test report.
     */
    @org.junit.Before
    fun logToOutput() { org.robolectric.shadows.ShadowLog.stream = System.out }

    /**
     * Date and time pickers derive from the framework AlertDialog, not the appcompat one, so both
     * kinds are handled; the looper is then run so the button's result takes effect.
     */
    private fun Dialog.press(which: Int) {
        (this as? AlertDialog)?.getButton(which)?.performClick() ?: (this as android.app.AlertDialog).getButton(which).performClick()
        idle()
    }

    /**
     * Always the list of the fragment on top, so after navigation it refers to the new list.
     */
    private fun list(): RecyclerView = top<PrayListFragment>().view!!.findViewById(R.id.recycler_view)

    private fun rowTexts(): List<String> {
        val rv = list()
        // Without a measure and layout pass a RecyclerView in a test has no children; the tall 480
        // by 8000 box lets about a hundred rows bind at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 8000)
        // A row with a detail field gives that field's text; any other row must itself be a
        // TextView, or the cast throws.
        return (0 until rv.childCount).map { (rv.getChildAt(it).findViewById<TextView?>(R.id.detail) ?: rv.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * rowTexts is called only for its layout pass, so that the rows exist before they are
     * searched.
     */
    private fun row(text: String): View = list().let { rv ->
        rowTexts()
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView?>(R.id.detail)?.text == text }
    }

    /**
     * Moves the main looper's clock on by ms, running delayed posts and animation frames that fall
     * due.
     */
    private fun idleFor(ms: Long) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)) }

    private fun app() = ApiManager.instance!!

    /**
     * Asks for page 1 with size 1000 so that all of a test's books come back together; any failed
     * call or empty body ends the test with a NullPointerException.
     */
    private fun serverBooks() = runBlocking { app().getPrayBooks(1, 1000) }.response!!.body()!!.content!!.list.orEmpty()

    private fun serverRecords() = runBlocking { app().getPrayRecords(1, 1000) }.response!!.body()!!.content!!.list.orEmpty()

    private fun postBook(title: String, day: Int = 1) = runBlocking {
        // The id is left null and the date is given by month index 0 and the given day, with the
        // hour and minute of now; the content "text <title>" is what the detail test later finds
        // on screen.
        app().postPrayBook(PrayBookDTO(null, title, Calendar.getInstance().apply { set(2024, 0, day) }, "text $title"))
    }

    /** Pray tab -> "pray book" cell -> the book list, with its rows loaded. */
    private fun openBookList(rows: Int): PrayListFragment {
        // text1 is the cell that leads from the tab to the book list.
        openPrayTab().binding.text1.performClick()
        // Waiting on the row count means the first page has arrived, not just that the list was
        // shown.
        idleUntil { top<PrayListFragment>().adapter.listItem.cell.size == rows && shown("Pray book") }
        return top()
    }

    /** Book list -> tap the row -> the detail, loaded. */
    private fun openBookDetail(title: String): PrayDetailFragment {
        row(title).performClick()
        // The detail is known to be loaded once its title field shows the row's title.
        idleUntil { top<PrayDetailFragment>().binding.titleText.text == title }
        return top()
    }

    /** Taps the choice [text] in the bottom sheet that MORE opens. */
    private fun chooseMore(text: String) {
        press(ToolbarEnum.MORE)
        // The sheet that MORE opens is taken to be the newest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        val listView = views(sheet.window!!.decorView).filterIsInstance<android.widget.ListView>().first()
        val adapter = listView.adapter
        (0 until adapter.count).map { adapter.getView(it, null, listView) as TextView }.first { it.text == text }.performClick()
        idle()
    }

    private fun editor() = top<PrayEditorFragment>()

    /** Answers yes to "Delete this item?", then closes the "Deleted" notice. */
    private fun confirmDelete() {
        // Both alerts are needed: the deletion runs after the first, and the second stays open
        // until it is pressed.
        alert("Delete this item?").press(DialogInterface.BUTTON_POSITIVE)
        alert("Deleted").press(DialogInterface.BUTTON_POSITIVE)
    }

    /** The list's own + button opens an empty editor headed [header]; it is closed again. */
    private fun addFromListAndClose(list: PrayListFragment, header: String) {
        // R.id.button is the list's own add button.
        list.view!!.findViewById<View>(R.id.button).performClick()
        idleUntil { shown(header) }
        // navigateBack leaves the editor without saving, so no row is added.
        editor().navigateBack()
    }

    /** Opens or closes the soft keyboard: the window's IME inset, then a layout pass. */
    private fun keyboard(open: Boolean) {
        // The insets controller of the window's root carries the IME state that inset listeners
        // read.
        val insets = main.window.decorView.viewRootImpl.insetsController
        // The current state is copied, so that only the IME source changes.
        val state = android.view.InsetsState(insets.state, true)
        state.getOrCreateSource(android.view.InsetsSource.ID_IME, android.view.WindowInsets.Type.ime())
            .setFrame(0, 1200, 480, 1920).setVisible(open)
        // onStateChanged dispatches the new insets to the views as a real keyboard would.
        insets.onStateChanged(state)
        // The layout pass lets views that react to the insets apply the change.
        main.window.decorView.requestLayout()
        idle()
    }

    @Test
    fun prayTabWelcomesTheMemberAndOpensEditorAndBookList() {
        val tab = openPrayTab()
        tab.binding.button.performClick()
        idleUntil { shown("New pray book") }
        // An editor opened from the tab's button starts with an empty title.
        assertEquals("", editor().binding.tivTitle.editText.text.toString())
        press(ToolbarEnum.CLOSE)
        // One fragment at activity level means the editor has been popped and only the main
        // fragment remains.
        idleUntil { main.supportFragmentManager.fragments.size == 1 && prayTab()!!.isResumed }
        // the spinner shows while the server is slow to answer (the stand-in serves one call at a time)
        synchronized(standin.ApiServerStandIn) {
            // The click is made while this test holds ApiServerStandIn's lock, so the list's
            // request cannot be answered yet.
            prayTab()!!.binding.text1.performClick()
            // This wait has to finish inside the block; once the lock is released the answer can
            // arrive and the spinner hides.
            idleUntil { top<PrayListFragment>().loadingView?.isShown == true }
        }
        // With no books the list still loads: total is 0, the title shows and the spinner is gone.
        idleUntil { top<PrayListFragment>().adapter.listItem.total == 0 && shown("Pray book") && !top<PrayListFragment>().loadingView!!.isShown }
    }

    @Test
    fun bookListLoadsTheNextPageFromTheMoreRow() {
        storeLoginOnce()
        // day % 28 + 1 keeps the day of month from 1 to 28; for example day 28 gives 1 and day 101
        // gives 18.
        for (day in 1..101) postBook("Book $day", day % 28 + 1)
        // 101 books with a first page of 100 rows leaves one for the next page.
        val list = openBookList(100)
        assertTrue(list.adapter.listItem.hasMore())
        val rv = list()
        // Scrolling to position 100, past the last loaded book, brings the more row into view.
        rv.smoothScrollToPosition(100)
        // Each poll moves the clock by 100 ms so that the smooth scroll advances and the more row
        // can bind and ask for page 2.
        idleUntil { idleFor(100); list.adapter.listItem.cell.size == 101 }
        assertFalse(list.adapter.listItem.hasMore())
    }

    @Test
    fun bookListAddsOpensAndDeletesRows() {
        storeLoginOnce()
        postBook("Alpha")
        val list = openBookList(1)
        // Adding and closing the editor from the list must leave the list itself unchanged.
        addFromListAndClose(list, "New pray book")
        openBookDetail("Alpha").navigateBack()
        // The same list instance comes back from the detail, so its adapter is the one checked
        // below.
        idleUntil { top<PrayListFragment>() === list }
        // A long press on a row is what asks to delete it.
        row("Alpha").performLongClick()
        confirmDelete()
        idleUntil { list.adapter.listItem.total == 0 }
        // The row's removal must also be visible on the server.
        assertTrue(serverBooks().isEmpty())
    }

    @Test
    fun bookDetailMoreMenuEditsAndDeletesTheBook() {
        storeLoginOnce()
        postBook("Alpha")
        val list = openBookList(1)
        val detail = openBookDetail("Alpha")
        // Both the book's date and its content are shown on the detail.
        assertTrue(shown("2024/01/01") && shown("text Alpha"))
        chooseMore("Edit")
        // The edit choice opens the editor under its edit heading, filled from the book.
        idleUntil { shown("Edit pray book") && editor().binding.tivTitle.editText.text.toString() == "Alpha" }
        editor().binding.tivTitle.editText.setText("Beta")
        press(ToolbarEnum.SAVE)
        alert("Saved").press(DialogInterface.BUTTON_POSITIVE)
        // After the save the same detail instance is back on top and shows the new title.
        idleUntil { top<PrayDetailFragment>() === detail && detail.binding.titleText.text == "Beta" }
        assertEquals("Beta", serverBooks().single().title)
        chooseMore("Delete")
        confirmDelete()
        // Deleting from the detail pops back to the list it was opened from, now empty.
        idleUntil { top<PrayListFragment>() === list && list.adapter.listItem.total == 0 }
        assertTrue(serverBooks().isEmpty())
    }

    @Test
    fun prayWithThisBookSavesARecordAndShowsTheRecordList() {
        storeLoginOnce()
        postBook("Alpha")
        openBookList(1)
        openBookDetail("Alpha")
        // PRAY opens the record editor with the book's title as its content.
        press(ToolbarEnum.PRAY)
        idleUntil { editor().binding.tevContent.text.toString() == "Alpha" }
        // The duration field starts at this default label, which is saved below as 15.
        assertEquals("15分鐘", editor().binding.valueInput.getValue())
        assertTrue(toolbar(ToolbarEnum.SAVE).isEnabled)
        press(ToolbarEnum.SAVE)
        // In this alert the negative button leads on to the record list.
        alert("View pray records").press(DialogInterface.BUTTON_NEGATIVE)
        idleUntil { top<PrayListFragment>().adapter.listItem.cell.size == 1 && shown("Pray records") }
        // The record keeps the book's title as its note.
        assertEquals("Alpha", serverRecords().single().note)
        assertEquals(15, serverRecords().single().duration)
        // the record list adds from its own button and deletes a row after a long-press
        val records = top<PrayListFragment>()
        addFromListAndClose(records, "New pray record")
        idleUntil { top<PrayListFragment>() === records }
        // A record row's text is not known in advance, so the single row's own text is used to
        // find it.
        row(rowTexts().single()).performLongClick()
        confirmDelete()
        idleUntil { records.adapter.listItem.total == 0 }
        assertTrue(serverRecords().isEmpty())
    }

    @Test
    fun recordEditorPickersSetDateTimeAndDuration() {
        storeLoginOnce()
        postBook("Alpha")
        openBookList(1)
        openBookDetail("Alpha")
        press(ToolbarEnum.PRAY)
        idleUntil { editor().binding.tevContent.text.toString() == "Alpha" }
        val form = editor().binding
        // The idle lets the date picker come up as the newest dialog.
        form.secondaryField.performClick(); idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { press(DialogInterface.BUTTON_NEUTRAL) }.press(DialogInterface.BUTTON_POSITIVE)
        // After the neutral button the field holds today's date in this format.
        assertEquals(java.text.SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().time), form.secondaryField.getValue())
        form.secondaryField.performClick(); idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 1, 3) }.press(DialogInterface.BUTTON_POSITIVE)
        form.contentField.performClick(); idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 30) }.press(DialogInterface.BUTTON_POSITIVE)
        form.valueInput.performClick(); idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(1, 30) }.press(DialogInterface.BUTTON_POSITIVE)
        // The date and time fields are shown as yyyy/MM/dd and HH:mm.
        assertEquals(listOf("2024/02/03", "07:30", "1小時30分鐘"), listOf(form.secondaryField.getValue(), form.contentField.getValue(), form.valueInput.getValue()))
        press(ToolbarEnum.SAVE)
        // The positive button of this alert goes back to the book detail.
        alert("Back to pray book").press(DialogInterface.BUTTON_POSITIVE)
        idleUntil { top<PrayDetailFragment>().isResumed }
        val record = serverRecords().single()
        assertEquals(90, record.duration)
        // The saved start time joins the picked date and the picked time.
        assertEquals("2024/02/03 07:30", java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(record.startTime!!.time))
    }

    @Test
    fun saveIsEnabledOnlyWhenTheFormIsCompleteAndTheBarHidesWhileTyping() {
        openPrayTab().binding.button.performClick()
        idleUntil { shown("New pray book") }
        val form = editor().binding
        // An empty form keeps Save off, and a title alone is not enough.
        assertFalse(toolbar(ToolbarEnum.SAVE).isEnabled)
        form.tivTitle.editText.setText("Alpha"); idle()
        assertFalse(toolbar(ToolbarEnum.SAVE).isEnabled)
        form.tevContent.requestFocus()
        // Opening the keyboard while the content field has focus hides the bottom layout.
        keyboard(true)
        assertEquals(View.GONE, form.bottomLayout.visibility)
        form.tevContent.setText("Words"); idle()
        // Save turns on once the title and the content both hold text.
        assertTrue(toolbar(ToolbarEnum.SAVE).isEnabled)
        keyboard(false)
        // Closing the keyboard brings the bottom layout back.
        assertEquals(View.VISIBLE, form.bottomLayout.visibility)
        form.tivTitle.editText.setText(""); idle()
        // Clearing the title turns Save off again.
        assertFalse(toolbar(ToolbarEnum.SAVE).isEnabled)
        form.tivTitle.editText.setText("Alpha"); idle()
        press(ToolbarEnum.SAVE)
        alert("Saved").press(DialogInterface.BUTTON_POSITIVE)
        idleUntil { prayTab()!!.isResumed }
        // Exactly one book is saved, with the typed title and content.
        assertEquals(listOf("Alpha" to "Words"), serverBooks().map { it.title to it.content })
    }

    @Test
    fun aTapOnCloseLeavesACompleteEditorWithoutSaving() {
        openPrayTab().binding.button.performClick()
        idleUntil { shown("New pray book") }
        editor().binding.tivTitle.editText.setText("Alpha")
        editor().binding.tevContent.setText("Words"); idle()
        // The form is complete, so the close tap below cannot be mistaken for a blocked save.
        assertTrue(toolbar(ToolbarEnum.SAVE).isEnabled)
        // A real touch checks that the close button, and not a view over it, takes the tap.
        tapAt(ToolbarEnum.CLOSE)
        idleUntil { main.supportFragmentManager.fragments.size == 1 && prayTab()!!.isResumed }
        // Closing by touch leaves the server without a book.
        assertTrue(serverBooks().isEmpty())
    }

    @Test
    fun aFailedDetailLoadShowsItsErrorAndClosesTheDetail() {
        storeLoginOnce()
        postBook("Alpha")
        val list = openBookList(1)
        // The book is removed on the server after the list has loaded, so the row stays on screen.
        runBlocking { app().delPrayBook(serverBooks().single().bookId!!) }
        row("Alpha").performClick()
        // Opening the row now fails, and its error is shown in an alert.
        alert("Not found").press(DialogInterface.BUTTON_POSITIVE)
        // Dismissing the alert closes the detail and returns to the same list instance.
        idleUntil { top<PrayListFragment>() === list }
    }

    @Test
    fun listKindDetailTargetAndEditorItemSurviveRecreation() {
        storeLoginOnce()
        postBook("Alpha")
        openBookList(1)
        // recreate() destroys the activity and builds a new one, so the fragments and their views
        // are new instances found again through top().
        controller.recreate()
        // The recreated list still shows the book list, loaded again.
        idleUntil { top<PrayListFragment>().adapter.listItem.cell.size == 1 && shown("Pray book") }
        openBookDetail("Alpha")
        controller.recreate()
        // The recreated detail loads the same book again.
        idleUntil { top<PrayDetailFragment>().binding.titleText.text == "Alpha" }
        press(ToolbarEnum.PRAY)
        idleUntil { editor().binding.tevContent.text.toString() == "Alpha" }
        controller.recreate()
        // The record editor keeps its prefilled content through recreation.
        idleUntil { editor().binding.tevContent.text.toString() == "Alpha" }
        assertEquals("15分鐘", editor().binding.valueInput.getValue())
        // The restored form is still complete, so Save stays on.
        assertTrue(toolbar(ToolbarEnum.SAVE).isEnabled)
    }

    /** The login the app finds stored; openPrayTab keeps it. */
    private fun storeLoginOnce() { storeLogin(); loggedIn = true }
    /**
     * JUnit builds a new test instance for each test, so this starts false every time.
     */
    private var loggedIn = false
}
