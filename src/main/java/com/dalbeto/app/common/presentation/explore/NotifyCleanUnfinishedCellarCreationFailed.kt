/*
 * Each access builds a callback that tells the given view that cleaning unfinished cellar creation
 * failed.
 */
package com.dalbeto.app.common.presentation.explore

internal val HomeExplorerPresenter.notifyCleanUnfinishedCellarCreationFailed: (HomeExplorerPresenter.View) -> Unit
    get() = { it.cleanUnfinishedCellarCreationFailed() }
