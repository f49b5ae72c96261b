package app.profile.edit

import android.app.Application
import androidx.lifecycle.LiveData
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel

class MyViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Kept mutable so the fragment can emit; observers subscribe through the read-only
     * logoutEventData.
     */
    val logoutEvent = FlagLiveData<Unit>()
    val logoutEventData: LiveData<Unit> = logoutEvent

    override fun initialize() = Unit
}
