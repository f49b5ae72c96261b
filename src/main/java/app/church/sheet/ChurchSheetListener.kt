/*
 * Callbacks the church sheet dialog uses to hand dropdown taps, search text, note-link taps, the
 * confirmed church and its implied city and region to its owner.
 */
package app.church.sheet

import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.CityItem
import com.midero.goodtv.pray.model.view.RegionItem

interface ChurchSheetListener {
    fun onCitySelected(city: CityItem)
    fun onRegionSelected(region: RegionItem)
    fun onConfirm(item: ChurchItem)
    fun onChurchChanged(item: ChurchItem)
    fun onCityDropdownClick()
    fun onRegionDropdownClick()
    fun onSearchTextChanged(text: String)
    fun onLinkClick()
}
