/*
 * Binds each of the query's regions to the prepared statement, one placeholder per region, in list
 * order.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class GetAllRegionsNotInQueryExecute(
  val query: DBUserWineQueriesImpl.GetAllRegionsNotInQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Placeholders count from 1, so list index 0 becomes parameter 1.
    query.regions.forEachIndexed { index, region ->
      statement.bindString(index + 1, region)
    }
  }
}
