/*
 * Suspending step that creates bottles for one request through the presenter's bottle service and
 * returns them.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest

internal open class CreateBottlesFromRequestBlock(private val presenter: WineDetailsPresenter, private val bottleRequestId: String, private val request: CreateBottleFromRequest) {

    open suspend operator fun invoke(): List<Bottle> {

        // Reads bottleService from the presenter when invoked, not when constructed.
        return presenter.bottleService.createBottleFromRequest(bottleRequestId, request)
    }
}
