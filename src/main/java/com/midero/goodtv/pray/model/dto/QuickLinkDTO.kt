/*
 * Models a JSON quick-link payload: a nullable list of links, each with category and sort data, a
 * name, an image, a link type and target URLs. Custom serializers map the Uri fields to strings
 * and the link type to an integer.
 */
package com.midero.goodtv.pray.model.dto

import android.net.Uri
import com.midero.goodtv.pray.model.common.LinkTypeToIntSerializer
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.view.LinkTypeEnum
import kotlinx.serialization.Serializable

@Serializable
data class QuickLinkDTO(
    var list: List<QuickLink>?
) : IJsonDTO {

    /**
     * Only categoryId is non-nullable.
     */
    @Serializable
    data class QuickLink(
        val categoryId: Int,
        val categorySort: Int?,
        val categoryName: String?,
        val sort: Int?,
        val name: String?,
        @Serializable(UriToStringSerializer::class) val imgUrl: Uri?,
        @Serializable(LinkTypeToIntSerializer::class) val linkType: LinkTypeEnum?,
        @Serializable(UriToStringSerializer::class) val linkUrl: Uri?,
        @Serializable(UriToStringSerializer::class) val dynamicLink: Uri?
    ) : IJsonDTO
}
