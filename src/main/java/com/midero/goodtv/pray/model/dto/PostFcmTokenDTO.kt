/*
 * Serializable request body that sends a member's device type and push token.
 */
package com.midero.goodtv.pray.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostFcmTokenDTO(
    val deviceType: String,
    val fcmToken: String,// FCM 推播 token
    val memberId: String
) : IJsonDTO
