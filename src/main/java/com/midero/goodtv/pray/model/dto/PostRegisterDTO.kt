/*
 * Serializable registration payload that pairs an account, password and device id with the same
 * location, church, role and name fields that PostProfileDTO carries.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostRegisterDTO(
    val account: String,
    val pwd: String,
    val deviceId: String,
    val cityId: Int,
    val regionId: Int,
    val churchId: Int,
    val churchRoleId: List<Int>,
    val name: String,
    val nickName: String?,
):IJsonDTO
