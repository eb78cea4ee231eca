/*
 * Sends a contact message through ContactService and reports the outcome to the attached view.
 * sendContact shows loading, runs the send inside background, calls sendSuccess or sendFailed
 * depending on whether it threw, then hides loading.
 */
package com.dalbeto.app.common.presentation.profile.contact

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.ContactService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class ContactPresenter : BasePresenter<ContactPresenter.View>() {
    interface View : BaseView {
        fun sendSuccess()

        fun sendFailed()
    }

    /**
     * Looked up in the container on first access only; if no ContactService is bound, that access
     * throws an Exception.
     */
    private val contactService: ContactService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ContactService::class)
            ?: throw Exception("Binding does not exists for type : ${ContactService::class}")
    }

    fun sendContact(subject: String, content: String, phone: String?) {
        launch {
            view?.showLoading(true)
            try {
                background { contactService.send(subject, content, phone) }
                view?.sendSuccess()
            } catch (e: Exception) {
                // The error is swallowed here rather than passed to showError, so the view only
                // learns that sending failed.
                view?.sendFailed()
            }
            // Reached on both paths because the catch does not rethrow.
            view?.showLoading(false)
        }
    }
}
