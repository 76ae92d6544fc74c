/*
 * Maps a Kalendar to and from one long of epoch milliseconds for kotlinx.serialization: serialize
 * writes timeInMillis and deserialize rebuilds the value through kalendar(Long).
 */
package ru.privitro.kommon.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KalendarSerializer : KSerializer<Kalendar> {

    /**
     * A primitive LONG descriptor makes formats write a bare number, not an object with fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("KalendarSerializer", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Kalendar =
        kalendar(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Kalendar) =
        encoder.encodeLong(value.timeInMillis)
}
