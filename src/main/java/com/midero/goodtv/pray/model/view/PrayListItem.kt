/*
 * Converts prayer-book and prayer-record list DTOs into one serializable list model with item
 * counts and view types for a list display. When the reported total exceeds the loaded cells, one
 * extra trailing position is reserved for a "more" row. Each cell keeps its source DTO in a
 * mutable field, so callers can tell which kind it came from.
 */
package com.midero.goodtv.pray.model.view

import androidx.annotation.DrawableRes
import com.midero.goodtv.pray.model.dto.IJsonDTO
import com.midero.goodtv.pray.model.dto.PrayBookDTO
import com.midero.goodtv.pray.model.dto.PrayBooksDTO
import com.midero.goodtv.pray.model.dto.PrayRecordDTO
import com.midero.goodtv.pray.model.dto.PrayRecordsDTO
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.Serializable
import tv.goodtv.rpg.R

@Serializable
data class PrayListItem(
    val total: Int,
    val cell: List<Cell>
): IJsonDTO {

    /**
     * True when the reported total exceeds the loaded cells, e.g. total 25 with 20 cells.
     */
    fun hasMore() = total > cell.size

    fun getItemCount(): Int {
        // With 20 of 25 loaded, this returns 21, and index 20 becomes the "more" row.
        return if (hasMore()) cell.size + 1 else cell.size
    }

    fun getViewType(position: Int): Int {
        return if (hasMore() && isMoreCell(position)) VIEW_TYPE_MORE else VIEW_TYPE_ITEM
    }

    fun isLastCell(position: Int) = position == cell.size - 1

    /**
     * The more row sits at index cell.size, one past the last real cell, and exists only while
     * hasMore is true.
     */
    fun isMoreCell(position: Int) = hasMore() && (position == cell.size)

    @Serializable
    data class Cell(
        @DrawableRes val icon: Int,
        val title: String,
        val note: String? = null,
        val date: String,
    ): IJsonDTO {
        // Set by from() after construction; as body properties they are left out of the data class
        // equals, hashCode and copy.
        var prayBook: PrayBookDTO? = null
        var prayRecord: PrayRecordDTO? = null

        fun isPrayBook() = prayBook != null

        fun isPrayRecord() = prayRecord != null

    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_MORE = 1

        const val ICON_PRAY_BOOKS = R.drawable.icon_24_book
        const val ICON_PRAY_RECORDS = R.drawable.icon_24_pray

        fun from(dto: PrayBooksDTO): PrayListItem {
            return PrayListItem(
                total = dto.total ?: dto?.list?.size ?: 0,
                cell = dto.list?.map {
                    Cell(
                        icon = ICON_PRAY_BOOKS,
                        title = it.title ?: "",
                        date = it.date?.let { date ->
                            SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date.time)
                        } ?: "缺時間參數",
                    ).apply {
                        prayBook = it
                    }
                } ?: listOf()
            )
        }

        fun from(dto: PrayRecordsDTO): PrayListItem {
            return PrayListItem(
                total = dto.total ?: dto?.list?.size ?: 0,
                cell = dto.list?.map {
                    Cell(
                        icon = ICON_PRAY_RECORDS,
                        title = it.startTime?.let { startTime ->
                            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(startTime.time)
                        } ?: "缺時間參數",
                        note = it.note,
                        date = it.duration?.let { duration ->
                            val hour = duration / 60
                            val min = duration % 60
                            if (hour > 0) "${hour.toString()}小時${min.toString()}分鐘"
                            else if (min > 0) "${min.toString()}分鐘"
                            else ""
                        } ?: "缺時長參數",
                    ).apply {
                        prayRecord = it
                    }
                } ?: listOf()
            )
        }
    }
}
