/*
 * Each access builds a callback that tells the given view that fetching cellars failed.
 */
package com.dalbeto.app.common.presentation.explore

internal val HomeExplorerPresenter.notifyCellarsFailed: (HomeExplorerPresenter.View) -> Unit
    get() = { it.getCellarsFailed() }
