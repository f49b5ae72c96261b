/*
 * Serializable home banner view model built from a BannerDTO, with its three Uri fields written as
 * strings through UriToStringSerializer.
 */
package com.midero.goodtv.pray.model.view

import android.net.Uri
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.dto.BannerDTO
import com.midero.goodtv.pray.model.dto.IJsonDTO
import kotlinx.serialization.Serializable

@Serializable
data class HomeBannerItem(
    val title: String,
    @Serializable(with = UriToStringSerializer::class)
    val imgUrl: Uri?,
    @Serializable(with = UriToStringSerializer::class)
    val linkUrl: Uri?,
    val linkType: LinkTypeEnum?,
    @Serializable(with = UriToStringSerializer::class)
    val deepLink: Uri?,
) : IJsonDTO {

    companion object {
        /**
         * Returns an empty list when dto.list is null; otherwise it holds one item per entry, in
         * the same order, with name copied into title and dynamicLink into deepLink.
         */
        fun from(dto: BannerDTO): List<HomeBannerItem> =
            mutableListOf<HomeBannerItem>().apply {
                dto.list?.map {
                    HomeBannerItem(
                        title = it.name,
                        imgUrl = it.imgUrl,
                        linkUrl = it.linkUrl,
                        linkType = it.linkType,
                        deepLink = it.dynamicLink,
                    )
                }?.let {
                    this.addAll(it)
                }
            }
    }
}
