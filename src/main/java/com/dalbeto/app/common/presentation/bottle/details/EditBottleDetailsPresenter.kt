/*
 * Updates a bottle in a cellar for an attached view and reports back either the edited bottle or a
 * failure. The bottle service is looked up lazily from the shared container on first use. Each
 * update shows loading, runs the service call inside background within a launched coroutine, then
 * hides loading on both success and failure.
 */
package com.dalbeto.app.common.presentation.bottle.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.operations.UpdateBottle
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class EditBottleDetailsPresenter : BasePresenter<EditBottleDetailsPresenter.View>() {

    /**
     * The lazy mode has no synchronization, so first access should come from one thread; it throws
     * if the container has no BottleService binding.
     */
    private val bottleService: BottleService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(BottleService::class)
            ?: throw Exception("Binding does not exists for type : ${BottleService::class}")
    }
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")
    }


    fun updateBottle(cellarId: String, bottleId: String, update: UpdateBottle){
        // Loading is shown before the coroutine starts, so the view reflects the pending call at
        // once.
        view?.showLoading(true)
        launch {
            try{
                val bottle = background {
                    bottleService.updateBottle(cellarId, bottleId, update)
                }
                // Only the Bottle inside the service result is passed to the view.
                view?.bottleEdited(bottle.bottle)
                view?.showLoading(false)

            }catch (e: Exception){
                view?.showLoading(false)
                // The error path hides loading first, then calls editBottleFailed through
                // showError's block.
                showError(e) {
                    it.editBottleFailed()
                }
            }

        }
    }

    interface View : BaseView{
        fun bottleEdited(bottle: Bottle)
        fun editBottleFailed()
    }
}
