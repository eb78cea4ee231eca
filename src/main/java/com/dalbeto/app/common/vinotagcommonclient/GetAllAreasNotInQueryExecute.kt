/*
 * Binds each of the query's areas to the prepared statement, one placeholder per area, in list
 * order.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class GetAllAreasNotInQueryExecute(
  val query: DBUserWineQueriesImpl.GetAllAreasNotInQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Placeholders count from 1, so the area at list index 0 goes to parameter 1.
    query.areas.forEachIndexed { index, area ->
      statement.bindString(index + 1, area)
    }
  }
}
