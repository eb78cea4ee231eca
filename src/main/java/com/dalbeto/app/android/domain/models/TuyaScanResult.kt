/*
 * Serializable record of one scanned device and its identifiers.
 */
package com.dalbeto.app.android.domain.models

import java.io.Serializable

class TuyaScanResult(
    val name: String,
    val id: String,
    val deviceType: Int,
    val address: String,
    val mac: String,
    val productId: String
): Serializable {

    /**
     * Equality and hashing use only mac, so two results with the same mac but other differing
     * fields count as one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TuyaScanResult) other.mac == mac
        else false
    }

    override fun hashCode(): Int {
        return mac.hashCode()
    }
}
