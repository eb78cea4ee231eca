/*
 * Gives each error name a distinct power-of-two id, one bit each across the low eight bits.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeCWC6(private val code: Int) : ITuyaErrorCode {
    E2(1),
    E4(2),
    DLL(4),
    DHH(8),
    E1(16),
    E3(32),
    UPLL(64),
    UPHH(128);

    override val id: Int
        get() = code
}
