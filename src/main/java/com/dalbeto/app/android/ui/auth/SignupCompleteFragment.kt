/*
 * Completes a new account. The presenter is attached when the view is inflated and detached with
 * it; it loads countries and the terms on start and answers through the View callbacks. Submitting
 * checks both names, then the terms box, and sends a SignupUser. A successful sign-up triggers an
 * invitation fetch, and its result or failure picks between the cellar-joining screen and the
 * splash screen. Choosing a country hides the department list and reloads it; the list stays
 * hidden until departments arrive.
 */
package com.dalbeto.app.android.ui.auth

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.soywiz.klock.DateFormat
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.account.cgu.CguActivity
import com.dalbeto.app.android.ui.cellar.join.NewUserJoinCellarActivity
import com.dalbeto.app.android.ui.countrydepartment.ChoosingCountryDepartmentActivity
import com.dalbeto.app.android.ui.countrydepartment.CountryDepartmentBaseFragment
import com.dalbeto.app.android.ui.splash.SplashActivity
import com.dalbeto.app.android.ui.utils.hideKeyboard
import com.dalbeto.app.android.ui.utils.openDatePickerOnFocus
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.dateToDateTime
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.presentation.auth.SignupPresenter
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode

/**
 * Second step of sign-up, once the account exists: name, country and department, birthday,
 * newsletter and the terms of use. A signed-up user with pending invitations is offered to join
 * those cellars; any other goes through the splash routing (cellar creation or the main screen).
 */
class SignupCompleteFragment : CountryDepartmentBaseFragment(), SignupPresenter.View {

    // Throws if no SignupPresenter binding is registered.
    private val presenter: SignupPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(SignupPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${SignupPresenter::class}")
    }

    /** The terms the check box accepts; their id goes with the sign-up. */
    private var termsOfUse: DalbetoTermsOfUse? = null

    /**
     * These views are assigned in onViewCreated before any presenter load starts, so the callbacks
     * find them set.
     */
    private lateinit var loader: View
    private lateinit var firstName: TextInputLayout
    private lateinit var lastName: TextInputLayout
    private lateinit var birthDay: TextInputEditText
    private lateinit var birthDayContainer: TextInputLayout
    private lateinit var countryDisplayButton: TextInputLayout
    private lateinit var countryDisplayValue: TextInputEditText
    private lateinit var departmentDisplayButton: TextInputLayout
    private lateinit var departmentDisplayValue: TextInputEditText
    private lateinit var communication: CheckBox
    private lateinit var cgu: CheckBox
    private lateinit var signupButton: MaterialButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before the view exists; onDestroyView detaches it, so a
        // recreated view attaches again.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_signup_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Here the overlay is found under fullScreenLoading, not loader.
        loader = view.findViewById(R.id.fullScreenLoading)
        firstName = view.findViewById(R.id.firstName)
        lastName = view.findViewById(R.id.lastName)
        birthDay = view.findViewById(R.id.birthDay)
        birthDayContainer = view.findViewById(R.id.birthDayContainer)
        countryDisplayButton = view.findViewById(R.id.countryDisplayButton)
        countryDisplayValue = view.findViewById(R.id.countryDisplayValue)
        departmentDisplayButton = view.findViewById(R.id.departmentDisplayButton)
        departmentDisplayValue = view.findViewById(R.id.departmentDisplayValue)
        communication = view.findViewById(R.id.communication)
        cgu = view.findViewById(R.id.cgu)
        signupButton = view.findViewById(R.id.signupButton)

        // This must run after cgu is found, since it rewrites the check box text.
        showTermsLink()

        // The picker dialog is shown on the parent's fragment manager under BIRTHDAY_PICK_FRAGMENT
        // once the field gains focus; the keyboard is hidden first.
        birthDay.openDatePickerOnFocus(birthDayContainer) {
            hideKeyboard()
            it.show(parentFragmentManager, BIRTHDAY_PICK_FRAGMENT)
        }

        countryDisplayValue.setOnClickListener {
            // The chooser gets the loaded countries as an id-to-name map and true to mark a
            // country pick; associate keeps the last name for a repeated id.
            resultChooseCountryDepartment.launch(
                ChoosingCountryDepartmentActivity.getStartIntent(
                    requireActivity(), state.countries.associate { it.id to it.name }, true
                )
            )
        }
        departmentDisplayValue.setOnClickListener {
            // This opens the same chooser with the loaded departments and false to mark a
            // department pick.
            resultChooseCountryDepartment.launch(
                ChoosingCountryDepartmentActivity.getStartIntent(
                    requireActivity(), state.departments.associate { it.id to it.name }, false
                )
            )
        }
        // No department to choose before a country is
        departmentDisplayButton.visibleIf(false)

        val required = getString(R.string.common_required)
        // Only the two names are validated here. The terms box is checked inside signup, so an
        // unchecked box shows an error rather than disabling the button.
        form {
            inputLayout(R.id.firstName) {
                isNotEmpty().description(required)
            }
            inputLayout(R.id.lastName) {
                isNotEmpty().description(required)
            }
            submitWith(signupButton) { signup() }
        }

        // Both loads run once per view; the terms are fetched again from the link if they have not
        // arrived.
        presenter.loadCountries()
        presenter.getTermsOfUse()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * The check box reads the terms sentence followed by a link that opens the terms.
     */
    private fun showTermsLink() {
        // The link comes last, so the spans cover the final link.length characters. A 30-character
        // sentence and a 5-character link give a 36-character text with spans from 31 to 36.
        val link = getString(R.string.signup_more_cgu_link)
        val text = "${getString(R.string.signup_more_cgu)} $link"
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Terms already loaded open in CguActivity. Otherwise the tap only asks for
                    // them again, and a later tap opens them once termsOfUseLoaded has stored
                    // them.
                    termsOfUse?.let { startActivity(CguActivity.getStartIntent(requireActivity(), it)) }
                        ?: presenter.getTermsOfUse()
                }
            },
            text.length - link.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            text.length - link.length,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        cgu.text = spannableString
        // Without LinkMovementMethod the ClickableSpan gets no touch events and the link does
        // nothing.
        cgu.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun signup() {
        hideKeyboard()
        // The sign-up is not sent at all while the terms box is unchecked.
        if (!cgu.isChecked) {
            showError(R.string.signup_more_missing_cgu_checked)
            return
        }
        // As on the profile screen: a missing country or department is sent empty, a birthday
        // that does not parse as day/month/year is left out. Terms that could not be loaded are
        // sent as none, and the splash screen then asks for the current ones.
        presenter.signup(
            SignupUser(
                firstName = firstName.editText?.text.toString(),
                lastName = lastName.editText?.text.toString(),
                country = state.selectedCountry?.id ?: "",
                language = Locale.getDefault().language,
                timeZone = TimeZone.getDefault().id,
                birthDay = birthDay.text.toString().dateToDateTime("/")?.format(DateFormat.FORMAT1),
                department = state.selectedDepartment?.id ?: "",
                termsOfUseVersion = termsOfUse?.id,
                acceptCommercials = communication.isChecked
            )
        )
    }

    override fun termsOfUseLoaded(terms: DalbetoTermsOfUse) {
        // The terms are kept for the link and for termsOfUseVersion in signup.
        termsOfUse = terms
    }

    override fun loadTermsOfUseFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun userSignedUp(user: User) {
        // The account now exists; the invitations decide the next screen.
        presenter.getMyInvitations()
    }

    override fun userSignupFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun userInvitationsLoaded(invitations: List<CellarInvitation>) {
        if (invitations.isNotEmpty()) {
            // With at least one invitation the user goes to the joining screen, and finishing the
            // activity keeps back from returning to sign-up.
            startActivity(NewUserJoinCellarActivity.getStartIntent(requireActivity()))
            requireActivity().finish()
        } else {
            continueToCellars()
        }
    }

    override fun loadInvitationsFailed() {
        // The account exists: the user is not held here, invitations can be joined later from
        // the account screen.
        continueToCellars()
    }

    /**
     * The splash screen sends a user without a cellar to cellar creation, others to the main
     * screen, as after any sign-in.
     */
    private fun continueToCellars() {
        // A fresh start of the splash screen routes the signed-up user; finishing removes sign-up
        // from the back stack.
        startActivity(SplashActivity.getStartIntent(requireActivity()))
        requireActivity().finish()
    }

    override fun countriesLoaded(countries: List<Country>) {
        // The countries are only stored here; the country chooser reads them when it is opened.
        state.countries = countries
    }

    override fun departmentsLoaded(departments: List<Department>) {
        state.departments = departments
        // A country without departments keeps the department field hidden.
        departmentDisplayButton.visibleIf(departments.isNotEmpty())
    }

    override fun loadCountriesFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun showLoading(show: Boolean, key: Any) {
        // The key is ignored: every load shares this overlay, and the sign-up button stays
        // disabled while any load runs.
        loader.visibleIf(show)
        signupButton.isEnabled = !show
    }

    override fun setCountry(countryId: String) {
        super.setCountry(countryId)
        // super runs first, so the field shows the selected country's name, or stays empty when
        // state has no selected country.
        countryDisplayButton.editText?.setText(state.selectedCountry?.name ?: "")
        // A new country brings its own departments; the list shows once they are loaded.
        departmentDisplayButton.visibleIf(false)
        // With no selected country there is no department load, so the department field stays
        // hidden.
        state.selectedCountry?.let { presenter.loadDepartments(it.id) }
    }

    override fun setDepartment(departmentId: String?) {
        super.setDepartment(departmentId)
        // The field is empty when state has no selected department.
        departmentDisplayButton.editText?.setText(state.selectedDepartment?.name ?: "")
    }

    companion object {
        /**
         * This is the fragment tag for the birthday picker dialog.
         */
        private const val BIRTHDAY_PICK_FRAGMENT = "BIRTHDAY_PICK_FRAGMENT"
    }
}
