/*
 * Binds each of the query's countries to the prepared statement, one placeholder per country, in
 * list order.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class GetAllCountriesNotInQueryExecute(
  val query: DBUserWineQueriesImpl.GetAllCountriesNotInQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Placeholders count from 1, so list index 0 becomes parameter 1.
    query.countries.forEachIndexed { index, country ->
      statement.bindString(index + 1, country)
    }
  }
}
