package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule

/**
 * The repositories that initKoin does not bind itself, then the domain services built on them.
 */
fun PmwModule.domainModule() {
    RepositoryBindings(this)
    ServiceBindings(this)
}

/**
 * The shared presenters; each lookup builds a new one.
 */
fun PmwModule.presentationModule() = PresenterBindings()(this)
