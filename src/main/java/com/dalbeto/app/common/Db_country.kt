/*
 * Holds a country's id and name; toString prints each on its own indented line.
 */
package com.dalbeto.app.common

public data class Db_country(
  public val id: String,
  public val name: String
) {
  public override fun toString(): String = """
  |Db_country [
  |  id: $id
  |  name: $name
  |]
  """.trimMargin()
}
