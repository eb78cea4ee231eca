/*
 * Cavin Apogee CWC6 error names per bit mask, bits 0 to 7; also the fallback table in parseErrors.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeCavinApogeeCWC6(override val id: Int): ITuyaErrorCode {
    E2(0b00000001),
    E4(0b00000010),
    DLL(0b00000100),
    DHH(0b00001000),
    E1(0b00010000),
    E3(0b00100000),
    UPLL(0b01000000),
    UPHH(0b10000000)
}
