/*
 * Loads the current user for the cobrowse assistance screen and hands it to the attached view.
 */
package com.dalbeto.app.android.ui.account.cobrowseassistance

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import io.github.aakira.napier.Napier

class CobrowseAssistancePresenter : BasePresenter<CobrowseAssistancePresenter.View>() {

    internal val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")
    }

    /**
     * Permet de récupérer l'utilisateur connecter
     */
    fun getMe() {
        // The user service call runs inside background, and the result goes to the view only if
        // one is still attached. On failure the error is only logged and the view is never told,
        // so the screen's userData stays null.
        launch {

            try {
                val user = background {
                    userService.getMe()
                }

                view?.userLoaded(user)

            } catch (e: Exception) {
                Napier.e(message = "Error loading user", throwable = e)
            }

        }
    }

    interface View : BaseView {
        fun userLoaded(user: User)
    }
}
