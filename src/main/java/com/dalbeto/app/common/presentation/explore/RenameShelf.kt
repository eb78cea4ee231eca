/*
 * Passes the shelf rename to the presenter's shelfService and returns its result.
 */
package com.dalbeto.app.common.presentation.explore

public suspend fun renameShelf(presenter: HomeExplorerPresenter, cellarId: String, shelfId: String, name: String) = presenter.shelfService.renameShelf(cellarId, shelfId, name)
