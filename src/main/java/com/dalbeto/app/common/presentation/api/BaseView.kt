/*
 * Contract a presenter calls to report errors and toggle loading.
 */
package com.dalbeto.app.common.presentation.api

interface BaseView {
    fun showError(throwable: Throwable, specificHandler: () -> Unit = {})
    fun showLoading(show: Boolean, key: Any = "")
}
