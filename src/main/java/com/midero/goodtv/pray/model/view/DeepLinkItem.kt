/*
 * Serializable deep-link record: the dynamic link's Uri, stored as a string through
 * UriToStringSerializer, plus a second link kept as text.
 */
package com.midero.goodtv.pray.model.view

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkItem(
    @Serializable(with = UriToStringSerializer::class) val linkUrl: Uri?,
    val deepLink: String?
) : IJsonDTO {
    companion object {
        fun from(dynamicLinksData: PendingDynamicLinkData? , uriLink:Uri?): DeepLinkItem {

            // linkUrl is null when dynamicLinksData is null; a null uriLink gives the string
            // "null".
            return DeepLinkItem(
                dynamicLinksData?.link,
                uriLink.toString()

            )
        }

    }
}
