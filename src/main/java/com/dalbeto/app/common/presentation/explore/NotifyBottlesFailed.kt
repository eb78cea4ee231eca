/*
 * Each access builds a callback that tells the given view that fetching bottles failed.
 */
package com.dalbeto.app.common.presentation.explore

internal val HomeExplorerPresenter.notifyBottlesFailed: (HomeExplorerPresenter.View) -> Unit
    get() = { it.getBottlesFailed() }
