/*
 * Keeps a country and department selection in a shared state object and updates it from the result
 * of the chooser activity started through resultChooseCountryDepartment; choosing a country always
 * resets the department.
 */
package com.dalbeto.app.android.ui.countrydepartment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dalbeto.app.android.ui.core.BaseActivity

open class CountryDepartmentBaseActivity : BaseActivity(), ICountryDepartmentBase {

    val state = CountryDepartmentBase()

    /**
     * Registered while the activity is being constructed, as the result API requires; any result
     * other than RESULT_OK leaves the selection unchanged.
     */
    var resultChooseCountryDepartment: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == RESULT_OK) {
                // Missing data or a missing extra counts as a department choice.
                val isCountry = result.data?.getStringExtra("CHOOSING_COUNTRY_DEPARTMENT_KEY") == "CHOOSING_COUNTRY_KEY_VALUE"
                val selectedId = result.data?.getStringExtra("CHOOSING_ITEM_KEY") ?: ""
                if (isCountry) setCountry(selectedId)
                else setDepartment(selectedId)
            }
        }


    /**
     * Selects the country with the given id and clears the selected department
     * @param countryId
     */
    override fun setCountry(countryId: String) {
        state.selectedCountry = state.countries.firstOrNull() { it.id == countryId }
        setDepartment(null)
    }

    /**
     * Set department
     *
     * @param departmentId
     */
    override fun setDepartment(departmentId: String?) {
        // An id that matches no department sets the selection to null.
        state.selectedDepartment = state.departments.firstOrNull() { it.id == departmentId}
    }

}
