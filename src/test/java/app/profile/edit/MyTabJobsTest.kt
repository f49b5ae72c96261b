/*
 * Runs the my tab of the main screen under Robolectric, with a profile that can be edited, a photo
 * flow, first-login rules, logout and account deletion. Each test stores a login and a profile on
 * the server, launches the app, then drives clicks and sheets, waiting with settleUntil, which
 * advances the main looper's clock by 20 ms per poll. Results are checked on screen and in the
 * server's own member record, which serverMember reads through reflection and parses as JSON. The
 * internal top-level helpers find views, dialogs and toolbar buttons and can be called from other
 * tests in this module.
 */
package app.profile.edit

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.background.ApiManager
import app.background.CommonDataStore
import app.harness.AppTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midero.goodtv.pray.model.dto.PostProfileDTO
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.ui.components.DropdownView
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowApplication
import android.widget.ListView
import standin.ApiServerStandIn
import tv.goodtv.rpg.R
import java.time.Duration

/** Lets the main looper's clock run (layout passes, delayed posts) until [done] holds. */
internal fun AppTest.settleUntil(done: () -> Boolean) = idleUntil {
    // Unlike a plain idle, the clock moves on by 20 ms on each poll, so posts delayed by less than
    // the idleUntil limit also run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done()
}

/**
 * The server's record of [account] (ApiServerStandIn.member), read as text: the stand-in's JSON
 * classes belong to another class loader than the test's.
 */
internal fun serverMember(account: String): JsonObject? =
    ApiServerStandIn::class.java.getMethod("member", String::class.java).invoke(ApiServerStandIn, account)
        ?.let { Json.parseToJsonElement(it.toString()).jsonObject }

/** Measures and lays out a view tree as a 1080x1920 screen would. */
internal fun layOut(v: View) {
    // The width is exact, while the height may grow to at most 1920 as the content needs.
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    // The tree is laid out at the height it measured.
    v.layout(0, 0, 1080, v.measuredHeight)
}

/**
 * Views that are not VISIBLE are skipped along with their whole subtree; a hidden root gives an
 * empty list.
 */
internal fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
    // Because of this check a control inside a hidden screen is never found.
    if (v.visibility != View.VISIBLE) return out
    // Parents come before their children, so first picks the outermost match.
    out += v
    if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
    return out
}

/** Types into a text input, as the keyboard does. */
internal fun type(input: View, text: String) = views(input).filterIsInstance<android.widget.EditText>().first().setText(text)

/**
 * Empty texts are dropped, so only visible, non-empty text is listed.
 */
internal fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

/** The dialog on screen now, if any. */
internal fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * Null also when the newest dialog is not an appcompat AlertDialog, for example a bottom sheet.
 */
internal fun shownAlert(): AlertDialog? = shownDialog() as? AlertDialog

/**
 * Null when the message view is absent or not shown, as in an alert with a title only.
 */
internal fun AlertDialog.message(): String? = findViewById<TextView>(android.R.id.message)?.takeIf { it.isShown }?.text?.toString()

/**
 * Runs no looper; callers follow it with settleUntil.
 */
internal fun AlertDialog.press(which: Int) = getButton(which).performClick()

/** The toolbar control showing [button], tapped as the user does. */
internal fun toolbarButton(screen: Activity, button: ToolbarEnum): View? =
    views(screen.window.decorView).firstOrNull { it.tag == button }

class MyTabJobsTest : AppTest() {

    /**
     * The one account that every test logs in with and looks up on the server.
     */
    private val account = "mary@example.org"

    /** A member with a complete profile, logged in before this start. */
    private fun memberWithProfile() {
        storeLogin(account)
        // The profile is written through the app's own ApiManager before launch, so the app loads
        // it as a complete one.
        runBlocking { ApiManager.instance!!.editProfile(PostProfileDTO(1, 11, 1, listOf(1, 3), "Mary", "May"), null) }
    }

    private fun openMyTab(screen: Activity): MyFragment {
        // The bottom bar must be shown before its tab item can take a click.
        settleUntil { screen.findViewById<BottomNavigationView?>(R.id.navigation)?.isShown == true }
        // The tab item's own view is clicked, as a finger would do.
        screen.findViewById<BottomNavigationView>(R.id.navigation).findViewById<View>(R.id.tab_my).performClick()
        var my: MyFragment? = null
        settleUntil {
            // Each poll lays out the window, so that shown state and sizes are up to date.
            layOut(screen.window.decorView)
            // The fragment sits inside a child manager of one of the activity's fragments, not at
            // activity level.
            my = (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MyFragment>().firstOrNull { it.view?.isShown == true }
            my != null
        }
        return my!!
    }

    private fun openEditor(screen: Activity, my: MyFragment): EditProfileFragment {
        // tvEdit is the tab's edit link.
        my.binding.tvEdit.performClick()
        return resumedEditor(screen as FragmentActivity)
    }

    /** Waits for the profile editor to be shown on [screen]. */
    private fun resumedEditor(screen: FragmentActivity): EditProfileFragment {
        var editor: EditProfileFragment? = null
        settleUntil {
            // The editor is added at activity level, and only a resumed one is returned.
            editor = screen.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().firstOrNull { it.isResumed }
            editor != null
        }
        return editor!!
    }

    /** A first login: the app's dialog leads to the profile editor. */
    private fun newUserInTheEditor(): Pair<MainActivity, EditProfileFragment> {
        storeLogin(account)
        // The flag is stored before launch, so the app sees a first login and asks about the
        // profile.
        CommonDataStore.instance!!["FIRST_LOGIN"] = true
        val main = launchApp() as MainActivity
        settleUntil { shownAlert() != null }
        // The positive button is the path that leads to the editor.
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        return main to resumedEditor(main)
    }

    @Test
    fun myTabShowsTheProfileCardUnderTheToolbar() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        val my = openMyTab(main)
        settleUntil { my.binding.name.text.toString() == "Mary" }
        assertEquals("May", my.binding.nickname.text.toString())
        // The church name and the role names shown come from the ids stored by memberWithProfile.
        assertEquals("Grace Church", my.binding.church.text.toString())
        assertEquals("Member, Pastor", my.binding.churchRole.text.toString())
        assertTrue(my.binding.cityRegion.text.toString().contains("North City"))
        // The header's height is set equal to the height of the activity's hitRect.
        assertEquals(main.hitRect.height(), my.binding.llHeader.layoutParams.height)
        // The my tab puts LOGOUT in the toolbar.
        assertTrue(toolbarButton(main, ToolbarEnum.LOGOUT) != null)
    }

    @Test
    fun editProfileSavesTheFormAndTheTabShowsTheNewProfile() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        val my = openMyTab(main)
        val editor = openEditor(main, my)
        settleUntil { editor.binding.textInput1.value == "Mary" }
        assertTrue(toolbarButton(main, ToolbarEnum.BACK) != null)
        // A member with a profile gets BACK and not CANCEL; the new-user tests check the reverse.
        assertNull(toolbarButton(main, ToolbarEnum.CANCEL))

        type(editor.binding.textInput1, "Anna")
        type(editor.binding.textInput2, "Ann")

        // church: the sheet, its city popup, a row, confirm
        editor.binding.dropdown1.performClick()
        settleUntil { shownDialog() is app.church.sheet.ChurchBottomSheetDialog }
        val sheet = shownDialog() as app.church.sheet.ChurchBottomSheetDialog
        sheet.findViewById<DropdownView>(R.id.dv_city)!!.performClick()
        // The city dropdown opens a popup window, not a dialog, so it is looked for through the
        // application shadow.
        settleUntil { shadowOf(main.application).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(main.application).latestPopupWindow.contentView
        // The popup's content is laid out by hand so that its ListView has an adapter to read.
        layOut(popup)
        val cities = views(popup).filterIsInstance<ListView>().first()
        // The popup lists one extra entry before the cities, so the cities start at index 1.
        assertEquals(listOf("全部", "North City", "South City"), (0 until cities.adapter.count).map { cities.adapter.getItem(it).toString() })
        // Index 2 is the second city, after the extra entry and the first city.
        cities.performItemClick(null, 2, cities.adapter.getItemId(2))
        val list = sheet.findViewById<RecyclerView>(R.id.rv_church)!!
        // Filtered by that city the church list has one row.
        settleUntil { layOut(sheet.window!!.decorView); list.childCount == 1 }
        list.getChildAt(0).performClick()
        sheet.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // Confirming the sheet puts the chosen church into the dropdown.
        settleUntil { editor.binding.dropdown1.getValue() == "River Church" }

        // roles: the multi-select sheet
        editor.binding.dropdown2.performClick()
        settleUntil { shownDialog() is app.church.sheet.ChurchRoleBottomSheetDialog }
        val roles = shownDialog()!!
        val rows = roles.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The role sheet lists four roles; from the comments and the ids saved below, row i stands
        // for role id i + 1.
        settleUntil { layOut(roles.window!!.decorView); rows.childCount == 4 }
        rows.getChildAt(0).performClick() // Member off
        rows.getChildAt(3).performClick() // Volunteer on
        roles.findViewById<View>(R.id.button)!!.performClick()
        // The dropdown shows the confirmed roles by name.
        settleUntil { editor.binding.dropdown2.getValue().contains("Volunteer") }

        toolbarButton(main, ToolbarEnum.SAVE)!!.performClick()
        // The save reaches the server asynchronously, so its record is polled.
        settleUntil { serverMember(account)!!["name"]?.jsonPrimitive?.content == "Anna" }
        val saved = serverMember(account)!!
        assertEquals("Ann", saved["nickName"]!!.jsonPrimitive.content)
        assertEquals(3, saved["churchId"]!!.jsonPrimitive.int)
        // The start roles 1 and 3, with 1 turned off and 4 turned on, give 3 and 4.
        assertEquals(listOf(3, 4), saved["churchRoleId"]!!.jsonArray.map { it.jsonPrimitive.int })
        // back on the tab, which shows the new profile
        settleUntil { !editor.isAdded && my.binding.name.text.toString() == "Anna" }
        assertEquals("River Church", my.binding.church.text.toString())
        assertEquals("Pastor, Volunteer", my.binding.churchRole.text.toString())
        // No loading dialog is left on screen after the save.
        assertNull(shownDialog()?.takeIf { it is app.church.sheet.LoadingDialog })
    }

    @Test
    fun aPhotoFromTheAlbumOrCameraIsScaledAndSaved() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        val editor = openEditor(main, openMyTab(main))
        settleUntil { editor.binding.textInput1.value == "Mary" }
        // a noisy picture in the gallery, too large as a JPEG, offered through a content uri
        val picture = java.io.File(main.filesDir, "gallery.png")
        // Random opaque pixels (alpha forced to 0xff) barely compress, so even at high quality the
        // 1200x900 picture makes a large file.
        val noise = java.util.Random(1).let { r -> IntArray(1200 * 900) { r.nextInt() or (0xff shl 24) } }
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(noise, 1200, 900, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // The content uri comes from the app's FileProvider authority, as a picture from the
        // gallery would.
        val uri = androidx.core.content.FileProvider.getUriForFile(main, "tv.goodtv.rpg.provider", picture)
        editor.binding.image1.performClick()
        settleUntil { shownDialog() is app.church.sheet.MoreChoiceBottomSheetDialog }
        val albumChoices = views(shownDialog()!!.window!!.decorView).filterIsInstance<ListView>().first()
        (albumChoices.adapter.getView(1, null, albumChoices) as TextView).performClick() // album
        var pick: android.content.Intent? = null
        settleUntil { pick = shadowOf(main).nextStartedActivityForResult?.intent; pick != null }
        // The album is opened with ACTION_PICK, and the result below carries the picture's uri as
        // its data.
        assertEquals(android.content.Intent.ACTION_PICK, pick!!.action)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, android.content.Intent().setData(uri))
        // Once the picture is handled, the view model holds a file uri to a copy of it.
        settleUntil { editor.viewModel.photoUriData.value?.scheme == "file" }
        val scaled = java.io.File(editor.viewModel.photoUriData.value!!.path!!)
        // The copy holds more than 0 bytes and at most 500 × 1024 bytes.
        assertTrue(scaled.length() in 1..500 * 1024)
        // The copy is narrower than the 1200 pixel source, so it was scaled down.
        assertTrue(android.graphics.BitmapFactory.decodeFile(scaled.path).width < 1200)
        // the camera writes its picture where it is told; that one replaces the album's
        editor.binding.image1.performClick()
        settleUntil { shownDialog() is app.church.sheet.MoreChoiceBottomSheetDialog }
        val cameraChoices = views(shownDialog()!!.window!!.decorView).filterIsInstance<ListView>().first()
        (cameraChoices.adapter.getView(0, null, cameraChoices) as TextView).performClick() // camera
        var shot: android.content.Intent? = null
        settleUntil { shot = shadowOf(main).nextStartedActivityForResult?.intent; shot != null }
        // The camera intent names the place for its output through EXTRA_OUTPUT; the test writes
        // the picture there in place of a camera.
        val output = shot!!.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(output)!!.use { out -> picture.inputStream().use { it.copyTo(out) } }
        // The camera's result carries no data; the picture is read from the output uri.
        shadowOf(main).receiveResult(shot, Activity.RESULT_OK, android.content.Intent())
        // The camera's copy has pic_ in its path, which tells it apart from the album's copy.
        settleUntil { editor.viewModel.photoUriData.value?.path?.contains("pic_") == true }
        val photo = java.io.File(editor.viewModel.photoUriData.value!!.path!!)
        assertTrue(android.graphics.BitmapFactory.decodeFile(photo.path).width < 1200)
        toolbarButton(main, ToolbarEnum.SAVE)!!.performClick()
        settleUntil { serverMember(account)!!["headShot"] != null }
        val url = serverMember(account)!!["headShot"]!!.jsonPrimitive.content
        // The headShot URL is fetched, and its bytes must equal the local photo, so the upload is
        // unchanged.
        assertTrue(java.net.URL(url).readBytes().contentEquals(photo.readBytes()))
    }

    @Test
    fun editorKeepsSaveOffWithoutANameOrARole() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        val editor = openEditor(main, openMyTab(main))
        val save = toolbarButton(main, ToolbarEnum.SAVE)!!
        // Save is on only after the loaded profile has filled the form.
        settleUntil { editor.binding.textInput1.value == "Mary" && save.isEnabled }
        // An empty name turns Save off at once, with no looper run needed.
        type(editor.binding.textInput1, "")
        assertFalse(save.isEnabled)
        type(editor.binding.textInput1, "Mary")
        assertTrue(save.isEnabled)
        // the role sheet does not confirm an empty choice
        editor.binding.dropdown2.performClick()
        settleUntil { shownDialog() is app.church.sheet.ChurchRoleBottomSheetDialog }
        val roles = shownDialog()!!
        val rows = roles.findViewById<RecyclerView>(R.id.recycler_view)!!
        settleUntil { layOut(roles.window!!.decorView); rows.childCount == 4 }
        rows.getChildAt(0).performClick()
        // Rows 0 and 2 hold the two roles the profile starts with, so these clicks leave none
        // chosen.
        rows.getChildAt(2).performClick()
        // With no role chosen the sheet's confirm button is off.
        assertFalse(roles.findViewById<View>(R.id.button)!!.isEnabled)
    }

    @Test
    fun aFailedSaveShowsTheErrorAndTheSpinnerGoes() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        val editor = openEditor(main, openMyTab(main))
        settleUntil { editor.binding.textInput1.value == "Mary" }
        type(editor.binding.textInput1, "Anna")
        // With the server stopped the save request fails.
        ApiServerStandIn.stop()
        // finally starts the server again even if the wait fails, so later tests still reach it.
        try {
            toolbarButton(main, ToolbarEnum.SAVE)!!.performClick()
            settleUntil { shownAlert() != null }
        } finally {
            // The server is started again with the same address and settings that the app reads
            // from its resource file.
            val config = java.io.File("src/main/res/values/config.xml").readText()
            // Takes the text of the first string element with the given name attribute.
            fun value(name: String) = Regex("<string name=\"$name\"[^>]*>([^<]*)</string>").find(config)!!.groupValues[1]
            ApiServerStandIn.start(value("api_server_url"), value("aes_key"), value("aes_iv"))
        }
        // The alert shows the failure with a non-empty message.
        assertTrue(shownAlert()!!.message()!!.isNotEmpty())
        // A failed save leaves the editor open.
        assertTrue(editor.isAdded)
        // The progress dialog shown during the save is closed again after the failure.
        assertFalse(main.progressDialog?.isShowing == true)
    }

    @Test
    fun aNewUserCannotLeaveTheEditorAndCanCancelRegistration() {
        val (main, editor) = newUserInTheEditor()
        // A new user's editor has no BACK button.
        assertNull(toolbarButton(main, ToolbarEnum.BACK))
        main.onBackPressed()
        // One settle step lets any queued navigation from the back press run.
        settleUntil { true }
        // The back press leaves the editor in place.
        assertTrue(editor.isAdded)
        toolbarButton(main, ToolbarEnum.CANCEL)!!.performClick()
        // The wait accepts an alert or an account that is already gone, so it holds whether or not
        // the cancel asks first.
        settleUntil { shownAlert() != null || serverMember(account) == null }
        // A confirming alert, when there is one, is answered yes.
        shownAlert()?.press(DialogInterface.BUTTON_POSITIVE)
        // Cancelling deletes the account on the server and closes the main screen.
        settleUntil { serverMember(account) == null && main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewUserWhoSavesGoesOnToTheMainScreen() {
        val (main, editor) = newUserInTheEditor()
        // the choices the sheets make, given as the view model takes them
        val refData = editor.viewModel.getRefData()!!
        type(editor.binding.textInput2, "Nick")
        editor.viewModel.selectChurch(com.midero.goodtv.pray.model.view.ChurchItem.from(1, refData))
        editor.viewModel.setChurchRoles(listOf(com.midero.goodtv.pray.model.view.ChurchRoleItem.from(1, refData)))
        toolbarButton(main, ToolbarEnum.SAVE)!!.performClick()
        // Saving removes the editor from the activity.
        settleUntil { !editor.isAdded }
        assertEquals(1, serverMember(account)!!["churchId"]!!.jsonPrimitive.int)
        // A new user who saves stays on the main screen, unlike one who cancels.
        assertFalse(main.isFinishing)
        // The first-login flag is cleared once the profile is saved.
        assertTrue(CommonDataStore.instance!!["FIRST_LOGIN"] == null)
    }

    @Test
    fun logoutAsksThenEndsTheSessionAndOpensLogin() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        openMyTab(main)
        toolbarButton(main, ToolbarEnum.LOGOUT)!!.performClick()
        settleUntil { shownAlert() != null }
        // The positive button confirms the logout.
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        settleUntil { main.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
        // The stored login token is removed.
        assertNull(CommonDataStore.instance!!.getString("LOGIN_TOKEN"))
        // The server answers 401 to a profile request, so the session is ended on its side as
        // well.
        assertEquals(401, runBlocking { ApiManager.instance!!.getProfile() }.response!!.code())
    }

    @Test
    fun deleteAccountAsksThenDeletesAndOpensLogin() {
        memberWithProfile()
        val main = launchApp() as MainActivity
        val my = openMyTab(main)
        my.binding.tvUnregister.performClick()
        settleUntil { shownAlert() != null }
        // The negative button cancels, and the account stays.
        shownAlert()!!.press(DialogInterface.BUTTON_NEGATIVE)
        settleUntil { shownAlert() == null }
        assertTrue(serverMember(account) != null)
        my.binding.tvUnregister.performClick()
        settleUntil { shownAlert() != null }
        // Only the positive answer deletes the account.
        shownAlert()!!.press(DialogInterface.BUTTON_POSITIVE)
        settleUntil { main.isFinishing }
        // The member's record is gone from the server before the login screen opens.
        assertNull(serverMember(account))
        assertEquals(LoginActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }
}
