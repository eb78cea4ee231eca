/*
 * Callback that tells the view that showing bottles in a cellar failed.
 */
package com.dalbeto.app.common.presentation.wine.details

internal class ShowInCellarFailedAction : (WineDetailsPresenter.View) -> Unit {
    override fun invoke(it: WineDetailsPresenter.View) {
        it.showInCellarFailed()
    }
}
