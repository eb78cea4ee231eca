package com.dalbeto.app.android.ui.countrydepartment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dalbeto.app.android.ui.core.BaseFragment

/**
 *
 * CountryDepartmentBaseFragment
 *
 * This base fragment can be used, for every screen that allow user to switch between country & department pages
 */
open class CountryDepartmentBaseFragment : BaseFragment(), ICountryDepartmentBase {

    val state = CountryDepartmentBase()

    var resultChooseCountryDepartment: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the exact country value selects a country; any other value, or no extra, is
                // handled as a department.
                val isCountry = result.data?.getStringExtra("CHOOSING_COUNTRY_DEPARTMENT_KEY") == "CHOOSING_COUNTRY_KEY_VALUE"
                // A missing id falls back to an empty string, since setCountry takes a non-null
                // id.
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
        // Changing country always drops the selected department, even when the same country is
        // chosen again.
        setDepartment(null)
    }

    /**
     * Set department
     *
     * @param departmentId
     */
    override fun setDepartment(departmentId: String?) {
        // When no department has this id, the selection becomes null.
        state.selectedDepartment = state.departments.firstOrNull() { it.id == departmentId}
    }
}
