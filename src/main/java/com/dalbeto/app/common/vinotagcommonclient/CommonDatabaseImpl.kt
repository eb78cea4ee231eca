/*
 * Implements CommonDatabase on SQLDelight: it keeps three column adapters, exposes one query
 * object per table, and defines the schema that builds or upgrades the tables. Every query object
 * is built over the same driver and receives this database, which is also the transacter.
 * Schema.create builds the version-2 layout in one pass. Schema.migrate runs the same statements
 * in version-gated steps, so a fresh database and an upgraded one end with identical tables,
 * indexes and column order. Create or migrate must have run on the driver before any query object
 * is used, because the queries read tables they do not create.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.Db_designation
import com.dalbeto.app.common.Db_user_bottle
import com.dalbeto.app.common.Db_user_wine

/**
 * The driver passed here is shared by TransacterImpl and by every query object below. The adapters
 * handle the custom-typed columns of the three tables whose rows need them.
 */
internal class CommonDatabaseImpl(
  driver: SqlDriver,
  db_designationAdapter: Db_designation.Adapter,
  db_user_bottleAdapter: Db_user_bottle.Adapter,
  db_user_wineAdapter: Db_user_wine.Adapter
) : TransacterImpl(driver), CommonDatabase {
  /**
   * These fields are internal so that query implementations in this package can read them through
   * the database reference they are given.
   */
  internal val db_designationAdapter: Db_designation.Adapter

  internal val db_user_bottleAdapter: Db_user_bottle.Adapter

  internal val db_user_wineAdapter: Db_user_wine.Adapter

  /**
   * Property initializers and init blocks run in declaration order. The adapters are therefore
   * assigned here, before the query objects below are constructed. A query constructor that reads
   * an adapter from this database sees it set, which would not hold if this block were moved below
   * those properties.
   */
  init {
    this.db_designationAdapter = db_designationAdapter
    this.db_user_bottleAdapter = db_user_bottleAdapter
    this.db_user_wineAdapter = db_user_wineAdapter
  }

  /**
   * The query properties are created eagerly, one per table, each with this database and the same
   * driver.
   */
  public override val dBAreaQueries: DBAreaQueriesImpl = DBAreaQueriesImpl(this, driver)

  public override val dBCountryQueries: DBCountryQueriesImpl = DBCountryQueriesImpl(this, driver)

  public override val dBDesignationQueries: DBDesignationQueriesImpl =
      DBDesignationQueriesImpl(this, driver)

  public override val dBRegionQueries: DBRegionQueriesImpl = DBRegionQueriesImpl(this, driver)

  public override val dBUserBottleQueries: DBUserBottleQueriesImpl =
      DBUserBottleQueriesImpl(this, driver)

  public override val dBUserWineQueries: DBUserWineQueriesImpl = DBUserWineQueriesImpl(this, driver)

  /**
   * Holds the schema definition that the driver setup uses to create a new database or upgrade an
   * older one.
   */
  public object Schema : SqlDriver.Schema {
    // Version 2 matches the highest step in migrate, so upgrades stop at the layout that create
    // builds directly.
    public override val version: Int
      get() = 2

    // Builds version 2 in one go: the version-1 tables and indexes first, then the userId column
    // and its index. Each statement is executed with a null identifier and zero bound parameters.
    public override fun create(driver: SqlDriver): Unit {
      // trimMargin strips everything up to and including each leading pipe, so the SQL reaches the
      // driver without the indentation of the source.
      driver.execute(null, """
          |CREATE TABLE db_user_wine (
          |  id TEXT PRIMARY KEY NOT NULL,
          |  name TEXT,
          |  domain TEXT,
          |  designationId TEXT,
          |  areaId TEXT,
          |  regionId TEXT,
          |  countryId TEXT,
          |  year INTEGER,
          |  minAging INTEGER,
          |  maxAging INTEGER,
          |  robe TEXT,
          |  vintage TEXT,
          |  pictures TEXT,
          |
          |  -- WineInfo
          |  wineInfoId TEXT NOT NULL,
          |  favorite INTEGER NOT NULL DEFAULT 0,
          |  comment TEXT,
          |  rating INTEGER,
          |  userWinePictures TEXT
          |)
        """.trimMargin(), 0)
      driver.execute(null,
          "CREATE INDEX db_user_wine_wine_info_id ON db_user_wine(wineInfoId)", 0)
      // The FTS4 virtual table is SQLite's full-text search module. It indexes both columns for
      // MATCH queries and links each text entry to a user wine by id.
      driver.execute(null,
          "CREATE VIRTUAL TABLE db_user_wine_fts USING fts4(user_wine_id TEXT, raw TEXT)", 0)
      driver.execute(null, """
          |CREATE TABLE db_area(
          |  id TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  regionId TEXT NOT NULL,
          |  countryId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX db_area_id ON db_area(id)", 0)
      driver.execute(null, "CREATE INDEX db_area_name ON db_area(name)", 0)
      driver.execute(null, "CREATE INDEX db_area_country_id ON db_area(countryId)", 0)
      driver.execute(null, "CREATE INDEX db_area_region_id ON db_area(regionId)", 0)
      driver.execute(null, """
          |CREATE TABLE db_country (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX db_country_id ON db_country(id)", 0)
      driver.execute(null, "CREATE INDEX db_country_name ON db_country(name)", 0)
      driver.execute(null, """
          |CREATE TABLE db_designation (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  areaId TEXT NOT NULL,
          |  regionId TEXT NOT NULL,
          |  countryId TEXT NOT NULL,
          |  type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX db_designation_id ON db_designation(id)", 0)
      driver.execute(null, "CREATE INDEX db_designation_name ON db_designation(name)", 0)
      driver.execute(null, "CREATE INDEX db_designation_country_id ON db_designation(countryId)", 0)
      driver.execute(null, "CREATE INDEX db_designation_region_id ON db_designation(regionId)", 0)
      driver.execute(null, "CREATE INDEX db_designation_area_id ON db_designation(areaId)", 0)
      driver.execute(null, """
          |CREATE TABLE db_region (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  countryId TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX db_region_id ON db_region(id)", 0)
      driver.execute(null, "CREATE INDEX db_region_name ON db_region(name)", 0)
      driver.execute(null, "CREATE INDEX db_region_country_id ON db_region(countryId)", 0)
      // This table declares no primary key, so nothing in the schema makes id unique. The id index
      // below only speeds up lookups.
      driver.execute(null, """
          |CREATE TABLE db_user_bottle (
          |  id TEXT NOT NULL,
          |  cellarId TEXT NOT NULL,
          |  positionId TEXT,
          |  wineId TEXT NOT NULL,
          |  addedAt INTEGER NOT NULL,
          |  size INTEGER,
          |  comment TEXT,
          |  buyingPrice INTEGER,
          |  realPrice INTEGER,
          |  pictures TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, "CREATE INDEX db_user_bottle_id ON db_user_bottle(id)", 0)
      driver.execute(null, "CREATE INDEX db_user_bottle_cellar_id ON db_user_bottle(cellarId)", 0)
      driver.execute(null, "CREATE INDEX db_user_bottle_position_id ON db_user_bottle(positionId)",
          0)
      driver.execute(null, "CREATE INDEX db_user_bottle_wine_id ON db_user_bottle(wineId)", 0)
      // userId is added with ALTER TABLE rather than inside CREATE TABLE so that it lands last,
      // exactly where the version-2 migration puts it. Fresh and migrated databases then share one
      // column order.
      driver.execute(null, "ALTER TABLE db_user_wine ADD COLUMN userId TEXT", 0)
      driver.execute(null, "CREATE INDEX db_user_wine_user_id ON db_user_wine(userId)", 0)
    }

    // Each block runs when the upgrade crosses its version boundary, and the blocks run in
    // ascending order. For example, old 0 and new 2 runs both blocks; old 1 and new 2 skips the
    // first (1 <= 0 is false) and runs only the second; old 0 and new 1 runs only the first.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // Old version 0 or below means no tables exist yet. This block builds the version-1 layout,
      // which is the same as create without its last two statements.
      if (oldVersion <= 0 && newVersion > 0) {
        driver.execute(null, """
            |CREATE TABLE db_user_wine (
            |  id TEXT PRIMARY KEY NOT NULL,
            |  name TEXT,
            |  domain TEXT,
            |  designationId TEXT,
            |  areaId TEXT,
            |  regionId TEXT,
            |  countryId TEXT,
            |  year INTEGER,
            |  minAging INTEGER,
            |  maxAging INTEGER,
            |  robe TEXT,
            |  vintage TEXT,
            |  pictures TEXT,
            |
            |  -- WineInfo
            |  wineInfoId TEXT NOT NULL,
            |  favorite INTEGER NOT NULL DEFAULT 0,
            |  comment TEXT,
            |  rating INTEGER,
            |  userWinePictures TEXT
            |)
          """.trimMargin(), 0)
        driver.execute(null,
            "CREATE INDEX db_user_wine_wine_info_id ON db_user_wine(wineInfoId)", 0)
        driver.execute(null,
            "CREATE VIRTUAL TABLE db_user_wine_fts USING fts4(user_wine_id TEXT, raw TEXT)", 0)
        driver.execute(null, """
            |CREATE TABLE db_area(
            |  id TEXT NOT NULL PRIMARY KEY,
            |  name TEXT NOT NULL,
            |  regionId TEXT NOT NULL,
            |  countryId TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE INDEX db_area_id ON db_area(id)", 0)
        driver.execute(null, "CREATE INDEX db_area_name ON db_area(name)", 0)
        driver.execute(null, "CREATE INDEX db_area_country_id ON db_area(countryId)", 0)
        driver.execute(null, "CREATE INDEX db_area_region_id ON db_area(regionId)", 0)
        driver.execute(null, """
            |CREATE TABLE db_country (
            |  id TEXT NOT NULL PRIMARY KEY,
            |  name TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE INDEX db_country_id ON db_country(id)", 0)
        driver.execute(null, "CREATE INDEX db_country_name ON db_country(name)", 0)
        driver.execute(null, """
            |CREATE TABLE db_designation (
            |  id TEXT NOT NULL PRIMARY KEY,
            |  name TEXT NOT NULL,
            |  areaId TEXT NOT NULL,
            |  regionId TEXT NOT NULL,
            |  countryId TEXT NOT NULL,
            |  type TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE INDEX db_designation_id ON db_designation(id)", 0)
        driver.execute(null, "CREATE INDEX db_designation_name ON db_designation(name)", 0)
        driver.execute(null,
            "CREATE INDEX db_designation_country_id ON db_designation(countryId)", 0)
        driver.execute(null, "CREATE INDEX db_designation_region_id ON db_designation(regionId)", 0)
        driver.execute(null, "CREATE INDEX db_designation_area_id ON db_designation(areaId)", 0)
        driver.execute(null, """
            |CREATE TABLE db_region (
            |  id TEXT NOT NULL PRIMARY KEY,
            |  name TEXT NOT NULL,
            |  countryId TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE INDEX db_region_id ON db_region(id)", 0)
        driver.execute(null, "CREATE INDEX db_region_name ON db_region(name)", 0)
        driver.execute(null, "CREATE INDEX db_region_country_id ON db_region(countryId)", 0)
        driver.execute(null, """
            |CREATE TABLE db_user_bottle (
            |  id TEXT NOT NULL,
            |  cellarId TEXT NOT NULL,
            |  positionId TEXT,
            |  wineId TEXT NOT NULL,
            |  addedAt INTEGER NOT NULL,
            |  size INTEGER,
            |  comment TEXT,
            |  buyingPrice INTEGER,
            |  realPrice INTEGER,
            |  pictures TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE INDEX db_user_bottle_id ON db_user_bottle(id)", 0)
        driver.execute(null, "CREATE INDEX db_user_bottle_cellar_id ON db_user_bottle(cellarId)", 0)
        driver.execute(null, "CREATE INDEX db_user_bottle_position_id ON db_user_bottle(positionId)",
            0)
        driver.execute(null, "CREATE INDEX db_user_bottle_wine_id ON db_user_bottle(wineId)", 0)
      }
      // This step must follow the first block because it alters db_user_wine, which that block
      // creates when starting from an empty database.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, "ALTER TABLE db_user_wine ADD COLUMN userId TEXT", 0)
        driver.execute(null, "CREATE INDEX db_user_wine_user_id ON db_user_wine(userId)", 0)
      }
    }
  }
}
