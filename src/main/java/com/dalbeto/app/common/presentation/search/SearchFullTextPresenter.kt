/*
 * Runs a full-text search over user wines for a view. search turns loading on, passes the raw text
 * to userWineService.search inside background, and shows the results before turning loading off;
 * on an exception it turns loading off and calls showError with searchFailed.
 */
package com.dalbeto.app.common.presentation.search

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class SearchFullTextPresenter : BasePresenter<SearchFullTextPresenter.View>() {
	private val userWineService: UserWineService by lazy(LazyThreadSafetyMode.NONE) {
		(PmwKoin.getKoin() as PmwModule).findFirst(UserWineService::class) as UserWineService?
			?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
	}

	fun search(raw: String) {
		launch {
			view?.showLoading(true)
			try {
				val res = background { userWineService.search(raw) }
				view?.showFullTextSearchResults(res)
				view?.showLoading(false)
			} catch(err: Exception) {
				view?.showLoading(false)
				showError(err) { view?.searchFailed() }
			}
		}
	}

	interface View : BaseView {
		fun searchFailed()
		/**
		 * Entries may be null, so implementations must handle null items.
		 */
		fun showFullTextSearchResults(results: List<UserWine?>)
	}
}
