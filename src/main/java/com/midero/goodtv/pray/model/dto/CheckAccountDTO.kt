/*
 * Serializable body holding a single phone number under the JSON key phone.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckAccountDTO(
    /**
     * 手機號碼
     */
    @SerialName("phone") val phone: String
) : IJsonDTO
