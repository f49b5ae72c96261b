/*
 * Wraps a total count and a list of book records from JSON.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrayBooksDTO(
    val total: Int?,
    val list: List<PrayBookDTO>?
) : IJsonDTO
