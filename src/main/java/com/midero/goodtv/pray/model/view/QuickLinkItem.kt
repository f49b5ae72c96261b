/*
 * Builds serializable view items from a QuickLinkDTO, one QuickLinkItem per category holding its
 * links as Cell values. from() sorts the DTO's flat list, then walks it once, adding each entry to
 * the item already built for its category id or starting a new item.
 */
package com.midero.goodtv.pray.model.view

import android.net.Uri
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.QuickLinkDTO
import kotlinx.serialization.Serializable

@Serializable
data class QuickLinkItem(
    val id: Int,
    val name: String?,
    val cells: MutableList<Cell>,
) : IJsonDTO {

    @Serializable
    data class Cell(
        val name: String,
        @Serializable(with = UriToStringSerializer::class)
        val imageUrl: Uri?,
        val linkType: LinkTypeEnum?,
        @Serializable(with = UriToStringSerializer::class)
        val linkUrl: Uri?,
        @Serializable(with = UriToStringSerializer::class)
        val deepLink: Uri?,
    ) : IJsonDTO

    companion object {
        // Groups the links into one item per category, ordered by category sort and then by link sort.
        fun from(dto: QuickLinkDTO): List<QuickLinkItem> {
            return mutableListOf<QuickLinkItem>().apply {
                // sortedBy is stable, so the second sort makes categorySort the main key and keeps
                // sort order within ties; e.g. (cat 2, categorySort 1, sort 5), (cat 1, 0, 3),
                // (cat 2, 1, 1) become cat 1, cat 2 sort 1, cat 2 sort 5. A null list yields an
                // empty result.
                dto.list?.sortedBy { it.sort }?.sortedBy { it.categorySort }?.forEach {
                    // Linear search over the items built so far.
                    val item = firstOrNull { e -> e.id == it.categoryId }
                    if (item != null) {
                        item.cells.add(
                            Cell(
                                name = it.name.orEmpty(),
                                imageUrl = it.imgUrl,
                                linkType = it.linkType,
                                linkUrl = it.linkUrl,
                                deepLink = it.dynamicLink,
                            )
                        )
                    } else {
                        // A category's first entry fixes the item's name and position.
                        add(
                            QuickLinkItem(
                                id = it.categoryId,
                                name = it.categoryName,
                                cells = mutableListOf<Cell>().apply {
                                    add(
                                        Cell(
                                            name = it.name.orEmpty(),
                                            imageUrl = it.imgUrl,
                                            linkType = it.linkType,
                                            linkUrl = it.linkUrl,
                                            deepLink = it.dynamicLink,
                                        )
                                    )
                                },
                            )
                        )
                    }
                }
            }
        }
    }

}
