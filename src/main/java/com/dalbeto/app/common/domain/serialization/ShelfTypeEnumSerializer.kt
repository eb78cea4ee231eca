/*
 * Reads and writes ShelfType as its string id through two maps built from the enum entries, in the
 * same way as the connected cellar serializer.
 */
package com.dalbeto.app.common.domain.serialization

import com.dalbeto.app.common.domain.models.ShelfType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShelfTypeEnumSerializer : KSerializer<ShelfType> {
    private val lookup = ShelfType.entries.associateWith { it.id }
    private val revLookup = ShelfType.entries.associateBy(ShelfType::id)
    private val className = ShelfType::class.qualifiedName!!
    /**
     * A STRING primitive descriptor makes the shelf type appear as its bare id string inside the
     * enclosing object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(className, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ShelfType) {
        val id = lookup.getValue(value)
        encoder.encodeString(id)
    }

    override fun deserialize(decoder: Decoder): ShelfType {
        val id = decoder.decodeString()
        // Unknown ids fall back to CLASSIC
        val type = revLookup[id]

        // An unrecognized id does not fail decoding, so unknown shelf types are quietly read as
        // CLASSIC.
        return type ?: ShelfType.CLASSIC
    }
}
