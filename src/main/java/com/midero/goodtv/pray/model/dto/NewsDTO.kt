/*
 * Models a news-list payload read and written with kotlinx.serialization. NewsDTO wraps a nullable
 * list of News items. Custom serializers convert each item's link type, its two URIs and its
 * `from` date. CalendarSerializer maps that date to and from a "yyyy/MM/dd" string in the US
 * locale.
 */
package com.midero.goodtv.pray.model.dto

import android.net.Uri
import com.midero.goodtv.pray.model.common.LinkTypeToIntSerializer
import com.midero.goodtv.pray.model.common.UriToStringSerializer
import com.midero.goodtv.pray.model.view.LinkTypeEnum
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Serializable
data class NewsDTO(
    val list: List<News>?
) : IJsonDTO {

    @Serializable
    data class News(
        val categoryId: Int,
        val categorySort: Int?,
        val categoryName: String?,
        val sort: Int?,
        val id: Int,
        val name: String?,
        @Serializable(with = LinkTypeToIntSerializer::class)
        val linkType: LinkTypeEnum?,
        @Serializable(with = UriToStringSerializer::class)
        val linkUrl: Uri?,
        @Serializable(with = UriToStringSerializer::class)
        val dynamicLink: Uri?,
        @Serializable(with = CalendarSerializer::class)
        var from: Calendar?
    ) : IJsonDTO {

        /**
         * Declares a primitive string descriptor named after this object's class, so `from` is
         * written as a plain JSON string.
         */
        object CalendarSerializer : KSerializer<Calendar?> {
            @OptIn(InternalSerializationApi::class)
            override val descriptor: SerialDescriptor
                get() = buildSerialDescriptor(this.javaClass.name, PrimitiveKind.STRING)

            /**
             * A null value writes a fixed placeholder text instead of JSON null, so the output is
             * always a string.
             */
            override fun serialize(encoder: Encoder, value: Calendar?) {
                var serializedValue = "序列化失敗"
                value?.let {
                    serializedValue = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(it.time) ?: serializedValue
                }
                encoder.encodeString(serializedValue)
            }

            /**
             * Returns null for blank or unparseable text. Parse errors are printed, not thrown, so
             * the placeholder written by serialize reads back as null.
             */
            override fun deserialize(decoder: Decoder): Calendar? {
                val strValue = decoder.decodeString()
                var calendar: Calendar? = null
                if (strValue.isNotBlank()) {
                    var date: Date? = null
                    if (strValue.isNotBlank()) {
                        try {
                            // SimpleDateFormat is lenient by default, so out-of-range fields roll
                            // over instead of failing.
                            date = SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(strValue)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    date?.let {
                        // The parsed date is midnight in the default time zone, and the Calendar
                        // also takes the default zone and locale.
                        calendar = Calendar.getInstance()
                        calendar!!.time = it
                    }
                }
                return calendar
            }
        }
    }
}
