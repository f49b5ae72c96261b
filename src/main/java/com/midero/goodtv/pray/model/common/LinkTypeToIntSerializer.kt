/*
 * Serializes LinkTypeEnum as its integer rawValue and restores it through LinkTypeEnum.from,
 * described as a primitive INT named after this class.
 */
package com.midero.goodtv.pray.model.common

import com.midero.goodtv.pray.model.view.LinkTypeEnum
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LinkTypeToIntSerializer : KSerializer<LinkTypeEnum> {
    override fun serialize(encoder: Encoder, value: LinkTypeEnum) = encoder.encodeInt(value.rawValue)
    /**
     * The constant an integer maps to, including an integer that no constant carries, is decided
     * entirely by LinkTypeEnum.from.
     */
    override fun deserialize(decoder: Decoder): LinkTypeEnum = LinkTypeEnum.from(decoder.decodeInt())
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = buildSerialDescriptor(javaClass.name, PrimitiveKind.INT)
}
