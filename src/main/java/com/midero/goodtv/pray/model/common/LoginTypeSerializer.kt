/*
 * Serializes LoginTypeEnum as its integer rawValue and reads it back through LoginTypeEnum.from,
 * described as a primitive INT named after this class.
 */
package com.midero.goodtv.pray.model.common

import com.midero.goodtv.pray.model.view.LoginTypeEnum
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LoginTypeSerializer : KSerializer<LoginTypeEnum> {
    override fun serialize(encoder: Encoder, value: LoginTypeEnum) = encoder.encodeInt(value.rawValue)
    /**
     * The constant an integer maps to, including an integer that no constant carries, is decided
     * entirely by LoginTypeEnum.from.
     */
    override fun deserialize(decoder: Decoder): LoginTypeEnum = LoginTypeEnum.from(decoder.decodeInt())
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = buildSerialDescriptor(serialName = javaClass.name, kind = PrimitiveKind.INT)
}
