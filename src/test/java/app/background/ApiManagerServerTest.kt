/*
 * Exercises ApiManager's calls against the ApiServerStandIn server, once BackgroundManager reports
 * itself initialized. The helpers build the encrypted pwd the client sends, register a phone
 * account, log in with it and install the returned token with setLoginToken, so that later calls
 * in the same test are authorised. Each test uses its own phone number. Results are read through
 * the wrapper's response, an HTTP response with code(), body() and errorBody().
 */
package app.background

import android.util.Base64
import app.harness.AppTest
import app.ui.attrs.AppConfig
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.dto.PostProfileDTO
import com.midero.goodtv.pray.model.dto.PostRegisterDTO
import com.midero.goodtv.pray.model.dto.PrayRecordDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The exchanges the jobs rest on, through ApiManager as PrayApplication builds it. */
class ApiManagerServerTest : AppTest() {

    /**
     * This is a getter, so each use reads the current instance. The ShutdownTask run in AppTest's
     * teardown can replace the instance or leave it null between tests.
     */
    private val api get() = ApiManager.instance!!

    /**
     * Runs before every test and pumps the main looper until BackgroundManager is initialized, so
     * the managers are up before api is dereferenced. idleUntil throws "timed out" after its
     * default ten seconds.
     */
    @Before
    fun managersUp() = idleUntil { BackgroundManager.instance?.initialized == true }

    /** The client's `pwd`: the account AES-encrypted with the app's key and IV. */
    private fun pwd(account: String): String {
        // Uses CBC with PKCS5 padding. A ten-digit phone number is ten bytes and pads to one
        // 16-byte cipher block.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Key and IV are the raw bytes of the AppConfig strings. AES needs a 16-byte IV and a 16,
        // 24 or 32-byte key, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AppConfig.aesKey.toByteArray(), "AES"), IvParameterSpec(AppConfig.aesIv.toByteArray()))
        // NO_WRAP gives one line with no trailing newline. Continuing the example, 16 cipher bytes
        // encode to 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(account.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * runBlocking turns the suspend call into a plain one, so callers can read its result
     * directly. The password is derived from the phone itself.
     */
    private fun register(phone: String) = runBlocking {
        api.register(PostRegisterDTO(phone, pwd(phone), "device", 1, 11, 1, listOf(1, 2), "Name", "Nick"), null)
    }

    /**
     * Uses loginType 1 with the account and its encrypted pwd, as opposed to the type 3 social
     * login that AppTest.storeLogin uses.
     */
    private fun phoneLogin(phone: String) = runBlocking {
        api.login(PostLoginDTO(loginType = 1, account = phone, pwd = pwd(phone), deviceId = "device"))
    }

    /**
     * The token must be installed before any protected call, because without one the server
     * answers 401, as protectedCallWithoutTokenIs401 checks. A null anywhere along the chain fails
     * the test with a NullPointerException.
     */
    private fun signIn(phone: String) {
        register(phone)
        api.setLoginToken(phoneLogin(phone).response!!.body()!!.content!!.token)
    }

    @Test
    fun loginThenAnAuthorisedCall() {
        signIn("0912000001")
        // The body's own isSuccessful() is checked, and the account echoed below shows that the
        // call carried this member's token.
        val profile = runBlocking { api.getProfile() }.response!!.body()!!
        assertTrue(profile.isSuccessful())
        assertEquals("0912000001", profile.content!!.account)
    }

    @Test
    fun protectedCallWithoutTokenIs401() {
        // Clears the token, so the banner request goes out with no authorisation and the 401 is
        // read from the HTTP status.
        api.setLoginToken("")
        val result = runBlocking { api.getBanner() }
        assertEquals(401, result.response!!.code())
    }

    @Test
    fun registerThenLoginWithTheNewAccount() {
        // checkAccount succeeds for an unused phone. After registration the same call fails, and
        // 7002 shows up in errorBody() rather than body().
        assertTrue(runBlocking { api.checkAccount("0912000002") }.response!!.body()!!.isSuccessful())
        assertTrue(register("0912000002").response!!.isSuccessful)
        // a registered phone is refused by checkAccount with 7002 in the error body
        val check = runBlocking { api.checkAccount("0912000002") }.response!!
        // string() consumes the error body stream, so it can be read only once.
        assertTrue(check.errorBody()!!.string().contains("7002"))
        val login = phoneLogin("0912000002").response!!.body()!!
        assertTrue(login.isSuccessful())
        assertNotNull(login.content!!.token)
    }

    @Test
    fun saveListPagedAndDeletePrayRecords() {
        signIn("0912000003")
        // Creates three records, at 08:30 on the 10th, 11th and 12th of January (Calendar month 0
        // is January).
        repeat(3) { i ->
            val start = Calendar.getInstance().apply { set(2024, 0, 10 + i, 8, 30) }
            assertTrue(runBlocking { api.postPrayRecord(PrayRecordDTO(null, start, 15, "note $i")) }.response!!.body()!!.isSuccessful())
        }
        // With page size 2 over 3 records, page 1 holds 2 rows while total still reports all 3,
        // and page 2 holds the remaining 1.
        val page1 = runBlocking { api.getPrayRecords(1, 2) }.response!!.body()!!.content!!
        assertEquals(3, page1.total)
        assertEquals(2, page1.list!!.size)
        val page2 = runBlocking { api.getPrayRecords(2, 2) }.response!!.body()!!.content!!
        assertEquals(1, page2.list!!.size)
        // Deletes the one record on page 2. A page of size 10 then reports total dropping from 3
        // to 2.
        val id = page2.list!![0].recordId!!
        assertTrue(runBlocking { api.delPrayRecord(id) }.response!!.body()!!.isSuccessful())
        assertEquals(2, runBlocking { api.getPrayRecords(1, 10) }.response!!.body()!!.content!!.total)
    }

    @Test
    fun profileSaveThenFetch() {
        signIn("0912000004")
        // createTempFile picks a unique name in the temp directory, and the three bytes written
        // are not a real image.
        val photo = File.createTempFile("head", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertTrue(runBlocking { api.editProfile(PostProfileDTO(2, 21, 3, listOf(3), "New Name", "New Nick"), photo) }.response!!.isSuccessful)
        val profile = runBlocking { api.getProfile() }.response!!.body()!!.content!!
        assertEquals("New Name", profile.name)
        assertEquals(listOf(3), profile.churchRoleId)
        // headShot comes back as a URL on the loopback address, which shows the uploaded file was
        // stored and linked.
        assertTrue(profile.headShot!!.startsWith("http://127.0.0.1"))
    }
}
