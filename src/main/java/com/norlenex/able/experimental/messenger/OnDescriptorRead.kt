/*
 * Carries one descriptor read result: the descriptor, the bytes read and a status code.
 */
package com.norlenex.able.experimental.messenger

import android.bluetooth.BluetoothGattDescriptor

@Suppress("ArrayInDataClass")
data class OnDescriptorRead(
    val descriptor: BluetoothGattDescriptor,
    val value: ByteArray,
    val status: Int
) {

    /**
     * Matches on status, descriptor UUID and array content rather than identity, and hashCode uses
     * the same three fields so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OnDescriptorRead

        if (status != other.status) return false
        if (descriptor.uuid != other.descriptor.uuid) return false
        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptor.uuid.hashCode()
        result = 31 * result + value.contentHashCode()
        result = 31 * result + status
        return result
    }
}
