/*
 * Resolves the cellar settings presenter on demand by searching the injection container for the
 * first CellarSettingsPresenterProxy binding, and throws when none exists. It casts the container
 * to PmwModule before searching.
 */
package com.dalbeto.app.android.ui.cellar.settings

import com.dalbeto.app.android.domain.presenters.cellar_settings_presenter.CellarSettingsPresenterProxy
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule

object CellarSettingsPresenterLookup: Function0<CellarSettingsPresenterProxy> {
    override fun invoke(): CellarSettingsPresenterProxy {
        return (PmwKoin.getKoin() as PmwModule).findFirst(CellarSettingsPresenterProxy::class)
            ?: throw Exception("Binding does not exists for type : ${CellarSettingsPresenterProxy::class}")
    }
}
