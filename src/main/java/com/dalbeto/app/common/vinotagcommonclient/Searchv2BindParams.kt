/*
 * Binds every parameter of a Searchv2Query to its prepared statement, using impl's robe adapter to
 * encode robe values. Fixed values and list values are bound in one sequence, so each placeholder
 * index is a constant plus the sizes of all lists bound before it. The years list is bound three
 * times in a row, and each of countryId, regionId, areaId and designationId is bound three times
 * just before its matching list.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class Searchv2BindParams(
    private val query: DBUserWineQueriesImpl.Searchv2Query<*>,
    private val impl: DBUserWineQueriesImpl
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(statement: SqlPreparedStatement) {
    // Placeholder indexes shift by the size of every list parameter bound before them.
    statement.bindLong(1, if (query.apogeesOnly) 1 else 0)
    statement.bindLong(2, query.currentYear)
    // Years fill placeholders 3 to years.size + 2; a null year is bound as SQL NULL through the
    // nullable toLong.
    query.years.forEachIndexed { index, modelYear ->
      statement.bindLong(index + 3, modelYear?.toLong())
    }
    // allowNullableDates true binds 1 and false binds 0, despite the negated condition.
    statement.bindLong(query.years.size + 3, if (!query.allowNullableDates) 0 else 1)
    // With two years, the first copy sits at 3 and 4, the flag at 5, this second copy at 6 and 7,
    // and the third copy at 8 and 9.
    query.years.forEachIndexed { index, modelYear ->
      statement.bindLong(index + query.years.size + 4, modelYear?.toLong())
    }
    query.years.forEachIndexed { index, modelYear ->
      statement.bindLong(index + query.years.size + query.years.size + 4, modelYear?.toLong())
    }
    // With two years, countryId takes 10, 11 and 12, and the countries list starts at 13.
    statement.bindString(query.years.size + query.years.size + query.years.size + 4,
        query.countryId)
    statement.bindString(query.years.size + query.years.size + query.years.size + 5,
        query.countryId)
    statement.bindString(query.years.size + query.years.size + query.years.size + 6,
        query.countryId)
    query.countries.forEachIndexed { index, country ->
      statement.bindString(index + query.years.size + query.years.size + query.years.size + 7, country)
    }
    // regionId follows the countries list; with two years and one country it takes 14, 15 and 16.
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size + 7,
        query.regionId)
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size + 8,
        query.regionId)
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size + 9,
        query.regionId)
    query.regions.forEachIndexed { index, region ->
      statement.bindString(index + query.years.size + query.years.size + query.years.size +
          query.countries.size + 10, region)
    }
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + 10, query.areaId)
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + 11, query.areaId)
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + 12, query.areaId)
    query.areas.forEachIndexed { index, area ->
      statement.bindString(index + query.years.size + query.years.size + query.years.size +
          query.countries.size + query.regions.size + 13, area)
    }
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + query.areas.size + 13, query.designationId)
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + query.areas.size + 14, query.designationId)
    statement.bindString(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + query.areas.size + 15, query.designationId)
    query.designations.forEachIndexed { index, designation ->
      statement.bindString(index + query.years.size + query.years.size + query.years.size +
          query.countries.size + query.regions.size + query.areas.size + 16, designation)
    }
    // Robes start right after the designations at offset 16; a null robe is bound as NULL without
    // calling the adapter, and any other robe is encoded to its stored string first.
    query.robes.forEachIndexed { index, robe ->
      statement.bindString(index + query.years.size + query.years.size + query.years.size +
          query.countries.size + query.regions.size + query.areas.size + query.designations.size +
          16, robe?.let { impl.database.db_user_wineAdapter.robeAdapter.encode(it) })
    }
    // rating is bound to two consecutive placeholders, and a null rating binds NULL to both.
    statement.bindLong(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + query.areas.size + query.designations.size + query.robes.size + 16,
        query.rating?.toLong())
    statement.bindLong(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + query.areas.size + query.designations.size + query.robes.size + 17,
        query.rating?.toLong())
    // This is the last placeholder: with every list empty the statement takes exactly 18
    // parameters.
    statement.bindLong(query.years.size + query.years.size + query.years.size + query.countries.size +
        query.regions.size + query.areas.size + query.designations.size + query.robes.size + 18,
        query.favoritesOnly.toLong())
  }
}
