/*
 * Callable object that tells the view the wine deletion failed.
 */
package com.dalbeto.app.common.presentation.wine.details

object WineDeletionFailedHandler : (WineDetailsPresenter.View) -> Unit {
    override fun invoke(view: WineDetailsPresenter.View) = view.wineDeletionFailed()
}
