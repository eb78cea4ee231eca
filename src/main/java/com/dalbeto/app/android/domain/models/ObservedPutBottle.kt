/*
 * Serializable record of an observed put-bottle operation, converted into the common PutBottle
 * model through toPutBottle.
 */
package com.dalbeto.app.android.domain.models

import com.dalbeto.app.common.domain.models.operations.PutBottle
import java.util.HashMap
import kotlinx.serialization.Serializable

/**
 * All properties have defaults, so decoding tolerates missing fields: zero numbers, false flags,
 * empty maps.
 */
@Serializable
data class ObservedPutBottle(
    val id: String = "",
    val userId: String = "",
    val wineId: String = "",
    val cellarId: String = "",
    val quantity: Int = 0,
    val size: Int = 0,
    val isSommelier: Boolean = false,
    val ack: Boolean = false,
    val positions: HashMap<String, String> = hashMapOf(),
    val proposals: HashMap<String, String> = hashMapOf(),
) {
    /**
     * Arguments are positional in PutBottle's order; the two slots after cellarId always receive
     * empty strings.
     */
    fun toPutBottle(): PutBottle =
        PutBottle(
            id,
            userId,
            wineId,
            cellarId,
            "",
            "",
            quantity,
            size,
            isSommelier,
            ack,
            positions,
            proposals,
        )
}
