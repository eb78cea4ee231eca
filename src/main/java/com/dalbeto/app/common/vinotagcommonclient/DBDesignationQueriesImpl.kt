/*
 * Reads and writes rows of the db_designation table through a SqlDriver, turning each result row
 * into values built by a caller-supplied mapper or into Db_designation objects. Each read method
 * returns a Query whose execute binds its arguments and runs a SELECT. Its mapper reads columns by
 * position and decodes the type column with the database's db_designationAdapter. Each Query
 * registers in one of the listener lists kept as fields. insert and deleteAll call notifyQueries
 * on all ten lists after writing, so any observed query is told to re-run. Queries whose SQL
 * depends on a collection size build their placeholders with createArguments at execute time.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.Db_designation
import com.dalbeto.app.common.domain.models.DesignationType

/**
 * TransacterImpl supplies notifyQueries and createArguments; database gives access to the type
 * adapter and, inside the notify lambdas, to this query set through dBDesignationQueries.
 */
internal class DBDesignationQueriesImpl(
  private val database: CommonDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DBDesignationQueries {
  /**
   * Holds the queries currently listening for changes that affect getAll; copyOnWriteList lets
   * listeners be added or removed while notifyQueries iterates over it.
   */
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Each list from here on plays the same role for the read method of the same name.
   */
  internal val getAllIds: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllIdsByType: MutableList<Query<*>> = copyOnWriteList()

  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  internal val getByName: MutableList<Query<*>> = copyOnWriteList()

  internal val getByCountryId: MutableList<Query<*>> = copyOnWriteList()

  internal val getByRegionId: MutableList<Query<*>> = copyOnWriteList()

  internal val getByAreaId: MutableList<Query<*>> = copyOnWriteList()

  internal val searchDesignation: MutableList<Query<*>> = copyOnWriteList()

  internal val searchDesignationByIdNameAndType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns 0 to 5 in the order insert writes them: id, name, areaId, regionId,
   * countryId, type. getString!! throws NullPointerException if any column is NULL. The stored
   * type text passes through typeAdapter.decode before the mapper sees it.
   */
  override fun <T : Any> getAll(mapper: (
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) -> T): Query<T> = Query(-465701147, getAll, driver, "DBDesignation.sq", "getAll",
      "SELECT * FROM db_designation") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.db_designationAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Builds a Db_designation from the six mapped values, passed in the same order.
   */
  override fun getAll(): Query<Db_designation> = getAll { id, name, areaId, regionId, countryId,
      type ->
    Db_designation(
      id,
      name,
      areaId,
      regionId,
      countryId,
      type
    )
  }

  /**
   * Only column 0 is selected, so each row maps to its id string.
   */
  override fun getAllIds(): Query<String> = Query(-958430829, getAllIds, driver,
      "DBDesignation.sq", "getAllIds", "SELECT id FROM db_designation") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Delegates to GetAllIdsByTypeQuery, which creates one placeholder per entry of types each time
   * it executes.
   */
  override fun getAllIdsByType(types: Collection<DesignationType>): Query<String> =
      GetAllIdsByTypeQuery(types) { cursor ->
    cursor.getString(0)!!
  }

  override fun <T : Any> getById(id: String, mapper: (
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.db_designationAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * The lambda names its first value id_ so it does not shadow the method's id parameter; the row
   * id goes to Db_designation unchanged.
   */
  override fun getById(id: String): Query<Db_designation> = getById(id) { id_, name, areaId,
      regionId, countryId, type ->
    Db_designation(
      id_,
      name,
      areaId,
      regionId,
      countryId,
      type
    )
  }

  /**
   * Equality match on name; every matching row reaches the mapper in the same six-column order as
   * getAll.
   */
  override fun <T : Any> getByName(name: String, mapper: (
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) -> T): Query<T> = GetByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.db_designationAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  override fun getByName(name: String): Query<Db_designation> = getByName(name) { id, name_, areaId,
      regionId, countryId, type ->
    Db_designation(
      id,
      name_,
      areaId,
      regionId,
      countryId,
      type
    )
  }

  /**
   * Despite the parameter name id, the value is compared with the countryId column, not the row
   * id.
   */
  override fun <T : Any> getByCountryId(id: String, mapper: (
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) -> T): Query<T> = GetByCountryIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.db_designationAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  override fun getByCountryId(id: String): Query<Db_designation> = getByCountryId(id) { id_, name,
      areaId, regionId, countryId, type ->
    Db_designation(
      id_,
      name,
      areaId,
      regionId,
      countryId,
      type
    )
  }

  /**
   * The id argument is compared with the regionId column.
   */
  override fun <T : Any> getByRegionId(id: String, mapper: (
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) -> T): Query<T> = GetByRegionIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.db_designationAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  override fun getByRegionId(id: String): Query<Db_designation> = getByRegionId(id) { id_, name,
      areaId, regionId, countryId, type ->
    Db_designation(
      id_,
      name,
      areaId,
      regionId,
      countryId,
      type
    )
  }

  /**
   * The id argument is compared with the areaId column.
   */
  override fun <T : Any> getByAreaId(id: String, mapper: (
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) -> T): Query<T> = GetByAreaIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      database.db_designationAdapter.typeAdapter.decode(cursor.getString(5)!!)
    )
  }

  override fun getByAreaId(id: String): Query<Db_designation> = getByAreaId(id) { id_, name, areaId,
      regionId, countryId, type ->
    Db_designation(
      id_,
      name,
      areaId,
      regionId,
      countryId,
      type
    )
  }

  /**
   * Returns only matching ids. A null designationId yields no rows because the SQL begins with ?
   * IS NOT NULL.
   */
  override fun searchDesignation(designationId: String?): Query<String> =
      SearchDesignationQuery(designationId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Runs the same text search as searchDesignation but keeps only rows whose type is in types.
   */
  override
      fun searchDesignationByIdNameAndType(designationId: String?, types: Collection<DesignationType>): Query<String>
      = SearchDesignationByIdNameAndTypeQuery(designationId, types) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Removes every row; notifying afterwards lets each observed query re-run and see the empty
   * table.
   */
  override fun deleteAll() {
    driver.execute(-1598275268, """DELETE FROM db_designation""", 0)
    // The lambda gathers all ten listener lists, since removing rows can change the result of any
    // read.
    notifyQueries(-1598275268, {database.dBDesignationQueries.searchDesignation +
        database.dBDesignationQueries.getById +
        database.dBDesignationQueries.getAllIdsByType +
        database.dBDesignationQueries.getAllIds +
        database.dBDesignationQueries.getByName +
        database.dBDesignationQueries.getAll +
        database.dBDesignationQueries.getByCountryId +
        database.dBDesignationQueries.getByRegionId +
        database.dBDesignationQueries.getByAreaId +
        database.dBDesignationQueries.searchDesignationByIdNameAndType})
  }

  /**
   * Writes one row with six bound parameters, numbered 1 to 6, in the column order the readers
   * expect.
   */
  override fun insert(
    id: String,
    name: String,
    areaId: String,
    regionId: String,
    countryId: String,
    type: DesignationType
  ) {
    driver.execute(-400126157,
        """INSERT INTO db_designation(id, name, areaId, regionId, countryId, type) VALUES (?, ?, ?, ?, ?, ?)""",
        6) {
      bindString(1, id)
      bindString(2, name)
      bindString(3, areaId)
      bindString(4, regionId)
      bindString(5, countryId)
      // type is stored as the string typeAdapter.encode returns, the same form the readers pass to
      // decode.
      bindString(6, type.let { database.db_designationAdapter.typeAdapter.encode(it) })
    }
    // All ten lists are notified, not just those whose filter matches the new row, because nothing
    // here checks which results the row affects.
    notifyQueries(-400126157, {database.dBDesignationQueries.searchDesignation +
        database.dBDesignationQueries.getById +
        database.dBDesignationQueries.getAllIdsByType +
        database.dBDesignationQueries.getAllIds +
        database.dBDesignationQueries.getByName +
        database.dBDesignationQueries.getAll +
        database.dBDesignationQueries.getByCountryId +
        database.dBDesignationQueries.getByRegionId +
        database.dBDesignationQueries.getByAreaId +
        database.dBDesignationQueries.searchDesignationByIdNameAndType})
  }

  /**
   * Registers on getAllIdsByType; the SQL is rebuilt on every execute because the placeholder
   * count follows types.size.
   */
  private inner class GetAllIdsByTypeQuery<out T : Any>(
    val types: Collection<DesignationType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllIdsByType, mapper) {
    override fun execute(): SqlCursor {
      // createArguments(count = 3) gives "(?, ?, ?)", so three types produce WHERE type IN (?, ?,
      // ?).
      val typesIndexes = createArguments(count = types.size)
      // The identifier is null rather than a fixed number, since the SQL text varies with
      // types.size. The parameter count passed equals the number of placeholders.
      return driver.executeQuery(null,
          """SELECT id FROM db_designation WHERE type IN $typesIndexes""", types.size) {
        // Bind positions are 1-based, so index 0 binds position 1. Each DesignationType is encoded
        // the same way insert stores it.
        types.forEachIndexed { index, value ->
          bindString(index + 1, database.db_designationAdapter.typeAdapter.encode(value))
        }
      }
    }

    override fun toString(): String = "DBDesignation.sq:getAllIdsByType"
  }

  private inner class GetByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    /**
     * The statement runs again on each execute, so a re-run after notifyQueries sees the current
     * row for this id.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1551792370,
        """SELECT * FROM db_designation WHERE id = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBDesignation.sq:getById"
  }

  private inner class GetByNameQuery<out T : Any>(
    val name: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByName, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-918666306,
        """SELECT * FROM db_designation WHERE name = ?""", 1) {
      bindString(1, name)
    }

    override fun toString(): String = "DBDesignation.sq:getByName"
  }

  private inner class GetByCountryIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByCountryId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-219033090,
        """SELECT * FROM db_designation WHERE countryId = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBDesignation.sq:getByCountryId"
  }

  private inner class GetByRegionIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByRegionId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(505887458,
        """SELECT * FROM db_designation WHERE regionId = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBDesignation.sq:getByRegionId"
  }

  private inner class GetByAreaIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByAreaId, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1568223995,
        """SELECT * FROM db_designation WHERE areaId = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "DBDesignation.sq:getByAreaId"
  }

  private inner class SearchDesignationQuery<out T : Any>(
    val designationId: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchDesignation, mapper) {
    /**
     * All five placeholders take designationId. The first guards against null. The other four test
     * whether id or name starts with the term (? || '%') or ends with it ('%' || ?). For example,
     * "Bor" matches the name "Bordeaux" as a prefix and "aux" matches it as a suffix. A term that
     * appears only in the middle, such as "rde", matches neither.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1628763019,
        """
    |SELECT id FROM db_designation
    |WHERE ? IS NOT NULL
    |AND (id LIKE (? || '%')
    |    OR id LIKE ('%' || ?)
    |    OR name LIKE (? || '%')
    |    OR name LIKE ('%' || ?)
    |)
    """.trimMargin(), 5) {
      // bindString accepts null here. A null term makes the ? IS NOT NULL check false for every
      // row, so nothing is returned.
      bindString(1, designationId)
      bindString(2, designationId)
      bindString(3, designationId)
      bindString(4, designationId)
      bindString(5, designationId)
    }

    override fun toString(): String = "DBDesignation.sq:searchDesignation"
  }

  /**
   * Combines the text search with a type filter; a row is returned only when both conditions hold.
   */
  private inner class SearchDesignationByIdNameAndTypeQuery<out T : Any>(
    val designationId: String?,
    val types: Collection<DesignationType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchDesignationByIdNameAndType, mapper) {
    override fun execute(): SqlCursor {
      // createArguments builds the placeholder list for the trailing IN clause only; the five term
      // slots are written into the SQL text.
      val typesIndexes = createArguments(count = types.size)
      // With two types the statement has 5 + 2 = 7 placeholders: five for the term and two for the
      // IN list, matching the count passed here.
      return driver.executeQuery(null,
          """
      |SELECT id FROM db_designation
      |WHERE ? IS NOT NULL
      |AND (id LIKE (? || '%')
      |    OR id LIKE ('%' || ?)
      |    OR name LIKE (? || '%')
      |    OR name LIKE ('%' || ?)
      |)
      |AND type IN $typesIndexes
      """.trimMargin(), 5 + types.size) {
        bindString(1, designationId)
        bindString(2, designationId)
        bindString(3, designationId)
        bindString(4, designationId)
        bindString(5, designationId)
        // Type values start at position 6, after the five term slots; with two types they bind to
        // 6 and 7.
        types.forEachIndexed { index, value ->
          bindString(index + 6, database.db_designationAdapter.typeAdapter.encode(value))
        }
      }
    }

    /**
     * Returns the .sq file and query name, matching the labels the fixed-SQL queries pass to
     * Query.
     */
    override fun toString(): String = "DBDesignation.sq:searchDesignationByIdNameAndType"
  }
}
