/*
 * Region value built from a nullable id and a RefDataDTO name lookup; id -1 marks the placeholder
 * regions.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.RefDataDTO
import kotlinx.serialization.Serializable

@Serializable
data class RegionItem(val id:Int,val name:String):IJsonDTO {

    companion object {

        fun all():RegionItem = RegionItem(-1,"全部")
        fun empty():RegionItem = RegionItem(-1,"")
        fun from(id:Int?,dto: RefDataDTO): RegionItem {
            // A null id becomes -1, but the name lookup still receives the null.
            return RegionItem(id?:-1,dto.getRegionName(id))
        }
    }

    fun isValid():Boolean{
        // Both placeholders fail this check, since -1 is not positive.
        return id>0 && name.isNotEmpty()
    }
}
