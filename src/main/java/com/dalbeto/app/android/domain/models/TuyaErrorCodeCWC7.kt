/*
 * Gives each error name a distinct power-of-two id, from bit 0 (HH) up to bit 7 (E6).
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeCWC7(private val code: Int) : ITuyaErrorCode {
    HH(1),
    LL(2),
    E1(4),
    E2(8),
    E3(16),
    E4(32),
    E5(64),
    E6(128);

    override val id: Int
        get() = code
}
