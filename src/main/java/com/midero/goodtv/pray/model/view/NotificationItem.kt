/*
 * Builds a serializable notification record from either a Firebase RemoteMessage or an Android
 * Bundle, reading both with the same key constants. Each factory returns null when no Google
 * message id is found. Missing fields become empty strings, and the link type string is parsed to
 * an Int before LinkTypeEnum.from maps it.
 */
package com.midero.goodtv.pray.model.view

import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage
import com.midero.goodtv.pray.model.dto.IJsonDTO

import kotlinx.serialization.Serializable

@Serializable
data class NotificationItem(
    val messageId: String,
    val urlScheme: String,
    val linkType: LinkTypeEnum,
    val linkUrl: String
) : IJsonDTO {
    companion object {
        const val KEY_GOOGLE_MESSAGE_ID = "google.message_id"
        const val KEY_URL_SCHEME = "url_scheme"
        const val KEY_LINK_TYPE = "linkType"
        const val KEY_LINK_URL = "linkUrl"

        fun from(message: RemoteMessage): NotificationItem? {
            val googleMessageID = message.messageId
            // A null or empty id yields null, so the fallback to an empty string below cannot take
            // effect.
            return if(googleMessageID.isNullOrEmpty()) null else {
                NotificationItem(
                    messageId = message.messageId ?: "",
                    urlScheme = message.data.getOrDefault(KEY_URL_SCHEME, ""),
                    linkType = LinkTypeEnum.from(message.data.getOrDefault(KEY_LINK_TYPE, "").toIntOrNull()),
                    linkUrl = message.data.getOrDefault(KEY_LINK_URL, "")
                )
            }
        }

        fun from(bundle: Bundle): NotificationItem? {
             return if(bundle.containsKey(KEY_GOOGLE_MESSAGE_ID)) {
                 // Only key presence is checked, so an empty id can pass here. A missing or
                 // non-numeric linkType, such as "abc", parses to null, while "2" parses to 2.
                 NotificationItem(
                     messageId = bundle.getString(KEY_GOOGLE_MESSAGE_ID, ""),
                     urlScheme = bundle.getString(KEY_URL_SCHEME, ""),
                     linkType = LinkTypeEnum.from(bundle.getString(KEY_LINK_TYPE, "").toIntOrNull()),
                     linkUrl = bundle.getString(KEY_LINK_URL, "")
                 )
            } else null
        }
    }
}
