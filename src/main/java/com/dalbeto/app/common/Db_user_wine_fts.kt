/*
 * Holds a row of two nullable strings, a user wine id and its raw text, and toString lists both.
 */
package com.dalbeto.app.common

data class Db_user_wine_fts (
    val user_wine_id: String?,
    val raw: String?
) {
    override fun toString(): String = """
  |Db_user_wine_fts [
  |  user_wine_id: $user_wine_id
  |  raw: $raw
  |]
  """.trimMargin()
}
