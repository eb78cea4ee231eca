/*
 * Fills every placeholder of a SearchCombineQuery's prepared statement from the query's flag,
 * years, filter ids and value lists. Each position is a running total of the sizes of the lists
 * bound before it, so the statement's parameters must follow this exact order. Changing the length
 * of any list shifts every later index.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement

private class SearchCombineQueryExecute<T : Any>(
  val query: DBUserWineQueriesImpl.SearchCombineQuery<T>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Parameter 1 is the nullable-dates flag; the years are bound twice, then each
    // filter id is bound three times, followed by its list of values.
    statement.bindLong(1, if (query.allowNullableDates) 1L else 0L)
    // The first copy of the years takes parameters 2 through years.size + 1, and a null year is
    // passed on as null.
    query.years.forEachIndexed { index, years ->
      statement.bindLong(index + 2, years?.toLong())
    }
    // The second copy starts right after the first; with two years it takes parameters 4 and 5.
    query.years.forEachIndexed { index, years ->
      statement.bindLong(index + query.years.size + 2, years?.toLong())
    }
    // Worked example with 2 years, 1 country, no regions or areas and 1 designation: countryId
    // takes 6 to 8, the country 9, regionId 10 to 12, areaId 13 to 15, designationId 16 to 18 and
    // the designation 19, with no gaps.
    statement.bindString(
        query.years.size + query.years.size + 2, query.countryId
    )
    statement.bindString(
        query.years.size + query.years.size + 3, query.countryId
    )
    statement.bindString(
        query.years.size + query.years.size + 4, query.countryId
    )
    // An empty list binds nothing, so the next id begins at the offset where that list would have
    // started.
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
    // The constant grows by 3 for each id block before this point, and the list sizes add the
    // variable part.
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
    // The highest index bound is 1 + 2 × years + 12 + the four list sizes, which is 19 in the
    // example above.
    query.designations.forEachIndexed { index, designations ->
      statement.bindString(
          index + query.years.size + query.years.size + query.countries.size + query.regions.size +
              query.areas.size + 14, designations
      )
    }
  }
}
