/*
 * Walks a new member through registration the way a user would, from the login screen's link and
 * an unknown phone number through the three register steps, and checks the server's record and
 * each step's guards. Extension helpers wait for the newest resumed fragment of a type, tap
 * clickable spans, read inline field errors, pick rows in bottom sheets and choose photo sources,
 * each idling the main looper until the UI reaches the wanted state. Steps build on each other:
 * passStep2 calls passStep1, which calls openRegistration, so a change to an earlier step affects
 * every later test. The server record is read back by reflection and parsed as JSON for the field
 * checks.
 */
package app.login.register

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.harness.AppTest
import app.login.LoginFragment
import app.login.mobile.step2.MobileStep1Fragment
import app.login.mobile.step2.MobileStep2Fragment
import com.google.firebase.auth.PhoneAuthProvider
import com.midero.goodtv.pray.model.view.SendOtpStepEnum
import com.midero.goodtv.pray.ui.components.TextInputView
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import com.midero.goodtv.pray.ui.webview.WebViewActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ApiServerStandIn
import tv.goodtv.rpg.R
import java.io.File
import java.time.Duration

/**
 * Registration as a new member does it: from the login screen's link, the phone number the server
 * does not know, then the three register steps, against the server and phone-auth stand-ins.
 */
class RegisterJobsTest : AppTest() {

    /**
     * The same number is used to register and, in the whole-flow test, to log in again afterwards.
     */
    private val phone = "0912345678"
    /**
     * The number with its leading 0 replaced by +886; a getter, so each read returns the newest
     * code sent.
     */
    private val sms get() = PhoneAuthProvider.lastSmsCode("+886912345678")

    /** A device has an ANDROID_ID (Robolectric's has none); the register and login forms send it. */
    @Before
    fun deviceId() {
        // The register and login forms send this id with their requests.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<Application>().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    /** Dialogs left open by a test would keep DialogUtils (a process-wide object) from showing the next test's. */
    @After
    fun closeDialogs() {
        // Hides every dialog still showing so it cannot block the next test's dialogs.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
    }

    // ---- playing the user ----

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        var found: T? = null
        idleUntil {
            // Takes the last match that is resumed, visible and has a view, so a newer instance
            // wins over an older one left in the manager.
            found = supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed && it.isVisible && it.view != null }
            found != null
        }
        // Safe to unwrap because idleUntil only returns once the condition set found.
        return found!!
    }

    private fun TextView.tapLink() =
        (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).last().onClick(this)

    private fun TextInputView.type(text: String) = editText.setText(text)

    private fun TextInputView.error(): String? =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextView>()
            .firstOrNull { it !is android.widget.EditText }?.text?.toString()?.takeIf { it.isNotEmpty() }

    /** Scrolls a sheet's list to a row (the sheets rest at their peek height) and returns the row. */
    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        // The holder only exists after the scroll has been laid out, hence the wait.
        idleUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun newDialog(other: Dialog?): Dialog {
        var d: Dialog? = null
        // Skips the dialog passed in, so the roles sheet is not mistaken for the church picker
        // that was showing just before.
        idleUntil { d = ShadowDialog.getLatestDialog(); d?.isShowing == true && d !== other }
        return d!!
    }

    private fun doneDialog(): AlertDialog {
        var d: Dialog? = null
        try {
            // Waits for any AlertDialog still showing, the shape of the completion dialog.
            idleUntil { d = ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing }; d != null }
        } catch (e: IllegalStateException) {
            // If idleUntil throws IllegalStateException, prints the server's member record and
            // each shown dialog's class and showing flag, then rethrows.
            println("DIAG member=" + member() + " dialogs=" + ShadowDialog.getShownDialogs().map { it.javaClass.simpleName + it.isShowing })
            throw e
        }
        return d as AlertDialog
    }

    /** The server's record of the new member (its JSON text read across the class loaders). */
    private fun member(): JsonObject? {
        // Called by reflection rather than directly because the server object lives behind another
        // class loader; a null result means no member for the phone.
        val m: Any? = ApiServerStandIn::class.java.getMethod("member", String::class.java).invoke(ApiServerStandIn, phone)
        // Parses the record's text, so its fields can be compared as JSON values.
        return m?.let { Json.parseToJsonElement(it.toString()).jsonObject }
    }

    private fun Dialog.texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            // Only TextViews that are shown count, so hidden labels in the dialog layout are left
            // out.
            if (v is TextView && v.isShown) found += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // Starts from the window's decor view, so every text in the dialog is reached.
        walk(window!!.decorView)
        return found
    }

    // ---- the steps ----

    /** Login screen → "log in or sign up" → phone number → register step 1. */
    private fun openRegistration(): Pair<LoginActivity, RegisterStep1Fragment> {
        val login = launchApp() as LoginActivity
        login.shown<LoginFragment>().view!!.findViewById<TextView>(R.id.tv_login_or_register)!!.tapLink()
        val mobile = login.shown<MobileStep1Fragment>()
        // The number is not yet registered on the server, so tapping next leads to register step 1
        // rather than the code step.
        mobile.binding.tivPhone.type(phone)
        mobile.binding.btnNext.performClick()
        // The type argument of shown comes from the return type, here RegisterStep1Fragment.
        return login to login.shown()
    }

    private fun RegisterStep1Fragment.sendCode(): String {
        binding.outlineButton.performClick()
        // The code is read only after the view model reports OTP_SENT, so sms is set by then.
        idleUntil { viewModel.otpStep.value == SendOtpStepEnum.OTP_SENT }
        return sms!!
    }

    private fun passStep1(): Pair<LoginActivity, RegisterStep2Fragment> {
        val (login, step1) = openRegistration()
        step1.binding.textInput1.type(step1.sendCode())
        // Both boxes are ticked before the button press; with only one ticked the button stays
        // disabled.
        step1.binding.checkBox1.performClick()
        step1.binding.checkBox2.performClick()
        step1.binding.button.performClick()
        return login to login.shown()
    }

    private fun RegisterStep2Fragment.pickChurch(row: Int) {
        binding.dropdown1.performClick()
        // churchPicker is a dialog held by the fragment, so it can be waited on directly.
        idleUntil { churchPicker.isShowing }
        churchPicker.findViewById<RecyclerView>(R.id.rv_church)!!.row(row).performClick()
        churchPicker.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // Waiting for the picker to close keeps a later newDialog call from returning it.
        idleUntil { !churchPicker.isShowing }
    }

    private fun RegisterStep2Fragment.pickRoles(vararg rows: Int) {
        binding.dropdown2.performClick()
        val sheet = newDialog(churchPicker)
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each row tap adds that role, so rows 0 and 2 select two roles.
        rows.forEach { list.row(it).performClick() }
        sheet.findViewById<View>(R.id.button)!!.performClick()
        idleUntil { !sheet.isShowing }
    }

    private fun passStep2(): Pair<LoginActivity, RegisterStep3Fragment> {
        val (login, step2) = passStep1()
        step2.pickChurch(1)
        // Rows 0 and 2 give role ids 1 and 3 and church row 1 gives church id 2, as the step 2
        // test checks.
        step2.pickRoles(0, 2)
        step2.binding.button.performClick()
        return login to login.shown()
    }

    /** Taps the photo, picks the source (0 camera, 1 album) on the choice sheet, and returns the started activity. */
    private fun RegisterStep3Fragment.choosePhotoSource(which: Int, login: LoginActivity): Intent {
        binding.image1.performClick()
        val sheet = newDialog(null)
        val list = sheet.findViewById<ListView>(R.id.list_view)!!
        // The choice sheet lists three entries; index 0 starts the camera and 1 the album.
        idleUntil { list.childCount == 3 }
        list.getChildAt(which).performClick()
        var started: Intent? = null
        // Consumes the started activity, so the caller gets its intent to answer.
        idleUntil { started = shadowOf(login).nextStartedActivityForResult?.intent; started != null }
        return started!!
    }

    private fun jpeg(out: java.io.OutputStream) =
        out.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

    // ---- jobs ----

    @Test
    fun step1VerifiesThePhoneByCodeWithTermsAndPrivacy() {
        val (login, step1) = openRegistration()
        // the number from the phone step, locked
        assertEquals(phone, step1.binding.textInput2.value)
        // The number carried over from the phone step cannot be edited while the code is live.
        assertFalse(step1.binding.textInput2.isEnabled)

        val code = step1.sendCode()
        step1.binding.textInput1.type(code)
        step1.binding.checkBox1.performClick()
        // With only the terms box ticked the button stays disabled.
        assertFalse(step1.binding.button.isEnabled)

        // the terms page opens over registration and closing it comes back here
        step1.binding.label1.performClick()
        // Peeks without consuming, so followStartedActivity can still start the page.
        val started = shadowOf(login.application).peekNextStartedActivity()
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The page is asked to open with the force-open flag set to true.
        assertTrue(started.getBooleanExtra("EXTRA_KEY_FORCE_OPEN", false))
        val terms = followStartedActivity()
        terms.onBackPressed()
        idleUntil { terms.isFinishing }
        assertFalse(login.isFinishing)
        // Closing the page must not start anything else on the way back.
        assertNull(shadowOf(login.application).nextStartedActivity)

        step1.binding.checkBox2.performClick()
        assertTrue(step1.binding.button.isEnabled)
        step1.binding.button.performClick()
        val step2 = login.shown<RegisterStep2Fragment>()
        // The registration data carried to step 2 has the phone number as its account.
        assertEquals(phone, step2.viewModel.registerItem.value!!.account)
    }

    @Test
    fun step2ChoosesChurchAndRoles() {
        val (login, step2) = passStep1()
        step2.pickChurch(1)
        assertEquals("Hope Church", step2.binding.dropdown1.getValue())
        // The label under the church shows the city of the chosen church.
        assertTrue(step2.binding.label1.text.contains("North City"))
        step2.pickRoles(0, 2)
        // The roles are joined with a full-width comma in the dropdown.
        assertEquals("Member，Pastor", step2.binding.dropdown2.getValue())
        assertTrue(step2.binding.button.isEnabled)
        step2.binding.button.performClick()
        val item = login.shown<RegisterStep3Fragment>().viewModel.registerItemLive.value!!
        // Church row 1 stores church 2 with city 1 and region 12.
        assertEquals(listOf(2, 1, 12), listOf(item.church!!.id, item.city!!.id, item.region!!.id))
        assertEquals(listOf(1, 3), item.churchRole!!.map { it.id })
    }

    @Test
    fun step3TakesAPhotoAndSubmitsTheRegistration() {
        val (login, step3) = passStep2()
        step3.binding.textInput1.type("Anna Lee")
        step3.binding.textInput2.type("Anna")

        // the camera writes its picture to the output the app gave it
        val camera = step3.choosePhotoSource(0, login)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera intent carries the output Uri where the picture must be written.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes the picture into the cache file named by the Uri's last segment, where the app
        // reads it back.
        jpeg(File(login.cacheDir, output.lastPathSegment!!).outputStream())
        shadowOf(login).receiveResult(camera, Activity.RESULT_OK, Intent())
        idleUntil { step3.viewModel.photoUriLive.value != null }

        step3.binding.button.performClick()
        val done = doneDialog()
        // The completion dialog's texts include the done message.
        assertTrue(done.texts().contains(login.getString(R.string.register_step4_fragment_done)))
        val member = member()!!
        assertEquals("Anna Lee", member["name"]!!.jsonPrimitive.content)
        assertEquals("Anna", member["nickName"]!!.jsonPrimitive.content)
        assertEquals("2", member["churchId"]!!.jsonPrimitive.content)
        // The role ids sent to the server match the two roles picked in step 2.
        assertEquals(listOf("1", "3"), (member["churchRoleId"] as JsonArray).map { it.jsonPrimitive.content })
        // Only presence is checked, since the head shot's content depends on the server.
        assertNotNull(member["headShot"])
    }

    @Test
    fun wholeRegistrationWithAGalleryPhotoThenLogin() {
        val (login, step3) = passStep2()
        step3.binding.textInput1.type("Ben Wu")
        val gallery = step3.choosePhotoSource(1, login)
        assertEquals(Intent.ACTION_PICK, gallery.action)
        val picked = File(login.cacheDir, "picked.jpg").also { jpeg(it.outputStream()) }
        // The album result carries the picked file's Uri as its data.
        shadowOf(login).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idleUntil { step3.viewModel.photoUriLive.value != null }
        step3.binding.button.performClick()
        val done = doneDialog()
        // The positive button closes registration and returns to the login screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull(member()!!["headShot"])

        // back on the login screen: log in with the new account (the gallery's start is no longer of interest)
        while (shadowOf(login.application).nextStartedActivity != null) Unit
        login.shown<LoginFragment>().view!!.findViewById<TextView>(R.id.tv_login_or_register)!!.tapLink()
        val mobile = login.shown<MobileStep1Fragment>()
        mobile.binding.tivPhone.type(phone)
        mobile.binding.btnNext.performClick()
        // The number is now registered, so the phone step leads to the code step instead of
        // registration.
        val code = login.shown<MobileStep2Fragment>()
        code.binding.outlineButton.performClick()
        idleUntil { code.viewModel.otpStep.value == SendOtpStepEnum.OTP_SENT }
        code.binding.textInput.type(sms!!)
        code.binding.button.performClick()
        // Waits until Main has been started, then launches it.
        idleUntil { shadowOf(login.application).peekNextStartedActivity() != null }
        val main = followStartedActivity()
        assertTrue(main is MainActivity)
    }

    // ---- the checks the steps make ----

    @Test
    fun step1RefusesAWrongCodeAndAnInvalidPhone() {
        val (login, step1) = openRegistration()
        val code = step1.sendCode()
        step1.binding.checkBox1.performClick()
        step1.binding.checkBox2.performClick()

        step1.binding.textInput1.type("123")
        step1.binding.button.performClick()
        // A three-digit code is refused inline before any server or code check.
        assertEquals(login.getString(R.string.register_step1_fragment_error2_message), step1.binding.textInput1.error())

        // A code that surely differs from the real one: "111111" if the real code is "000000",
        // else "000000".
        step1.binding.textInput1.type(if (code == "000000") "111111" else "000000")
        step1.binding.button.performClick()
        val wrong = newDialog(null)
        println("WRONG dialog " + wrong.texts())
        wrong.dismiss()
        // After the wrong-code dialog the user stays on the same step 1 instance.
        assertTrue(login.shown<RegisterStep1Fragment>() === step1)

        // once the countdown has run out the number can be changed; a bad one gets no code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        assertTrue(step1.binding.textInput2.isEnabled)
        step1.binding.textInput2.type("0812")
        step1.binding.outlineButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "0812" is refused inline and no code is requested.
        assertEquals(login.getString(R.string.register_step1_fragment_error1_message), step1.binding.textInput2.error())
        // No code exists for "+886812", the international form of "0812".
        assertNull(PhoneAuthProvider.lastSmsCode("+886812"))
    }

    @Test
    fun step2NeedsARoleAndStep3NeedsAName() {
        val (login, step2) = passStep1()
        step2.pickChurch(0)
        // A church alone is not enough: without a role the button stays disabled.
        assertFalse(step2.binding.button.isEnabled)
        step2.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing the disabled button leaves the user on the same step 2.
        assertTrue(login.shown<RegisterStep2Fragment>() === step2)

        step2.pickRoles(1)
        step2.binding.button.performClick()
        val step3 = login.shown<RegisterStep3Fragment>()
        step3.binding.textInput2.type("Nick")
        // A nickname without a name keeps the submit button disabled.
        assertFalse(step3.binding.button.isEnabled)
        step3.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No member was created on the server, so nothing was submitted.
        assertNull(member())
        assertTrue(login.shown<RegisterStep3Fragment>() === step3)
    }
}
