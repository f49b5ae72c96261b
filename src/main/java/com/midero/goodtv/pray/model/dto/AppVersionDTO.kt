/*
 * Serializable record of an app version: version text, URL, force and display flags.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
class AppVersionDTO(
    val version: String,
    val url: String,
    val isForce: Boolean,
    val isDisplay: Boolean
) : IJsonDTO
