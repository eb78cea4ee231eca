/*
 * Holds one designation row: its name, its area, region and country ids, and a DesignationType
 * that the database keeps as text.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.ColumnAdapter
import com.dalbeto.app.common.domain.models.DesignationType

public data class Db_designation(
  public val id: String,
  public val name: String,
  public val areaId: String,
  public val regionId: String,
  public val countryId: String,
  public val type: DesignationType
) {
  public override fun toString(): String = """
  |Db_designation [
  |  id: $id
  |  name: $name
  |  areaId: $areaId
  |  regionId: $regionId
  |  countryId: $countryId
  |  type: $type
  |]
  """.trimMargin()

  /**
   * Supplies the ColumnAdapter that encodes type to a String column and decodes it back on read.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<DesignationType, String>
  )
}
