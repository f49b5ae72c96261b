/*
 * Holds a prayer-book entry for the view layer, with its Calendar date serialized through
 * CalendarToTimeInMillisSerializer.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.common.CalendarToTimeInMillisSerializer
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.PrayBookDTO

import kotlinx.serialization.Serializable

import java.util.Calendar

@Serializable
data class PrayBookItem (
    val id: String,
    val title: String?,
    @Serializable(with = CalendarToTimeInMillisSerializer::class)
    val date: Calendar?,
    val content: String? = null
    ) : IJsonDTO{
        companion object{
            /**
             * Copies a PrayBookDTO field by field. Only a null bookId is replaced, with an empty
             * string, so id is never null, while title, date and content keep their nulls.
             */
            fun from(dto: PrayBookDTO): PrayBookItem{
                return PrayBookItem(
                    id = dto.bookId ?: "",
                    title = dto.title,
                    date = dto.date,
                    content = dto.content
                )

            }
        }
    }
