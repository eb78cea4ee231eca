/*
 * Vinopro Bibu CWC8 error names, each tied to one bit mask across bits 0 to 9, matched by
 * parseErrors.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeVinoproBibuCWC8(override val id: Int): ITuyaErrorCode {
    HH(0b00000001),
    LL(0b00000010),
    E1(0b00000100),
    E2(0b00001000),
    E3(0b00010000),
    E4(0b00100000),
    E5(0b01000000),
    E6(0b10000000),
    E7(0b100000000),
    E8(0b1000000000),
}
