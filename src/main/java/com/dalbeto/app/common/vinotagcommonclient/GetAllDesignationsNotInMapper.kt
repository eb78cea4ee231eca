/*
 * Reads the nullable string in column 0 of a cursor row and returns whatever the supplied mapper
 * makes of it.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlCursor

internal class GetAllDesignationsNotInMapper(
  private val mapper: (id: String?) -> Any?
) : (SqlCursor) -> Any? {
  public override fun invoke(cursor: SqlCursor): Any? = mapper(
    cursor.getString(0)
  )
}
