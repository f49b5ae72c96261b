/*
 * Holds the state of the first registration step: the typed account, the two agreement flags and
 * the error texts, and derives from them whether the user may proceed. Each account text change
 * stores the text, recomputes canProceed and passes the text on to updateOtpStep.
 * invokeCheckAccount asks the API to check the account. When both the HTTP response and the body
 * succeed, it emits a RegisterItem with that account and the type taken from registerItem;
 * otherwise it reports a web service error. LiveData writes use value on the main thread and
 * postValue elsewhere.
 */
package app.login.register

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.dto.ContentDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.RegisterItem
import kotlinx.coroutines.launch

class RegisterStep1ViewModel(application: Application) : BaseViewModel(application) {

    override fun initialize() {
    }

    // Account-related live data fields
    val isTermsAgreedData = MutableLiveData<Boolean>()
    /**
     * Read-only view used by updateCanProceed, while writes go through the public
     * isTermsAgreedData.
     */
    private val isTermsAgreed: LiveData<Boolean> = isTermsAgreedData

    val isPrivacyAgreedData = MutableLiveData<Boolean>()
    private val isPrivacyAgreed: LiveData<Boolean> = isPrivacyAgreedData

    private val _account = MutableLiveData<String>()
    val account: LiveData<String> = _account

    val accountErrorData = MutableLiveData<String>()
    val accountError: LiveData<String> = accountErrorData

    val codeErrorData = MutableLiveData<String>()
    val codeError: LiveData<String> = codeErrorData

    // Register Item to return with complete data
    private val registerEvent = FlagLiveData<RegisterItem>()
    val registerEventLive: LiveData<RegisterItem> = registerEvent

    /**
     * Starts false, so proceeding stays blocked until updateCanProceed decides otherwise.
     */
    private val _canProceed = MutableLiveData<Boolean>().apply {
        value = false
    }
    val canProceed: LiveData<Boolean> = _canProceed

    var registerItem: RegisterItem? = null

    fun setCanProceed(canProceed: Boolean) {
        if (isMainThread()) {
            _canProceed.value = canProceed
        } else {
            _canProceed.postValue(canProceed)
        }
    }

    fun onAccountTextChanged(text: String) {
        if (isMainThread()) {
            _account.value = text
        } else {
            _account.postValue(text)
        }

        updateCanProceed()
        updateOtpStep(text)
    }

    fun updateCanProceed() {
        val accountText = account.value
        // Both the stored account and typedText must be non-empty. typedText is never assigned in
        // this class, so while it is null, proceeding stays blocked even with both agreements
        // given: account "a" and typedText null give false.
        if (accountText.isNullOrEmpty() || typedText.isNullOrEmpty()) {
            setCanProceed(false)
            return
        }

        val termsAgreed = isTermsAgreed.value
        val privacyAgreed = isPrivacyAgreed.value
        // A flag that was never set is null and counts as not agreed.
        val isValid = termsAgreed == true && privacyAgreed == true

        setCanProceed(isValid)
    }

    var typedText: String? = null

    fun invokeCheckAccount(account: String) {
        viewModelScope.launch {
            // Without an API manager, the coroutine calls setLoading() and ends without emitting
            // or reporting anything.
            val api = getApiManager() ?: run {
                setLoading()
                return@launch
            }

            val response = api.checkAccount(account)
            // A null result skips both the emission and the error report, but setLoading() below
            // still runs.
            response?.let {
                if (it.response?.isSuccessful == true) {
                    val body: ResponseDTO<ContentDTO>? = it.response.body()
                    if (body?.isSuccessful() == true) {
                        // The type is carried over from registerItem, falling back to
                        // LoginTypeEnum.NONE when no item was set.
                        val loginType = registerItem?.type ?: LoginTypeEnum.NONE
                        if (isMainThread()) {
                            registerEvent.value = RegisterItem(
                                account = account,
                                type = loginType
                            )
                        } else {
                            registerEvent.postValue(
                                RegisterItem(
                                    account = account,
                                    type = loginType
                                )
                            )
                        }
                    } else {
                        postWebServiceError(it.request, it.response, it.throwable)
                    }
                } else {
                    postWebServiceError(it.request, it.response, it.throwable)
                }
            }

            setLoading()
        }
    }
}
