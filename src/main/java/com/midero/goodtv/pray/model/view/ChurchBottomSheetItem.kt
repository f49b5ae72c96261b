/*
 * Bundles a county, a district, their churches and the optional selected church.
 */
package com.midero.goodtv.pray.model.view

data class ChurchBottomSheetItem(
  val county: CityItem,
  val district: RegionItem,
  val items: List<ChurchItem>,
  val selected: ChurchItem?
)
