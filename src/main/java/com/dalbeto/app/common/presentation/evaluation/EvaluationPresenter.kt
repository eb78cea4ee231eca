/*
 * Passes evaluation-prompt events to a lazily resolved EvaluationService and hands its decisions
 * back to the attached view. Bottle counters are bumped through the service. The service alone
 * decides whether the view should prompt.
 */
package com.dalbeto.app.common.presentation.evaluation

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class EvaluationPresenter : BasePresenter<EvaluationPresenter.View>() {

    // Resolved from the Koin container on first use
    private val evaluationService: EvaluationService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(EvaluationService::class)
            ?: throw Exception("Binding does not exists for type : " + EvaluationService::class)) as EvaluationService
    }

    interface View : BaseView {
        fun increaseAddBottleTaskCount()

        fun shouldAskForEvaluation()

        fun askForEvaluation()

        fun continueEvaluation(isPositive: Boolean?)
    }

    fun increaseAddBottleTaskCount() {
        evaluationService.increaseAddBottleTaskCount()
    }

    fun incrementBottlesDrunkTaskCount() {
        evaluationService.incrementBottlesDrunkTaskCount()
    }

    fun shouldAskForEvaluation() {
        // If no view is attached, a positive decision is dropped.
        if (evaluationService.shouldAskForEvaluation()) {
            view?.askForEvaluation()
        }
    }

    fun saveEvaluationDone(isPositive: Boolean) {
        // The app is marked evaluated before the view continues with the answer.
        evaluationService.markAppAsEvaluated()
        view?.continueEvaluation(isPositive)
    }

    fun notNowEvaluation() {
        evaluationService.notNowEvaluation()
    }
}
