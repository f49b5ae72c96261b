/*
 * Wraps optional content with a result code and message.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
class ResponseDTO<T : IJsonDTO>(val rtCode: Int, val rtMsg: String?, val content: T?) : IJsonDTO {
    /**
     * Null content doesn't affect success.
     */
    fun isSuccessful(): Boolean = rtCode == 0
}
