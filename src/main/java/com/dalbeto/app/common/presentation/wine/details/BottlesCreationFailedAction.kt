/*
 * Wraps a request id into a callback that tells the view bottle creation failed.
 */
package com.dalbeto.app.common.presentation.wine.details

internal class BottlesCreationFailedAction(private val bottleRequestId: String) : (WineDetailsPresenter.View) -> Unit {
    override fun invoke(it: WineDetailsPresenter.View) {
        it.bottlesCreationFailed(bottleRequestId)
    }
}
