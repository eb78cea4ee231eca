/*
 * Holds one region row with its id, its name and the id of its owning country.
 */
package com.dalbeto.app.common

public data class Db_region(
  public val id: String,
  public val name: String,
  public val countryId: String
) {
  public override fun toString(): String = """
  |Db_region [
  |  id: $id
  |  name: $name
  |  countryId: $countryId
  |]
  """.trimMargin()
}
