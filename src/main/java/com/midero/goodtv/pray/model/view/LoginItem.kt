/*
 * Serializable account and login type pair, usable wherever an IJsonDTO is expected.
 */
package com.midero.goodtv.pray.model.view

import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable

@Serializable
data class LoginItem(
    val account: String,
    val type: LoginTypeEnum,
) : IJsonDTO
