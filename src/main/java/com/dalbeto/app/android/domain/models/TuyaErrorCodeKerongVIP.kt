/*
 * Kerong VIP error names, each tied to one bit mask across bits 0 to 6.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeKerongVIP(override val id: Int): ITuyaErrorCode {
    HH(0b00000001),
    LL(0b00000010),
    L1(0b00000100),
    L2(0b00001000),
    E1(0b00010000),
    F1(0b00100000),
    F2(0b01000000),
}
