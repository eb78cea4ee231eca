/*
 * Carries a descriptor write result: the descriptor and its status code.
 */
package com.norlenex.able.experimental.messenger

import android.bluetooth.BluetoothGattDescriptor

data class OnDescriptorWrite(
    val descriptor: BluetoothGattDescriptor,
    val status: Int
)
