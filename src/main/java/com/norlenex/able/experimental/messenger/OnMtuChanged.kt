/*
 * Carries a new MTU value together with the status reported for it.
 */
package com.norlenex.able.experimental.messenger

data class OnMtuChanged(
    val mtu: Int,
    val status: Int
)
