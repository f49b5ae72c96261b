/*
 * Holds state for the main screen: a first-login event, the selected tab index and the upload of
 * the device's push token. MainFragment observes the tab index, which setTab writes. The
 * first-login event is raised at construction. uploadFcmToken walks from local storage to the
 * login profile's member id and sends the token in a coroutine, with at most one upload job alive
 * at a time.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contract.FlagLiveData
import app.pray.picker.AppLog
import app.ui.base.BaseViewModel
import app.ui.base.onForceLogoutCoroutine
import com.midero.goodtv.pray.model.dto.PostFcmTokenDTO
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseViewModel(application) {
    private var viewModelJob: kotlinx.coroutines.Job? = null
    private val loginCheckEvent = FlagLiveData<Unit>()
    val loginCheckLive: MutableLiveData<Unit> = loginCheckEvent

    private val tabIndexEvent = FlagLiveData<Int>()
    val tabIndexLive: LiveData<Int> = tabIndexEvent

    init {
        if (isFirstLogin()) loginCheckEvent.value = Unit
    }

    override fun initialize() {
        // A stored profile that passes isValid() is published as is. A missing or invalid one
        // triggers forceGetProfile(null) instead.
        getProfile()?.takeIf {
            it.isValid()
        }?.let {
            postProfile(it)
        } ?: forceGetProfile(null)
    }

    fun uploadFcmToken(token : String) {
        AppLog.instance.logChunked(javaClass.simpleName, "onReceiveToken", token)

        // An empty token, missing local storage, no login profile or no member id each end the
        // call before any request is made.
        if(token.isEmpty()){
            return
        }

        val storage = getLocalStorage()
        if(storage == null){
            return
        }

        val profile = storage.getLoginProfile()
        if(profile == null){
            return
        }

        val memberId = profile.memberId
        if(memberId == null){
            return
        }

        val dto = PostFcmTokenDTO(
            deviceType = "2",
            fcmToken = token,
            memberId = memberId
        )

        // Only the latest upload is kept running.
        viewModelJob?.cancel()
        viewModelJob = viewModelScope.launch {
            val session = getApiManager() ?: return@launch
            val result = session.setFcmToken(dto)
            if (result != null) {
                val response = result.response
                if (response != null && response.isSuccessful) {
                    response.body()?.isSuccessful()
                }
            }
        }
    }

    fun setTab(tab: Int) {
        // On the main thread the value is set at once. From other threads it is posted and reaches
        // observers later.
        if (isMainThread()) tabIndexEvent.value = tab else tabIndexEvent.postValue(tab)
    }

    // Shows the progress dialog, then logs out and clears the session (relogin notice).
    fun forceLogout() {
        showLoading()
        viewModelScope.launch { onForceLogoutCoroutine() }
    }

    // Called after a successful logout or account deletion: clears the login state, which signs
    // out through the sessionCleared event.
    fun onSuccess() = clearLoginState()
}
