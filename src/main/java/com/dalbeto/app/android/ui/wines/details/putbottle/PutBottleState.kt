/*
 * Pairs a put bottle with its cellar. The bottle and a storage quantity that starts at zero can be
 * changed after creation.
 */
package com.dalbeto.app.android.ui.wines.details.putbottle

import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.PutBottle

data class PutBottleState(
    val cellar: Cellar,
    var putBottle: PutBottle,
    var storageQuantity: Int = 0
)
