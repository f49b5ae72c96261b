/*
 * Holds a serializable, mutable list of category-and-id pairs that mark news items as read; Cell
 * is the element type.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable

@Serializable
data class ReadNewsItem(val list:MutableList<Cell> =  mutableListOf()) : IJsonDTO {
    companion object {
        /**
         * Each call gets its own new list.
         */
        fun empty():ReadNewsItem{
            return ReadNewsItem(mutableListOf())
        }
    }
    @Serializable
    data class Cell(val categoryId: Int,val id:Int):IJsonDTO
}
