/*
 * Runs fixed SQL statements on db_area through the SqlDriver and hands rows back as SQLDelight
 * Query objects. A SELECT without arguments builds a plain Query with constant SQL; one with an
 * argument builds an inner Query subclass that binds it each time it executes, and both register
 * in that SELECT's listener list. Every row-reading method has a mapper form, which reads the four
 * columns by position, and a default form that feeds the mapper into Db_area's constructor. insert
 * and deleteAll write through the driver, then call notifyQueries with every list of the table so
 * any live Query on db_area re-runs.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.Db_area

/**
 * Each list holds the live Query objects of one SELECT on db_area, so a write can tell the
 * listeners to re-run.
 */
internal class DBAreaQueriesImpl(
  private val database: CommonDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DBAreaQueries {
  /**
   * copyOnWriteList lets notifyQueries walk a list while Query objects add or remove themselves as
   * listeners come and go.
   */
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllIds: MutableList<Query<*>> = copyOnWriteList()

  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  internal val getByName: MutableList<Query<*>> = copyOnWriteList()

  internal val getByRegionId: MutableList<Query<*>> = copyOnWriteList()

  internal val getByCountryId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * searchArea has its own list too, so insert and deleteAll reach its live queries like the
   * others.
   */
  internal val searchArea: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes follow the table's column order (id, name, regionId, countryId), all NOT NULL.
   */
  override fun <T : Any> getAll(mapper: (
    id: String,
    name: String,
    regionId: String,
    countryId: String
  ) -> T): Query<T> = Query(616430340, getAll, driver, "DBArea.sq", "getAll",
      "SELECT * FROM db_area") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * Default form: passes Db_area's constructor through the mapper overload, so column reading
   * happens only there.
   */
  override fun getAll(): Query<Db_area> = getAll { id, name, regionId, countryId ->
    Db_area(
      id,
      name,
      regionId,
      countryId
    )
  }

  /**
   * One selected column, so the cursor's first column is the id.
   */
  override fun getAllIds(): Query<String> = Query(-1203825388, getAllIds, driver, "DBArea.sq",
      "getAllIds", "SELECT id FROM db_area") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Takes an argument, so it needs GetByIdQuery, which binds id each time it executes; the plain
   * Query factory above only fits constant SQL.
   */
  override fun <T : Any> getById(id: String, mapper: (
    id: String,
    name: String,
    regionId: String,
    countryId: String
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * The lambda's first parameter is id_ because id already names the function's argument.
   */
  override fun getById(id: String): Query<Db_area> = getById(id) { id_, name, regionId,
      countryId ->
    Db_area(
      id_,
      name,
      regionId,
      countryId
    )
  }

  override fun <T : Any> getByName(name: String, mapper: (
    id: String,
    name: String,
    regionId: String,
    countryId: String
  ) -> T): Query<T> = GetByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  /**
   * name_ for the same reason as id_ above.
   */
  override fun getByName(name: String): Query<Db_area> = getByName(name) { id, name_, regionId,
      countryId ->
    Db_area(
      id,
      name_,
      regionId,
      countryId
    )
  }

  /**
   * The parameter is called id but is matched against the regionId column in GetByRegionIdQuery.
   */
  override fun <T : Any> getByRegionId(id: String, mapper: (
    id: String,
    name: String,
    regionId: String,
    countryId: String
  ) -> T): Query<T> = GetByRegionIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun getByRegionId(id: String): Query<Db_area> = getByRegionId(id) { id_, name,
      regionId, countryId ->
    Db_area(
      id_,
      name,
      regionId,
      countryId
    )
  }

  /**
   * As in getByRegionId, id is matched against the countryId column.
   */
  override fun <T : Any> getByCountryId(id: String, mapper: (
    id: String,
    name: String,
    regionId: String,
    countryId: String
  ) -> T): Query<T> = GetByCountryIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!
    )
  }

  override fun getByCountryId(id: String): Query<Db_area> = getByCountryId(id) { id_, name,
      regionId, countryId ->
    Db_area(
      id_,
      name,
      regionId,
      countryId
    )
  }

  /**
   * Only the matching ids come back, read from the single selected column.
   */
  override fun searchArea(areaId: String): Query<String> = SearchAreaQuery(areaId) { cursor ->
    cursor.getString(0)!!
  }

  override fun insert(
    id: String,
    name: String,
    regionId: String,
    countryId: String
  ) {
    // The four arguments bind to placeholders 1 to 4 in column order; SQLDelight's binding indexes
    // start at 1.
    driver.execute(682005330,
        """INSERT INTO db_area(id, name, regionId, countryId) VALUES (?, ?, ?, ?)""", 4) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, regionId)
      bindString(4, countryId)
    }
    // All seven lists are notified, searchArea included, so every live query of the table re-runs
    // after a row is added.
    notifyQueries(682005330, {database.dBAreaQueries.searchArea +
        database.dBAreaQueries.getById +
        database.dBAreaQueries.getAllIds +
        database.dBAreaQueries.getByName +
        database.dBAreaQueries.getAll +
        database.dBAreaQueries.getByCountryId +
        database.dBAreaQueries.getByRegionId})
  }

  override fun deleteAll() {
    // No parameters, hence the count 0; the same seven lists are then notified, so live queries
    // re-run and read an empty table.
    driver.execute(-1843669827, """DELETE FROM db_area""", 0)
    notifyQueries(-1843669827, {database.dBAreaQueries.searchArea +
        database.dBAreaQueries.getById +
        database.dBAreaQueries.getAllIds +
        database.dBAreaQueries.getByName +
        database.dBAreaQueries.getAll +
        database.dBAreaQueries.getByCountryId +
        database.dBAreaQueries.getByRegionId})
  }

  /**
   * inner so it can reach driver and the enclosing instance's getById list.
   */
  private inner class GetByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    /**
     * Runs on each execution, binding the id captured at construction, so one object always
     * re-reads the same row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1929512655,
        """SELECT * FROM db_area WHERE id = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBArea.sq:getById"
  }

  private inner class GetByNameQuery<out T : Any>(
    val name: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByName, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1164060865,
        """SELECT * FROM db_area WHERE name = ?""", 1) {
      bindString(1, name)
    }

    override fun toString(): String = "DBArea.sq:getByName"
  }

  private inner class GetByRegionIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByRegionId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1721705955,
        """SELECT * FROM db_area WHERE regionId = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBArea.sq:getByRegionId"
  }

  private inner class GetByCountryIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByCountryId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1183365347,
        """SELECT * FROM db_area WHERE countryId = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBArea.sq:getByCountryId"
  }

  private inner class SearchAreaQuery<out T : Any>(
    val areaId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchArea, mapper) {
    /**
     * Matches the text as a prefix or suffix of the id or the name, like searchDesignation.
     */
    override fun execute(): SqlCursor = driver.executeQuery(500724334,
        """
    |SELECT id FROM db_area
    |WHERE id LIKE (? || '%')
    |    OR id LIKE ('%' || ?)
    |    OR name LIKE (? || '%')
    |    OR name LIKE ('%' || ?)
    """.trimMargin(), 4) {
      // One value bound to all four placeholders: with "ab", id "ab12" matches by prefix and name
      // "Grab" by suffix, while "xaby" matches neither; SQLite's LIKE ignores ASCII case and
      // treats % or _ in the text as wildcards.
      bindString(1, areaId)
      bindString(2, areaId)
      bindString(3, areaId)
      bindString(4, areaId)
    }

    override fun toString(): String = "DBArea.sq:searchArea"
  }
}
