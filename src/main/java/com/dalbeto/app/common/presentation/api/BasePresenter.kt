package com.dalbeto.app.common.presentation.api

/**
 * Empty top-level function; calling it has no effect.
 */
fun afterPresenterDetachView() {}
