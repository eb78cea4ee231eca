/*
 * Fills every placeholder of a SearchQuery's prepared statement from the query's flag, years,
 * filter ids and value lists. Each index is the sum of the sizes of the lists bound before it plus
 * a fixed step, so the SQL's parameter order must match this sequence exactly. A longer or shorter
 * list moves every later position.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class SearchQueryExecute<T : Any>(
  val query: DBUserWineQueriesImpl.SearchQuery<T>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Parameter 1 is the nullable-dates flag; the years are bound twice, then each
    // filter id is bound three times, followed by its list of values.
    statement.bindLong(1, if (query.allowNullableDates) 1L else 0L)
    // The first pass puts the years at parameters 2 through years.size + 1, and a null year is
    // passed on as null.
    query.years.forEachIndexed { index, years ->
      statement.bindLong(index + 2, years?.toLong())
    }
    // The second pass continues after the first; for example, three years land at 5, 6 and 7.
    query.years.forEachIndexed { index, years ->
      statement.bindLong(index + query.years.size + 2, years?.toLong())
    }
    // Worked example with 1 year, 2 countries, 1 region, no areas and no designations: countryId
    // takes 4 to 6, the countries 7 and 8, regionId 9 to 11, the region 12, areaId 13 to 15 and
    // designationId 16 to 18.
    statement.bindString(
        query.years.size + query.years.size + 2, query.countryId
    )
    statement.bindString(
        query.years.size + query.years.size + 3, query.countryId
    )
    statement.bindString(
        query.years.size + query.years.size + 4, query.countryId
    )
    // If the list is empty, nothing is bound here, and regionId starts where the first country
    // would have gone.
    query.countries.forEachIndexed { index, countries ->
      statement.bindString(
          index + query.years.size + query.years.size + 5, countries
      )
    }
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + 5, query.regionId
    )
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + 6, query.regionId
    )
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + 7, query.regionId
    )
    query.regions.forEachIndexed { index, regions ->
      statement.bindString(
          index + query.years.size + query.years.size + query.countries.size + 8, regions
      )
    }
    // The constant rises by 3 for each earlier id block, and the preceding list sizes cover the
    // rest of the offset.
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + query.regions.size + 8,
        query.areaId
    )
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + query.regions.size + 9,
        query.areaId
    )
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + query.regions.size + 10,
        query.areaId
    )
    query.areas.forEachIndexed { index, areas ->
      statement.bindString(
          index + query.years.size + query.years.size + query.countries.size + query.regions.size +
              11, areas
      )
    }
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + query.regions.size + query.areas.size
         + 11, query.designationId
    )
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + query.regions.size + query.areas.size
         + 12, query.designationId
    )
    statement.bindString(
        query.years.size + query.years.size + query.countries.size + query.regions.size + query.areas.size
         + 13, query.designationId
    )
    // The final index is 1 + 2 × years + 12 + the four list sizes, so the example above stops at
    // 18 because no designations are given.
    query.designations.forEachIndexed { index, designations ->
      statement.bindString(
          index + query.years.size + query.years.size + query.countries.size + query.regions.size +
              query.areas.size + 14, designations
      )
    }
  }
}
