/*
 * Loads the signed-in user's profile, cellars and terms-of-use state for the splash screen,
 * repairs the stored country, department and language, and reports each outcome to a View.
 * getUserData is the main path: updatedUser fetches and normalizes the user, verifyDepartment
 * checks the result, a data sync runs only when the terms are current, and the cellar types set a
 * flag on the evaluation service. acceptTerms saves a new terms version and then reruns
 * getUserData. Every public action shows loading first, hides it on both success and failure, and
 * routes errors through showError to a View callback.
 */
package com.dalbeto.app.common.presentation.splash

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwKoin.Companion.inject
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import com.dalbeto.app.common.domain.models.operations.UpdateUser
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

import io.github.aakira.napier.Napier

import unnamed.LocaleHelper

/**
 * Generic over the view type so a subclass can extend View and still receive these callbacks.
 */
open class SplashPresenter<T : SplashPresenter.View> : BasePresenter<T>() {

    /**
     * Each service is resolved on first access through the private inject below, so a missing
     * binding throws only when that service is first used, not when the presenter is built.
     */
    private val userService: UserService by inject()
    private val cellarService: CellarService by inject()
    private val dataService: DalbetoDataService by inject()
    private val localeHelper: LocaleHelper by inject()
    private val evaluationService: EvaluationService by inject()

    // Lazily resolves the first binding of the requested type from the container
    private inline fun <reified S : Any> inject(): Lazy<S> = lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(S::class) as S?
            ?: throw Exception("Binding does not exists for type : ${S::class}")
    }

    fun getUserData() {
        launch {
            view?.showLoading(true)
            try {
                // The three results are destructured in order. An exception from any of them skips
                // everything below, including sync and the cellar flag, and ends in
                // loadUserFailed.
                val (user, cellars, cgu) = background(
                    { updatedUser() },
                    { cellarService.getUserCellars() },
                    { userService.checkTermsOfUseVersionOutdated() }
                )

                // Runs on the user returned by updatedUser, so it checks the already-normalized
                // country and department. It can only call userDataIsInvalid and never changes the
                // user.
                background { verifyDepartment(user.country, user.department) }

                // With outdated terms the data sync is skipped. It runs on the next getUserData,
                // which acceptTerms triggers.
                if (!cgu.isOutdated) {
                    background { dataService.sync(false) }
                }

                // The flag is true only when the cellars share exactly one connected type and that
                // type reports isECellar. For example, types [E, E] reduce to [E] and give true if
                // E is an e-cellar, while [E, X] gives false. A single null type, or no cellars at
                // all (size 0), also gives false.
                evaluationService.setUserHasOnlyECellar(
                    cellars.map { it.connectedType }.distinct().let { typesList ->
                        typesList.size == 1 && typesList.first()?.isECellar() ?: false
                    }
                )

                view?.showLoading(false)
                // Loading is hidden before the data is delivered, so the view may navigate away
                // inside userLoaded.
                view?.userLoaded(user, cellars, cgu)
            } catch (exception: Exception) {
                view?.showLoading(false)
                showError(exception) { it.loadUserFailed() }
            }
        }
    }

    fun getLatestTerms() {
        launch {
            view?.showLoading(true)
            try {
                // On failure, loading is hidden and the error goes to loadLatestTermsFailed.
                val termsOfUse = background { userService.getLatestTermsOfUse() }
                view?.showLoading(false)
                view?.latestTerms(termsOfUse)
            } catch (exception: Exception) {
                view?.showLoading(false)
                showError(exception) { it.loadLatestTermsFailed() }
            }
        }
    }

    /**
     * Copies every user field unchanged except termsOfUseVersion, which becomes termId.
     */
    fun acceptTerms(user: User, termId: String) {
        launch {
            view?.showLoading(true)
            try {
                background {
                    userService.updateUser(
                        UpdateUser(
                            firstName = user.firstName,
                            lastName = user.lastName,
                            country = user.country,
                            language = user.language,
                            timeZone = user.timeZone,
                            birthDay = user.birthDay,
                            department = user.department,
                            termsOfUseVersion = termId,
                            acceptCommercials = user.acceptCommercials
                        )
                    )
                }
                view?.showLoading(false)
                // Starts a new coroutine that shows loading again and fetches fresh terms state,
                // so the view gets a new userLoaded instead of a direct success callback.
                getUserData()
            } catch (exception: Exception) {
                view?.showLoading(false)
                showError(exception) { it.acceptTermsFailed() }
            }
        }
    }

    /**
     * Tries four sources in order and returns the first country id the data service knows: the
     * lowercased value mapped through tryMatchingCountry, a name lookup on the cleaned value, then
     * the system locale. If none match, it marks the data invalid and keeps the stored value. For
     * example, "Deutschland" becomes "deutschland", maps to "de", and returns the id found for
     * "de". Any exception reports updateUserFailed and also keeps the stored country.
     */
    private suspend fun getUpdatedCountry(user: User): String {
        return try {
            val currentCountry = user.country
            // The labeled returns leave getUpdatedCountry from inside the lambdas, so later
            // lookups run only when earlier ones found nothing.
            tryMatchingCountry(currentCountry.lowercase()).also { countryCode ->
                dataService.getCountryById(countryCode)?.also { country ->
                    Napier.i { "User country ($currentCountry) matches with ${country.name}. Property will be updated to ${country.id}." }
                    return@getUpdatedCountry country.id
                }
            }

            Napier.i { "User country (${user.country}) is not a valid country code. Searching by name..." }

            dataService.getCountryByName(currentCountry.clean())?.also { country ->
                Napier.i { "User country ($currentCountry) is a valid country name. Property will be updated to ${country.id}." }

                return@getUpdatedCountry country.id
            }

            localeHelper.countryCodeFromSystem.lowercase().also { countryCode ->
                Napier.i { "User country ($currentCountry) is not a valid country name. Testing locale ($countryCode)..." }

                dataService.getCountryById(countryCode)?.also { country ->
                    Napier.i { "Locale ($countryCode) is a valid country code. Property will be updated to ${country.id}." }

                    return@getUpdatedCountry country.id
                }
            }.also { countryCode ->
                Napier.w { "Could not identify user country ($countryCode). Nothing will be updated." }
                view?.userDataIsInvalid()
                return@getUpdatedCountry currentCountry
            }

        } catch (exception: Exception) {
            showError(exception) { it.updateUserFailed() }
            return user.country
        }
    }

    /**
     * Returns "" when the country has no departments, the stored id when it belongs to that
     * country, and otherwise "" after flagging invalid data. An exception keeps the stored
     * department, with null becoming "".
     */
    private suspend fun getUpdatedDepartment(user: User, updatedCountry: String): String {
        return try {
            val currentDepartment = user.department
            val departmentsInCountry = dataService.getDepartmentsByCountryCode(updatedCountry.lowercase())

            if (departmentsInCountry.isEmpty()) {
                Napier.i { "No departments found for country '$updatedCountry'. Property will be reset to empty." }
                return@getUpdatedDepartment ""
            }

            departmentsInCountry.firstOrNull { it.id == currentDepartment }?.also { department ->

                Napier.i { "User department (${department.id}) matches with country '$updatedCountry' departments. Property will be updated to ${department.id}." }
                return@getUpdatedDepartment department.id
            }

            Napier.w { "Could not identify user department ($currentDepartment). Department is reset to empty." }
            view?.userDataIsInvalid()
            return ""
        } catch (exception: Exception) {
            showError(exception) { it.updateUserFailed() }
            return user.department ?: ""
        }
    }

    /**
     * Expects lowercased input. Names missing from the table are returned unchanged, so the caller
     * can try them as a country code directly: "uk" gives "gb", while "fr" stays "fr".
     */
    private fun tryMatchingCountry(country: String): String {
        // Maps local country names to their country codes
        val matchingCountries = mapOf(
            "algérie" to "dz",
            "allemagne" to "de",
            "america" to "us",
            "belgie" to "be",
            "belgië" to "be",
            "belgique" to "be",
            "brasil" to "br",
            "cote d'ivoire" to "ci",
            "côte d'ivoire" to "ci",
            "danmark" to "dk",
            "deutschland" to "de",
            "england" to "gb",
            "espagne" to "es",
            "espanya" to "es",
            "españa" to "es",
            "francia" to "fr",
            "italia" to "it",
            "luxemburg" to "lu",
            "méxico" to "mx",
            "nederland" to "nl",
            "norge" to "no",
            "polska" to "pl",
            "república dominicana" to "do",
            "republica dominicana" to "do",
            "schweiz" to "ch",
            "slovenija" to "si",
            "south korea" to "kr",
            "suisse" to "ch",
            "suomi" to "fi",
            "sverige" to "se",
            "svizzera" to "ch",
            "uk" to "gb",
            "united states" to "us",
            "united kingdom" to "gb",
            "usa" to "us",
            "česká republika" to "cz",
            "österreich" to "at",
            "россия" to "ru",
            "україна" to "ua",
            "日本" to "jp"
        )[country]

        return matchingCountries ?: country
    }

    private fun getUpdatedLanguage(): String {
        return localeHelper.languageCodeFromSystem
    }

    /**
     * Users without a first and last name are returned as fetched. Otherwise country is resolved
     * first, because the department lookup depends on it, and language always comes from the
     * system locale.
     */
    internal suspend fun updatedUser(): User {
        return (userService.getMe()).let { user ->
            if (!canUpdate(user)) {
                Napier.i { "User does not have the required data and cannot be updated." }
                return@let user
            }

            val updatedCountry = getUpdatedCountry(user)
            val updatedDepartment = getUpdatedDepartment(user, updatedCountry)
            val updatedLanguage = getUpdatedLanguage()

            // Skips the remote update when nothing changed. Note that a locale change alone is
            // enough to trigger a write.
            if (user.country == updatedCountry && user.department == updatedDepartment && user.language == updatedLanguage) {
                return@let user
            }

            try {
                userService.updateUser(
                    UpdateUser(
                        firstName = user.firstName,
                        lastName = user.lastName,
                        country = updatedCountry,
                        language = updatedLanguage,
                        timeZone = user.timeZone,
                        birthDay = user.birthDay,
                        department = updatedDepartment,
                        termsOfUseVersion = user.termsOfUseVersion,
                        acceptCommercials = user.acceptCommercials
                    )
                )
            } catch (exception: Exception) {
                // A failed update is reported but does not abort loading. The caller still
                // receives the normalized values.
                showError(exception) { it.updateUserFailed() }
            }

            // Country, department and language are written back into the returned user even when
            // the remote update above failed.
            user.apply {
                country = updatedCountry
                department = updatedDepartment
                language = updatedLanguage
            }
        }
    }


    /**
     * Both names must be non-empty. Whitespace-only names pass.
     */
    private fun canUpdate(user: User): Boolean {
        return (user.firstName.isNotEmpty() && user.lastName.isNotEmpty())
    }

    internal suspend fun verifyDepartment(userCountry: String, userDepartment: String?) {
        val departmentsInCountry = dataService.getDepartmentsByCountryCode(userCountry)

        // A null department is accepted when the country has departments. When the country has no
        // departments, the check is skipped. This uses the stored country without
        // lowercasing it.
        if (userDepartment != null && departmentsInCountry.isNotEmpty()) {
            if (departmentsInCountry.none { it.id == userDepartment }) view?.userDataIsInvalid()
        }
    }

    /**
     * Callbacks run on the view from coroutines launched by the presenter. Every call site uses
     * the nullable view reference, so callbacks are dropped when no view is attached.
     */
    interface View : BaseView {
        fun loadUserFailed()
        fun userLoaded(
            user: User,
            cellars: List<Cellar>,
            cguOutdated: DalbetoTermsOfUseOutdatedState
        )

        fun loadLatestTermsFailed()
        fun latestTerms(terms: DalbetoTermsOfUse)

        fun acceptTermsFailed()

        fun updateUserFailed()
        fun userDataIsInvalid()
    }
}
