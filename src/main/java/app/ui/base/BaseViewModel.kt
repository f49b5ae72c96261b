/*
 * Holds the state shared by many screens: loading, command results, web-service errors, the login
 * profile, the church/city/region picker and the SMS (OTP) phone login. Each value is set directly
 * on the main thread and posted with postValue from other threads. Church, city, region and role
 * lists are built from the reference data of the BackgroundManager singleton, and the selected
 * city, region and search keyword filter the church list. The OTP flow runs in order:
 * updateOtpStep turns phone input into a step, sendOTP asks Firebase for a code, onCodeSent stores
 * the verification id and moves to OTP_SENT, and verifyOtp signs in. The store, API and background
 * singletons are returned only once ready, so every caller handles null.
 */
package app.ui.base

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.midero.goodtv.pray.application.PrayApplication
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.dto.ContentDTO
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.ProfileDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO
import com.midero.goodtv.pray.model.view.ChurchBottomSheetItem
import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.ChurchRoleDropdown
import com.midero.goodtv.pray.model.view.ChurchRoleItem
import com.midero.goodtv.pray.model.view.CityItem
import com.midero.goodtv.pray.model.view.CommandResultMessage
import com.midero.goodtv.pray.model.view.EmailItem
import com.midero.goodtv.pray.model.view.LoginEventItem
import com.midero.goodtv.pray.model.view.ProfileItem
import com.midero.goodtv.pray.model.view.RegionItem
import com.midero.goodtv.pray.model.view.SendOtpStepEnum
import com.midero.goodtv.pray.model.view.TabEventEnum
import com.midero.goodtv.pray.model.view.WebServiceErrorMessage
import com.midero.goodtv.pray.model.view.WebViewEventEnum
import com.midero.goodtv.pray.model.view.WebViewEventItem
import app.api.ApiEndpoint
import app.contract.FlagLiveData
import app.background.ApiManager
import app.background.CommonDataStore
import app.pray.picker.AppLog
import app.pray.picker.JsonSettingsLenient
import app.pray.picker.JsonSettingsRelaxed
import app.pray.picker.ToastHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Request
import retrofit2.Response
import tv.goodtv.rpg.R
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply initialize. Most state comes in pairs: a writable ...Event field and a
 * read-only LiveData alias that refers to the same object.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Taken from the runtime class, so log lines carry the subclass name; the OTP callbacks pass
     * it to AppLog.
     */
    @JvmField val tag = javaClass.simpleName

    val loadingStateEvent = FlagLiveData<Boolean>()
    /**
     * Unlike the other aliases, this one is typed MutableLiveData, so callers can write it too.
     */
    val loadingState: MutableLiveData<Boolean> = loadingStateEvent

    val commandResultEvent = FlagLiveData<CommandResultMessage>()
    val commandResult: LiveData<CommandResultMessage> = commandResultEvent

    val webServiceErrorEvent = FlagLiveData<WebServiceErrorMessage>()
    val webServiceError: LiveData<WebServiceErrorMessage> = webServiceErrorEvent

    /**
     * First element is "loading" and second is "loaded", both set together by setLoadingFlags.
     */
    val loadingFlagsEvent = MutableLiveData<Pair<Boolean, Boolean>>()
    val loadingFlags: LiveData<Pair<Boolean, Boolean>> = loadingFlagsEvent

    val profileEvent = MutableLiveData<ProfileItem>()
    // A field, so that Java's getProfile() is the stored profile (getProfile below).
    @JvmField val profile: LiveData<ProfileItem> = profileEvent

    val navigateBackEvent = FlagLiveData<Unit>()
    val navigateBack: LiveData<Unit> = navigateBackEvent

    val sessionClearedEvent = FlagLiveData<Unit>()
    val sessionCleared: LiveData<Unit> = sessionClearedEvent

    val webViewEvent = FlagLiveData<WebViewEventItem>()
    val webViewEvents: LiveData<WebViewEventItem> = webViewEvent

    val uriEvent = FlagLiveData<Uri>()
    val uri: LiveData<Uri> = uriEvent

    val emailEvent = FlagLiveData<EmailItem>()
    val email: LiveData<EmailItem> = emailEvent

    /**
     * Read by updateOtpStep, sendOTP and verifyOtp to decide which action is allowed; while it is
     * null, updateOtpStep changes nothing.
     */
    val otpStepEvent = MutableLiveData<SendOtpStepEnum>()
    val otpStep: LiveData<SendOtpStepEnum> = otpStepEvent

    /**
     * Seconds left before a code can be requested again, counting from 180 down to 0.
     */
    val countdownEvent = MutableLiveData<Int>()
    val countdown: LiveData<Int> = countdownEvent

    /**
     * Receives the SMS code when Firebase reads it without user input, so the screen can fill it
     * in.
     */
    val autoOtpCodeEvent = MutableLiveData<String>()
    val autoOtpCode: LiveData<String> = autoOtpCodeEvent

    /**
     * Cleared at the start of each sendOTP and set in onCodeSent; verifyOtp refuses to build a
     * credential while it is empty.
     */
    private var verificationId: String = ""

    /**
     * At most one timer is kept: startCountdown cancels the previous one and onCleared cancels the
     * last.
     */
    private var countDownTimer: CountDownTimer? = null

    val addressTextEvent = MutableLiveData<String>()
    val addressText: LiveData<String> = addressTextEvent

    val cityEvent = MutableLiveData<CityItem>()
    val city: LiveData<CityItem> = cityEvent

    val regionEvent = MutableLiveData<RegionItem>()
    val region: LiveData<RegionItem> = regionEvent

    val churchEvent = MutableLiveData<ChurchItem>()
    val church: LiveData<ChurchItem> = churchEvent

    val churchesEvent = MutableLiveData<List<ChurchItem>>()
    val churches: LiveData<List<ChurchItem>> = churchesEvent

    /**
     * loadChurchRoles passes the current value of this list to the dropdown, or an empty list when
     * it is null.
     */
    val churchRolesEvent = MutableLiveData<List<ChurchRoleItem>?>()
    val churchRoles: LiveData<List<ChurchRoleItem>?> = churchRolesEvent

    /**
     * Both lists begin with an "all" entry added by loadCities and loadRegions.
     */
    val citiesEvent = FlagLiveData<List<CityItem>>()
    val cities: LiveData<List<CityItem>> = citiesEvent

    val regionsEvent = FlagLiveData<List<RegionItem>>()
    val regions: LiveData<List<RegionItem>> = regionsEvent

    /**
     * Rebuilds the list from the reference data and the current city, region and searchKeyword, so
     * it must run after those are updated.
     */
    open fun postChurches() {
        val filteredChurches = getFilteredChurches()
        if (isMainThread()) {
            churchesEvent.value = filteredChurches
        } else {
            churchesEvent.postValue(filteredChurches)
        }
    }

    /**
     * On the main thread the region is set at once, so postChurches and updateAddressText read the
     * new value. The church is reset to empty because the old one may lie outside the new region.
     */
    open fun selectRegion(item: RegionItem) {
        postRegion(item)
        postChurch(ChurchItem.empty())
        postChurches()
        updateAddressText()
    }

    /**
     * City and region come from the chosen church and are reposted only when they differ (by
     * equality) from the current ones. The list and address are rebuilt only in that case, and the
     * church is posted last. Example: picking a church in the current city but another region
     * posts only the region, refilters and updates the address.
     */
    open fun selectChurch(item: ChurchItem) {
        val city = item.city
        val region = item.region

        val cityPosted = this.city.value
        val regionPosted = this.region.value

        var hasChanged = false

        if (city != cityPosted) {
            hasChanged = true
            postCity(city)
        }

        if (region != regionPosted) {
            hasChanged = true
            postRegion(region)
        }

        if (hasChanged) {
            postChurches()
            updateAddressText()
        }

        postChurch(item)
    }

    /**
     * Empty when the reference data is missing. Deleted churches are always dropped. With a valid
     * city and a valid region both ids must match; with only a valid city the city id must match;
     * without a valid city the region is ignored. Last comes a case-sensitive substring match on
     * the name, e.g. keyword "Grace" keeps "New Grace" but not "grace hall".
     */
    fun getFilteredChurches(): List<ChurchItem> {
        val refData = getRefData() ?: return emptyList()
        val cityPosted = this.city.value
        val regionPosted = this.region.value

        var churches = ChurchItem.from(refData).filter { !it.isDeleted }

        if (cityPosted != null && cityPosted.isValid()) {
            if (regionPosted != null && regionPosted.isValid()) {
                churches = churches.filter { it.city.id == cityPosted?.id && it.region.id == regionPosted?.id }
            } else {
                churches = churches.filter { it.city.id == cityPosted?.id }
            }
        }

        if (searchKeyword.isNotEmpty()) {
            churches = churches.filter { it.name.contains(searchKeyword) }
        }

        return churches
    }

    /**
     * An empty keyword applies no name filter; openChurchBottomSheet resets it.
     */
    var searchKeyword: String = ""

    val bottomSheetEvent = FlagLiveData<ChurchBottomSheetItem>()
    val bottomSheet: LiveData<ChurchBottomSheetItem> = bottomSheetEvent

    fun updateAddressText() {
        // City name followed by region name with no separator; a missing part adds nothing, so
        // with no selection the text is empty.
        val addressText = "${this.city.value?.name ?: ""}${this.region.value?.name ?: ""}"
        if (isMainThread()) {
            addressTextEvent.value = addressText
        } else {
            addressTextEvent.postValue(addressText)
        }
    }

    val churchRoleDropdownEvent = FlagLiveData<ChurchRoleDropdown>()
    val churchRoleDropdown: LiveData<ChurchRoleDropdown> = churchRoleDropdownEvent

    /**
     * Reads the profile saved in local storage, not the profile LiveData; null when the store is
     * not ready.
     */
    fun getProfile(): ProfileItem? {
        return getLocalStorage()?.getLoginProfile()
    }

    /**
     * Stores the profile as JSON under "LOGIN_PROFILE", the key clearLoginState removes. Nothing
     * is saved when storage is not ready.
     */
    fun saveProfile(item: ProfileItem) {
        val store = getLocalStorage() ?: return
        store.putString(
            "LOGIN_PROFILE",
            Json(builderAction = JsonSettingsLenient).encodeToString(item)
        )
    }

    /**
     * The member id comes from the stored profile and is put in the bundle as null when no one is
     * logged in.
     */
    fun logTabClick(e: TabEventEnum) {
        val profileItem = getLocalStorage()?.getLoginProfile()
        val userId = profileItem?.memberId
        val params = Bundle().apply {
            putString("選單鈕名稱", e.tabName)
            putString("會員ID", userId)
        }
        logEvent("點擊底部選單", params)
    }

    fun logLogin(item: LoginEventItem) {
        val params = Bundle().apply {
            putString("方式", item.method)
            putString("日期時間", item.dateTime)
            putString("會員ID", item.userId)
        }
        logEvent("登入", params)
    }

    /**
     * Dropped without error when the BackgroundManager is not initialized.
     */
    fun logEvent(event: String, params: Bundle? = null) {
        getBackgroundManager()?.logEvent(event, params)
    }

    /**
     * Sends the standard Firebase SCREEN_VIEW event with the screen_name parameter.
     */
    fun logScreenView(screenName: String) {
        getBackgroundManager()?.let {
            val params = Bundle().apply {
                putString("screen_name", screenName)
            }
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }

    /**
     * The keyword is cleared before filtering, so the sheet opens on every church for the current
     * city and region. A missing city or region is shown as "all", which matches the filter's
     * no-selection case. The selected church may be null.
     */
    fun openChurchBottomSheet() {
        searchKeyword = ""
        val city = this.city.value ?: CityItem.all()
        val region = this.region.value ?: RegionItem.all()
        val filteredChurches = getFilteredChurches()
        val selectedChurch = this.church.value

        val cbsItem = ChurchBottomSheetItem(
            city,
            region,
            filteredChurches,
            selectedChurch
        )

        if (isMainThread()) {
            bottomSheetEvent.value = cbsItem
        } else {
            bottomSheetEvent.postValue(cbsItem)
        }
    }

    fun postChurch(item: ChurchItem) {
        if (isMainThread()) {
            churchEvent.value = item
        } else {
            churchEvent.postValue(item)
        }
    }

    fun postRegion(item: RegionItem) {
        if (isMainThread()) {
            regionEvent.value = item
        } else {
            regionEvent.postValue(item)
        }
    }

    fun postCity(item: CityItem) {
        if (isMainThread()) {
            cityEvent.value = item
        } else {
            cityEvent.postValue(item)
        }
    }

    abstract fun initialize()

    /**
     * Posts nothing when the reference data or its city list is null. A null id becomes -1 and a
     * null name becomes "", and the "all" entry goes to index 0.
     */
    fun loadCities() {
        val refData = getRefData() ?: return
        val cities = refData.city ?: return
        val result = cities.map { CityItem(it.id ?: -1, it.name ?: "") }.toMutableList()
        result.add(0, CityItem.all())
        if (isMainThread()) { citiesEvent.value = result } else { citiesEvent.postValue(result) }
    }

    /**
     * The default argument reads city.value at call time. When the city id is not found or has no
     * regions, nothing is posted and the previous regions list stays.
     */
    fun loadRegions(cityItem: CityItem? = city.value) {
        val refData = getRefData() ?: return
        val city = refData.city?.find { it.id == cityItem?.id }
        val regions = city?.region ?: return
        val result = regions.map { RegionItem(it.id ?: -1, it.name ?: "") }.toMutableList()
        result.add(0, RegionItem.all())
        if (isMainThread()) { regionsEvent.value = result } else { regionsEvent.postValue(result) }
    }

    /**
     * Roles are mapped in order with the same null defaults as cities (-1 and ""), then paired
     * with the current churchRoles value.
     */
    fun loadChurchRoles() {
        val refData = getRefData() ?: return
        val roles = refData.churchRole ?: return
        val result = ArrayList<ChurchRoleItem>(roles.size)
        for (role in roles) {
            result.add(
                ChurchRoleItem(
                    role.id ?: -1,
                    role.name ?: ""
                )
            )
        }
        val others = churchRoles.value ?: emptyList()
        val dropdown = ChurchRoleDropdown(result, others)
        if (isMainThread()) { churchRoleDropdownEvent.value = dropdown } else { churchRoleDropdownEvent.postValue(dropdown) }
    }

    /**
     * Every call goes to dismissProgressDialog with the flag. Showing the dialog only happens
     * through showLoading.
     */
    fun setLoading(force: Boolean = false) {
        // Does nothing when no BaseActivity is on top. The work goes to the UI thread, so it can
        // be called from coroutines and Firebase callbacks.
        val activity = getActivity() ?: return
        activity.runOnUiThread {
            activity.setLoading(force)
        }
    }

    fun showLoading(title: String? = null) {
        val activity = getActivity() ?: return
        activity.runOnUiThread {
            activity.showLoading(title)
        }
    }

    /**
     * Both flags default to true, so a bare call posts (true, true).
     */
    fun setLoadingFlags(loading: Boolean = true, loaded: Boolean = true) {
        if (isMainThread()) {
            loadingFlagsEvent.value = Pair(loading, loaded)
        } else {
            loadingFlagsEvent.postValue(Pair(loading, loaded))
        }
    }

    /**
     * No event is posted when the address is null; the title may stay null.
     */
    fun postEmail(chooser: String, emailAddress: String?, emailTitle: String?) {
        val address = emailAddress ?: return
        if (isMainThread()) {
            emailEvent.value = EmailItem(chooser, address, emailTitle)
        } else {
            emailEvent.postValue(EmailItem(chooser, address, emailTitle))
        }
    }

    fun postUri(uri: Uri) {
        if (isMainThread()) {
            uriEvent.value = uri
        } else {
            uriEvent.postValue(uri)
        }
    }

    fun postWebViewEvent(webLink: Uri, type: WebViewEventEnum, title: String, uri: Uri? = null) {
        if (isMainThread()) {
            webViewEvent.value = WebViewEventItem(webLink, type, title, uri)
        } else {
            webViewEvent.postValue(WebViewEventItem(webLink, type, title, uri))
        }
    }

    /**
     * The endpoint comes from the OkHttp request's ApiEndpoint tag; an untagged request posts
     * nothing.
     */
    fun postCommandResult(request: Request, result: Boolean, message: String) {
        val command = request.tag(ApiEndpoint::class.java)
        if (command != null) {
            postCommandResult(command, result, message)
        }
    }

    /**
     * Observers tell the result apart by the command, e.g. SendOTP or CheckOTP.
     */
    fun postCommandResult(command: ApiEndpoint, result: Boolean, message: String) {
        val commandEvent = CommandResultMessage(command, result, message)
        if (isMainThread()) { commandResultEvent.value = commandEvent } else { commandResultEvent.postValue(commandEvent) }
    }

    // Called under these names too: a command result, and a web-service error.
    fun postResult(request: Request, result: Boolean, message: String) = postCommandResult(request, result, message)

    /**
     * Delegates to the generic postResult, because the response and throwable arguments select
     * that overload.
     */
    fun <T> postWebServiceError(request: Request, response: Response<T>?, error: Throwable?) = postResult(request, response, error)

    fun <T> postResult(request: Request, response: Response<T>? = null, error: Throwable? = null) {
        // Only requests tagged with an ApiEndpoint produce an error event. Untagged requests
        // are dropped without a message.
        val command = request.tag(ApiEndpoint::class.java)
        if (command != null) {
            // The error's title; an empty one makes DialogUtils show the default dialog title.
            val title = ""
            // Message precedence: the decoded body's rtMsg, then the HTTP status message, then
            // "cause: message" from the throwable, then "Unknown Error". A body with a null rtMsg
            // falls back to the status message.
            val message = if (response != null) {
                var body: ResponseDTO<*>? = null
                if (response.isSuccessful) {
                    // A successful body that is not a ResponseDTO becomes null, so the message
                    // falls back to the HTTP status message.
                    body = response.body() as? ResponseDTO<*>
                } else {
                    // Reads the error body as a string and decodes it leniently; a parse failure
                    // is printed and leaves body null.
                    val string = response.errorBody()?.string()
                    if (string != null) {
                        val errorBody: IJsonDTO? = try {
                            Json(builderAction = JsonSettingsRelaxed).decodeFromString<ResponseDTO<ContentDTO>>(string)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        body = errorBody as ResponseDTO<*>?
                    }
                }
                // Example: a 404 whose error body is not JSON fails to decode, so the message
                // becomes the status message of the raw response.
                body?.rtMsg ?: response.raw().message
            } else if (error != null) {
                "${error.cause}: ${error.message}"
            } else {
                "Unknown Error"
            }

            val errorMessage = WebServiceErrorMessage(command, title, message)
            // Same test as isMainThread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webServiceErrorEvent.value = errorMessage
            } else {
                webServiceErrorEvent.postValue(errorMessage)
            }
        }
    }

    /**
     * Called by forceGetProfile after a successful fetch; subclasses may override it to react to
     * the new profile.
     */
    protected open fun postProfile(item: ProfileItem) {
        if (isMainThread()) {
            profileEvent.value = item
        } else {
            profileEvent.postValue(item)
        }
    }

    /**
     * Posts 180 at once so the screen shows the full time before the first tick, then replaces any
     * running timer. It counts 180000 ms in 1000 ms steps, and each tick posts the whole seconds
     * left, e.g. 179600 ms posts 179. When the timer finishes, the step moves to RESEND_OTP, which
     * sendOTP accepts again.
     */
    fun startCountdown() {
        postCountdown(180)
        countDownTimer?.cancel();
        countDownTimer = null;
        countDownTimer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                postCountdown((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                postCountdown(0)
                postOtpStep(SendOtpStepEnum.RESEND_OTP)
            }
        }
        countDownTimer?.start()
    }

    fun postCountdown(value: Int) {
        if (isMainThread()) {
            countdownEvent.value = value
        } else {
            countdownEvent.postValue(value)
        }
    }

    fun postOtpStep(e: SendOtpStepEnum) {
        if (isMainThread()) {
            otpStepEvent.value = e
        } else {
            otpStepEvent.postValue(e)
        }
    }

    /**
     * The chooser title comes from a string resource; when the reference data has no address,
     * postEmail posts nothing.
     */
    fun postEmailFeedback() {
        val chooserTitle =
            getString2(R.string.compose_email_chooser_manager)
        val emailAddress = getRefData()?.emailAddress
        val emailTitle = getRefData()?.emailTitle
        postEmail(chooserTitle, emailAddress, emailTitle)
    }

    /**
     * Reads the store cache while holding the store's lock. A missing key, a non-Boolean value or
     * a store that is not ready all give false.
     */
    fun isFirstLogin(): Boolean {
        val store = getLocalStorage() ?: return false
        val value = synchronized(store) {
            val key = "FIRST_LOGIN"
            if (store.cache.containsKey(key)) store.cache[key] as? Boolean else null
        }
        return value ?: false
    }

    /**
     * Transitions: START with a number accepted by isGlobalPhoneNumber goes to
     * PHONE_NUMBER_FILLED; PHONE_NUMBER_FILLED with a rejected number goes back to START;
     * RESEND_OTP goes to START when the input is empty and otherwise to PHONE_NUMBER_FILLED
     * without checking it. Any other step, including OTP_SENT and null, stays unchanged and posts
     * nothing.
     */
    fun updateOtpStep(phoneNumber: String) {
        val newVal: SendOtpStepEnum = when (otpStep.value) {
            SendOtpStepEnum.START -> {
                if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                    SendOtpStepEnum.PHONE_NUMBER_FILLED
                } else {
                    return
                }
            }
            SendOtpStepEnum.PHONE_NUMBER_FILLED -> {
                if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                    return
                } else {
                    SendOtpStepEnum.START
                }
            }
            SendOtpStepEnum.RESEND_OTP -> {
                if (phoneNumber.isEmpty()) {
                    SendOtpStepEnum.START
                } else {
                    SendOtpStepEnum.PHONE_NUMBER_FILLED
                }
            }
            else -> {
                return
            }
        }
        postOtpStep(newVal)
    }

    /**
     * Allowed only in PHONE_NUMBER_FILLED or RESEND_OTP and with a non-empty number; otherwise a
     * failed SendOTP result explains why.
     */
    fun sendOTP(phoneNumber: String, testMode: Boolean) {
        if (!(otpStep.value == SendOtpStepEnum.PHONE_NUMBER_FILLED || otpStep.value == SendOtpStepEnum.RESEND_OTP)) {
            postCommandResult(ApiEndpoint.SendOTP, false, "step misbehaved: ${otpStep.value}")
            return
        }
        if (phoneNumber.isEmpty()) {
            postCommandResult(ApiEndpoint.SendOTP, false, "phone number is empty")
            return
        }
        var timeoutJob: Job? = null
        verificationId = ""
        // Only one leading zero is removed before the country prefix is added, e.g. "0912345678"
        // becomes "+886912345678".
        val rawPhoneNumber = "+886" + phoneNumber.removePrefix("0")
        // Without an activity or builder the method returns silently: no loading, no request and
        // no result event.
        val builder = getActivity()?.authRequestBuilder
        if (builder != null) {
            // Every callback hides the progress dialog and cancels the fallback timeoutJob.
            val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
                    AppLog.logChunked(tag, "onCodeAutoRetrievalTimeOut", verificationId)
                    setLoading(false)
                    timeoutJob?.cancel()
                }

                override fun onCodeSent(
                    verificationId: String,
                    forceResendingToken: PhoneAuthProvider.ForceResendingToken
                ) {
                    AppLog.logChunked(tag, "onCodeSent", "$verificationId, $forceResendingToken")
                    this@BaseViewModel.verificationId = verificationId
                    postOtpStep(SendOtpStepEnum.OTP_SENT)
                    postCommandResult(ApiEndpoint.SendOTP, true, "")
                    setLoading(false)
                    timeoutJob?.cancel()
                }

                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    AppLog.logChunked(tag, "onVerificationCompleted", credential.toString())
                    // If Firebase supplies the SMS code, it is handed to the screen; if it does
                    // not, the credential signs in directly.
                    credential.smsCode?.let {
                        if (isMainThread()) {
                            autoOtpCodeEvent.value = it
                        } else {
                            autoOtpCodeEvent.postValue(it)
                        }
                    } ?: run {
                        // Instant verification: no code was sent, so the credential itself signs in.
                        showLoading()
                        @Suppress("UNCHECKED_CAST")
                        FirebaseAuth.getInstance().signInWithCredential(credential)
                            .addOnCompleteListener(OtpSignInListener(this@BaseViewModel) as OnCompleteListener<AuthResult>)
                    }
                    setLoading(false)
                    timeoutJob?.cancel()
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    AppLog.logChunked(tag, "onVerificationFailed", e.toString())
                    postCommandResult(ApiEndpoint.SendOTP, false, e.toString())
                    setLoading(false)
                    timeoutJob?.cancel()
                }
            }
            builder
                .setPhoneNumber(rawPhoneNumber) // 電話號碼
                .setTimeout(30L, TimeUnit.SECONDS) // 逾時時間
                .setCallbacks(callbacks) // 註冊回撥函式
            showLoading()
            PhoneAuthProvider.verifyPhoneNumber(builder.build())
            // Hides the progress dialog if no callback arrives within a minute
            timeoutJob = viewModelScope.launch {
                AppLog.logChunked(tag, "timeoutJob", "started!")
                delay(60000)
                AppLog.logChunked(tag, "timeoutJob", "occurred!")
                setLoading(false)
            }
        }
    }

    /**
     * The step numbers must equal OTP_SENT exactly. A lower step reports "step misbehaved", and a
     * higher one reports the localized error message. Next come the checks for an empty code and
     * an empty verification id, each posting a failed CheckOTP.
     */
    fun verifyOtp(smsCode: String, credential: PhoneAuthCredential? = null) {
        if ((otpStep.value?.step ?: -1) < SendOtpStepEnum.OTP_SENT.step) {
            postCommandResult(ApiEndpoint.CheckOTP, false, "step misbehaved: ${otpStep.value}")
            return
        }
        if ((otpStep.value?.step ?: -1) > SendOtpStepEnum.OTP_SENT.step) {
            postCommandResult(ApiEndpoint.CheckOTP, false, getString2(R.string.mobile_step2_fragment_error3_message))
            return
        }
        if (smsCode.isEmpty()) {
            postCommandResult(ApiEndpoint.CheckOTP, false, "sms code is empty")
            return
        }
        if (verificationId.isEmpty()) {
            postCommandResult(ApiEndpoint.CheckOTP, false, "verification id is empty")
            return
        }
        // 產生 Firebase 認證的憑證
        val signInCredential = PhoneAuthProvider.getCredential(verificationId, smsCode)
        showLoading()
        // The listener posts CheckOTP true or false and dismisses the progress dialog in both
        // cases.
        // The Java listener implements the raw OnCompleteListener, hence the cast.
        @Suppress("UNCHECKED_CAST")
        FirebaseAuth.getInstance().signInWithCredential(signInCredential)
            .addOnCompleteListener(OtpSignInListener(this) as OnCompleteListener<AuthResult>) // 監聽登入結果
    }

    /**
     * Shows loading and fetches the profile. Only an HTTP success whose ResponseDTO also reports
     * success, carries a ProfileDTO and has reference data available is posted and saved. Every
     * other outcome is skipped quietly. In each case that completes, loading is hidden and onDone
     * is called.
     */
    fun forceGetProfile(onDone: ((Unit) -> Unit)?) {
        showLoading()
        viewModelScope.launch {
            val apiManager = getApiManager()
            if (apiManager != null) {
                val responseProfile = apiManager.getProfile()
                if (responseProfile != null) {
                    if (responseProfile.response?.isSuccessful == true && (responseProfile.response?.body() as ResponseDTO<*>?)?.isSuccessful() == true) {
                        val profile = ((responseProfile.response?.body() as ResponseDTO<*>?)?.content as ProfileDTO?)
                        if (profile != null) {
                            val refData = getRefData()
                            if (refData != null) {
                                val profileItem = ProfileItem.from(profile, refData)
                                postProfile(profileItem)
                                saveProfile(profileItem)
                            }
                        }
                    }
                }
            }
            setLoading(false)
            onDone?.invoke(Unit)
        }
    }

    /**
     * Stops the countdown and cancels the scope, which also ends the OTP timeout job and any
     * pending profile or delete request.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        viewModelScope.cancel()
    }

    /**
     * The cleared event is posted first, so on the main thread its observers run before the token,
     * login type and profile keys are removed and the API token is blanked.
     */
    fun clearLoginState() {
        if (isMainThread()) { sessionClearedEvent.value = Unit } else { sessionClearedEvent.postValue(Unit) }
        getLocalStorage()?.remove("LOGIN_TOKEN")
        getLocalStorage()?.remove("LOGIN_TYPE")
        getApiManager()?.setLoginToken("")
        getLocalStorage()?.remove("LOGIN_PROFILE")
    }

    /**
     * On success the result is reported under the request's endpoint tag; on failure postResult
     * builds the error message. When no API session exists, only the loading dialog is hidden.
     */
    fun invokeDeleteAccount() {
        showLoading()
        viewModelScope.launch {
            val response = getApiManager()?.delAccount()
            if (response != null) {
                if (response.response?.isSuccessful == true && (response.response?.body() as ResponseDTO<*>?)?.isSuccessful() == true) {
                    postCommandResult(response.request, true, "")
                } else {
                    postResult(response.request, response.response, response.throwable)
                }
            }
            setLoading(false)
        }
    }

    /**
     * Only length is checked: "12345" fails and "123456" passes.
     */
    fun isValidPassword(password: String?): Boolean {
        if (password.isNullOrEmpty()) {
            return false
        }
        return password.length >= 6
    }

    /**
     * Checks only length and prefix: "0912345678" passes and "912345678" fails.
     */
    fun isTaiwanMobile(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            return false
        }
        return value.length == 10 && value.startsWith("09")
    }

    /**
     * Cancels the toast kept in ToastHolder before showing the new one, so only the latest message
     * is visible; nothing happens without an activity.
     */
    fun showToast(message: String) {
        getActivity()?.apply {
            ToastHolder.toast?.let {
                it.cancel()
                ToastHolder.toast = null
            }
            ToastHolder.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
        }
    }

    fun isMainLooperThread() = isMainThread()

    fun hideLoading() = setLoading(false)

    fun getDataStore() = getLocalStorage()

    /**
     * A thread without a Looper gets null here, so it counts as off the main thread and uses
     * postValue.
     */
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Returns the singleton only when its ready flag is true; null both when it is missing and
     * when it is not ready.
     */
    open fun getLocalStorage(): CommonDataStore? {
        return CommonDataStore.instance.takeIf { it?.ready ?: kotlin.run { false } } ?: kotlin.run {
            null
        }
    }

    // The name the login screens call it by.
    fun getAuthSession(): ApiManager? = getApiManager()

    /**
     * Returns the singleton only when it has a session, so every API call through this class does
     * nothing without one.
     */
    open fun getApiManager(): ApiManager? {
        return ApiManager.instance.takeIf { it?.hasSession ?: kotlin.run { false } } ?: kotlin.run {
            null
        }
    }

    /**
     * Returns the singleton only once it is initialized; getRefData and all list loaders depend on
     * this.
     */
    open fun getBackgroundManager(): BackgroundManager? {
        return BackgroundManager.instance.takeIf { it?.initialized ?: kotlin.run { false } } ?: kotlin.run {
            null
        }
    }

    fun getRefData(): RefDataDTO? {
        return getBackgroundManager()?.refData
    }

    private fun getActivity(): BaseActivity? {
        // Uses the last (top) activity in the application's list. It is null if that one is not a
        // BaseActivity.
        return getApplication<PrayApplication>().activities.lastOrNull() as? BaseActivity
    }

    /**
     * Reads the device's ANDROID_ID from the secure settings through the application context.
     */
    fun getAndroidId(): String {
        return Settings.Secure.getString(
            getApplication<PrayApplication>().applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun getString(id: Int) = getString2(id)

    /**
     * Resolves the resource through the top activity. Returns "" when that is not a BaseActivity,
     * and also when the lookup throws.
     */
    fun getString2(id: Int): String {
        return try {
            getActivity()?.getString(id) ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }
}
