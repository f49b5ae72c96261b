/*
 * Serializable pair of a nullable token string and a nullable firstLogin flag; JSON nulls decode
 * without error.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginDTO(
    val token: String?,
    val firstLogin: Boolean?
) : IJsonDTO
