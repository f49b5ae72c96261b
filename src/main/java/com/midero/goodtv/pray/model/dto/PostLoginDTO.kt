/*
 * Serializable login request: pwd and social fields default to null, but nullable loginType still
 * must be supplied.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostLoginDTO(
    val loginType: Int?,
    val account: String,
    val pwd: String? = null,
    val deviceId: String,
    val socialId: String? = null,
    val socialName: String? = null,
    val socialPhoto: String? = null
) : IJsonDTO
