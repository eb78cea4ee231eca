/*
 * Lets a user edit their profile: it asks the presenter for the current user, fills the name,
 * birthday, consent and country/department fields, and hands saving to a form handler bound to the
 * save button. The presenter answers through the View callbacks, and the country and department
 * lists can arrive after the user, so the user's saved ids are held until the matching list loads.
 * Picking a country requests that country's departments. When saving succeeds, it tells
 * AuthService whether a country or department is still missing, then closes.
 */
package com.dalbeto.app.android.ui.account.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.soywiz.klock.DateTime
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.android.ui.countrydepartment.ChoosingCountryDepartmentActivity
import com.dalbeto.app.android.ui.countrydepartment.CountryDepartmentBaseActivity
import com.dalbeto.app.android.ui.splash.SplashActivity
import com.dalbeto.app.android.ui.utils.hideKeyboard
import com.dalbeto.app.android.ui.utils.transitionOutTopToBottom
import com.dalbeto.app.android.ui.utils.openDatePickerOnFocus
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.User
import io.github.aakira.napier.Napier
import java.util.Locale

class EditProfileActivity : CountryDepartmentBaseActivity(), EditMyProfilePresenter.View {

    /**
     * Tag the birthday picker is shown under in the fragment manager.
     */
    private val BIRTHDAY_PICK_FRAGMENT = "BIRTHDAY_PICK_FRAGMENT"

    val presenter by PmwKoin.inject<EditMyProfilePresenter>()
    private val authService by PmwKoin.inject<AuthService>()

    // Applied once the matching list has been loaded
    private var initialCountry: String? = null
    /**
     * Each is cleared right after it is applied, so a later reload of the same list does not
     * replace what the user picked since.
     */
    private var initialDepartment: String? = null

    lateinit var firstName: TextInputLayout

    lateinit var lastName: TextInputLayout

    lateinit var birthDay: TextInputEditText

    private lateinit var birthDayContainer: TextInputLayout

    lateinit var communication: CheckBox

    private lateinit var deleteAccountButton: MaterialButton

    private lateinit var header: SimpleDalbetoHeader

    private lateinit var countryDisplayButton: TextInputLayout

    private lateinit var countryDisplayValue: TextInputEditText

    private lateinit var departmentDisplayButton: TextInputLayout

    private lateinit var departmentDisplayValue: TextInputEditText

    private lateinit var departmentContainer: LinearLayout

    private lateinit var saveButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_profile)
        // Attached before getMe() so the presenter has a view to report the loaded user or the
        // failure to.
        presenter.attachView(this)

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields and
        // buttons can be scrolled into view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        presenter.getMe()

        birthDay = findViewById(R.id.birthDay)
        birthDayContainer = findViewById(R.id.birthDayContainer)
        communication = findViewById(R.id.communication)
        countryDisplayButton = findViewById(R.id.countryDisplayButton)
        countryDisplayValue = findViewById(R.id.countryDisplayValue)
        deleteAccountButton = findViewById(R.id.deleteAccountButton)
        departmentContainer = findViewById(R.id.departmentContainer)
        departmentDisplayButton = findViewById(R.id.departmentDisplayButton)
        departmentDisplayValue = findViewById(R.id.departmentDisplayValue)
        firstName = findViewById(R.id.firstName)
        header = findViewById(R.id.header)
        lastName = findViewById(R.id.lastName)
        saveButton = findViewById(R.id.saveButton)

        // The keyboard is hidden first so it does not stay open over the date picker.
        birthDay.openDatePickerOnFocus(birthDayContainer) {
            hideKeyboard()
            it.show(supportFragmentManager, BIRTHDAY_PICK_FRAGMENT)
        }

        header.onRightIconClicked { onBackPressed() }

        val requiredRealm = getString(R.string.common_required)

        form {
            // With disableSubmit the save button stays disabled while any validated field is
            // invalid.
            useRealTimeValidation(disableSubmit = true)
            submitWith(saveButton, EditProfileFormHandler(this@EditProfileActivity))
        }

        // The dialog uses a custom layout, so its buttons are looked up after show(); if an id is
        // not found, the safe call leaves that button without a listener.
        deleteAccountButton.setOnClickListener {
           val dialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.edit_profile_delete_account_title)
                .setMessage(R.string.edit_profile_delete_account_description)
                .setView(R.layout.dialog_delete_account)
                .create()
            dialog.show()

            dialog.findViewById<Button>(R.id.dialogDalbetoPositiveButton)?.setOnClickListener {
                // The outcome comes back through accountDeleted() or deleteAccountFailed().
                presenter.deleteAccount()
                dialog.dismiss()
            }

            dialog.findViewById<Button>(R.id.negativeButton)?.setOnClickListener {
                dialog.dismiss()
            }
        }

        // The chooser gets an id-to-name map of the loaded list; the last argument is true for
        // countries and false for departments, and its result goes to the inherited launcher.
        countryDisplayValue.setOnClickListener {
            resultChooseCountryDepartment.launch(
                ChoosingCountryDepartmentActivity.getStartIntent(this,
                    state.countries.associate { it.id to it.name },
                    true)
            )
        }
        departmentDisplayValue.setOnClickListener {
            resultChooseCountryDepartment.launch(
                ChoosingCountryDepartmentActivity.getStartIntent(this,
                    state.departments.associate { it.id to it.name },
                    false)
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        transitionOutTopToBottom()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }


    /**
     * The flag is true when a list has entries but nothing is selected from it. For example, with
     * countries loaded and none selected it is true, but with an empty department list and no
     * department it stays false.
     */
    override fun profileUpdated(updatedUser: User) {
        setResult(Activity.RESULT_OK)
        authService.incompleteUserDataStateFlow.value = (state.selectedDepartment == null && state.departments.isNotEmpty()) || (state.selectedCountry == null && state.countries.isNotEmpty())
        finish()
        transitionOutTopToBottom()
    }

    /**
     * The ids are stored before setCountry/setDepartment run, because the lists may still be empty
     * here and the ids must be applied again once they load.
     */
    override fun userLoaded(user: User) {
        initialCountry = user.country
        initialDepartment = user.department

        firstName.editText?.setText(user.firstName.capitalize(Locale.getDefault()))
        lastName.editText?.setText(user.lastName.capitalize(Locale.getDefault()))

        communication.isChecked = user.acceptCommercials
        // Birthday is optional. When present, it is parsed and shown in the app's date format.
        user.birthDay?.let {
            birthDayContainer.editText?.setText(
                DateTime.parse(it).toString(getString(R.string.common_date_format))
            )
        }

        setCountry(user.country)
        setDepartment(user.department)
    }

    override fun accountDeleted() {
        startActivity(SplashActivity.getStartIntent(this))
        finish()
    }

    override fun profileUpdateFailed() {
        showError(R.string.alert_edit_profile_failed)
    }

    override fun loadUserFailed() {
        showError(R.string.alert_get_user_failed_title)
    }

    override fun deleteAccountFailed() {
        showError(R.string.alert_delete_account_failed)
    }

    /**
     * Applies the user's stored country the first time the list arrives, which also triggers
     * loading its departments.
     */
    override fun countriesLoaded(countries: List<Country>) {
        state.countries = countries
        initialCountry?.let {
            setCountry(it)
            initialCountry = null
        }
    }

    /**
     * Same one-time handling as countries, for the department the user had saved.
     */
    override fun departmentsLoaded(departments: List<Department>) {
        state.departments = departments
        initialDepartment?.let {
            setDepartment(it)
            initialDepartment = null
        }
    }

    override fun loadCountriesFailed() {
        Napier.e("")
    }

    /**
     * Save and delete are disabled during any load, so neither can be sent again while a request
     * is running.
     */
    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        saveButton.isEnabled = !show
        deleteAccountButton.isEnabled = !show
    }

    /**
     * The base class updates state.selectedCountry. If that leaves nothing selected, the field is
     * blanked, the department row is hidden and no departments are requested.
     */
    override fun setCountry(countryId: String) {
        super.setCountry(countryId)
        countryDisplayButton.editText?.setText(state.selectedCountry?.name ?: "")
        departmentContainer.visibleIf(state.selectedCountry != null)
        refreshDepartmentsOfSelectedCountry()
    }

    /**
     * Shows the selected department's name, or an empty field when none is selected.
     */
    override fun setDepartment(departmentId: String?) {
        super.setDepartment(departmentId)
        departmentDisplayButton.editText?.setText(state.selectedDepartment?.name ?: "")
    }

    /**
     * Does nothing when no country is selected. Otherwise the result comes back through
     * departmentsLoaded().
     */
    private fun refreshDepartmentsOfSelectedCountry() {
        state.selectedCountry?.let {
            presenter.loadDepartments(it.id)
        }
    }

    companion object {
        /**
         * Intent to open this screen. The caller must start it from a valid context.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, EditProfileActivity::class.java)
    }
}
