/*
 * Uploads a signage picture for a cellar and reports the outcome to an attached View.
 * uploadSignagePicture shows loading, fetches the current user, builds picture metadata from the
 * cellar id and that user's id, uploads, then hides loading and signals success. Any exception
 * along the way hides loading and is routed through showError with a failure callback. Both
 * services are looked up from the container on first use.
 */
package com.dalbeto.app.android.ui.cellar

import android.net.Uri
import com.dalbeto.app.android.domain.services.PictureService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.utils.PictureHelper
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

class SignagePicturePresenter : BasePresenter<SignagePicturePresenter.View>() {
    interface View : BaseView {
        fun signageUploaded()
        fun signageUploadFailed(cellarId: String)
    }

    // Resolved lazily from the container; fails if no binding is registered
    private val pictureService: PictureService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(PictureService::class)
            ?: throw Exception("Binding does not exists for type : " + PictureService::class)
    }
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : " + UserService::class)
    }

    fun uploadSignagePicture(cellarId: String, pictureUri: Uri) {
        launch {
            view?.showLoading(true)

            try {
                val user = background { userService.getMe() }

                // Runs only after getMe returns, since the metadata needs user.id; an exception
                // from either call skips straight to the catch.
                background {
                    pictureService.uploadPicture(
                        pictureUri,
                        PictureHelper.getSignagePictureMetadata(
                            cellarId,
                            user.id
                        )
                    )
                }
                // Loading is cleared in both the success and failure branches before the view is
                // notified.
                view?.showLoading(false)
                view?.signageUploaded()
            } catch (e: Exception) {
                view?.showLoading(false)
                // The cellarId is handed to the failure callback so the view knows which cellar's
                // upload failed.
                showError(e) { it.signageUploadFailed(cellarId) }
            }
        }
    }
}
