/*
 * Models one prayer record as a kotlinx JSON object whose start time travels as text in the
 * pattern yyyy/MM/dd HH:mm under the US locale. The nested serializer turns that text into a
 * Calendar in the default time zone and back, so seconds and milliseconds are dropped on output.
 */
package com.midero.goodtv.pray.model.dto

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
import java.util.Locale

@Serializable
data class PrayRecordDTO(
    val recordId: String?, // 禱告紀錄 ID
    @Serializable(with = CalendarSerializer::class)
    val startTime: Calendar?, // 開始禱告時間
    val duration: Int?, // 禱告時長
    val note: String?, // 備註
) : IJsonDTO {
    object CalendarSerializer : KSerializer<Calendar?> {
        @OptIn(InternalSerializationApi::class)
        override val descriptor: SerialDescriptor
            get() = buildSerialDescriptor(this.javaClass.name, PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Calendar? {
            val data = decoder.decodeString()
            // Blank or unparsable text yields no calendar
            if (data.isBlank()) return null
            val date = try {
                SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse(data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A fresh Calendar in the default zone and locale takes the parsed instant.
            return date?.let { Calendar.getInstance().apply { time = it } }
        }

        /**
         * A null calendar is written as fixed placeholder text, which deserialize cannot parse and
         * so reads back as null.
         */
        override fun serialize(encoder: Encoder, value: Calendar?) {
            val data = value?.let {
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)
                sdf.format(value.time)
            } ?: "序列化失敗"
            encoder.encodeString(data)
        }
    }
}
