/*
 * Lets kotlinx.serialization store a Calendar as one long of epoch milliseconds, described as a
 * primitive LONG named after this class.
 */
package com.midero.goodtv.pray.model.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Calendar

object CalendarToTimeInMillisSerializer : KSerializer<Calendar> {
    override fun serialize(encoder: Encoder, value: Calendar) = encoder.encodeLong(value.timeInMillis)
    /**
     * Decoding starts from Calendar.getInstance(), so only the instant round-trips; the result
     * carries the device's default time zone and locale, not the original ones.
     */
    override fun deserialize(decoder: Decoder): Calendar = Calendar.getInstance().also { it.timeInMillis = decoder.decodeLong() }
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = buildSerialDescriptor(javaClass.name, PrimitiveKind.LONG)
}
