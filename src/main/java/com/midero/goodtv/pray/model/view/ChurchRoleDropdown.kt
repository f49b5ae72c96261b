/*
 * Pairs the church role options with the list of selected roles.
 */
package com.midero.goodtv.pray.model.view

data class ChurchRoleDropdown(
  val items: List<ChurchRoleItem>,
  val selected: List<ChurchRoleItem>
)
