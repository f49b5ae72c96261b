/*
 * Stores a nullable android Uri as its string form for kotlinx.serialization, described as a
 * primitive STRING named after this class.
 */
package com.midero.goodtv.pray.model.common

import android.net.Uri
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UriToStringSerializer : KSerializer<Uri?> {
    // A null Uri is written as JSON null, which deserialize reads back as null.
    override fun serialize(encoder: Encoder, uri: Uri?) = if (uri == null) encoder.encodeNull() else encoder.encodeString(uri.toString())
    /**
     * Reads a string and parses it with Uri.parse. Any exception raised while decoding or parsing
     * is printed and turned into null instead of aborting the surrounding decode.
     */
    override fun deserialize(decoder: Decoder): Uri? = try {
            Uri.parse(decoder.decodeString())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor
        get() = buildSerialDescriptor(serialName = javaClass.name, kind = PrimitiveKind.STRING)
}
