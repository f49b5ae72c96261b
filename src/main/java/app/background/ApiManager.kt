/*
 * Wraps four Retrofit service interfaces behind suspend methods. Each method builds a call for one
 * ApiEndpoint, awaits it, and returns the request together with either the response or the caught
 * exception inside an ApiResponse, so callers check fields instead of catching errors. initManager
 * must run first, because it creates the lateinit APIs on one OkHttp client and loads the login
 * token. That client's AuthInterceptor reads the shared loginToken to add a bearer header. It also
 * publishes the ApiEndpoint of any 401 or 403 response through authState.
 */
package app.background

import android.content.Context
import androidx.lifecycle.LiveData

import app.api.AccountFormApi
import app.api.ApiEndpoint
import app.api.ApiResponse
import app.api.HomeApi
import app.api.LoginApi
import app.api.PrayApi

import app.contract.FlagLiveData
import app.pray.picker.AppLog
import app.pray.picker.JsonSettingsRelaxed
import app.ui.attrs.AppConfig

import com.midero.goodtv.pray.model.dto.AppVersionDTO
import com.midero.goodtv.pray.model.dto.BannerDTO
import com.midero.goodtv.pray.model.dto.CheckAccountDTO
import com.midero.goodtv.pray.model.dto.ContentDTO
import com.midero.goodtv.pray.model.dto.LoginDTO
import com.midero.goodtv.pray.model.dto.NewsDTO
import com.midero.goodtv.pray.model.dto.PostFcmTokenDTO
import com.midero.goodtv.pray.model.dto.PostLoginDTO
import com.midero.goodtv.pray.model.dto.PostProfileDTO
import com.midero.goodtv.pray.model.dto.PostRegisterDTO
import com.midero.goodtv.pray.model.dto.PrayBookDTO
import com.midero.goodtv.pray.model.dto.PrayBooksDTO
import com.midero.goodtv.pray.model.dto.PrayRecordDTO
import com.midero.goodtv.pray.model.dto.PrayRecordsDTO
import com.midero.goodtv.pray.model.dto.ProfileDTO
import com.midero.goodtv.pray.model.dto.QuickLinkDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class ApiManager
{
    companion object
    {
        // Shared slot for a manager, assigned from outside this class; it is null until then, so
        // reads need a null check.
        var instance : ApiManager? = null
    }

    // Backed by a single-thread executor, so coroutines launched here never run in parallel,
    // though they can interleave at suspension points.
    val apiScope : CoroutineScope =
        CoroutineScope(Executors.newSingleThreadExecutor(ApiThreadFactory()).asCoroutineDispatcher())

    val tag : String = javaClass.simpleName
    // The only writer is AuthInterceptor; observers get the read-only authState view below.
    private val authStateEvents = FlagLiveData<ApiEndpoint>()

    val authState : LiveData<ApiEndpoint> = authStateEvents

    // These four are assigned only in initManager, and using any of them earlier throws
    // UninitializedPropertyAccessException.
    lateinit var homeApi : HomeApi
    lateinit var tokenApi : LoginApi
    lateinit var prayApi : PrayApi
    lateinit var fileApi : AccountFormApi

    // Read by AuthInterceptor on every request except registration; while it is empty the header
    // goes out as just "Bearer ".
    private var loginToken = ""
    // initManager sets this after the four APIs exist.
    var hasSession : Boolean = false
    var appContext : Context? = null
    
    // Authorization is redacted in both loggers, but bodies are logged whole (the register
    // password, the login token), so both are added only when enable_logging is Y (N as shipped).
    val bodyLogger =
        HttpLoggingInterceptor(LogMessageConsumer.instance).apply {
            // BODY level logs request and response lines, headers and bodies.
            setLevel(HttpLoggingInterceptor.Level.BODY)
            redactHeader("Authorization")
        }

    val headersLogger =
        HttpLoggingInterceptor(LogTextConsumer.instance).apply {
            // HEADERS level logs lines and headers but no bodies.
            setLevel(HttpLoggingInterceptor.Level.HEADERS)
            redactHeader("Authorization")
        }

    // Builds the HTTP client and the four APIs, restores the stored token, then opens the session.
    fun initManager(serverUrl: URL)
    {
        // AuthInterceptor is added before the loggers. Its chain.proceed therefore passes through
        // them, so they see the request after Authorization is set and the response before the
        // 401/403 check.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor())
            .apply { if (AppConfig.enableLogging) { addInterceptor(headersLogger); addInterceptor(bodyLogger) } }
            .build()
        // The scalars converter comes first: the two multipart forms return the raw String body.
        val retrofit = Retrofit.Builder().baseUrl(serverUrl).client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(Json(builderAction = JsonSettingsRelaxed).asConverterFactory("application/json".toMediaType()))
            .build()
        // All four services share this client and therefore the same AuthInterceptor.
        homeApi = retrofit.create(HomeApi::class.java)
        tokenApi = retrofit.create(LoginApi::class.java)
        prayApi = retrofit.create(PrayApi::class.java)
        fileApi = retrofit.create(AccountFormApi::class.java)
        // A null value loads the stored token, or an empty token if the store is absent or not
        // ready.
        setLoginToken(null)
        hasSession = true
        AppLog.logChunked(tag, "initManager", "done")
    }

    // Every request method follows this pattern. An HTTP error status is not an exception:
    // awaitResponse returns it as a Response that is not successful. Network and conversion
    // failures go into the exception slot with a null response.
    suspend fun checkAccount(account: String) : ApiResponse<ResponseDTO<ContentDTO>>
    {
    	// The ApiEndpoint passed with each call identifies the request kind that AuthInterceptor
    	// checks through the request tag.
    	val call = homeApi.postCheckAccount(CheckAccountDTO(account), ApiEndpoint.PostCheckAccount)
    	return try
    	{
    		ApiResponse(call.request(), call.awaitResponse(), null)
    	}
    	catch (e : Exception)
    	{
    		// call.request() still yields the built request after a failure, so the error result
    		// can report what was sent.
    		ApiResponse(call.request(), null, e)
    	}
    }

    suspend fun delAccount() : ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.deleteAccount(ApiEndpoint.DelAccount)
    	return try
    	{
    		ApiResponse(call.request(), call.awaitResponse(), null)
    	}
    	catch (e : Exception)
    	{
    		ApiResponse(call.request(), null, e)
    	}
    }

    suspend fun delPrayBook(id: String) : ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.deletePrayBook(id, ApiEndpoint.DelPrayBook)
    	return try
    	{
    		ApiResponse(call.request(), call.awaitResponse(), null)
    	}
    	catch (e : Exception)
    	{
    		ApiResponse(call.request(), null, e)
    	}
    }

    suspend fun delPrayRecord(id: String) : ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.deletePrayRecord(id, ApiEndpoint.DelPrayRecord)
    	return try
    	{
    		ApiResponse(call.request(), call.awaitResponse(), null)
    	}
    	catch (e : Exception)
    	{
    		ApiResponse(call.request(), null, e)
    	}
    }

    // Returns the raw String body through the scalars converter rather than a parsed ResponseDTO.
    suspend fun editProfile(dto: PostProfileDTO, headShot: File?) : ApiResponse<String>
    {
    	val call =
    		fileApi.postProfileForm(
    			MultipartBody.Part.createFormData("cityId", dto.cityId.toString()),
    			MultipartBody.Part.createFormData("regionId", dto.regionId.toString()),
    			MultipartBody.Part.createFormData("churchId", dto.churchId.toString()),
    			MultipartBody.Part.createFormData("churchRoleId", dto.churchRoleId.joinToString(",")),
    			MultipartBody.Part.createFormData("name", dto.name ?: ""),
    			MultipartBody.Part.createFormData("nickName", dto.nickName ?: ""),
    			headShot?.let { head ->
    			    MultipartBody.Part.createFormData(
    			    	"headShot",
    			    	head.name,
    			    	head.asRequestBody("image/*".toMediaTypeOrNull())
    			    )
                },
    			ApiEndpoint.PostProfile
    		)

    	return try
    	{
    		ApiResponse(call.request(), call.awaitResponse(), null)
    	}
    	catch (e : Exception)
    	{
    		ApiResponse(call.request(), null, e)
    	}
    }
    
    suspend fun getAppVersion(): ApiResponse<ResponseDTO<AppVersionDTO>>
    {
    	val call = homeApi.getAppVersion(ApiEndpoint.GetAppVersion, "0")
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    suspend fun getBanner(): ApiResponse<ResponseDTO<BannerDTO>>
    {
    	val call = homeApi.getBanner(ApiEndpoint.GetBanner)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    suspend fun getNews(): ApiResponse<ResponseDTO<NewsDTO>>
    {
    	val call = homeApi.getNews(ApiEndpoint.GetNews)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
	}
    
    suspend fun getPrayBook(id: String): ApiResponse<ResponseDTO<PrayBookDTO>>
    {
    	val call = prayApi.getPrayBook(id, ApiEndpoint.GetPrayBook)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }
    
    suspend fun getPrayBooks(page: Int, pageSize: Int): ApiResponse<ResponseDTO<PrayBooksDTO>>
    {
    	// Paging values go as strings; for example, page 2 with pageSize 20 sends "2" and "20".
    	val call =
    		prayApi.getPrayBooks("$page", "$pageSize", ApiEndpoint.GetPrayBooks)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }   
    
    suspend fun getPrayRecord(id: String): ApiResponse<ResponseDTO<PrayRecordDTO>>
    {
    	val call = prayApi.getPrayRecord(id, ApiEndpoint.GetPrayRecord)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }
    
    suspend fun getPrayRecords(page: Int, pageSize: Int): ApiResponse<ResponseDTO<PrayRecordsDTO>>
    {
    	val call =
    		prayApi.getPrayRecords("$page", "$pageSize", ApiEndpoint.GetPrayRecords)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    suspend fun getProfile(): ApiResponse<ResponseDTO<ProfileDTO>>
    {
    	val call = prayApi.getProfile(ApiEndpoint.GetProfile)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    suspend fun getQuickLink(): ApiResponse<ResponseDTO<QuickLinkDTO>>
    {
    	val call = homeApi.getQuickLink(ApiEndpoint.GetQuickLink)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }
    
    suspend fun getRefData(): ApiResponse<ResponseDTO<RefDataDTO>>
    {
    	val call = homeApi.getRefData(ApiEndpoint.GetRefData)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    // Falls back to the stored token when no value is given
    fun setLoginToken(value: String?)
    {
        // A non-null value wins, even an empty one. A null value falls through to the store's
        // "LOGIN_TOKEN" only when the store exists and is ready, and otherwise ends as "". Nothing
        // is written back to the store here.
        loginToken =
            value ?: CommonDataStore.instance?.let{ store -> if (store.ready) store else null }?.
                    getString("LOGIN_TOKEN")
            ?: ""
    }

	// The token in a successful LoginDTO is not kept here; a caller must pass it to setLoginToken
	// before later requests carry it.
	suspend fun login(dto: PostLoginDTO): ApiResponse<ResponseDTO<LoginDTO>>
	{
		val call = tokenApi.postLogin(dto, ApiEndpoint.PostLogin)
		return try
		{
		    ApiResponse(call.request(), call.awaitResponse(), null)
		}
		catch (e : Exception)
		{
		    ApiResponse(call.request(), null, e)
		}
	}
    
    suspend fun logout(): ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.postLogout(ApiEndpoint.PostLogout)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    suspend fun postPrayBook(dto: PrayBookDTO): ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.postPrayBook(dto, ApiEndpoint.PostPrayBook)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    suspend fun postPrayRecord(dto: PrayRecordDTO): ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.postPrayRecord(dto, ApiEndpoint.PostPrayRecord)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    // This sends the same fields as editProfile plus account, pwd and deviceId, and
    // AuthInterceptor skips the bearer header for this endpoint.
    suspend fun register(dto: PostRegisterDTO, headShot: File?) : ApiResponse<String>
    {
    	val call =
    		fileApi.postRegisterForm(
    			MultipartBody.Part.createFormData("account", dto.account),
    			MultipartBody.Part.createFormData("pwd", dto.pwd),
    			MultipartBody.Part.createFormData("deviceId", dto.deviceId),
    			MultipartBody.Part.createFormData("cityId", dto.cityId.toString()),
    			MultipartBody.Part.createFormData("regionId", dto.regionId.toString()),
    			MultipartBody.Part.createFormData("churchId", dto.churchId.toString()),
    			MultipartBody.Part.createFormData("churchRoleId", dto.churchRoleId.joinToString(",")),
    			MultipartBody.Part.createFormData("name", dto.name ?: ""),
    			MultipartBody.Part.createFormData("nickName", dto.nickName ?: ""),
    			headShot?.let { head ->
                    MultipartBody.Part.createFormData(
                    	"headShot",
                    	head.name,
                    	head.asRequestBody("image/*".toMediaTypeOrNull())
                    )
                },
    			ApiEndpoint.PostRegister
    		)

    	return try
    	{
    		ApiResponse(call.request(), call.awaitResponse(), null)
    	}
    	catch (e : Exception)
    	{
    		ApiResponse(call.request(), null, e)
    	}
    }
    
    suspend fun setFcmToken(dto: PostFcmTokenDTO): ApiResponse<ResponseDTO<ContentDTO>>
    {
    	val call = prayApi.postFcmToken(dto, ApiEndpoint.PostFcmToken)
        return try
        {
            ApiResponse(call.request(), call.awaitResponse(), null)
        }
        catch (e : Exception)
        {
            ApiResponse(call.request(), null, e)
        }
    }

    inner class ApiThreadFactory : ThreadFactory
    {
        // Every thread gets the same name, the factory's class name, which makes API work easy to
        // spot in thread dumps.
        override fun newThread(runnable: Runnable) = Thread(runnable, ApiThreadFactory::class.java.name)
    }

    
    inner class AuthInterceptor : Interceptor
    {
        override fun intercept(chain: Interceptor.Chain): Response
        {
            // The lock is held across chain.proceed, so requests through this client go out one at
            // a time, and a slow call delays every other call.
            synchronized(this) {
                var request = chain.request()

                // The tag is null for a request with no ApiEndpoint tag; such a request still gets
                // the header but never raises an auth event.
                val apiEndpoint = request.tag(ApiEndpoint::class.java)

                // Registration is sent without the bearer token
                val response =
                    if (apiEndpoint == ApiEndpoint.PostRegister) {
                        chain.proceed(request)
                    } else {
                        // header() replaces any Authorization value already on the request instead
                        // of adding a second one.
                        request = request.newBuilder()
                            .header("Authorization", "Bearer $loginToken")
                            .build()

                        chain.proceed(request)
                    }

                // 401 and 403 are both treated as auth failures; either way the response itself is
                // returned unchanged, so the caller still sees the code.
                if (
                    response.code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                    response.code == HttpURLConnection.HTTP_FORBIDDEN
                ) {
                    // Auth failures are reported to observers on the main thread
                    if (apiEndpoint != null) {
                        // A rejected logout is not published to authState.
                        if (apiEndpoint != ApiEndpoint.PostLogout) {
                            // A new scope is created for each event, and the interceptor does not
                            // wait for it. Setting LiveData.value must happen on the main thread,
                            // which is why Dispatchers.Main is used.
                            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                                authStateEvents.value = apiEndpoint
                            }
                        }
                    }
                }

                // The body is left unread here, so the converter can still parse it.
                return response
            }
        }
    }
}
