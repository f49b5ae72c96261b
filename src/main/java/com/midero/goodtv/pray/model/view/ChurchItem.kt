/*
 * Builds serializable church entries from reference data, resolving city and region ids to named
 * items and putting -1 or empty text in place of missing fields. Lookups that find nothing fall
 * back to empty(), which isValid() rejects. Equality and hashing ignore isDeleted, so a deleted
 * copy and a live copy of the same church compare equal.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO

import kotlinx.serialization.Serializable

@Serializable
data class ChurchItem(
  val id: Int,
  val name: String,
  val city: CityItem,
  val region: RegionItem,
  val address: String,
  val isDeleted: Boolean
) : IJsonDTO {
  companion object {
    /**
     * Maps every church in dto, and a null church list yields an empty list; deleted is true only
     * when the flag equals 1.
     */
    fun from(dto: RefDataDTO): List<ChurchItem> {
      return dto.church?.map { church -> ChurchItem(
        church.id ?: -1,
        church.name ?: "",
        CityItem(church.cityId ?: -1, dto.getCityName(church.cityId)),
        RegionItem(church.regionId ?: -1, dto.getRegionName(church.regionId)),
        church.address ?: "",
        church.deleted == 1
      ) } ?: listOf()
    }

    /**
     * A null id and an id absent from dto.church both return empty().
     */
    fun from(churchId: Int?, dto: RefDataDTO): ChurchItem {
      return churchId?.let {
        val church = dto.church?.find { it.id == churchId }
        if (church != null) {
          return ChurchItem(
            churchId,
            church.name ?: "",
            CityItem.from(church.cityId, dto),
            RegionItem.from(church.regionId, dto),
            church.address ?: "",
            church.deleted == 1
          )
        } else {
          return empty()
        }
      } ?: empty()
    }

    fun empty(): ChurchItem {
      return ChurchItem(
        -1,
        "",
        CityItem.empty(),
        RegionItem.empty(),
        "",
        false
      )
    }

  }

  fun getFullAddress(): String {
    return "${city.name}${region.name}${address}"
  }

  /**
   * Example: empty() has id -1, so it is invalid.
   */
  fun isValid(): Boolean {
    return id > 0 && name.isNotEmpty()
  }

  override fun equals(other: Any?): Boolean {
    val nullableOther = other as? ChurchItem
    return (nullableOther != null &&
      nullableOther.id == id &&
      nullableOther.name == name &&
      nullableOther.city == city &&
      nullableOther.region == region &&
      nullableOther.address == address)
  }

  override fun hashCode(): Int {
    return ((((((((((((id.hashCode() * 31) + name.hashCode()) * 31) + city.hashCode()) * 31) + region.hashCode()) * 31) + address.hashCode())))))
  }
}
