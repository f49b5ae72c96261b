/*
 * Holds one book record (id, title, date, content) that kotlinx.serialization reads and writes as
 * JSON. The date is kept as a Calendar, but the nested serializer stores it as plain yyyy/MM/dd
 * text.
 */
package com.midero.goodtv.pray.model.dto

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class PrayBookDTO(
    val bookId: String?,
    val title: String?,
    @Serializable(with = CalendarSerializer::class) var date: Calendar?,
    var content: String?
) : IJsonDTO {

    /**
     * Converts the date field to and from yyyy/MM/dd text in the US locale, building a new
     * SimpleDateFormat on each call.
     */
    object CalendarSerializer : KSerializer<Calendar?> {

        @OptIn(InternalSerializationApi::class)
        override val descriptor: SerialDescriptor
            get() = buildSerialDescriptor(javaClass.name, PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Calendar? {
            val dataString = decoder.decodeString()
            // Blank text gives null without parsing, and text that fails to parse is logged and
            // also gives null, so a bad date never aborts decoding the record.
            val date = if (dataString.isBlank()) null else {
                try {
                    SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(dataString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Wraps the parsed Date in a Calendar for the default time zone and locale.
            return if (date == null) null else Calendar.getInstance().apply {
                setTime(date)
            }
        }

        override fun serialize(encoder: Encoder, value: Calendar?) {
            // A null Calendar is written as a fixed fallback text that cannot be parsed back, so
            // deserialize would return null for it.
            val dateString = value?.let { SimpleDateFormat("yyyy/MM/dd", Locale.US).format(it.time) } ?: "序列化失敗"
            encoder.encodeString(dateString)
        }
    }

}
