/*
 * Holds the editable profile fields as LiveData: name, nickname, photo URI, saving and edit-mode
 * flags, plus the city, region, church and roles kept by the base class. initialize copies the
 * stored profile into these fields through postProfile. Each setter writes with setValue on the
 * main thread and postValue elsewhere. Every change to a field that the form needs, and the region
 * and church overrides, then calls refreshButtonState, which re-checks all required fields.
 */
package app.profile.edit

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.ChurchRoleItem
import com.midero.goodtv.pray.model.view.ProfileItem
import com.midero.goodtv.pray.model.view.RegionItem
import java.io.File

class EditProfileViewModel(application: Application) : BaseViewModel(application) {

    // region Private backing properties

    private val nameMutable = MutableLiveData<String>()
    private val nicknameMutable = MutableLiveData<String>()
    private val photoUriMutable = MutableLiveData<Uri>()
    private val savingMutable = MutableLiveData<Boolean>()
    private val editModeMutable = MutableLiveData<Boolean>()

    // endregion

    // region Properties

    private val name: String
        /**
         * A missing value reads as an empty string, so the required-field check counts it as not
         * filled in.
         */
        get () = nameMutable.value ?: ""
    private val nickname: String
        get () = nicknameMutable.value ?: ""

    // endregion

    // region Public backing properties

    val nameData: LiveData<String> = nameMutable
    val nicknameData: LiveData<String> = nicknameMutable
    val photoUriData: LiveData<Uri> = photoUriMutable
    val saving: LiveData<Boolean> = savingMutable
    val editMode: LiveData<Boolean> = editModeMutable

    // endregion

    override fun initialize() {
        // 填入目前的 profile
        getProfile()?.let(this::postProfile)
    }

    override fun postProfile(profileItem: ProfileItem) {
        super.postProfile(profileItem)
        // Null city, region, church, role or photo fields are skipped and keep their current
        // values; a null name or nickname is stored as an empty string.
        profileItem.let {
            setName(it.name)
            setNickname(it.nickname)
            it.city?.let(this::postCity)
            it.region?.let(this::postRegion)
            it.church?.let(this::postChurch)
            it.churchRole?.let(this::setChurchRoles)
            it.photoUri?.let(this::setPhotoUri)
        }
        updateAddressText()
        refreshButtonState()
    }

    override fun selectRegion(regionItem: RegionItem) {
        super.selectRegion(regionItem)
        refreshButtonState()
    }

    override fun postChurches() {
        super.postChurches()
        refreshButtonState()
    }

    override fun selectChurch(churchItem: ChurchItem) {
        super.selectChurch(churchItem)
        refreshButtonState()
    }

    fun setChurchRoles(list: List<ChurchRoleItem>) {
        // LiveData allows setValue only on the main thread. postValue from other threads hands the
        // value to the main thread later, so .value may still be the old one right after it.
        if (isMainThread()) {
            churchRolesEvent.setValue(list)
        } else {
            churchRolesEvent.postValue(list)
        }
        refreshButtonState()
    }

    fun setName(value: String?) {
        if (isMainThread()) {
            nameMutable.setValue(value ?: "")
        } else {
            nameMutable.postValue(value ?: "")
        }
        refreshButtonState()
    }

    fun setNickname(value: String?) {
        if (isMainThread()) {
            nicknameMutable.setValue(value ?: "")
        } else {
            nicknameMutable.postValue(value ?: "")
        }
        refreshButtonState()
    }

    fun setPhotoUri(uri: Uri) {
        if (isMainThread()) {
            photoUriMutable.setValue(uri)
        } else {
            photoUriMutable.postValue(uri)
        }
        refreshButtonState()
    }

    /**
     * If building the file URI throws, the trace is printed and the current photo is kept.
     */
    fun savePhotoFile(file: File) {
        try {
            val uri = Uri.fromFile(file)
            setPhotoUri(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSaving(value: Boolean) {
        if (isMainThread()) {
            savingMutable.setValue(value)
        } else {
            savingMutable.postValue(value)
        }
    }

    fun setEditMode(value: Boolean) {
        if (isMainThread()) {
            editModeMutable.setValue(value)
        } else {
            editModeMutable.postValue(value)
        }
    }

    fun isSaving(): Boolean {
        // A flag that has never been set counts as not saving.
        return saving.value == true
    }

    fun refreshButtonState() {
        // All six checks must pass: non-empty name and nickname, valid city, region and church,
        // and at least one role. Then setLoadingFlags is called with no argument; if any check
        // fails it gets false.
        when {
            name.isNotEmpty()
                    && nickname.isNotEmpty()
                    && city.value?.isValid() == true
                    && region.value?.isValid() == true
                    && church.value?.isValid() == true
                    && !churchRoles.value.isNullOrEmpty() -> {
                setLoadingFlags()
            }
            else -> setLoadingFlags(false)
        }
    }
}
