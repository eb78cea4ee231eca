/*
 * Cavin Bibu error names per single-bit mask, bits 0 to 7, in the same layout as the CWC6 table.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeCavinBibu(override val id: Int): ITuyaErrorCode {
    E2(0b00000001),
    E4(0b00000010),
    DLL(0b00000100),
    DHH(0b00001000),
    E1(0b00010000),
    E3(0b00100000),
    UPLL(0b01000000),
    UPHH(0b10000000)
}
