/*
 * Binds one string id to the first placeholder of a prepared statement, as a reusable binder
 * function.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteByIdBinder(
  private val id: String
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, id)
  }
}
