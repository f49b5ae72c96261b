/*
 * Describes a JSON payload that holds an optional list of carousel banners, mapped with
 * kotlinx.serialization. Image, link and dynamic link addresses are converted through
 * UriToStringSerializer into Uri values. The link type is converted through
 * LinkTypeToIntSerializer into LinkTypeEnum.
 */
package com.midero.goodtv.pray.model.dto

import android.net.Uri
import com.midero.goodtv.pray.model.common.LinkTypeToIntSerializer
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.view.LinkTypeEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerDTO(
    /**
     * 輪播圖結果
     */
    @SerialName("list") var list: List<Banner>?
) : IJsonDTO {
    /**
     * Only name is non-nullable here. Every other field is nullable, so callers must handle null
     * URIs and a null link type.
     */
    @Serializable
    data class Banner(
        /**
         * 圖的名稱
         */
        @SerialName("name") val name: String,

        /**
         * 圖片網址
         */
        @Serializable(with = UriToStringSerializer::class)
        @SerialName("imgUrl") val imgUrl: Uri?,

        /**
         * 點圖片後的網頁種類
         */
        @Serializable(with = LinkTypeToIntSerializer::class)
        @SerialName("linkType") val linkType: LinkTypeEnum?,

        /**
         * 連結網址
         */
        @Serializable(with = UriToStringSerializer::class)
        @SerialName("linkUrl") val linkUrl: Uri?,

        /**
         * 動態連結網址
         */
        @Serializable(with = UriToStringSerializer::class)
        @SerialName("dynamicLink") val dynamicLink: Uri?
    ) : IJsonDTO
}
