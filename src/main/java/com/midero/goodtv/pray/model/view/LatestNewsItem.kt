package com.midero.goodtv.pray.model.view

import android.net.Uri
import androidx.annotation.DrawableRes
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.NewsDTO
import kotlinx.serialization.Serializable
import tv.goodtv.rpg.R
import java.text.SimpleDateFormat
import java.util.Locale

@Serializable
data class LatestNewsItem(
    val id: Int,
    val name: String?,
    val cells: MutableList<Cell>,
) : IJsonDTO {

    @Serializable
    data class Cell(
        val id: Int,
        @DrawableRes
        val icon: Int,
        val title: String?,
        val date: String?,
        val linkType: LinkTypeEnum?,
        @Serializable(with = UriToStringSerializer::class)
        val linkUrl: Uri?,
        @Serializable(with = UriToStringSerializer::class)
        val deepLink: Uri?,
    ) : IJsonDTO

    companion object {
        // Groups the news into one item per category, ordered by category sort and then by news
        // sort, the same way QuickLinkItem.from does; a news the member has read gets the read icon.
        fun from(dto: NewsDTO, read: ReadNewsItem): List<LatestNewsItem> {
            return mutableListOf<LatestNewsItem>().apply {
                dto.list?.sortedBy { it.sort }?.sortedBy { it.categorySort }?.forEach {
                    val cell = Cell(
                        id = it.id,
                        icon = if (read.list.contains(ReadNewsItem.Cell(it.categoryId, it.id))) {
                            R.drawable.icon_news_read
                        } else {
                            R.drawable.icon_news_unread
                        },
                        title = it.name,
                        date = it.from?.let { from -> SimpleDateFormat("yyyy/MM/dd", Locale.US).format(from.time) },
                        linkType = it.linkType,
                        linkUrl = it.linkUrl,
                        deepLink = it.dynamicLink,
                    )
                    // The category name comes from the first news seen for that id.
                    firstOrNull { e -> e.id == it.categoryId }?.cells?.add(cell)
                        ?: add(LatestNewsItem(id = it.categoryId, name = it.categoryName, cells = mutableListOf(cell)))
                }
            }
        }
    }

}
