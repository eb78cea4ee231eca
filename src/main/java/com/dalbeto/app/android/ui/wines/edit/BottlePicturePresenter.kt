/*
 * Uploads a bottle picture and reports completion by watching the bottle's picture list, not by
 * the upload call returning. uploadPicture first launches the watcher in observeUploadStatus and
 * then, in a second coroutine, fetches the current user and uploads with metadata built from the
 * bottle and user ids. The two coroutines share observeUploadJob, and it is cancelled on a failed
 * upload, on success and on view detach.
 */
package com.dalbeto.app.android.ui.wines.edit

import android.net.Uri
import com.dalbeto.app.android.domain.services.PictureService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.utils.PictureHelper
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class BottlePicturePresenter : BasePresenter<BottlePicturePresenter.View>() {

    /**
     * Resolved from the container on first access and throws if no binding exists; NONE mode does
     * no locking, so first access must stay on one thread.
     */
    private val pictureService: PictureService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(PictureService::class)
            ?: throw Exception("Binding does not exists for type : ${PictureService::class}")) as PictureService
    }
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")) as UserService
    }

    var observeUploadJob: Job? = null

    fun uploadPicture(bottleId: String, pictureUri: Uri, actualPicturesCount: Int) {
        // The watcher, not the upload coroutine, is what reports success to the view.
        observeUploadStatus(bottleId, actualPicturesCount)

        launch {
            view?.showLoading(true)
            try {
                val user = background { userService.getMe() }
                background {
                    pictureService.uploadPicture(
                        pictureUri,
                        PictureHelper.getBottlePictureMetadata(bottleId, user.id)
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation is not reported to the view as a failed upload.
                throw e
            } catch (e: Exception) {
                view?.showLoading(false)
                // Stops the watcher so it cannot later report success for this failed upload.
                observeUploadJob?.cancel()
                view?.pictureUploadFailed(bottleId)
            }
        }
    }

    interface View : BaseView {
        fun pictureUploaded()
        fun pictureUploadFailed(cellarId: String)
    }

    /**
     * Cancels the watcher so it stops collecting once no view is attached.
     */
    override fun onViewDetached() {
        observeUploadJob?.cancel()
        super.onViewDetached()
    }

    private fun observeUploadStatus(bottleId: String, actualPicturesCount: Int) {
        observeUploadJob = launch {
            view?.showLoading(true)
            try {
                val upload = background { pictureService.observePictureUpload("bottles", bottleId) }

                upload.collect {
                    Napier.d(it.pictures.toString())
                    Napier.d(it.toString())
                    // The upload is done once the picture count differs from the count before uploading
                    if ((it.pictures?.size ?: 0) != actualPicturesCount) {
                        view?.showLoading(false)
                        view?.pictureUploaded()
                        // Cancelling its own job ends the collect, and the resulting
                        // CancellationException is rethrown below.
                        observeUploadJob?.cancel()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view?.showLoading(false)
                view?.pictureUploadFailed(bottleId)
            }
        }
    }
}
