/*
 * Passes column 0 of the cursor's current row, which may be null, to mapper and returns its
 * result.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlCursor

class RegionsNotInRowMapper(private val mapper: (String?) -> Any) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        return mapper(cursor.getString(0))
    }

}
