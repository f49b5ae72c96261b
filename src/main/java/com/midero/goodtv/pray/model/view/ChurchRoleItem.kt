/*
 * Serializable church role entry, resolved by id from reference data.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO

import kotlinx.serialization.Serializable

@Serializable
data class ChurchRoleItem(
  val id: Int,
  val name: String,
) : IJsonDTO {
  companion object {
    /**
     * Returns the role whose id matches, with a null name becoming empty text; a null or unmatched
     * id gives empty(), whose id is -1.
     */
    fun from(churchRoleId: Int?, dto: RefDataDTO): ChurchRoleItem {
      return churchRoleId?.let {
        val churchRole = dto.churchRole?.find { it.id == churchRoleId }
        return if (churchRole != null) {
          ChurchRoleItem(
            churchRoleId,
            churchRole.name ?: ""
          )
        } else {
          empty()
        }
      } ?: empty()
    }

    fun empty(): ChurchRoleItem {
      return ChurchRoleItem(
        -1,
        ""
      )
    }
  }
}
