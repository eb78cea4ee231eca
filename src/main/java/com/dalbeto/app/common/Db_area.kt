/*
 * Holds one area row with its name and the ids of its region and country.
 */
package com.dalbeto.app.common

data class Db_area(
    val id: String,
    val name: String,
    val regionId: String,
    val countryId: String,
) {
    /**
     * Overrides the default data-class output to print one field per line; trimMargin strips each
     * line up to and including its leading "|".
     */
    override fun toString(): String =
        """
          |Db_area [
          |  id: $id
          |  name: $name
          |  regionId: $regionId
          |  countryId: $countryId
          |]
          """.trimMargin()
}
