/*
 * Runs the SELECT, INSERT and DELETE statements on the db_region table, whose rows carry id, name
 * and countryId, through the SqlDriver. Each read returns a SQLDelight Query registered in the
 * matching copy-on-write list. The reads that take an argument (by id, by name, by country and the
 * search) are private inner Query subclasses that bind their value on every execute. insert and
 * deleteAll write through the driver, then pass all six lists, reached through
 * database.dBRegionQueries, to notifyQueries, so each live query on the table re-runs. The
 * overloads without a mapper build Db_region from the three columns in order.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.Db_region

/**
 * Each list holds the live Query objects of one SELECT on db_region, so a write can tell the
 * listeners to re-run.
 */
internal class DBRegionQueriesImpl(
  private val database: CommonDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DBRegionQueries {
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllIds: MutableList<Query<*>> = copyOnWriteList()

  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  internal val getByName: MutableList<Query<*>> = copyOnWriteList()

  /**
   * This list holds the listeners of the per-country query. Both writes notify it along with the
   * other five.
   */
  internal val getByCountryId: MutableList<Query<*>> = copyOnWriteList()

  internal val searchRegion: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes follow the table's column order (id, name, countryId), all NOT NULL.
   */
  override fun <T : Any> getAll(mapper: (
    id: String,
    name: String,
    countryId: String
  ) -> T): Query<T> = Query(-954127061, getAll, driver, "DBRegion.sq", "getAll",
      "SELECT * FROM db_region") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Delegates to the mapper overload, so the SQL, the column order and the listener list are the
   * same.
   */
  override fun getAll(): Query<Db_region> = getAll { id, name, countryId ->
    Db_region(
      id,
      name,
      countryId
    )
  }

  /**
   * Only id is selected, so index 0 here is id, unlike the SELECT * queries.
   */
  override fun getAllIds(): Query<String> = Query(-305635955, getAllIds, driver, "DBRegion.sq",
      "getAllIds", "SELECT id FROM db_region") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The id is kept in GetByIdQuery and bound on each execute. Each of the three columns is read
   * with !!, so a null column throws instead of reaching the mapper.
   */
  override fun <T : Any> getById(id: String, mapper: (
    id: String,
    name: String,
    countryId: String
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * The lambda names its first parameter id_ so it does not shadow the method's id argument.
   */
  override fun getById(id: String): Query<Db_region> = getById(id) { id_, name, countryId ->
    Db_region(
      id_,
      name,
      countryId
    )
  }

  /**
   * This is an exact match on name through GetByNameQuery. With no match, the result is empty.
   */
  override fun <T : Any> getByName(name: String, mapper: (
    id: String,
    name: String,
    countryId: String
  ) -> T): Query<T> = GetByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  override fun getByName(name: String): Query<Db_region> = getByName(name) { id, name_, countryId ->
    Db_region(
      id,
      name_,
      countryId
    )
  }

  /**
   * The argument is named id, but GetByCountryIdQuery compares it with the countryId column. It
   * returns every region of that country, not the region with that id.
   */
  override fun <T : Any> getByCountryId(id: String, mapper: (
    id: String,
    name: String,
    countryId: String
  ) -> T): Query<T> = GetByCountryIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Builds Db_region for each region of the country. The parameter is named id_ so it does not
   * shadow the method's argument.
   */
  override fun getByCountryId(id: String): Query<Db_region> = getByCountryId(id) { id_, name,
      countryId ->
    Db_region(
      id_,
      name,
      countryId
    )
  }

  /**
   * Returns ids only. The argument is bound to all four LIKE placeholders.
   */
  override fun searchRegion(regionId: String): Query<String> = SearchRegionQuery(regionId) {
      cursor ->
    cursor.getString(0)!!
  }

  override fun insert(
    id: String,
    name: String,
    countryId: String
  ) {
    // Binds id, name and countryId to 1, 2 and 3, in the order of the column list. The last
    // argument, 3, is the parameter count.
    driver.execute(-888552071, """INSERT INTO db_region(id, name, countryId) VALUES (?, ?, ?)""",
        3) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, countryId)
    }
    // The notification follows the write, so the re-run queries see the new row. It includes
    // getByCountryId, whose result for the row's country changes.
    notifyQueries(-888552071, {database.dBRegionQueries.searchRegion +
        database.dBRegionQueries.getById +
        database.dBRegionQueries.getAllIds +
        database.dBRegionQueries.getByName +
        database.dBRegionQueries.getAll +
        database.dBRegionQueries.getByCountryId})
  }

  override fun deleteAll() {
    // This statement has no parameters and deletes every region, whatever its country.
    driver.execute(-945480394, """DELETE FROM db_region""", 0)
    // All six lists are notified, because an empty table changes every query's result.
    notifyQueries(-945480394, {database.dBRegionQueries.searchRegion +
        database.dBRegionQueries.getById +
        database.dBRegionQueries.getAllIds +
        database.dBRegionQueries.getByName +
        database.dBRegionQueries.getAll +
        database.dBRegionQueries.getByCountryId})
  }

  private inner class GetByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(486873480,
        """SELECT * FROM db_region WHERE id = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBRegion.sq:getById"
  }

  private inner class GetByNameQuery<out T : Any>(
    val name: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByName, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-265871432,
        """SELECT * FROM db_region WHERE name = ?""", 1) {
      bindString(1, name)
    }

    override fun toString(): String = "DBRegion.sq:getByName"
  }

  /**
   * Registering in getByCountryId means the writes' notifications reach queries made by
   * getByCountryId.
   */
  private inner class GetByCountryIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByCountryId, mapper) {
    /**
     * The binding to placeholder 1 happens on each execute, so a re-run after a notification uses
     * the same country id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1022714436,
        """SELECT * FROM db_region WHERE countryId = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBRegion.sq:getByCountryId"
  }

  private inner class SearchRegionQuery<out T : Any>(
    val regionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchRegion, mapper) {
    /**
     * Matches the text as a prefix or suffix of the id or the name, like searchDesignation.
     */
    override fun execute(): SqlCursor = driver.executeQuery(949652860,
        """
    |SELECT id FROM db_region
    |WHERE id LIKE (? || '%')
    |    OR id LIKE ('%' || ?)
    |    OR name LIKE (? || '%')
    |    OR name LIKE ('%' || ?)
    """.trimMargin(), 4) {
      // The same text fills all four marks: a prefix and a suffix of id, then of name. Example:
      // "Bord" matches the name "Bordeaux" through name LIKE 'Bord%'. An empty text makes each
      // pattern '%', so every row matches. A % or _ in the text acts as a wildcard.
      bindString(1, regionId)
      bindString(2, regionId)
      bindString(3, regionId)
      bindString(4, regionId)
    }

    override fun toString(): String = "DBRegion.sq:searchRegion"
  }
}
