package com.dalbeto.app.android.ui.countrydepartment

/**
 * Implemented by both the base activity and the base fragment.
 */
interface ICountryDepartmentBase {

    /**
     * Selects the country with the given id
     */
    fun setCountry(countryId: String)

    /**
     * Selects the department with the given id
     *
     * @param departmentId
     */
    fun setDepartment(departmentId: String?)

}
