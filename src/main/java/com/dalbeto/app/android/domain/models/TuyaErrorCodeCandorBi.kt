/*
 * Candor Bi error names, each tied to one bit mask across bits 0 to 13, which parseErrors matches
 * against set bits.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeCandorBi(override val id: Int): ITuyaErrorCode {
    E1(0b00000001),
    E2(0b00000010),
    E3(0b00000100),
    E4(0b00001000),
    E5(0b00010000),
    E6(0b00100000),
    E7(0b01000000),
    E8(0b10000000),
    E9(0b100000000),
    EA(0b1000000000),
    EH(0b10000000000),
    EL(0b100000000000),
    ET(0b1000000000000),
    EU(0b10000000000000),
}
