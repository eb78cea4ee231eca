/*
 * Atlan JCF error names, each bound to a single bit mask covering bits 0 to 7.
 */
package com.dalbeto.app.android.domain.models

enum class TuyaErrorCodeAtlanJCF(override val id: Int): ITuyaErrorCode {
    HH(0b00000001),
    LL(0b00000010),
    E1(0b00000100),
    E2(0b00001000),
    E3(0b00010000),
    E4(0b00100000),
    EO(0b01000000),
    EC(0b10000000),
}
