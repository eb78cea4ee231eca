/*
 * Atlan ECS error names, each bound to one bit mask, bits 0 to 5.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeAtlanECS(override val id: Int): ITuyaErrorCode {
    HH(0b00000001),
    LL(0b00000010),
    E1(0b00000100),
    E2(0b00001000),
    E5(0b00010000),
    E6(0b00100000),
}
