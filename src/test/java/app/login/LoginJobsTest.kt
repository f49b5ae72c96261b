/*
 * Drives the login screen end to end as a user would, against the ApiServerStandIn server and
 * PhoneAuthProvider's recorded SMS codes, and checks where each path lands. Helpers open the
 * screen, register members straight through ApiManager, walk the phone link and code step, and
 * answer sign-in activities with crafted result intents. The phone tests go login screen, phone
 * number, code sent, code confirmed, while the sign-in tests go button, started activity, result,
 * server record and LOGIN_TYPE cache value. Tests share process-wide singletons such as
 * CommonDataStore, ApiServerStandIn and dialogs, so the device id is set and open dialogs are
 * dismissed around each test.
 */
package app.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.background.ApiManager
import app.background.CommonDataStore
import app.login.mobile.step2.MobileStep2Fragment
import app.login.register.RegisterStep1Fragment
import app.profile.edit.EditProfileFragment
import app.ui.attrs.AppConfig
import app.harness.AppTest
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.dto.PostRegisterDTO
import com.midero.goodtv.pray.ui.components.TextInputView
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.ApiServerStandIn
import tv.goodtv.rpg.R
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LoginJobsTest : AppTest() {

    /**
     * A getter, so each use reads the current test's application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Every device has an ANDROID_ID; Robolectric's settings start without one. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Also dismisses here, so a test starts clean even if an earlier one failed before its
        // @After ran.
        closeDialogs()
    }

    /** The app shows one dialog at a time: one left open by an earlier test would hide the next. */
    @After
    fun closeDialogs() {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
    }

    private fun loginScreen(): LoginActivity {
        // The cast throws ClassCastException if the app opens any other activity first, which
        // means no member is logged in at launch.
        val screen = launchApp() as LoginActivity
        // The social buttons being on screen is the sign that the login fragment has been laid
        // out.
        idleUntil { screen.findViewById<View?>(R.id.ib_facebook)?.isShown == true }
        return screen
    }

    /** A phone member the server knows, registered the way the register screen sends it. */
    private fun registerPhone(phone: String) {
        // ApiManager.instance is read below, so the background setup must finish first or the !!
        // fails.
        idleUntil { BackgroundManager.instance?.initialized == true }
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key and IV are the UTF-8 bytes of AppConfig's strings, since Kotlin's toByteArray
        // defaults to UTF-8; the phone number is the encrypted plaintext.
        c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AppConfig.aesKey.toByteArray(), "AES"), IvParameterSpec(AppConfig.aesIv.toByteArray()))
        // The Base64 of the ciphertext becomes the password field of the registration.
        val pwd = Base64.getEncoder().encodeToString(c.doFinal(phone.toByteArray()))
        val res = runBlocking {
            ApiManager.instance!!.register(PostRegisterDTO(phone, pwd, "device", 1, 1, 1, listOf(1), "Phone Member", "PM"), null)
        }
        // Fails the test at setup if the server refused the registration, rather than later at
        // login.
        assertTrue(res.response!!.isSuccessful)
    }

    /**
     * Reads the TextView at child index 2 of the input view, which these tests treat as the
     * field's error line; a null text gives null.
     */
    private fun fieldError(field: TextInputView) = (field.getChildAt(2) as TextView).text?.toString()

    /**
     * Takes the newest AlertDialog still showing, so a dismissed earlier alert is never read.
     */
    private fun shownAlert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    private fun latestDialogText(): String? = shownAlert()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** From the login screen's link to the phone step, typing [phone] and tapping next. */
    private fun enterPhone(screen: LoginActivity, phone: String) {
        val label = screen.findViewById<TextView>(R.id.tv_login_or_register)
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java).single().onClick(label)
        idleUntil { screen.findViewById<View?>(R.id.tiv_phone)?.isShown == true }
        screen.findViewById<TextInputView>(R.id.tiv_phone).editText.setText(phone)
        screen.findViewById<View>(R.id.btn_next).performClick()
    }

    /** Phone login up to the code step, with the code sent; returns the code the phone received. */
    private fun toCodeStep(screen: LoginActivity, phone: String): String {
        enterPhone(screen, phone)
        // The code step's text input being shown means the server knew the number and the code
        // step replaced the phone step.
        idleUntil { screen.findViewById<View?>(R.id.text_input)?.isShown == true }
        val send = screen.findViewById<TextView>(R.id.outline_button)
        assertTrue(send.isEnabled)
        send.performClick()
        // Builds the international form the code is recorded under, e.g. "0912345678" becomes
        // "+886912345678".
        val intl = "+886" + phone.removePrefix("0")
        // Also waits for the send button to disable, so the countdown has started before the
        // caller looks at it.
        idleUntil { PhoneAuthProvider.lastSmsCode(intl) != null && !send.isEnabled }
        return PhoneAuthProvider.lastSmsCode(intl)!!
    }

    private fun typeCodeAndConfirm(screen: LoginActivity, code: String) {
        screen.findViewById<TextInputView>(R.id.text_input).editText.setText(code)
        screen.findViewById<View>(R.id.button).performClick()
    }

    private fun answerSignIn(screen: Activity, extras: Intent) {
        // Takes the sign-in activity the button started for a result and fails if none was
        // started.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(started)
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, extras)
        // With an always-true condition this returns at idleUntil's first check; the tests read
        // toasts right after, so they rely on the result having been handled by then.
        idleUntil { true }
    }

    private fun account(id: String, email: String, name: String) = Intent()
        .putExtra("id", id).putExtra("name", name).putExtra("email", email).putExtra("photo", "http://127.0.0.1/x.png")

    @Test
    fun phoneLoginWithTheReceivedCodeOpensMain() {
        registerPhone("0912345678")
        val screen = loginScreen()
        val code = toCodeStep(screen, "0912345678")
        // the countdown runs on the send button
        val send = screen.findViewById<TextView>(R.id.outline_button)
        // A colon in the button text shows the countdown is being drawn there.
        idleUntil { send.text.contains(":") }
        // a wrong code is refused with its message
        typeCodeAndConfirm(screen, if (code == "000000") "111111" else "000000")
        idleUntil { latestDialogText() != null }
        assertEquals(screen.getString(R.string.mobile_step2_fragment_error2_message), latestDialogText())
        shownAlert()?.dismiss()
        typeCodeAndConfirm(screen, code)
        idleUntil { screen.isFinishing }
        assertTrue(followStartedActivity() is MainActivity)
        // Phone logins are stored as type 1, against 2, 3 and 4 for the three sign-in buttons
        // below.
        assertEquals(1, CommonDataStore.instance!!.cache["LOGIN_TYPE"])
        // The progress dialog must be gone or dismissed once Main opens.
        assertFalse(screen.progressDialog?.isShowing == true)
    }

    @Test
    fun phoneNumbersAreCheckedBeforeTheServerIsAsked() {
        val screen = loginScreen()
        enterPhone(screen, "")
        val field = screen.findViewById<TextInputView>(R.id.tiv_phone)
        // An empty number gets the first error without any server call.
        idleUntil { fieldError(field) == screen.getString(R.string.login_activity_account_error1) }
        field.editText.setText("0812345678")
        screen.findViewById<View>(R.id.btn_next).performClick()
        // A number starting 08 gets the second error instead.
        idleUntil { fieldError(field) == screen.getString(R.string.login_activity_account_error2) }
        // a pasted number with a letter in it is refused whole
        field.editText.setText("0912a45678")
        // The field's input check rejects the whole pasted text rather than dropping the letter,
        // so nothing is left.
        assertEquals("", field.editText.text.toString())
    }

    @Test
    fun aPhoneTheServerDoesNotKnowGoesToRegistration() {
        val screen = loginScreen()
        enterPhone(screen, "0987654321")
        idleUntil { screen.supportFragmentManager.fragments.any { it is RegisterStep1Fragment && it.isVisible } }
        // No code step is created at all for an unknown number.
        assertFalse(screen.supportFragmentManager.fragments.any { it is MobileStep2Fragment })
    }

    @Test
    fun theServersMessageShowsWhenThePhoneLoginIsRefused() {
        registerPhone("0911111111")
        val screen = loginScreen()
        val code = toCodeStep(screen, "0911111111")
        // the account is gone before the code is confirmed
        ApiServerStandIn.reset()
        typeCodeAndConfirm(screen, code)
        idleUntil { latestDialogText() != null }
        // The dialog shows the server's own text, not an app string.
        assertEquals("This phone number is not registered", latestDialogText())
        idleUntil { screen.progressDialog == null }
        // A refused login keeps the user on the login screen.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun facebookFirstLoginOpensTheProfileEditor() {
        val screen = loginScreen()
        screen.findViewById<View>(R.id.ib_facebook).performClick()
        // The progress dialog shows while the sign-in activity is open.
        idleUntil { screen.progressDialog?.isShowing == true }
        answerSignIn(screen, account("fb-1", "fb@example.org", "Face Book"))
        idleUntil { shownAlert() != null }
        val member: Any? = ApiServerStandIn.member("fb@example.org")
        // The server record is read as text and must carry the display name from the sign-in
        // result.
        assertTrue(member.toString().contains("\"name\":\"Face Book\""))
        assertEquals(2, CommonDataStore.instance!!.cache["LOGIN_TYPE"])
        // The alert's positive button leads a first-time social member to the profile editor.
        shownAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is EditProfileFragment && it.isVisible } }
        assertFalse(screen.progressDialog?.isShowing == true)
    }

    @Test
    fun googleLoginOfAKnownAccountOpensMain() {
        idleUntil { BackgroundManager.instance?.initialized == true }
        // Logs in once through the API with type 3 and the same social id, so the server already
        // knows this account before the screen is used.
        runBlocking { ApiManager.instance!!.login(PostLoginDTO(loginType = 3, account = "g@example.org", deviceId = "d", socialId = "g-1", socialName = "Gee")) }
        val screen = loginScreen()
        screen.findViewById<View>(R.id.ib_google).performClick()
        idleUntil { screen.progressDialog?.isShowing == true }
        answerSignIn(screen, account("g-1", "g@example.org", "Gee"))
        // A known account skips the first-time alert and goes straight to Main.
        idleUntil { screen.isFinishing }
        assertTrue(followStartedActivity() is MainActivity)
        assertEquals(3, CommonDataStore.instance!!.cache["LOGIN_TYPE"])
    }

    @Test
    fun lineLoginSignsInAsTypeFour() {
        val screen = loginScreen()
        screen.findViewById<View>(R.id.ib_line).performClick()
        answerSignIn(screen, account("line-1", "line@example.org", "Lin E"))
        idleUntil { shownAlert() != null }
        // The server must have created a member for the sign-in's email.
        assertNotNull(ApiServerStandIn.member("line@example.org"))
        assertEquals(4, CommonDataStore.instance!!.cache["LOGIN_TYPE"])
        assertFalse(screen.progressDialog?.isShowing == true)
    }

    @Test
    fun cancelledOrFailedSignInsToastAndStayOnLogin() {
        val screen = loginScreen()
        screen.findViewById<View>(R.id.ib_google).performClick()
        // An OK result with no extras counts as a failure for this button, shown by a toast
        // starting with the failed text.
        answerSignIn(screen, Intent())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.third_party_sign_in_failed)))
        screen.findViewById<View>(R.id.ib_facebook).performClick()
        // An error extra is passed through into the toast text.
        answerSignIn(screen, Intent().putExtra("error", "no network"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no network"))
        screen.findViewById<View>(R.id.ib_line).performClick()
        // The same empty result from this button is reported as a cancel, shown by a toast ending
        // with the cancel text.
        answerSignIn(screen, Intent())
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(screen.getString(R.string.third_party_sign_in_cancel)))
        idleUntil { screen.progressDialog == null }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theLoginScreenDeletesTheFcmToken() {
        // The token deletion is only visible through the log, so logging is switched on for this
        // test alone.
        AppConfig.enableLogging = true
        try {
            val screen = loginScreen()
            assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
            // Waits with a 30_000 limit for a log entry whose tag ends with the screen's log tag
            // plus " deleteToken".
            idleUntil(30_000) { ShadowLog.getLogs().any { it.tag.endsWith(screen.logTag + " deleteToken") } }
        } finally {
            // Restored in finally so later tests run with logging off even if this one fails.
            AppConfig.enableLogging = false
        }
    }
}
