/*
 * Binds each of the query's designations to the prepared statement, one placeholder per
 * designation, in list order.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class GetAllDesignationsNotInQueryExecute(
  val query: DBUserWineQueriesImpl.GetAllDesignationsNotInQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Placeholders count from 1, so the designation at list index 0 becomes parameter 1.
    query.designations.forEachIndexed { index, designation ->
      statement.bindString(index + 1, designation)
    }
  }
}
