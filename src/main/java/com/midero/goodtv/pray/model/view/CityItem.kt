/*
 * Serializable city entry pairing an id with a display name; the placeholders from all() and
 * empty() use id -1, so isValid() rejects them.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO
import kotlinx.serialization.Serializable

@Serializable
data class CityItem(
    val id: Int,
    val name: String
) : IJsonDTO {
    fun isValid(): Boolean {
        return id > 0 && name.isNotEmpty()
    }

    companion object {
        fun all(): CityItem {
            return CityItem(-1, "全部")
        }

        fun empty(): CityItem {
            return CityItem(-1, "")
        }

        /**
         * A null id becomes -1, but getCityName still receives the null.
         */
        fun from(id: Int?, dto: RefDataDTO): CityItem {
            return CityItem(
                id ?: -1,
                dto.getCityName(id)
            )
        }

    }
}
