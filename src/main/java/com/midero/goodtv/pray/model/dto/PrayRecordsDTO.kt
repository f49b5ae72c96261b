/*
 * Holds a list of prayer records alongside a total count.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrayRecordsDTO(
    val total: Int?,
    val list: List<PrayRecordDTO>?
) : IJsonDTO
