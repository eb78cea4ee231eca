/*
 * Builds a request from positions and quantity, runs CreateBottlesFromRequestBlock inside
 * presenter.background, bumps the add-bottle task count, then updates the view; any Exception
 * clears loading and goes to presenter.showError.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest

internal open class ValidatePutBottleBlock(
    private val presenter: WineDetailsPresenter,
    private val positions: List<String>,
    private val quantityInStorage: Int,
    private val bottleRequestId: String) {

    open suspend operator fun invoke() {

        try {
            val bottles = presenter.run { CreateBottleFromRequest(positions, quantityInStorage) }
                .let { CreateBottlesFromRequestBlock(presenter, bottleRequestId, it) }
                .let { presenter.background { it() } }

            // Reached only after creation succeeds, so failed attempts are never counted.
            presenter.evaluationService.increaseAddBottleTaskCount()

            presenter.view?.bottlesCreated(bottles)
            presenter.view?.showLoading(false)
        } catch (error: Exception) {
            // Loading is also turned off here, including when counting throws after bottles were
            // already created.
            presenter.view?.showLoading(false)
            presenter.run {

                BottlesCreationFailedAction(bottleRequestId)
            }
                                                                                                .let {presenter.showError(error, it)}
        }
    }
}
