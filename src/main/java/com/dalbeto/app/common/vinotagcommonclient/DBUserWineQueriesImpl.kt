/*
 * Implements DBUserWineQueries over an SqlDriver for the db_user_wine table and its full-text
 * companion table db_user_wine_fts. Each read comes in two forms: a generic one taking a mapper
 * with one parameter per selected column, and a plain one that passes a mapper building the
 * matching row class. Full-row reads decode the 19 columns by position, with robe, vintage and
 * both picture columns going through the adapters on database.db_user_wineAdapter. Reads with
 * fixed SQL use the Query factory; reads whose SQL depends on list sizes are inner classes whose
 * execute() builds placeholder lists and binds values in statement order. Every write runs
 * driver.execute and then notifyQueries with the listener lists it can affect, so live queries
 * re-run after the change.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.dalbeto.app.common.DBUserWineQueries
import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.GetAllAreasNotIn
import com.dalbeto.app.common.GetAllCountriesNotIn
import com.dalbeto.app.common.GetAllDesignationsNotIn
import com.dalbeto.app.common.GetAllRegionsNotIn
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Extends TransacterImpl to get notifyQueries, createArguments and transaction support. database
 * supplies the column adapters, and the notification lambdas reach the listener lists through
 * database.dBUserWineQueries rather than through this instance; driver runs every statement.
 */
internal class DBUserWineQueriesImpl(
  internal val database: CommonDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DBUserWineQueries {
  /**
   * Live rawSearch queries; a Query adds itself to its list while it has listeners. Both the FTS
   * writes and the table writes name this list, because RawSearchQuery reads both tables.
   * copyOnWriteList lets listeners be added or dropped while a notification walks the list.
   */
  internal val rawSearch: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the getAll query; only the four writes to db_user_wine notify it, never the
   * FTS writes.
   */
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Shared by every GetByIdQuery whatever its id, so any table write re-runs all live getById
   * queries, not just the one for the changed row.
   */
  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * This and the next three lists back the NotIn queries; each is notified by the table writes
   * only.
   */
  internal val getAllCountriesNotIn: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllRegionsNotIn: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllAreasNotIn: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllDesignationsNotIn: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for Searchv2Query instances, notified by every write to db_user_wine.
   */
  internal val searchv2: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for SearchQuery instances; kept separate from searchCombine although both take
   * the same arguments.
   */
  internal val search: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for SearchCombineQuery instances, notified together with the other table-backed
   * lists.
   */
  internal val searchCombine: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns wine rows whose id has a full-text match in db_user_wine_fts. The cursor lambda reads
   * SELECT * by position in table column order, which differs from the bind order in
   * insertOrUpdate. Columns 0, 13 and 14 are read with !!, so id, wineInfoId and favorite must be
   * non-null in stored rows; every other column passes null through. Integers arrive as Long, and
   * toInt() keeps the low 32 bits, so a stored 4294967297 reads as 1.
   */
  public override fun <T : Any> rawSearch(raw: String, mapper: (
    id: String,
    userId: String?,
    name: String?,
    domain: String?,
    designationId: String?,
    areaId: String?,
    regionId: String?,
    year: Int?,
    minAging: Int?,
    maxAging: Int?,
    robe: WineRobe?,
    vintage: Vintage?,
    pictures: PictureObjectContainer?,
    wineInfoId: String,
    favorite: Int,
    comment: String?,
    rating: Int?,
    userWinePictures: PictureObjectContainer?,
    countryId: String?
  ) -> T): Query<T> = RawSearchQuery(raw) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getString(10)?.let { database.db_user_wineAdapter.robeAdapter.decode(it) },
      cursor.getString(11)?.let { database.db_user_wineAdapter.vintageAdapter.decode(it) },
      cursor.getString(12)?.let { database.db_user_wineAdapter.picturesAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * Forwards the match string with a mapper that copies the 19 decoded values into Db_user_wine in
   * cursor order.
   */
  public override fun rawSearch(raw: String): Query<Db_user_wine> = rawSearch(raw) { id, userId,
      name, domain, designationId, areaId, regionId, year, minAging, maxAging, robe, vintage,
      pictures, wineInfoId, favorite, comment, rating, userWinePictures, countryId ->
    Db_user_wine(
      id,
      userId,
      name,
      domain,
      designationId,
      areaId,
      regionId,
      year,
      minAging,
      maxAging,
      robe,
      vintage,
      pictures,
      wineInfoId,
      favorite,
      comment,
      rating,
      userWinePictures,
      countryId
    )
  }

  /**
   * The SQL is fixed, so the Query factory gets a constant identifier plus the getAll list for
   * notifications; the column decoding is the same as in rawSearch(raw, mapper).
   */
  public override fun <T : Any> getAll(mapper: (
    id: String,
    userId: String?,
    name: String?,
    domain: String?,
    designationId: String?,
    areaId: String?,
    regionId: String?,
    year: Int?,
    minAging: Int?,
    maxAging: Int?,
    robe: WineRobe?,
    vintage: Vintage?,
    pictures: PictureObjectContainer?,
    wineInfoId: String,
    favorite: Int,
    comment: String?,
    rating: Int?,
    userWinePictures: PictureObjectContainer?,
    countryId: String?
  ) -> T): Query<T> = Query(1554325272, getAll, driver, "DBUserWine.sq", "getAll", """SELECT * FROM db_user_wine""",
      { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getString(10)?.let { database.db_user_wineAdapter.robeAdapter.decode(it) },
      cursor.getString(11)?.let { database.db_user_wineAdapter.vintageAdapter.decode(it) },
      cursor.getString(12)?.let { database.db_user_wineAdapter.picturesAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
      cursor.getString(18)
    )
  }
  )

  /**
   * Nothing is read until the returned Query is executed; it executes again for listeners after
   * any write that notifies getAll.
   */
  public override fun getAll(): Query<Db_user_wine> = getAll { id, userId, name, domain,
      designationId, areaId, regionId, year, minAging, maxAging, robe, vintage, pictures,
      wineInfoId, favorite, comment, rating, userWinePictures, countryId ->
    Db_user_wine(
      id,
      userId,
      name,
      domain,
      designationId,
      areaId,
      regionId,
      year,
      minAging,
      maxAging,
      robe,
      vintage,
      pictures,
      wineInfoId,
      favorite,
      comment,
      rating,
      userWinePictures,
      countryId
    )
  }

  /**
   * Wraps the id in a GetByIdQuery, which matches rows whose id equals the argument; decoding
   * matches rawSearch column for column.
   */
  public override fun <T : Any> getById(id: String, mapper: (
    id: String,
    userId: String?,
    name: String?,
    domain: String?,
    designationId: String?,
    areaId: String?,
    regionId: String?,
    year: Int?,
    minAging: Int?,
    maxAging: Int?,
    robe: WineRobe?,
    vintage: Vintage?,
    pictures: PictureObjectContainer?,
    wineInfoId: String,
    favorite: Int,
    comment: String?,
    rating: Int?,
    userWinePictures: PictureObjectContainer?,
    countryId: String?
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getString(10)?.let { database.db_user_wineAdapter.robeAdapter.decode(it) },
      cursor.getString(11)?.let { database.db_user_wineAdapter.vintageAdapter.decode(it) },
      cursor.getString(12)?.let { database.db_user_wineAdapter.picturesAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * The first lambda parameter is named id_ so it does not shadow the id being looked up, and the
   * row's own value goes into Db_user_wine.
   */
  public override fun getById(id: String): Query<Db_user_wine> = getById(id) { id_, userId, name,
      domain, designationId, areaId, regionId, year, minAging, maxAging, robe, vintage, pictures,
      wineInfoId, favorite, comment, rating, userWinePictures, countryId ->
    Db_user_wine(
      id_,
      userId,
      name,
      domain,
      designationId,
      areaId,
      regionId,
      year,
      minAging,
      maxAging,
      robe,
      vintage,
      pictures,
      wineInfoId,
      favorite,
      comment,
      rating,
      userWinePictures,
      countryId
    )
  }

  /**
   * Returns the countryId of each row whose countryId is outside countries. There is no DISTINCT,
   * so two wines from one excluded-list-free country yield two identical rows.
   */
  public override fun <T : Any> getAllCountriesNotIn(countries: Collection<String>, mapper: (
    countryId: String
  ) -> T): Query<T> = GetAllCountriesNotInQuery(countries) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * Wraps each single-column value in GetAllCountriesNotIn.
   */
  public override fun getAllCountriesNotIn(countries: Collection<String>): Query<GetAllCountriesNotIn> =
      getAllCountriesNotIn(countries) { countryId ->
    GetAllCountriesNotIn(
      countryId
    )
  }

  /**
   * Same shape as getAllCountriesNotIn, applied to regionId; repeated regions repeat in the
   * result.
   */
  public override fun <T : Any> getAllRegionsNotIn(regions: Collection<String>, mapper: (regionId:
      String) -> T): Query<T> = GetAllRegionsNotInQuery(regions) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public override fun getAllRegionsNotIn(regions: Collection<String>): Query<GetAllRegionsNotIn> =
      getAllRegionsNotIn(regions) { regionId ->
    GetAllRegionsNotIn(
      regionId
    )
  }

  /**
   * Same shape as getAllCountriesNotIn, applied to areaId.
   */
  public override fun <T : Any> getAllAreasNotIn(areas: Collection<String>, mapper: (areaId: String)
      -> T): Query<T> = GetAllAreasNotInQuery(areas) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public override fun getAllAreasNotIn(areas: Collection<String>): Query<GetAllAreasNotIn> =
      getAllAreasNotIn(areas) { areaId ->
    GetAllAreasNotIn(
      areaId
    )
  }

  /**
   * Same shape as getAllCountriesNotIn, applied to designationId.
   */
  public override fun <T : Any> getAllDesignationsNotIn(designations: Collection<String>, mapper: (
    designationId: String
  ) -> T): Query<T> = GetAllDesignationsNotInQuery(designations) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public override fun getAllDesignationsNotIn(designations: Collection<String>):
      Query<GetAllDesignationsNotIn> = getAllDesignationsNotIn(designations) { designationId ->
    GetAllDesignationsNotIn(
      designationId
    )
  }

  /**
   * Takes fifteen filters in the order Searchv2Query binds them; decoding matches rawSearch. An
   * empty list keeps its IN or NOT IN clause, which then tests against an empty list instead of
   * being dropped.
   */
  public override fun <T : Any> searchv2(
    apogeesOnly: Boolean,
    currentYear: Long?,
    years: Collection<Int>,
    allowNullableDates: Boolean,
    countryId: String?,
    countries: Collection<String>,
    regionId: String?,
    regions: Collection<String>,
    areaId: String?,
    areas: Collection<String>,
    designationId: String?,
    designations: Collection<String>,
    robes: Collection<WineRobe?>,
    rating: Int?,
    favoritesOnly: Int,
    mapper: (
      id: String,
      userId: String?,
      name: String?,
      domain: String?,
      designationId: String?,
      areaId: String?,
      regionId: String?,
      year: Int?,
      minAging: Int?,
      maxAging: Int?,
      robe: WineRobe?,
      vintage: Vintage?,
      pictures: PictureObjectContainer?,
      wineInfoId: String,
      favorite: Int,
      comment: String?,
      rating: Int?,
      userWinePictures: PictureObjectContainer?,
      countryId: String?
    ) -> T
  ): Query<T> = Searchv2Query(apogeesOnly, currentYear, years, allowNullableDates, countryId,
      countries, regionId, regions, areaId, areas, designationId, designations, robes, rating,
      favoritesOnly) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getString(10)?.let { database.db_user_wineAdapter.robeAdapter.decode(it) },
      cursor.getString(11)?.let { database.db_user_wineAdapter.vintageAdapter.decode(it) },
      cursor.getString(12)?.let { database.db_user_wineAdapter.picturesAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * Lambda parameters that would clash with filter names get a trailing underscore
   * (designationId_, rating_, countryId_ and others), so the row's values, not the filter
   * arguments, reach Db_user_wine.
   */
  public override fun searchv2(
    apogeesOnly: Boolean,
    currentYear: Long?,
    years: Collection<Int>,
    allowNullableDates: Boolean,
    countryId: String?,
    countries: Collection<String>,
    regionId: String?,
    regions: Collection<String>,
    areaId: String?,
    areas: Collection<String>,
    designationId: String?,
    designations: Collection<String>,
    robes: Collection<WineRobe?>,
    rating: Int?,
    favoritesOnly: Int
  ): Query<Db_user_wine> = searchv2(apogeesOnly, currentYear, years, allowNullableDates, countryId,
      countries, regionId, regions, areaId, areas, designationId, designations, robes, rating,
      favoritesOnly) { id, userId, name, domain, designationId_, areaId_, regionId_, year,
      minAging, maxAging, robe, vintage, pictures, wineInfoId, favorite, comment, rating_,
      userWinePictures, countryId_ ->
    Db_user_wine(
      id,
      userId,
      name,
      domain,
      designationId_,
      areaId_,
      regionId_,
      year,
      minAging,
      maxAging,
      robe,
      vintage,
      pictures,
      wineInfoId,
      favorite,
      comment,
      rating_,
      userWinePictures,
      countryId_
    )
  }

  /**
   * Compared with searchv2, there are no apogee, robe, rating or favorite filters, and a null id
   * filter means the row must have no value in that column rather than no filtering.
   */
  public override fun <T : Any> search(
    allowNullableDates: Boolean,
    years: Collection<Int>,
    countryId: String?,
    countries: Collection<String>,
    regionId: String?,
    regions: Collection<String>,
    areaId: String?,
    areas: Collection<String>,
    designationId: String?,
    designations: Collection<String>,
    mapper: (
      id: String,
      userId: String?,
      name: String?,
      domain: String?,
      designationId: String?,
      areaId: String?,
      regionId: String?,
      year: Int?,
      minAging: Int?,
      maxAging: Int?,
      robe: WineRobe?,
      vintage: Vintage?,
      pictures: PictureObjectContainer?,
      wineInfoId: String,
      favorite: Int,
      comment: String?,
      rating: Int?,
      userWinePictures: PictureObjectContainer?,
      countryId: String?
    ) -> T
  ): Query<T> = SearchQuery(allowNullableDates, years, countryId, countries, regionId, regions,
      areaId, areas, designationId, designations) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getString(10)?.let { database.db_user_wineAdapter.robeAdapter.decode(it) },
      cursor.getString(11)?.let { database.db_user_wineAdapter.vintageAdapter.decode(it) },
      cursor.getString(12)?.let { database.db_user_wineAdapter.picturesAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  public override fun search(
    allowNullableDates: Boolean,
    years: Collection<Int>,
    countryId: String?,
    countries: Collection<String>,
    regionId: String?,
    regions: Collection<String>,
    areaId: String?,
    areas: Collection<String>,
    designationId: String?,
    designations: Collection<String>
  ): Query<Db_user_wine> = search(allowNullableDates, years, countryId, countries, regionId,
      regions, areaId, areas, designationId, designations) { id, userId, name, domain,
      designationId_, areaId_, regionId_, year, minAging, maxAging, robe, vintage, pictures,
      wineInfoId, favorite, comment, rating, userWinePictures, countryId_ ->
    Db_user_wine(
      id,
      userId,
      name,
      domain,
      designationId_,
      areaId_,
      regionId_,
      year,
      minAging,
      maxAging,
      robe,
      vintage,
      pictures,
      wineInfoId,
      favorite,
      comment,
      rating,
      userWinePictures,
      countryId_
    )
  }

  /**
   * Same arguments and binding order as search, but SearchCombineQuery joins the filter groups
   * with OR, so a row passing any single group is returned.
   */
  public override fun <T : Any> searchCombine(
    allowNullableDates: Boolean,
    years: Collection<Int>,
    countryId: String?,
    countries: Collection<String>,
    regionId: String?,
    regions: Collection<String>,
    areaId: String?,
    areas: Collection<String>,
    designationId: String?,
    designations: Collection<String>,
    mapper: (
      id: String,
      userId: String?,
      name: String?,
      domain: String?,
      designationId: String?,
      areaId: String?,
      regionId: String?,
      year: Int?,
      minAging: Int?,
      maxAging: Int?,
      robe: WineRobe?,
      vintage: Vintage?,
      pictures: PictureObjectContainer?,
      wineInfoId: String,
      favorite: Int,
      comment: String?,
      rating: Int?,
      userWinePictures: PictureObjectContainer?,
      countryId: String?
    ) -> T
  ): Query<T> = SearchCombineQuery(allowNullableDates, years, countryId, countries, regionId,
      regions, areaId, areas, designationId, designations) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getString(10)?.let { database.db_user_wineAdapter.robeAdapter.decode(it) },
      cursor.getString(11)?.let { database.db_user_wineAdapter.vintageAdapter.decode(it) },
      cursor.getString(12)?.let { database.db_user_wineAdapter.picturesAdapter.decode(it) },
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getString(15),
      cursor.getLong(16)?.toInt(),
      cursor.getString(17)?.let { database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  public override fun searchCombine(
    allowNullableDates: Boolean,
    years: Collection<Int>,
    countryId: String?,
    countries: Collection<String>,
    regionId: String?,
    regions: Collection<String>,
    areaId: String?,
    areas: Collection<String>,
    designationId: String?,
    designations: Collection<String>
  ): Query<Db_user_wine> = searchCombine(allowNullableDates, years, countryId, countries, regionId,
      regions, areaId, areas, designationId, designations) { id, userId, name, domain,
      designationId_, areaId_, regionId_, year, minAging, maxAging, robe, vintage, pictures,
      wineInfoId, favorite, comment, rating, userWinePictures, countryId_ ->
    Db_user_wine(
      id,
      userId,
      name,
      domain,
      designationId_,
      areaId_,
      regionId_,
      year,
      minAging,
      maxAging,
      robe,
      vintage,
      pictures,
      wineInfoId,
      favorite,
      comment,
      rating,
      userWinePictures,
      countryId_
    )
  }

  /**
   * Adds one full-text row pairing a wine id with its searchable text. Only rawSearch listeners
   * are told, since no other query reads db_user_wine_fts.
   */
  public override fun insertFts(id: String?, raw: String?) {
    // Either value may be null; bindString then binds SQL NULL.
    driver.execute(196238367, """INSERT INTO db_user_wine_fts(user_wine_id, raw) VALUES (?, ?)""", 2) {
          bindString(1, id)
          bindString(2, raw)
        }
    notifyQueries(196238367) { database.dBUserWineQueries.rawSearch }
  }

  /**
   * Empties the full-text table while the wine rows stay, so rawSearch returns nothing until
   * insertFts fills it again.
   */
  public override fun deleteAllFts() {
    driver.execute(-978096004, """DELETE FROM db_user_wine_fts""", 0)
    notifyQueries(-978096004) { database.dBUserWineQueries.rawSearch }
  }

  public override fun deleteFtsForWineId(id: String?) {
    // IS is chosen for a null id so rows with a NULL user_wine_id are removed; with =, a
    // comparison against NULL is never true and nothing would match. The SQL text varies with the
    // argument, so the statement identifier is null.
    driver.execute(null, """DELETE FROM db_user_wine_fts WHERE user_wine_id ${ if (id == null) "IS" else "=" } ?""", 1) {
          bindString(1, id)
        }
    notifyQueries(-1498892352) { database.dBUserWineQueries.rawSearch }
  }

  /**
   * Removes every wine row but leaves db_user_wine_fts as it is; leftover FTS ids no longer match
   * any row in rawSearch's IN subquery.
   */
  public override fun deleteAll() {
    driver.execute(221988905, """DELETE FROM db_user_wine""", 0)
    // All ten lists are notified because every read selects from db_user_wine.
    notifyQueries(221988905) { database.dBUserWineQueries.searchv2 +
            database.dBUserWineQueries.getAllRegionsNotIn +
            database.dBUserWineQueries.rawSearch +
            database.dBUserWineQueries.searchCombine +
            database.dBUserWineQueries.getAllCountriesNotIn +
            database.dBUserWineQueries.getAllAreasNotIn +
            database.dBUserWineQueries.getAllDesignationsNotIn +
            database.dBUserWineQueries.getById + database.dBUserWineQueries.getAll +
            database.dBUserWineQueries.search }
  }

  /**
   * Deletes each row whose id is missing from listOfWineId. With an empty collection,
   * createArguments(0) yields "()" and SQLite treats id NOT IN () as true, so every row is
   * deleted. SQLite caps the number of bound parameters, so a very long list can make the
   * statement fail.
   */
  public override fun deleteWinesNotInList(listOfWineId: Collection<String>) {
    // One ? per element, e.g. (?,?,?) for three ids; the SQL text changes with the size, which is
    // why the identifier is null.
    val listOfWineIdIndexes = createArguments(count = listOfWineId.size)
    driver.execute(null, """DELETE FROM db_user_wine WHERE id NOT IN $listOfWineIdIndexes""", listOfWineId.size) {
              // Binding starts at index 1, the first SQLite parameter position.
              listOfWineId.forEachIndexed { index, listOfWineId_ ->
                  bindString(index + 1, listOfWineId_)
              }
          }
    notifyQueries(-57656796) { database.dBUserWineQueries.searchv2 +
            database.dBUserWineQueries.getAllRegionsNotIn +
            database.dBUserWineQueries.rawSearch +
            database.dBUserWineQueries.searchCombine +
            database.dBUserWineQueries.getAllCountriesNotIn +
            database.dBUserWineQueries.getAllAreasNotIn +
            database.dBUserWineQueries.getAllDesignationsNotIn +
            database.dBUserWineQueries.getById + database.dBUserWineQueries.getAll +
            database.dBUserWineQueries.search }
  }

  /**
   * Writes a full row with REPLACE INTO: in SQLite, a row conflicting on the primary key or a
   * unique index is deleted and the new row inserted. Every column is overwritten, with NULL
   * wherever the argument is null.
   */
  public override fun insertOrUpdate(
    id: String,
    userId: String?,
    name: String?,
    domain: String?,
    designationId: String?,
    areaId: String?,
    regionId: String?,
    countryId: String?,
    year: Int?,
    minAging: Int?,
    maxAging: Int?,
    robe: WineRobe?,
    vintage: Vintage?,
    wineInfoId: String?,
    favorite: Int,
    comment: String?,
    rating: Int?,
    pictures: PictureObjectContainer?,
    userWinePictures: PictureObjectContainer?
  ) {
    // Bind positions follow this column list, where countryId is eighth and the picture columns
    // come last. The readers use table order instead, where countryId is cursor column 18.
    driver.execute(-1231859182, """
        |REPLACE INTO db_user_wine(id, userId, name, domain, designationId, areaId, regionId, countryId, year,
        |minAging, maxAging, robe, vintage, wineInfoId, favorite, comment, rating, pictures, userWinePictures)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 19) {
          // Positions 1 to 8 are the text ids and name fields, in the column list's order.
          bindString(1, id)
          bindString(2, userId)
          bindString(3, name)
          bindString(4, domain)
          bindString(5, designationId)
          bindString(6, areaId)
          bindString(7, regionId)
          bindString(8, countryId)
          // Int values widen to Long for SQLite integer binding; a null stays NULL.
          bindLong(9, year?.toLong())
          bindLong(10, minAging?.toLong())
          bindLong(11, maxAging?.toLong())
          // The adapters encode robe, vintage and both picture containers to text, the inverse of
          // the decode calls in the readers. A change to an adapter has to keep both directions in
          // step, or stored rows stop decoding.
          bindString(12, robe?.let { database.db_user_wineAdapter.robeAdapter.encode(it) })
          bindString(13, vintage?.let { database.db_user_wineAdapter.vintageAdapter.encode(it) })
          // Readers apply !! to this column, so callers need to pass a non-null wineInfoId for the
          // row to be readable later.
          bindString(14, wineInfoId)
          // favorite is always bound as an integer; searchv2 compares it with favorite >= ?.
          bindLong(15, favorite.toLong())
          bindString(16, comment)
          bindLong(17, rating?.toLong())
          bindString(18, pictures?.let { database.db_user_wineAdapter.picturesAdapter.encode(it) })
          bindString(19, userWinePictures?.let {
            database.db_user_wineAdapter.userWinePicturesAdapter.encode(it) })
        }
    // Every listener list is notified, since a replaced row can change the result of any read.
    notifyQueries(-1231859182) { database.dBUserWineQueries.searchv2 +
            database.dBUserWineQueries.getAllRegionsNotIn +
            database.dBUserWineQueries.rawSearch +
            database.dBUserWineQueries.searchCombine +
            database.dBUserWineQueries.getAllCountriesNotIn +
            database.dBUserWineQueries.getAllAreasNotIn +
            database.dBUserWineQueries.getAllDesignationsNotIn +
            database.dBUserWineQueries.getById + database.dBUserWineQueries.getAll +
            database.dBUserWineQueries.search }
  }

  /**
   * Removes the rows with this id but not their FTS entries; deleteFtsForWineId is the matching
   * call for the full-text side.
   */
  public override fun deleteById(id: String) {
    driver.execute(-1708237238, """DELETE FROM db_user_wine WHERE id = ?""", 1) {
          bindString(1, id)
        }
    // A deleted row can drop out of every read, so all ten lists are notified.
    notifyQueries(-1708237238) { database.dBUserWineQueries.searchv2 +
            database.dBUserWineQueries.getAllRegionsNotIn +
            database.dBUserWineQueries.rawSearch +
            database.dBUserWineQueries.searchCombine +
            database.dBUserWineQueries.getAllCountriesNotIn +
            database.dBUserWineQueries.getAllAreasNotIn +
            database.dBUserWineQueries.getAllDesignationsNotIn +
            database.dBUserWineQueries.getById + database.dBUserWineQueries.getAll +
            database.dBUserWineQueries.search }
  }

  /**
   * Keeps raw so each re-execution after a notification reruns the same match; the Query
   * constructor ties it to the rawSearch list.
   */
  internal inner class RawSearchQuery<out T : Any>(
    public val raw: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(rawSearch, mapper) {
    /**
     * Runs MATCH on the FTS table and keeps wine rows whose id appears as user_wine_id in any
     * match. raw uses SQLite full-text query syntax, so 'merlot' matches rows whose text holds
     * that token, and a malformed expression makes execution fail.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1345487837, """SELECT * FROM db_user_wine WHERE db_user_wine.id IN (SELECT user_wine_id FROM db_user_wine_fts WHERE raw MATCH ?)""", 1) {
          bindString(1, raw)
        }

    public override fun toString(): String = "DBUserWine.sq:rawSearch"
  }

  /**
   * Stores id so repeated executions after notifications look up the same row.
   */
  internal inner class GetByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(939484475, """SELECT * FROM db_user_wine WHERE id = ?""",
        1) {
          bindString(1, id)
        }

    public override fun toString(): String = "DBUserWine.sq:getById"
  }

  /**
   * Every execute() rebuilds the placeholder list from the current size of countries; the SQL text
   * can therefore differ between calls, and the identifier passed to executeQuery is null.
   */
  internal inner class GetAllCountriesNotInQuery<out T : Any>(
    public val countries: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllCountriesNotIn, mapper) {
    public override fun execute(): SqlCursor {
      // A NULL countryId never passes NOT IN a non-empty list, because NULL NOT IN (...) evaluates
      // to NULL in SQL. With an empty collection the clause is true for every row.
      val countriesIndexes = createArguments(count = countries.size)
      return driver.executeQuery(null, """SELECT countryId FROM db_user_wine WHERE countryId NOT IN $countriesIndexes""",
          countries.size) {
              countries.forEachIndexed { index, countries_ ->
                  bindString(index + 1, countries_)
              }
      }
    }

    public override fun toString(): String = "DBUserWine.sq:getAllCountriesNotIn"
  }

  /**
   * Same scheme as GetAllCountriesNotInQuery, applied to regionId and the regions list.
   */
  internal inner class GetAllRegionsNotInQuery<out T : Any>(
    public val regions: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllRegionsNotIn, mapper) {
    public override fun execute(): SqlCursor {
      val regionsIndexes = createArguments(count = regions.size)
      return driver.executeQuery(null, """SELECT regionId FROM db_user_wine WHERE regionId NOT IN $regionsIndexes""",
          regions.size) {
              regions.forEachIndexed { index, regions_ ->
                  bindString(index + 1, regions_)
              }
      }
    }

    public override fun toString(): String = "DBUserWine.sq:getAllRegionsNotIn"
  }

  /**
   * Same scheme as GetAllCountriesNotInQuery, applied to areaId and the areas list.
   */
  internal inner class GetAllAreasNotInQuery<out T : Any>(
    public val areas: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllAreasNotIn, mapper) {
    public override fun execute(): SqlCursor {
      val areasIndexes = createArguments(count = areas.size)
      return driver.executeQuery(null, """SELECT areaId FROM db_user_wine WHERE areaId NOT IN $areasIndexes""", areas.size) {
              areas.forEachIndexed { index, areas_ ->
                  bindString(index + 1, areas_)
              }
      }
    }

    public override fun toString(): String = "DBUserWine.sq:getAllAreasNotIn"
  }

  /**
   * Same scheme as GetAllCountriesNotInQuery, applied to designationId and the designations list.
   */
  internal inner class GetAllDesignationsNotInQuery<out T : Any>(
    public val designations: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAllDesignationsNotIn, mapper) {
    public override fun execute(): SqlCursor {
      val designationsIndexes = createArguments(count = designations.size)
      return driver.executeQuery(null, """SELECT designationId FROM db_user_wine WHERE designationId NOT IN $designationsIndexes""", designations.size) {
              designations.forEachIndexed { index, designations_ ->
                  bindString(index + 1, designations_)
              }
      }
    }

    public override fun toString(): String = "DBUserWine.sq:getAllDesignationsNotIn"
  }

  /**
   * Holds the filters as properties so every re-execution after a notification binds the same
   * values.
   */
  internal inner class Searchv2Query<out T : Any>(
    public val apogeesOnly: Boolean,
    public val currentYear: Long?,
    public val years: Collection<Int>,
    public val allowNullableDates: Boolean,
    public val countryId: String?,
    public val countries: Collection<String>,
    public val regionId: String?,
    public val regions: Collection<String>,
    public val areaId: String?,
    public val areas: Collection<String>,
    public val designationId: String?,
    public val designations: Collection<String>,
    public val robes: Collection<WineRobe?>,
    public val rating: Int?,
    public val favoritesOnly: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchv2, mapper) {
    public override fun execute(): SqlCursor {
      // Six placeholder lists are built up front. yearsIndexes is spliced into the SQL three
      // times, which is why years is bound three times below.
      val yearsIndexes = createArguments(count = years.size)
      val countriesIndexes = createArguments(count = countries.size)
      val regionsIndexes = createArguments(count = regions.size)
      val areasIndexes = createArguments(count = areas.size)
      val designationsIndexes = createArguments(count = designations.size)
      val robesIndexes = createArguments(count = robes.size)
      // With apogeesOnly, a row passes the first CASE only when minAging is at least 1 and
      // currentYear reaches year + minAging. For example, year 2015, minAging 5 and currentYear
      // 2021 pass, since 2021 >= 2020. A NULL year, minAging or currentYear makes the test NULL,
      // so the row fails. Without apogeesOnly, year must be NULL or outside years. The second CASE
      // always applies the years exclusion and lets NULL years through only when
      // allowNullableDates is set.
      return driver.executeQuery(null, """
      |SELECT db_user_wine.* FROM db_user_wine
      |WHERE
      |    (
      |        CASE
      |            WHEN ? THEN
      |                (minAging >= 1 AND ? >= (year + minAging))
      |            ELSE
      |                (year IS NULL OR (year IS NOT NULL AND year NOT IN $yearsIndexes))
      |        END
      |    )
      |AND
      |    (
      |        CASE
      |             WHEN ? THEN
      |                (year IS NULL OR (year IS NOT NULL AND year NOT IN $yearsIndexes))
      |             ELSE
      |                (year IS NOT NULL AND year NOT IN $yearsIndexes)
      |        END
      |    )
      |AND (? IS NULL OR db_user_wine.countryId LIKE ('%' || ?) OR db_user_wine.countryId LIKE (? || '%') OR db_user_wine.countryId IN $countriesIndexes)
      |AND (? IS NULL OR db_user_wine.regionId LIKE ('%' || ?) OR db_user_wine.regionId LIKE (? || '%') OR db_user_wine.regionId IN $regionsIndexes)
      |AND (? IS NULL OR db_user_wine.areaId LIKE ('%' || ?) OR db_user_wine.areaId LIKE (? || '%') OR db_user_wine.areaId IN $areasIndexes)
      |AND (? IS NULL OR db_user_wine.designationId LIKE ('%' || ?) OR db_user_wine.designationId LIKE (? || '%') OR db_user_wine.designationId IN $designationsIndexes)
      |AND (db_user_wine.robe NOT IN $robesIndexes)
      |AND (? IS NULL OR db_user_wine.rating >= ?)
      |AND (favorite >= ?)
      """.trimMargin(),
          18 +
              years.size +
              years.size +
              years.size +
              countries.size +
              regions.size +
              areas.size +
              designations.size +
              robes.size) {
              // Positions must follow the ? order in the SQL. With two years, one country and all
              // other lists empty, the count is 18 + 2*3 + 1 = 25: apogeesOnly 1, currentYear 2,
              // years 3-4, allowNullableDates 5, years 6-7 and 8-9, countryId 10-12, countries 13,
              // regionId 14-16, areaId 17-19, designationId 20-22, rating 23-24, favoritesOnly 25.
              // Booleans bind as 1 or 0, which CASE WHEN reads as true or false.
              bindLong(1, if (apogeesOnly) 1L else 0L)
              bindLong(2, currentYear)
              // Fills the NOT IN list of the first CASE's ELSE branch, right after currentYear.
              years.forEachIndexed { index, years_ ->
                  bindLong(3 + index, years_.toLong())
              }
              // From here positions depend on list sizes, so a running parameterIndex replaces
              // fixed numbers; postfix ++ binds at the current slot, then advances.
              var parameterIndex = 3 + years.size
              bindLong(parameterIndex++, if (allowNullableDates) 1L else 0L)
              // The second and third copies of years fill the two NOT IN lists of the second CASE.
              // parameterIndex + index leaves parameterIndex unchanged, hence the explicit +=
              // after each loop.
              years.forEachIndexed { index, years_ ->
                  bindLong(parameterIndex + index, years_.toLong())
              }
              parameterIndex += years.size
              years.forEachIndexed { index, years_ ->
                  bindLong(parameterIndex + index, years_.toLong())
              }
              parameterIndex += years.size
              // These three binds fill the country group. The first ? IS NULL switches the filter
              // off when countryId is null. Otherwise the column must end with or start with the
              // value, or be in countries. SQLite LIKE ignores ASCII case, so 'fr' matches
              // 'FR-Loire'.
              bindString(parameterIndex++, countryId)
              bindString(parameterIndex++, countryId)
              bindString(parameterIndex++, countryId)
              countries.forEachIndexed { index, countries_ ->
                  bindString(parameterIndex + index, countries_)
              }
              parameterIndex += countries.size
              // Region, area and designation groups repeat the country pattern: the id three
              // times, then its list.
              bindString(parameterIndex++, regionId)
              bindString(parameterIndex++, regionId)
              bindString(parameterIndex++, regionId)
              regions.forEachIndexed { index, regions_ ->
                  bindString(parameterIndex + index, regions_)
              }
              parameterIndex += regions.size
              bindString(parameterIndex++, areaId)
              bindString(parameterIndex++, areaId)
              bindString(parameterIndex++, areaId)
              areas.forEachIndexed { index, areas_ ->
                  bindString(parameterIndex + index, areas_)
              }
              parameterIndex += areas.size
              bindString(parameterIndex++, designationId)
              bindString(parameterIndex++, designationId)
              bindString(parameterIndex++, designationId)
              designations.forEachIndexed { index, designations_ ->
                  bindString(parameterIndex + index, designations_)
              }
              parameterIndex += designations.size
              // Robes are encoded with the same adapter as insertOrUpdate so they compare equal to
              // stored text. A null entry binds NULL, and x NOT IN a list holding NULL is never
              // true, so one null in robes makes every row fail. Rows with a NULL robe also fail
              // whenever robes is non-empty.
              robes.forEachIndexed { index, robes_ ->
                  bindString(parameterIndex + index, robes_?.let { database.db_user_wineAdapter.robeAdapter.encode(it) })
              }
              parameterIndex += robes.size
              // The rating is bound twice: once for the ? IS NULL switch and once as the minimum.
              // Rating 3 keeps rows rated 3 or more and drops rows with a NULL rating.
              bindLong(parameterIndex++, rating?.toLong())
              bindLong(parameterIndex++, rating?.toLong())
              // The last slot needs no ++. With favoritesOnly 1, rows need favorite >= 1; with 0,
              // rows need favorite >= 0.
              bindLong(parameterIndex, favoritesOnly.toLong())
      }
    }

    public override fun toString(): String = "DBUserWine.sq:searchv2"
  }

  /**
   * Searchv2Query without the apogee, robe, rating and favorite filters; its 13 fixed parameters
   * are allowNullableDates plus three per id group.
   */
  internal inner class SearchQuery<out T : Any>(
    public val allowNullableDates: Boolean,
    public val years: Collection<Int>,
    public val countryId: String?,
    public val countries: Collection<String>,
    public val regionId: String?,
    public val regions: Collection<String>,
    public val areaId: String?,
    public val areas: Collection<String>,
    public val designationId: String?,
    public val designations: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(search, mapper) {
    public override fun execute(): SqlCursor {
      val yearsIndexes = createArguments(count = years.size)
      val countriesIndexes = createArguments(count = countries.size)
      val regionsIndexes = createArguments(count = regions.size)
      val areasIndexes = createArguments(count = areas.size)
      val designationsIndexes = createArguments(count = designations.size)
      // With allowNullableDates, a NULL year passes. Otherwise year NOT IN the list is NULL for a
      // NULL year, so the row drops out, unless years is empty, where NOT IN () is true. A
      // non-null id applies suffix, prefix or list matching. A null id requires the column to be
      // NULL, so countryId = null returns only wines without a country.
      return driver.executeQuery(null, """
      |SELECT db_user_wine.* FROM db_user_wine
      |WHERE
      |    (CASE
      |         WHEN ? THEN year IS NULL OR year NOT IN $yearsIndexes
      |         ELSE year NOT IN $yearsIndexes
      |    END)
      |AND
      |    (CASE
      |        WHEN ? IS NOT NULL
      |            THEN db_user_wine.countryId LIKE ('%' || ?)
      |                OR db_user_wine.countryId LIKE (? || '%')
      |                OR db_user_wine.countryId IN $countriesIndexes
      |        ELSE db_user_wine.countryId IS NULL
      |    END)
      |AND
      |    (CASE
      |            WHEN ? IS NOT NULL
      |                THEN db_user_wine.regionId LIKE ('%' || ?)
      |                    OR db_user_wine.regionId LIKE (? || '%')
      |                    OR db_user_wine.regionId IN $regionsIndexes
      |            ELSE db_user_wine.regionId IS NULL
      |        END)
      |AND
      |    (CASE
      |            WHEN ? IS NOT NULL
      |                THEN db_user_wine.areaId LIKE ('%' || ?)
      |                    OR db_user_wine.areaId LIKE (? || '%')
      |                    OR db_user_wine.areaId IN $areasIndexes
      |            ELSE db_user_wine.areaId IS NULL
      |        END)
      |AND
      |    (CASE
      |            WHEN ? IS NOT NULL
      |                THEN db_user_wine.designationId LIKE ('%' || ?)
      |                    OR db_user_wine.designationId LIKE (? || '%')
      |                    OR db_user_wine.designationId IN $designationsIndexes
      |            ELSE db_user_wine.designationId IS NULL
      |        END)
      """.trimMargin(),
          13 +
              years.size +
              years.size +
              countries.size +
              regions.size +
              areas.size +
              designations.size) {
              // Position 1 is allowNullableDates; years follows twice for the two NOT IN lists,
              // then each id group takes its id three times and its list. With one year and no
              // lists the count is 13 + 2 = 15.
              bindLong(1, if (allowNullableDates) 1L else 0L)
              years.forEachIndexed { index, years_ ->
                  bindLong(2 + index, years_.toLong())
              }
              // Starts after the first copy of years. With two years, the second copy goes to 4-5
              // and countryId to 6-8.
              var parameterIndex = 2 + years.size
              years.forEachIndexed { index, years_ ->
                  bindLong(parameterIndex + index, years_.toLong())
              }
              parameterIndex += years.size
              // countryId fills the WHEN test and both LIKE patterns. A null binds NULL, which
              // selects the ELSE branch.
              bindString(parameterIndex++, countryId)
              bindString(parameterIndex++, countryId)
              bindString(parameterIndex++, countryId)
              countries.forEachIndexed { index, countries_ ->
                  bindString(parameterIndex + index, countries_)
              }
              parameterIndex += countries.size
              bindString(parameterIndex++, regionId)
              bindString(parameterIndex++, regionId)
              bindString(parameterIndex++, regionId)
              regions.forEachIndexed { index, regions_ ->
                  bindString(parameterIndex + index, regions_)
              }
              parameterIndex += regions.size
              bindString(parameterIndex++, areaId)
              bindString(parameterIndex++, areaId)
              bindString(parameterIndex++, areaId)
              areas.forEachIndexed { index, areas_ ->
                  bindString(parameterIndex + index, areas_)
              }
              parameterIndex += areas.size
              bindString(parameterIndex++, designationId)
              bindString(parameterIndex++, designationId)
              bindString(parameterIndex++, designationId)
              designations.forEachIndexed { index, designations_ ->
                  bindString(parameterIndex + index, designations_)
              }
      }
    }

    public override fun toString(): String = "DBUserWine.sq:search"
  }

  /**
   * Binds the same parameters in the same order as SearchQuery, and only the connectives differ,
   * so a change to one binding block has to be mirrored in the other.
   */
  internal inner class SearchCombineQuery<out T : Any>(
    public val allowNullableDates: Boolean,
    public val years: Collection<Int>,
    public val countryId: String?,
    public val countries: Collection<String>,
    public val regionId: String?,
    public val regions: Collection<String>,
    public val areaId: String?,
    public val areas: Collection<String>,
    public val designationId: String?,
    public val designations: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(searchCombine, mapper) {
    public override fun execute(): SqlCursor {
      val yearsIndexes = createArguments(count = years.size)
      val countriesIndexes = createArguments(count = countries.size)
      val regionsIndexes = createArguments(count = regions.size)
      val areasIndexes = createArguments(count = areas.size)
      val designationsIndexes = createArguments(count = designations.size)
      // Groups are joined by OR: a row is returned if its year passes or any id group passes. A
      // null id still contributes "column IS NULL", so with countryId null every wine lacking a
      // country is returned whatever the other filters say.
      return driver.executeQuery(null, """
      |SELECT db_user_wine.* FROM db_user_wine
      |WHERE
      |    (CASE
      |         WHEN ? THEN year IS NULL OR year NOT IN $yearsIndexes
      |         ELSE year NOT IN $yearsIndexes
      |    END)
      |OR
      |    (CASE
      |        WHEN ? IS NOT NULL
      |            THEN db_user_wine.countryId LIKE ('%' || ?)
      |                OR db_user_wine.countryId LIKE (? || '%')
      |                OR db_user_wine.countryId IN $countriesIndexes
      |        ELSE db_user_wine.countryId IS NULL
      |    END)
      |OR
      |    (CASE
      |            WHEN ? IS NOT NULL
      |                THEN db_user_wine.regionId LIKE ('%' || ?)
      |                    OR db_user_wine.regionId LIKE (? || '%')
      |                    OR db_user_wine.regionId IN $regionsIndexes
      |            ELSE db_user_wine.regionId IS NULL
      |        END)
      |OR
      |    (CASE
      |            WHEN ? IS NOT NULL
      |                THEN db_user_wine.areaId LIKE ('%' || ?)
      |                    OR db_user_wine.areaId LIKE (? || '%')
      |                    OR db_user_wine.areaId IN $areasIndexes
      |            ELSE db_user_wine.areaId IS NULL
      |        END)
      |OR
      |    (CASE
      |            WHEN ? IS NOT NULL
      |                THEN db_user_wine.designationId LIKE ('%' || ?)
      |                    OR db_user_wine.designationId LIKE (? || '%')
      |                    OR db_user_wine.designationId IN $designationsIndexes
      |            ELSE db_user_wine.designationId IS NULL
      |        END)
      """.trimMargin(),
          13 +
              years.size +
              years.size +
              countries.size +
              regions.size +
              areas.size +
              designations.size) {
              // Same positions as SearchQuery.execute: 1 for allowNullableDates, years twice, then
              // three id binds and the list for each group.
              bindLong(1, if (allowNullableDates) 1L else 0L)
              years.forEachIndexed { index, years_ ->
                  bindLong(2 + index, years_.toLong())
              }
              var parameterIndex = 2 + years.size
              years.forEachIndexed { index, years_ ->
                  bindLong(parameterIndex + index, years_.toLong())
              }
              parameterIndex += years.size
              bindString(parameterIndex++, countryId)
              bindString(parameterIndex++, countryId)
              bindString(parameterIndex++, countryId)
              countries.forEachIndexed { index, countries_ ->
                  bindString(parameterIndex + index, countries_)
              }
              parameterIndex += countries.size
              bindString(parameterIndex++, regionId)
              bindString(parameterIndex++, regionId)
              bindString(parameterIndex++, regionId)
              regions.forEachIndexed { index, regions_ ->
                  bindString(parameterIndex + index, regions_)
              }
              parameterIndex += regions.size
              bindString(parameterIndex++, areaId)
              bindString(parameterIndex++, areaId)
              bindString(parameterIndex++, areaId)
              areas.forEachIndexed { index, areas_ ->
                  bindString(parameterIndex + index, areas_)
              }
              parameterIndex += areas.size
              bindString(parameterIndex++, designationId)
              bindString(parameterIndex++, designationId)
              bindString(parameterIndex++, designationId)
              // Designations take the last slots. The total bound must equal 13 + 2 * years + the
              // four list sizes passed to executeQuery.
              designations.forEachIndexed { index, designations_ ->
                  bindString(parameterIndex + index, designations_)
              }
      }
    }

    public override fun toString(): String = "DBUserWine.sq:searchCombine"
  }
}
