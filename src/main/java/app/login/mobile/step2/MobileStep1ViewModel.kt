/*
 * Holds the phone step's state: the typed number, a validation error message, and one-shot login
 * and register results. phoneInput, loginInput and registerInput are public so the fragment writes
 * them directly, while errorInput changes only through showError.
 */
package app.login.mobile.step2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contract.FlagLiveData
import com.midero.goodtv.pray.model.view.LoginItem
import com.midero.goodtv.pray.model.view.RegisterItem
import app.ui.base.BaseViewModel

class MobileStep1ViewModel(application: Application) : BaseViewModel(application) {

    val phoneInput = MutableLiveData<String>()
    val phone: LiveData<String> = phoneInput

    private val errorInput = MutableLiveData<String>()
    val error: LiveData<String> = errorInput

    val loginInput = FlagLiveData<LoginItem>()
    val loginResult: LiveData<LoginItem> = loginInput

    val registerInput = FlagLiveData<RegisterItem>()
    val registerResult: LiveData<RegisterItem> = registerInput

    override fun initialize() {
        // nothing to initialize
    }

    /**
     * Chooses setValue on the main thread and postValue elsewhere, so it can be called from
     * coroutines too; a null message is passed through unchanged.
     */
    fun showError(message: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            errorInput.setValue(message)
        } else {
            errorInput.postValue(message)
        }
    }

}
