/*
 * Binds the query's raw text as the only string parameter of the prepared statement, at
 * placeholder 1.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class RawSearchQueryExecute(
  val query: DBUserWineQueriesImpl.RawSearchQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.raw)
  }
}
