/*
 * Drives a wine-creation form. It first loads an existing create-wine request or starts a new one,
 * then combines that request with the form's input to create a wine, reporting loading state,
 * results and failures to the attached view. getData must fill the cached request before
 * createWine is useful; otherwise createWine reports wineCreationFailed. Both methods run service
 * calls through background inside launch and clear the loading indicator on both success and
 * error.
 */
package com.dalbeto.app.common.presentation.wine.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.WineService
import com.dalbeto.app.common.presentation.wine.form.WineFormBasePresenter

import io.github.aakira.napier.Napier

import kotlin.LazyThreadSafetyMode

class CreateWinePresenter : WineFormBasePresenter<CreateWinePresenter.View>() {

    interface View : WineFormBasePresenter.WineFormView {
        /**
         * Populate the form with the provided data.
         */
        fun updateCreateWineData(createWine: CreateWine?)

        fun wineCreated(wine: Wine)
        fun wineCreationFailed()
    }

    /**
     * Cached request. Once it is set, later getData calls reuse it instead of fetching or creating
     * again, so a second call with a different id still shows the first request.
     */
    private var createWine: CreateWine? = null

    // Services are resolved lazily from the PmwKoin container
    internal val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }
    /**
     * Like cellarService, this throws on first use when the container holds no WineService
     * binding.
     */
    internal val wineService: WineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(WineService::class)
            ?: throw Exception("Binding does not exists for type : " + WineService::class)
    }

    /**
     * Load or create (if wineRequestId == null) a create wine request.
     */
    fun getData(wineRequestId: String? = null) {
        getFormData()
        view?.showLoading(true)
        launch {
            try {
                if (createWine == null) {
                    // Load existing request
                    if (wineRequestId != null)
                        createWine = background { wineService.getCreateWineRequest(wineRequestId) }
                    // Create new one
                    else {
                        // A new request needs the active cellar id, so the two calls run one after
                        // the other.
                        val cellarId = background { cellarService.getActiveCellarId() }
                        createWine = background { wineService.createWineRequest(cellarId) }
                    }
                }
                view?.updateCreateWineData(createWine)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    /**
     * Create a Wine for the current create request
     * @param update Needed parameters format
     */
    fun createWine(update: UpdateWine) {
        view?.showLoading(true)
        launch {
            try {
                // If getData never filled the request, this path logs and reports failure instead
                // of calling the service.
                createWine?.let { createWine ->
                    val createdWine = background { wineService.createWine(createWine.id, update) }
                    view?.wineCreated(createdWine)
                } ?: run {
                    Napier.e("CreateWine object seems to be empty")
                    view?.wineCreationFailed()
                }
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                // Unlike getData's error path, this also tells the view that creation failed.
                showError(e) { view -> view.wineCreationFailed() }
            }
        }
    }

}
