/*
 * Binds every wine id of a collection to consecutive placeholders of a prepared statement.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteWinesNotInListBinder(
  private val listOfWineId: Collection<String>
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    // Placeholders are one-based, so three ids go to 1, 2 and 3; an empty collection binds
    // nothing.
    listOfWineId.forEachIndexed { index, wineId ->
      statement.bindString(index + 1, wineId)
    }
  }
}
