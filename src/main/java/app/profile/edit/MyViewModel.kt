package app.profile.edit

import android.app.Application
import androidx.lifecycle.LiveData
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel

class MyViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Kept mutable so the fragment can emit; observers subscribe through the read-only
     * editProfileEventData.
     */
    val editProfileEvent = FlagLiveData<Unit>()
    val editProfileEventData: LiveData<Unit> = editProfileEvent

    override fun initialize() = Unit
}
