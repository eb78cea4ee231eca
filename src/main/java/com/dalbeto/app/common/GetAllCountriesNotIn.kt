/*
 * Wraps one nullable country id as a result row, and toString prints it in brackets.
 */
package com.dalbeto.app.common

data class GetAllCountriesNotIn (
    val countryId: String?
) {
    override fun toString(): String = """
  |GetAllCountriesNotIn [
  |  countryId: $countryId
  |]
  """.trimMargin()
}
