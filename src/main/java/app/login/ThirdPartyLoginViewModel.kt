/*
 * Holds the login screen's click and first-login signals, starts login requests, and handles the
 * profile fetch that follows a login. loginWithThirdParty and loginByPhone launch work in
 * viewModelScope, passing this view model to thirdPartyLogin or plainLogin. saveLoginToken writes
 * the "LOGIN_TOKEN" key that handleLoginResult later reads back, so a token must be stored before
 * the result is handled. On success handleLoginResult saves the profile and fires either
 * firstLogin or navigateBackEvent.
 */
package app.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contract.FlagLiveData
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.ProfileItem
import com.midero.goodtv.pray.model.view.ThirdPartyLoginItem
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import tv.goodtv.rpg.R

class ThirdPartyLoginViewModel(application: Application) : BaseViewModel(application) {
    private val loginLinkClickedInput = FlagLiveData<Unit>()
    /**
     * The private FlagLiveData is exposed under its MutableLiveData type, so outside code can also
     * set values on it directly.
     */
    val loginLinkClicked: MutableLiveData<Unit> = loginLinkClickedInput

    private val facebookClickedInput = FlagLiveData<Unit>()
    val facebookClicked: MutableLiveData<Unit> = facebookClickedInput

    private val googleClickedInput = FlagLiveData<Unit>()
    val googleClicked: MutableLiveData<Unit> = googleClickedInput

    private val lineClickedInput = FlagLiveData<Unit>()
    val lineClicked: MutableLiveData<Unit> = lineClickedInput

    private val firstLoginInput = FlagLiveData<Unit>()
    val firstLogin: MutableLiveData<Unit> = firstLoginInput

    override fun initialize() {
        // nothing to initialize
    }

    suspend fun handleLoginResult() {
        // Returns with no signal at all when there is no auth session or getProfile yields null.
        val resp = getAuthSession()?.getProfile() ?: return
        val res = resp.response
        // Success needs both an HTTP success and the body's own isSuccessful; anything else goes
        // to postWebServiceError.
        if (res != null && res.isSuccessful() && res.body()?.isSuccessful() == true) {
            val dto = res.body()
            val content = dto?.content
            // A successful response with null content ends here without posting anything.
            if (content != null) {
                val token = getLocalStorage()?.getString("LOGIN_TOKEN")
                // A null or empty stored token posts a failed result with the token_is_missing
                // message instead of continuing.
                if (token.isNullOrEmpty()) {
                    val message = getString2(R.string.token_is_missing)
                    postResult(resp.request, false, message)
                } else {
                    val refData = getRefData()
                    // The profile is saved only when reference data is available, but navigation
                    // below still happens without it.
                    if (refData != null) {
                        val profile = ProfileItem.from(content, refData)
                        saveProfile(profile)
                    }
                    if (isFirstLogin()) {
                        // setValue may only be called on the main thread, and this suspend
                        // function can run elsewhere, so postValue is used off the main thread.
                        if (isMainThread()) {
                            firstLoginInput.value = Unit
                        } else {
                            firstLoginInput.postValue(Unit)
                        }
                    } else {
                        if (isMainThread()) {
                            navigateBackEvent.value = Unit
                        } else {
                            navigateBackEvent.postValue(Unit)
                        }
                    }
                }
            }
        } else {
            postWebServiceError(resp.request, resp.response, resp.throwable)
        }
    }

    /**
     * Both storage writes and the session update are skipped when getLocalStorage or
     * getAuthSession returns null.
     */
    fun saveLoginToken(token: String, type: LoginTypeEnum) {
        // save login token and type
        getLocalStorage()?.putString("LOGIN_TOKEN", token)
        getLocalStorage()?.putInt("LOGIN_TYPE", type.rawValue)
        getAuthSession()?.setLoginToken(token)
    }

    fun loginWithThirdParty(item: ThirdPartyLoginItem) {
        // An invalid item stops with a toast before any loading indicator is shown or a request is
        // launched.
        if (!item.isValid) {
            showToast("data is invalid!")
            return
        }
        val loginType = LoginTypeEnum.from(item.loginType)
        showLoading()
        viewModelScope.launch {
            thirdPartyLogin(this@ThirdPartyLoginViewModel, item, loginType)
        }
    }

    /**
     * Phone login (type 1) for Java callers, which cannot launch the suspend plainLogin themselves.
     */
    fun loginByPhone(account: String, password: String, type: LoginTypeEnum) {
        viewModelScope.launch {
            plainLogin(this@ThirdPartyLoginViewModel, account, password, type)
        }
    }
}
