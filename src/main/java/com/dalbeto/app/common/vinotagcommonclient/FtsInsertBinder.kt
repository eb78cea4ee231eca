/*
 * Binds an id and raw text, either of which may be null, to the first two placeholders of a
 * prepared statement.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

class FtsInsertBinder(
    private val id: String?,
    private val raw: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, id)
        statement.bindString(2, raw)
    }

}
