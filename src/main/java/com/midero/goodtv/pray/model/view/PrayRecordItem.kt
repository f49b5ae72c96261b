/*
 * Holds one prayer record for display, built from a PrayRecordDTO by from(), with its date
 * serialized through CalendarToTimeInMillisSerializer and its minute count formatted as Chinese
 * hour and minute text.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.common.CalendarToTimeInMillisSerializer
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.PrayRecordDTO
import kotlinx.serialization.Serializable
import java.util.Calendar

@Serializable
data class PrayRecordItem(
    val id: String,
    @Serializable( with = CalendarToTimeInMillisSerializer::class)
    val date: Calendar?,
    val duration: Int?,
    val memo: String? = null
): IJsonDTO {

    /**
     * Returns "" when duration is null or zero; 125 gives 2小時5分鐘, and 60 gives 1小時0分鐘 because
     * minutes print even when zero.
     */
    val durationText: String
        get() {
            duration ?: return ""

            // 使用整數除法來計算小時和分鐘
            val hours = duration / 60
            val minutes = duration % 60

            return when {
                hours > 0 -> "${hours}小時${minutes}分鐘"
                minutes > 0 -> "${minutes}分鐘"
                else -> ""
            }
        }

    companion object {

        /**
         * Formats any minute count like durationText; negative input yields "" because neither
         * branch accepts negative values.
         */
        fun makeDurationText(number: Int): String {
            val hours = number / 60
            val minutes = number % 60

            return when {
                hours > 0 -> "${hours}小時${minutes}分鐘"
                minutes > 0 -> "${minutes}分鐘"
                else -> ""
            }
        }

        /**
         * A null recordId becomes an empty id, while startTime, duration and note pass through,
         * nulls included.
         */
        fun from(dto: PrayRecordDTO): PrayRecordItem {
            return PrayRecordItem(
                id = dto.recordId ?: "",
                date = dto.startTime,
                duration = dto.duration,
                memo = dto.note
            )
        }

    }
}
