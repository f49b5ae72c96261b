/*
 * Forwards church-sheet events to the fragment's view model. Dropdown clicks trigger city or
 * region loading, search text drives the church list, and city, region and church choices update
 * the view model. Most paths end in a refresh of the button state, directly or through the view
 * model's overrides.
 */
package app.profile.edit

import app.church.sheet.ChurchSheetListener
import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.CityItem
import com.midero.goodtv.pray.model.view.RegionItem

class EditProfileListener(private val fragment: EditProfileFragment) : ChurchSheetListener {

    override fun onCityDropdownClick() {
        fragment.viewModel.loadCities()
    }

    override fun onCitySelected(city: CityItem) {
        fragment.viewModel.apply {
            postCity(city)
            // Choosing a city replaces any earlier region with RegionItem.all() before the button
            // state is recomputed.
            selectRegion(RegionItem.all())
            refreshButtonState()
        }
    }

    override fun onRegionDropdownClick() {
        fragment.viewModel.loadRegions()
    }

    override fun onLinkClick() {
        fragment.viewModel.postEmailFeedback()
    }

    override fun onSearchTextChanged(text: String) {
        fragment.viewModel.apply {
            // The keyword is stored first, so it is already set when postChurches runs.
            searchKeyword = text
            postChurches()
        }
    }

    override fun onChurchChanged(church: ChurchItem) = fragment.viewModel.selectChurch(church)

    override fun onRegionSelected(region: RegionItem) = fragment.viewModel.selectRegion(region)

    override fun onConfirm(church: ChurchItem) = fragment.viewModel.postChurch(church)
}
