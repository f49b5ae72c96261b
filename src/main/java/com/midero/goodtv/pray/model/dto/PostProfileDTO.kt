/*
 * Serializable profile payload with city, region and church ids, a list of church role ids, a name
 * and a nullable nickname.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostProfileDTO(
    val cityId: Int,
    val regionId: Int,
    val churchId: Int,
    val churchRoleId: List<Int>,
    val name: String,
    val nickName: String?,
): IJsonDTO
