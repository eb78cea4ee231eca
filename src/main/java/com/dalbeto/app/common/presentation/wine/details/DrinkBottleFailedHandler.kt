/*
 * Callable object that tells the view drinking a bottle failed.
 */
package com.dalbeto.app.common.presentation.wine.details

object DrinkBottleFailedHandler : (WineDetailsPresenter.View) -> Unit {
    override fun invoke(view: WineDetailsPresenter.View) = view.drinkBottleFailed()
}
