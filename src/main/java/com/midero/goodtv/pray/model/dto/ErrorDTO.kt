/*
 * Serializable error payload with nullable rtCode and rtMsg, plus a nested Content holding no
 * properties.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDTO(
    val rtCode: Int?,
    val rtMsg: String?,
    val content: Content?
) : IJsonDTO {

    @Serializable
    class Content : IJsonDTO
}
