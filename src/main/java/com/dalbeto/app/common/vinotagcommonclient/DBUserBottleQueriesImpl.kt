/*
 * Reads and writes the db_user_bottle table through a SqlDriver. Each read returns either a
 * caller-mapped value or a Db_user_bottle. Each read method builds a Query whose SQL runs when its
 * results are fetched; it reads the ten columns by position and decodes the pictures column
 * through the database's pictures adapter. Each write runs one statement and then calls
 * notifyQueries with all six listener lists, so every live query over this table hears about any
 * change. Statements whose SQL text depends on a collection's size run with a null identifier,
 * while fixed statements pass a constant identifier.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.dalbeto.app.common.DBUserBottleQueries
import com.dalbeto.app.common.Db_user_bottle
import com.dalbeto.app.common.domain.models.PictureObjectContainer

/**
 * TransacterImpl supplies notifyQueries and createArguments, which the write methods and the
 * collection-based queries below rely on.
 */
internal class DBUserBottleQueriesImpl(
  private val database: CommonDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), DBUserBottleQueries {
  // Live queries per statement, notified after every write to db_user_bottle
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Passed to GetAllInCellarQuery's Query superclass, so listeners of those queries are tracked
   * here; the lists below pair with their matching inner query class in the same way.
   */
  internal val getAllInCellar: MutableList<Query<*>> = copyOnWriteList()

  internal val getWineBottles: MutableList<Query<*>> = copyOnWriteList()

  internal val getWineBottlesInCellars: MutableList<Query<*>> = copyOnWriteList()

  internal val searchWineBottles: MutableList<Query<*>> = copyOnWriteList()

  internal val searchWineBottlesInCellars: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indices 0 to 9 follow the table's column order under SELECT *. id, cellarId, wineId and
   * addedAt are asserted with !!, so a NULL in any of them throws. The Int columns come back as
   * Long and are narrowed with toInt, which keeps only the low 32 bits. A NULL pictures value
   * skips the adapter and stays null. With no parameters, this uses the generic Query with the
   * getAll list instead of a dedicated inner class.
   */
  override fun <T : Any> getAll(mapper: (
    id: String,
    cellarId: String,
    positionId: String?,
    wineId: String,
    addedAt: Long,
    size: Int?,
    comment: String?,
    buyingPrice: Int?,
    realPrice: Int?,
    pictures: PictureObjectContainer?
  ) -> T): Query<T> = Query(-1956730091, getAll, driver, "DBUserBottle.sq", "getAll", """SELECT * FROM db_user_bottle""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.db_user_bottleAdapter.picturesAdapter.decode(it) }
    )
  }

  /**
   * Passes each column straight into a Db_user_bottle in the same order as the mapper's
   * parameters.
   */
  override fun getAll(): Query<Db_user_bottle> = getAll { id, cellarId, positionId, wineId, addedAt, size, comment, buyingPrice, realPrice, pictures ->
    Db_user_bottle(
      id,
      cellarId,
      positionId,
      wineId,
      addedAt,
      size,
      comment,
      buyingPrice,
      realPrice,
      pictures
    )
  }

  /**
   * Column reading is the same as in getAll; only the filter and ordering, which live in
   * GetAllInCellarQuery, differ.
   */
  override fun <T : Any> getAllInCellar(cellarId: String, mapper: (
    id: String,
    cellarId: String,
    positionId: String?,
    wineId: String,
    addedAt: Long,
    size: Int?,
    comment: String?,
    buyingPrice: Int?,
    realPrice: Int?,
    pictures: PictureObjectContainer?
  ) -> T): Query<T> = GetAllInCellarQuery(cellarId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.db_user_bottleAdapter.picturesAdapter.decode(it) }
    )
  }

  /**
   * cellarId_ keeps the lambda from shadowing the cellarId parameter; because rows are filtered on
   * cellarId = ?, both hold the same value.
   */
  override fun getAllInCellar(cellarId: String): Query<Db_user_bottle> = getAllInCellar(cellarId) { id, cellarId_, positionId, wineId, addedAt, size, comment, buyingPrice, realPrice, pictures ->
    Db_user_bottle(
      id,
      cellarId_,
      positionId,
      wineId,
      addedAt,
      size,
      comment,
      buyingPrice,
      realPrice,
      pictures
    )
  }

  /**
   * GetWineBottlesQuery has no ORDER BY, so callers get rows in whatever order SQLite returns
   * them.
   */
  override fun <T : Any> getWineBottles(wineId: String, mapper: (
    id: String,
    cellarId: String,
    positionId: String?,
    wineId: String,
    addedAt: Long,
    size: Int?,
    comment: String?,
    buyingPrice: Int?,
    realPrice: Int?,
    pictures: PictureObjectContainer?
  ) -> T): Query<T> = GetWineBottlesQuery(wineId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.db_user_bottleAdapter.picturesAdapter.decode(it) }
    )
  }

  /**
   * wineId_ is the row's own value, which equals the wineId argument because of the WHERE filter.
   */
  override fun getWineBottles(wineId: String): Query<Db_user_bottle> = getWineBottles(wineId) { id, cellarId, positionId, wineId_, addedAt, size, comment, buyingPrice, realPrice, pictures ->
    Db_user_bottle(
      id,
      cellarId,
      positionId,
      wineId_,
      addedAt,
      size,
      comment,
      buyingPrice,
      realPrice,
      pictures
    )
  }

  /**
   * The collection is stored in the query and read again on every execute, so its size at that
   * moment sets how many placeholders the IN list gets.
   */
  override fun <T : Any> getWineBottlesInCellars(
    wineId: String,
    cellarIds: Collection<String>,
    mapper: (
      id: String,
      cellarId: String,
      positionId: String?,
      wineId: String,
      addedAt: Long,
      size: Int?,
      comment: String?,
      buyingPrice: Int?,
      realPrice: Int?,
      pictures: PictureObjectContainer?
    ) -> T
  ): Query<T> = GetWineBottlesInCellarsQuery(wineId, cellarIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.db_user_bottleAdapter.picturesAdapter.decode(it) }
    )
  }

  /**
   * wineId_ avoids shadowing the wineId parameter; rows match it by the WHERE clause.
   */
  override fun getWineBottlesInCellars(wineId: String, cellarIds: Collection<String>): Query<Db_user_bottle> = getWineBottlesInCellars(wineId, cellarIds) { id, cellarId, positionId, wineId_, addedAt, size, comment, buyingPrice, realPrice, pictures ->
    Db_user_bottle(
      id,
      cellarId,
      positionId,
      wineId_,
      addedAt,
      size,
      comment,
      buyingPrice,
      realPrice,
      pictures
    )
  }

  /**
   * Either price bound may be null to leave that side open; SearchWineBottlesQuery shows how a
   * null bound turns its check off in SQL.
   */
  override fun <T : Any> searchWineBottles(
    wineId: String,
    minBuyingPrice: Int?,
    maxBuyingPrice: Int?,
    mapper: (
      id: String,
      cellarId: String,
      positionId: String?,
      wineId: String,
      addedAt: Long,
      size: Int?,
      comment: String?,
      buyingPrice: Int?,
      realPrice: Int?,
      pictures: PictureObjectContainer?
    ) -> T
  ): Query<T> = SearchWineBottlesQuery(wineId, minBuyingPrice, maxBuyingPrice) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.db_user_bottleAdapter.picturesAdapter.decode(it) }
    )
  }

  /**
   * Builds a Db_user_bottle from the same ten columns, with no extra filtering beyond the query's
   * SQL.
   */
  override fun searchWineBottles(
    wineId: String,
    minBuyingPrice: Int?,
    maxBuyingPrice: Int?,
  ): Query<Db_user_bottle> = searchWineBottles(wineId, minBuyingPrice, maxBuyingPrice) { id, cellarId, positionId, wineId_, addedAt, size, comment, buyingPrice, realPrice, pictures ->
    Db_user_bottle(
      id,
      cellarId,
      positionId,
      wineId_,
      addedAt,
      size,
      comment,
      buyingPrice,
      realPrice,
      pictures
    )
  }

  /**
   * Combines the cellar membership filter with both optional price bounds in one statement.
   */
  override fun <T : Any> searchWineBottlesInCellars(
    wineId: String,
    cellarIds: Collection<String>,
    minBuyingPrice: Int?,
    maxBuyingPrice: Int?,
    mapper: (
      id: String,
      cellarId: String,
      positionId: String?,
      wineId: String,
      addedAt: Long,
      size: Int?,
      comment: String?,
      buyingPrice: Int?,
      realPrice: Int?,
      pictures: PictureObjectContainer?
    ) -> T
  ): Query<T> = SearchWineBottlesInCellarsQuery(wineId, cellarIds, minBuyingPrice, maxBuyingPrice) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)?.toInt(),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.db_user_bottleAdapter.picturesAdapter.decode(it) }
    )
  }

  /**
   * Same as the generic overload, with rows mapped to Db_user_bottle.
   */
  override fun searchWineBottlesInCellars(
    wineId: String,
    cellarIds: Collection<String>,
    minBuyingPrice: Int?,
    maxBuyingPrice: Int?,
  ): Query<Db_user_bottle> = searchWineBottlesInCellars(wineId, cellarIds, minBuyingPrice, maxBuyingPrice) { id, cellarId, positionId, wineId_, addedAt, size, comment, buyingPrice, realPrice, pictures ->
    Db_user_bottle(
      id,
      cellarId,
      positionId,
      wineId_,
      addedAt,
      size,
      comment,
      buyingPrice,
      realPrice,
      pictures
    )
  }

  /**
   * Removes every row, so all six lists are notified, including filtered queries, because any of
   * their rows may be gone.
   */
  override fun deleteAll() {
    driver.execute(2005196556, """DELETE FROM db_user_bottle""", 0)
    // The identifier passed here matches the one given to execute.
    notifyQueries(2005196556) {
      // The six lists are reached through database.dBUserBottleQueries and joined with + into one
      // list to notify.
      database.dBUserBottleQueries.getAll + database.dBUserBottleQueries.getWineBottles +
          database.dBUserBottleQueries.getAllInCellar +
          database.dBUserBottleQueries.getWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottles
    }
  }

  /**
   * Writes one full row keyed by id, overwriting any existing row.
   */
  override fun insertOrUpdate(
    id: String,
    cellarId: String,
    positionId: String?,
    wineId: String,
    addedAt: Long,
    size: Int?,
    comment: String?,
    buyingPrice: Int?,
    realPrice: Int?,
    pictures: PictureObjectContainer?,
  ) {
    // With REPLACE, SQLite deletes any row that conflicts on a unique or primary key and then
    // inserts the new one. As a result, every column takes the new values, including nulls.
    // trimMargin strips the leading '|' from the second line.
    driver.execute(-869035761, """REPLACE INTO db_user_bottle(id, cellarId, positionId, wineId, addedAt, size, comment, buyingPrice, realPrice, pictures)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 10) {
          // Parameter slots are 1-based and follow the column list order; null values are bound as
          // SQL NULL.
          bindString(1, id)
          bindString(2, cellarId)
          bindString(3, positionId)
          bindString(4, wineId)
          bindLong(5, addedAt)
          // Nullable Int columns are widened to Long, the integer type the driver binds.
          bindLong(6, size?.toLong())
          bindString(7, comment)
          bindLong(8, buyingPrice?.toLong())
          bindLong(9, realPrice?.toLong())
          // pictures is encoded to text by the same adapter that decodes it on read; null stays
          // NULL.
          bindString(10, pictures?.let { database.db_user_bottleAdapter.picturesAdapter.encode(it) })
        }
    // Every write notifies all six lists, not just queries whose filter the changed row matches.
    notifyQueries(-869035761) {
      database.dBUserBottleQueries.getAll + database.dBUserBottleQueries.getWineBottles +
          database.dBUserBottleQueries.getAllInCellar +
          database.dBUserBottleQueries.getWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottles
    }
  }

  /**
   * Deletes this wine's bottles except those whose id appears in listOfBottleId.
   */
  override fun deleteOtherBottlesForWine(wineId: String, listOfBottleId: Collection<String>) {
    // createArguments builds the parenthesised placeholder group for the IN list; for example, two
    // ids give "(?, ?)".
    val listOfBottleIdIndexes = createArguments(count = listOfBottleId.size)
    // The identifier is null because the SQL text changes with the list size, so it cannot be
    // cached under one fixed id. For example, with ids ["a", "b"] there are 1 + 2 = 3 slots:
    // wineId in 1, "a" in 2 and "b" in 3.
    driver.execute(null, """DELETE FROM db_user_bottle WHERE wineId = ? AND id NOT IN $listOfBottleIdIndexes""", 1 + listOfBottleId.size) {
      bindString(1, wineId)
      listOfBottleId.forEachIndexed { index, listOfBottleIdElement ->
        bindString(index + 2, listOfBottleIdElement)
      }
    }
    // Notification still uses a fixed identifier, although the execute call above passed null.
    notifyQueries(-530172192) {
      database.dBUserBottleQueries.getAll + database.dBUserBottleQueries.getWineBottles +
          database.dBUserBottleQueries.getAllInCellar +
          database.dBUserBottleQueries.getWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottles
    }
  }

  /**
   * Removes bottles of every wine not listed. The ids start at slot 1 because no other parameter
   * comes first; for example, ["w1", "w2"] fill slots 1 and 2.
   */
  override fun deleteBottlesForWinesNotInList(listOfWineId: Collection<String>) {
    val listOfWineIdIndexes = createArguments(count = listOfWineId.size)
    driver.execute(null, """DELETE FROM db_user_bottle WHERE wineId NOT IN $listOfWineIdIndexes""", listOfWineId.size) {
      listOfWineId.forEachIndexed { index, listOfWineIdElement ->
        bindString(index + 1, listOfWineIdElement)
      }
    }
    notifyQueries(-812566947) {
      database.dBUserBottleQueries.getAll + database.dBUserBottleQueries.getWineBottles +
          database.dBUserBottleQueries.getAllInCellar +
          database.dBUserBottleQueries.getWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottles
    }
  }

  /**
   * Fixed SQL with a single parameter, so this statement takes a constant identifier, unlike the
   * collection-based deletes.
   */
  override fun deleteBottlesForWine(wineId: String) {
    driver.execute(1591931386, """DELETE FROM db_user_bottle WHERE wineId = ?""", 1) {
      bindString(1, wineId)
    }
    notifyQueries(1591931386) {
      database.dBUserBottleQueries.getAll + database.dBUserBottleQueries.getWineBottles +
          database.dBUserBottleQueries.getAllInCellar +
          database.dBUserBottleQueries.getWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottlesInCellars +
          database.dBUserBottleQueries.searchWineBottles
    }
  }

  /**
   * Keeps cellarId and reruns its SQL on every execute, so refreshed results always reflect the
   * current table.
   */
  private inner class GetAllInCellarQuery<out T : Any>(
    val cellarId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getAllInCellar, mapper) {
    /**
     * Ordering by addedAt and then id gives a stable order even when two bottles share the same
     * addedAt.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-10831667, """SELECT * FROM db_user_bottle WHERE cellarId = ? ORDER BY addedAt ASC, id ASC""", 1) {
      bindString(1, cellarId)
    }

    /**
     * Label built from the source file and statement name.
     */
    override fun toString(): String = "DBUserBottle.sq:getAllInCellar"
  }

  /**
   * Listeners register in getWineBottles, which every write method notifies.
   */
  private inner class GetWineBottlesQuery<out T : Any>(
    val wineId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getWineBottles, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1482057576, """SELECT * FROM db_user_bottle WHERE wineId = ?""", 1) {
      bindString(1, wineId)
    }

    override fun toString(): String = "DBUserBottle.sq:getWineBottles"
  }

  private inner class GetWineBottlesInCellarsQuery<out T : Any>(
    val wineId: String,
    val cellarIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getWineBottlesInCellars, mapper) {
    /**
     * The SQL is rebuilt on every execute, because cellarIds' size decides how many placeholders
     * the IN list needs.
     */
    override fun execute(): SqlCursor {
      val cellarIdsIndexes = createArguments(count = cellarIds.size)
      // wineId fills slot 1 and the cellar ids follow from slot 2; for example, cellars ["c1",
      // "c2"] need 1 + 2 = 3 parameters.
      return driver.executeQuery(null, """SELECT * FROM db_user_bottle WHERE wineId = ? AND cellarId IN $cellarIdsIndexes""", 1 + cellarIds.size) {
        bindString(1, wineId)
        cellarIds.forEachIndexed { index, cellarIdsElement ->
          bindString(index + 2, cellarIdsElement)
        }
      }
    }

    override fun toString(): String = "DBUserBottle.sq:getWineBottlesInCellars"
  }

  /**
   * When a bound is null, "? IS NULL" is true and that side filters nothing. When a bound is
   * given, rows whose buyingPrice is NULL fail the comparison and drop out. For example, min =
   * 1000 and max = null keep only bottles priced at 1000 or more.
   */
  private inner class SearchWineBottlesQuery<out T : Any>(
    val wineId: String,
    val minBuyingPrice: Int?,
    val maxBuyingPrice: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(searchWineBottles, mapper) {
    // Each price bound is bound twice: once for the NULL check, once for the comparison
    override fun execute(): SqlCursor = driver.executeQuery(1411323250, """SELECT * FROM db_user_bottle WHERE wineId = ?
    |AND (? IS NULL OR buyingPrice >= ?)
    |AND (? IS NULL OR buyingPrice <= ?)""".trimMargin(), 5) {
          // Slots 2 and 3 both carry the minimum, and slots 4 and 5 both carry the maximum.
          bindString(1, wineId)
          bindLong(2, minBuyingPrice?.toLong())
          bindLong(3, minBuyingPrice?.toLong())
          bindLong(4, maxBuyingPrice?.toLong())
          bindLong(5, maxBuyingPrice?.toLong())
        }

    override fun toString(): String = "DBUserBottle.sq:searchWineBottles"
  }

  /**
   * Same price logic as SearchWineBottlesQuery, with an added cellar IN list between wineId and
   * the price checks.
   */
  private inner class SearchWineBottlesInCellarsQuery<out T : Any>(
    val wineId: String,
    val cellarIds: Collection<String>,
    val minBuyingPrice: Int?,
    val maxBuyingPrice: Int?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(searchWineBottlesInCellars, mapper) {
    override fun execute(): SqlCursor {
      val cellarIdsIndexes = createArguments(count = cellarIds.size)
      // The parameter count is one for wineId, one per cellar, and four for the doubled price
      // bounds.
      return driver.executeQuery(null, """
      |SELECT * FROM db_user_bottle WHERE wineId = ? AND cellarId IN $cellarIdsIndexes
      |AND (? IS NULL OR buyingPrice >= ?)
      |AND (? IS NULL OR buyingPrice <= ?)
      """.trimMargin(), 1 + cellarIds.size + 4) {
        bindString(1, wineId)
        cellarIds.forEachIndexed { index, cellarIdsElement ->
          bindString(index + 2, cellarIdsElement)
        }
        // Price slots start right after the cellar ids. With two cellars, the minimum goes in
        // slots 4 and 5 and the maximum in slots 6 and 7, for 1 + 2 + 4 = 7 parameters.
        bindLong(cellarIds.size + 2, minBuyingPrice?.toLong())
        bindLong(cellarIds.size + 3, minBuyingPrice?.toLong())
        bindLong(cellarIds.size + 4, maxBuyingPrice?.toLong())
        bindLong(cellarIds.size + 5, maxBuyingPrice?.toLong())
      }
    }

    /**
     * Label built from the source file and statement name.
     */
    override fun toString(): String = "DBUserBottle.sq:searchWineBottlesInCellars"
  }
}
