/*
 * Holds a member's profile as a kotlinx-serializable record with nullable fields. The login type
 * maps to the JSON key "registerType" and is converted by LoginTypeSerializer rather than the
 * default enum handling.
 */
package com.midero.goodtv.pray.model.dto

import com.midero.goodtv.pray.model.common.LoginTypeSerializer
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so with default Json settings each key must be present in
 * the input, though its value may be null.
 */
@Serializable
data class ProfileDTO(
    val cityId: Int?,
    val regionId: Int?,
    val churchId: Int?,
    val churchRoleId: List<Int>?,
    val name: String?,                                              // 本名
    val nickName: String?,                                          // 暱稱
    val headShot: String?,                                          // 頭像
    @SerialName("registerType")
    @Serializable(with = LoginTypeSerializer::class)
    val loginType: LoginTypeEnum?,                                  // 帳號類別
    val account: String?,                                           // 帳號
    val memberId: String?,
) : IJsonDTO
