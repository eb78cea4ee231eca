/*
 * Holds the selection state and list data for country and department choosers, plus the intent
 * keys shared with ChoosingCountryDepartmentActivity: CHOOSING_COUNTRY_DEPARTMENT_KEY carries one
 * of the two mode values, and CHOOSING_ITEM_KEY carries the chosen key.
 */
package com.dalbeto.app.android.ui.countrydepartment

import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Department

open class CountryDepartmentBase {
    var selectedCountry: Country? = null
    var selectedDepartment: Department? = null
    var countries: List<Country> = emptyList()
    var departments: List<Department> = emptyList()


    companion object {
        const val CHOOSING_COUNTRY_DEPARTMENT_KEY = "CHOOSING_COUNTRY_DEPARTMENT_KEY"
        const val CHOOSING_COUNTRY_KEY_VALUE = "CHOOSING_COUNTRY_KEY_VALUE"
        const val CHOOSING_DEPARTMENT_KEY_VALUE = "CHOOSING_DEPARTMENT_KEY_VALUE"

        const val CHOOSING_ITEM_KEY = "CHOOSING_ITEM_KEY"
    }
}
