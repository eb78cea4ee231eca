/*
 * Decides when to ask the user to rate the app, keeping all state as strings in LocalStorage under
 * fixed keys. The two increment methods count added and drunk bottles until the app is marked
 * evaluated. shouldAskForEvaluation combines those counts, the evaluated flag and the latest "not
 * now" date into a yes or no. markAppAsEvaluated stops further counting and prompting, while
 * notNowEvaluation postpones the prompt by six months.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.soywiz.klock.Date
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.MonthSpan
import com.soywiz.klock.parseDate
import com.dalbeto.app.common.core.localstorage.LocalStorage
import io.github.aakira.napier.Napier

class EvaluationService(private val localStorage: LocalStorage) {

    /**
     * Held only in memory, so each new instance starts false until setUserHasOnlyECellar is
     * called; it picks which threshold applies.
     */
    private var userHasOnlyECellar = false
    /**
     * The same pattern writes and parses the stored "not now" date, so both sides must keep
     * agreeing.
     */
    private val notNowDateFormat = DateFormat("yyyy-MM-dd")

    init {
        ensureNeverFrozen()
    }

    fun setUserHasOnlyECellar(onlyECellar: Boolean) {
        userHasOnlyECellar = onlyECellar
    }

    fun increaseAddBottleTaskCount() {
        try {
            // Anything but exactly "true" or "false", including an empty value, counts as not
            // evaluated.
            val alreadyEvaluated = localStorage.get("USER_EVALUATED_THE_APP").toBooleanStrictOrNull() ?: false
            if (alreadyEvaluated) return // users who already evaluated are not asked again

            // A missing or non-numeric count starts from 0, so the first call stores "1".
            val actual = localStorage.get("ADD_BOTTLES_TASK_COUNT").toLongOrNull() ?: 0L
            val new = actual + 1

            localStorage.save("ADD_BOTTLES_TASK_COUNT", new.toString())
            Napier.d("New ADD_BOTTLES_TASK_COUNT: $new", tag = "Evaluation")
        } catch (exception: Exception) {}
    }

    fun incrementBottlesDrunkTaskCount() {
        try {
            val alreadyEvaluated = localStorage.get("USER_EVALUATED_THE_APP").toBooleanStrictOrNull() ?: false
            if (alreadyEvaluated) return

            val drunk = localStorage.get("BOTTLES_DRUNK_TASK_COUNT").toLongOrNull() ?: 0L
            val newDrunk = drunk + 1

            localStorage.save("BOTTLES_DRUNK_TASK_COUNT", newDrunk.toString())
            Napier.d("New BOTTLES_DRUNK_TASK_COUNT: $newDrunk", tag = "Evaluation")
        } catch (exception: Exception) {}
    }

    fun shouldAskForEvaluation(): Boolean {
        try {
            val userEvaluated = localStorage.get("USER_EVALUATED_THE_APP").toBooleanStrictOrNull() ?: false
            if (userEvaluated) return false

            val added = localStorage.get("ADD_BOTTLES_TASK_COUNT").toLongOrNull()
            val consumed = localStorage.get("BOTTLES_DRUNK_TASK_COUNT").toLongOrNull()

            // Without a stored add count there is no prompt, even for e-cellar-only users.
            if (added == null) return false

            // e-cellar only users: at least 6 added bottles are enough.
            // other users: at least 6 added bottles and at least 2 drunk ones.
            val shouldAsk = if (userHasOnlyECellar) {
                added > 0 && added >= 6
            } else {
                // For example, 6 added and 1 drunk gives false, while 6 added and 2 drunk gives
                // true.
                added > 0 && added >= 6 && consumed != null && consumed > 0 && consumed >= 2
            }

            if (!shouldAsk) {
                return false
            }

            Napier.d("shouldAskForEvaluation? Enough bottle actions ($added added + $consumed drunk)", tag = "Evaluation")

            // if the user never chose "not now" -> ask now
            // if the user chose "not now" -> ask again once 6 months have passed
            val latestNotNowDate = getNotNowLatestDate()
            if (latestNotNowDate == null) return true

            // The cutoff is the calendar date six months before now.
            val minusSixMonth = (DateTime.now() - MonthSpan(6)).date
            Napier.d("shouldAskForEvaluation? USER_CHOSE_NOT_NOW_LATEST_DATE: $latestNotNowDate", tag = "Evaluation")

            // A refusal dated exactly on the cutoff already allows asking again.
            return latestNotNowDate <= minusSixMonth
        } catch (exception: Exception) {
            return false
        }
    }

    private fun getNotNowLatestDate(): Date? {
        val notNowDate = localStorage.get("USER_CHOSE_NOT_NOW_LATEST_DATE")
        // The empty string saved by markAppAsEvaluated lands here and reads as never having chosen
        // "not now".
        if (notNowDate.isEmpty()) return null

        return try {
            notNowDateFormat.parseDate(notNowDate)
        } catch (exception: Exception) {
            // An unparseable date counts as absent, so shouldAskForEvaluation then returns true
            // once the counts suffice.
            null
        }
    }

    fun markAppAsEvaluated() {
        try {
            // Once this flag is set, both increment methods return early and
            // shouldAskForEvaluation always returns false.
            localStorage.save("USER_EVALUATED_THE_APP", "true")
            localStorage.save("ADD_BOTTLES_TASK_COUNT", "0")
            localStorage.save("BOTTLES_DRUNK_TASK_COUNT", "0")
            localStorage.save("USER_CHOSE_NOT_NOW_LATEST_DATE", "")
            Napier.d("App marked as evaluated", tag = "Evaluation")
        } catch (exception: Exception) {}
    }

    fun notNowEvaluation() {
        try {
            // Overwrites any earlier refusal, so the six months count from the latest "not now".
            val nowFormatted = notNowDateFormat.format(DateTime.nowLocal())
            localStorage.save("USER_CHOSE_NOT_NOW_LATEST_DATE", nowFormatted)
            Napier.d("Setting USER_CHOSE_NOT_NOW_LATEST_DATE to $nowFormatted", tag = "Evaluation")
        } catch (exception: Exception) {}
    }
}
