/*
 * Converts ConnectedCellarType to and from its string id for kotlinx.serialization, so the value
 * is written as a plain string. Two maps built once from the enum entries are used: lookup when
 * encoding and revLookup when decoding.
 */
package com.dalbeto.app.common.domain.serialization

import com.dalbeto.app.common.domain.models.ConnectedCellarType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConnectedCellarTypeEnumSerializer : KSerializer<ConnectedCellarType> {
    private val lookup = ConnectedCellarType.entries.associateWith { it.id }
    /**
     * If two entries share an id, associateBy keeps the last one, so decoding that id always gives
     * the later entry.
     */
    private val revLookup = ConnectedCellarType.entries.associateBy(ConnectedCellarType::id)
    private val className = ConnectedCellarType::class.qualifiedName!!
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(className, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ConnectedCellarType) {
        // lookup has every entry as a key, so getValue always finds the id here.
        val id = lookup.getValue(value)
        encoder.encodeString(id)
    }

    override fun deserialize(decoder: Decoder): ConnectedCellarType {
        val id = decoder.decodeString()
        // Unknown ids fall back to UNKNOWN
        val type = revLookup[id]

        return type ?: ConnectedCellarType.UNKNOWN
    }
}
