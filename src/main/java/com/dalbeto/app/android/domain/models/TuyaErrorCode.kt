/*
 * Turns a cellar's packed error bitfield into the names of its active error codes. parseErrors
 * picks the enum table for the given cellar type and walks the bits from lowest upward. It looks
 * up each set bit's mask among that table's ids, so names come back in ascending bit order.
 */
package com.dalbeto.app.android.domain.models

import com.dalbeto.app.common.domain.models.ConnectedCellarType

abstract class TuyaErrorCode {

    companion object {

        private const val TUYA_ERROR_CODE_SIZE = 16

        fun parseErrors(cellarType: ConnectedCellarType?, value: Int): List<String> {

            val errors = mutableListOf<String>()
            // Get error codes
            val tuyaValues = when (cellarType) {
                // A null or unlisted cellar type falls through to else and uses the CWC6 table.
                ConnectedCellarType.TUYA_CAVIN_APOGEE_CWC6 -> TuyaErrorCodeCavinApogeeCWC6.values()
                ConnectedCellarType.TUYA_ATLAN_MILLESIME_CWC7 -> TuyaErrorCodeAtlanMillesimeCWC7.values()
                ConnectedCellarType.TUYA_VINOPRO_BIBU_CWC8 -> TuyaErrorCodeVinoproBibuCWC8.values()
                ConnectedCellarType.TUYA_KERONG_VIP -> TuyaErrorCodeKerongVIP.values()
                ConnectedCellarType.TUYA_ATLAN_ECS -> TuyaErrorCodeAtlanECS.values()
                ConnectedCellarType.TUYA_ATLAN_JCF -> TuyaErrorCodeAtlanJCF.values()
                ConnectedCellarType.TUYA_CANDOR_BI -> TuyaErrorCodeCandorBi.values()
                ConnectedCellarType.TUYA_CAVIN_BIBU -> TuyaErrorCodeCavinBibu.values()
                else -> TuyaErrorCodeCavinApogeeCWC6.values()
            }

            // Parse bit by bit
            val positions = mutableListOf<Int>()
            // Checks bits 0 through 16 inclusive, 17 positions in all; with value 0b0101 and the
            // CWC6 table, masks 1 and 4 are kept and map to E2 and DLL.
            for (i in 0..TUYA_ERROR_CODE_SIZE) {
                val mask = 1 shl i
                val errorActive = (value and mask) != 0
                // Set bits with no matching id in the chosen table are skipped.
                if (errorActive)
                    // Stores the mask rather than the bit index, because each enum id is a
                    // single-bit mask.
                    positions.add(mask)
            }

            // Return active errors
            return errors.apply { addAll(positions.mapNotNull { position -> tuyaValues.firstOrNull { it.id == position}?.name }) }
        }
    }
}
