/*
 * Holds the last registration step's form state as LiveData: photo URI, name, nickname, a
 * registration-enabled flag and the login type published by InvokePostRegister. Each setter writes
 * directly on the main thread and posts otherwise. The enabled flag is recomputed from the current
 * name whenever updateCanRegister runs, which setPhoto does after storing the photo.
 */
package app.login.register

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.RegisterItem
import java.io.File

class RegisterStep3ViewModel(application: Application) :
    BaseViewModel(application) {
    override fun initialize() {}

    val loginTypeEvent = FlagLiveData<LoginTypeEnum>()
    val loginTypeLive: LiveData<LoginTypeEnum> = loginTypeEvent

    val registerItemEvent = MutableLiveData<RegisterItem>()
    val registerItemLive: LiveData<RegisterItem> = registerItemEvent

    private val photoUriEvent = MutableLiveData<Uri>()
    val photoUriLive: LiveData<Uri> = photoUriEvent

    private val nameEvent = MutableLiveData<String>()
    val nameLive: LiveData<String> = nameEvent

    private val nicknameEvent = MutableLiveData<String>()
    val nicknameLive: LiveData<String> = nicknameEvent

    fun setName(name: String) {
        if (isMainThread()) nameEvent.value = name else nameEvent.postValue(name)
    }

    fun setNickname(nickname: String) {
        if (isMainThread()) nicknameEvent.value = nickname else nicknameEvent.postValue(nickname)
    }

    /**
     * Starts false, so registering stays disabled until updateCanRegister sees a name.
     */
    val canRegisterEvent = MutableLiveData<Boolean>().apply { value = false }
    val canRegisterLive: LiveData<Boolean> = canRegisterEvent

    fun setPhoto(file: File) {
        try {
            val uri = Uri.fromFile(file)
            if (isMainThread()) photoUriEvent.value = uri else photoUriEvent.postValue(uri)
            updateCanRegister()
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    // Registration is possible only once a name has been entered.
    fun updateCanRegister() {
        // Reads nameLive.value, so a name posted from a background thread counts only once it is
        // delivered. For example, null or "" gives false, while "A" gives true.
        val canRegister = !nameLive.value.isNullOrEmpty()
        if (isMainThread()) canRegisterEvent.value = canRegister else canRegisterEvent.postValue(canRegister)
    }
}
