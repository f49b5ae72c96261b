/*
 * Holds the register item chosen during sign-up and derives whether it can be submitted. Each
 * override of the church and region hooks, and of church posting, runs the base behaviour first
 * and then recomputes the submit flag from base-class state.
 */
package app.login.register

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.RegionItem
import com.midero.goodtv.pray.model.view.RegisterItem

class RegisterSelectionViewModel(application: Application) : BaseViewModel(application) {
    val registerItemData = MutableLiveData<RegisterItem>()
    val registerItem: LiveData<RegisterItem> get() = registerItemData

    val registerItemEvent = FlagLiveData<RegisterItem>()
    val registerItemEventLiveData: LiveData<RegisterItem> = registerItemEvent

    private val _canSubmit = MutableLiveData<Boolean>(false)
    val canSubmit: LiveData<Boolean> = _canSubmit

    override fun initialize() {
        // do nothing
    }

    fun updateCanSubmit() {
        val city = this.city.value
        val region = this.region.value
        val church = this.church.value
        val churchRole = this.churchRoles.value
        // True only when city, region and church are all present and valid and at least one church
        // role exists; any null gives false.
        val state = (city != null && city.isValid()
                && region != null && region.isValid()
                && church != null && church.isValid()
                && churchRole != null && churchRole.isNotEmpty())
        // setValue works only on the main thread, so other threads use postValue, which delivers
        // the value later on the main thread.
        if (isMainThread()) {
            _canSubmit.setValue(state)
        } else {
            _canSubmit.postValue(state)
        }
    }

    override fun selectChurch(item: ChurchItem) {
        super.selectChurch(item)
        updateCanSubmit()
    }

    override fun postChurches() {
        super.postChurches()
        updateCanSubmit()
    }

    override fun selectRegion(item: RegionItem) {
        super.selectRegion(item)
        updateCanSubmit()
    }
}
