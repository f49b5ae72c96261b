/*
 * Holds the state for the mobile login code step. The fragment writes loginItem, account and
 * otpCode directly and reads results through read-only LiveData views of private mutable holders.
 * Each post method sets the value synchronously on the main thread and otherwise uses postValue,
 * so it can be called from any thread.
 */
package app.login.mobile.step2

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.midero.goodtv.pray.model.dto.RefDataDTO
import com.midero.goodtv.pray.model.view.LoginItem
import com.midero.goodtv.pray.model.view.RegisterItem

import app.contract.FlagLiveData
import app.ui.base.BaseViewModel

class MobileStep2ViewModel(application: Application) : BaseViewModel(application) {

    override fun initialize() {
    }

    internal var loginItem: LoginItem? = null
    internal var account: String? = null
    internal var otpCode: String? = null

    private val mutableByPass: MutableLiveData<RefDataDTO.ByPass> = MutableLiveData()
    internal val byPass: LiveData<RefDataDTO.ByPass> = mutableByPass

    private val mutableErrorMessage: MutableLiveData<String> = MutableLiveData()
    internal val errorMessage: LiveData<String> = mutableErrorMessage

    private val loginRequest = FlagLiveData<LoginItem>()
    private val registerRequest = FlagLiveData<RegisterItem>()

    private val mutableLoginSuccess = FlagLiveData<LoginItem>()
    internal val loginSuccess: LiveData<LoginItem> = mutableLoginSuccess

    /**
     * Starts false so the button stays disabled until the first edit reports both account and code
     * as non-empty.
     */
    private val mutableButtonEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    val buttonEnabled: LiveData<Boolean> = mutableButtonEnabled

    /**
     * Off the main thread, postValue defers delivery to the main loop. If several posts arrive
     * before dispatch, observers see only the last one.
     */
    fun postByPass(item: RefDataDTO.ByPass?) {
        if (isMainThread()) {
            mutableByPass.value = item
        } else {
            mutableByPass.postValue(item)
        }
    }

    fun postLoginItem() {
        // Does nothing when no login item has been set.
        loginItem?.let {
            if (isMainThread()) {
                mutableLoginSuccess.value = it
            } else {
                mutableLoginSuccess.postValue(it)
            }
        }
    }

    internal fun postErrorMessage(message: String) {
        if (isMainThread()) {
            mutableErrorMessage.value = message
        } else {
            mutableErrorMessage.postValue(message)
        }
    }

    fun postButtonEnabled(isEnabled: Boolean) {
        if (isMainThread()) {
            mutableButtonEnabled.value = isEnabled
        } else {
            mutableButtonEnabled.postValue(isEnabled)
        }
    }
}
