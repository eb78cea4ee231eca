/*
 * Runs the SELECT, INSERT and DELETE statements on the db_country table through the SqlDriver and
 * hands each cursor row to a caller's mapper. Each read returns a SQLDelight Query that keeps its
 * listeners in the matching copy-on-write list field. Reads that take an argument use a private
 * inner Query subclass, whose execute() binds the argument on every run, so a re-run after a
 * notification reads the table again. insert and deleteAll write through the driver, then pass all
 * five lists, reached through database.dBCountryQueries, to notifyQueries, so every live query on
 * the table re-runs.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.Db_country

/**
 * Each list holds the live Query objects of one SELECT on db_country, so a write can tell the
 * listeners to re-run.
 */
internal class DBCountryQueriesImpl(
  private val database: CommonDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DBCountryQueries {
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllIds: MutableList<Query<*>> = copyOnWriteList()

  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  internal val getByName: MutableList<Query<*>> = copyOnWriteList()

  internal val searchCountry: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes follow the table's column order (id, name). Both columns are NOT NULL.
   */
  override fun <T : Any> getAll(mapper: (id: String, name: String) -> T): Query<T> =
      Query(1153461713, getAll, driver, "DBCountry.sq", "getAll", "SELECT * FROM db_country") {
      // The !! throws if a column comes back null, so the mapper is never handed a null.
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Maps to Db_country through the mapper overload, so it shares that overload's SQL and listener
   * list.
   */
  override fun getAll(): Query<Db_country> = getAll { id, name ->
    Db_country(
      id,
      name
    )
  }

  /**
   * This query reads only the id column, so index 0 here is id. Its listeners have their own list,
   * and both writes notify that list.
   */
  override fun getAllIds(): Query<String> = Query(-1255369945, getAllIds, driver, "DBCountry.sq",
      "getAllIds", "SELECT id FROM db_country") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The id is kept in GetByIdQuery and bound when the query executes, not when it is built.
   */
  override fun <T : Any> getById(id: String, mapper: (id: String, name: String) -> T): Query<T> =
      GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * The lambda names its first parameter id_ so it does not shadow the method's id argument.
   */
  override fun getById(id: String): Query<Db_country> = getById(id) { id_, name ->
    Db_country(
      id_,
      name
    )
  }

  /**
   * The name is compared with =, so only an exact match returns a row. With no match, the result
   * is empty.
   */
  override fun <T : Any> getByName(name: String, mapper: (id: String, name: String) -> T): Query<T> =
      GetByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  override fun getByName(name: String): Query<Db_country> = getByName(name) { id, name_ ->
    Db_country(
      id,
      name_
    )
  }

  /**
   * Returns ids only. The single argument fills all four placeholders of SearchCountryQuery.
   */
  override fun searchCountry(countryId: String): Query<String> = SearchCountryQuery(countryId) {
      cursor ->
    cursor.getString(0)!!
  }

  override fun insert(id: String, name: String) {
    // The bind indexes 1 and 2 follow the column list (id, name). The last argument, 2, is the
    // count of parameters.
    driver.execute(1219036703, """INSERT INTO db_country(id, name) VALUES (?, ?)""", 2) {
      bindString(1, id)
      bindString(2, name)
    }
    // The notification comes after the statement, so listeners re-read a table that already holds
    // the row. The identifier is the same one passed to execute.
    notifyQueries(1219036703, {database.dBCountryQueries.searchCountry +
        database.dBCountryQueries.getById +
        database.dBCountryQueries.getAllIds +
        database.dBCountryQueries.getByName +
        database.dBCountryQueries.getAll})
  }

  override fun deleteAll() {
    // There are no placeholders, so the parameter count is 0 and no binder is passed.
    driver.execute(-1895214384, """DELETE FROM db_country""", 0)
    // All five lists are notified, because emptying the table can change every query's result.
    notifyQueries(-1895214384, {database.dBCountryQueries.searchCountry +
        database.dBCountryQueries.getById +
        database.dBCountryQueries.getAllIds +
        database.dBCountryQueries.getByName +
        database.dBCountryQueries.getAll})
  }

  /**
   * Passing getById to the Query constructor keeps this query's listeners in the list that the
   * writes notify.
   */
  private inner class GetByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1397616034,
        """SELECT * FROM db_country WHERE id = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBCountry.sq:getById"
  }

  private inner class GetByNameQuery<out T : Any>(
    val name: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByName, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1215605422,
        """SELECT * FROM db_country WHERE name = ?""", 1) {
      bindString(1, name)
    }

    override fun toString(): String = "DBCountry.sq:getByName"
  }

  private inner class SearchCountryQuery<out T : Any>(
    val countryId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchCountry, mapper) {
    /**
     * Matches the text as a prefix or suffix of the id or the name, like searchDesignation, so a
     * country filter typed as a name also finds the country's id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1003330216,
        """
    |SELECT id FROM db_country
    |WHERE id LIKE (? || '%')
    |    OR id LIKE ('%' || ?)
    |    OR name LIKE (? || '%')
    |    OR name LIKE ('%' || ?)
    """.trimMargin(), 4) {
      // The same text fills all four marks: a prefix and a suffix of id, then of name. Example:
      // "Fra" matches the name "France" through name LIKE 'Fra%'. An empty text gives the pattern
      // '%', which matches every row. A % or _ in the text acts as a wildcard, because it becomes
      // part of the pattern.
      bindString(1, countryId)
      bindString(2, countryId)
      bindString(3, countryId)
      bindString(4, countryId)
    }

    override fun toString(): String = "DBCountry.sq:searchCountry"
  }
}
