/*
 * Supplies EvaluationPresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.evaluation.EvaluationPresenter

object EvaluationPresenterFactory : () -> EvaluationPresenter {
    override fun invoke(): EvaluationPresenter {
        return EvaluationPresenter()
    }
}
