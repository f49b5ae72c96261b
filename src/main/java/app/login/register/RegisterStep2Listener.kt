package app.login.register

import app.church.sheet.ChurchSheetListener
import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.CityItem
import com.midero.goodtv.pray.model.view.RegionItem

/**
 * Listener for handling church selection actions in a bottom sheet dialog.
 * This class implements the [ChurchSheetListener] interface and provides
 * methods to handle various church-related actions, such as selecting a city,
 * region, or church, and confirming a church selection.
 *
 * @property fragment The fragment associated with this listener.
 */
class RegisterStep2Listener(
    private val fragment: RegisterStep2Fragment
) : ChurchSheetListener {

    // region OVERRIDE BOTTOM SHEET LISTENER

    override fun onCitySelected(city: CityItem) {
        // A new city resets the region to RegionItem.all(), so a region from the previous city is
        // never kept. Submit state is recomputed after both changes.
        fragment.viewModel.apply {
            postCity(city)
            selectRegion(RegionItem.all())
            updateCanSubmit()
        }
    }

    /**
     * Unlike a city change, region and church changes do not call updateCanSubmit here.
     */
    override fun onRegionSelected(region: RegionItem) {
        fragment.viewModel.apply {
            selectRegion(region)
        }
    }

    override fun onChurchChanged(church: ChurchItem) {
        fragment.viewModel.apply {
            selectChurch(church)
        }
    }

    override fun onCityDropdownClick() {
        fragment.viewModel.loadCities()
    }

    override fun onRegionDropdownClick() {
        fragment.viewModel.loadRegions()
    }

    override fun onSearchTextChanged(text: String) {
        fragment.viewModel.apply {
            // Stored before postChurches is called, so the list is posted with the current
            // keyword.
            searchKeyword = text

            postChurches()
        }
    }

    /**
     * Confirming commits through postChurch, while onChurchChanged only calls selectChurch.
     */
    override fun onConfirm(church: ChurchItem) {
        fragment.viewModel.apply {
            postChurch(church)
        }
    }

    override fun onLinkClick() {
        fragment.viewModel.postEmailFeedback()
    }

    // endregion
}
