/*
 * Wraps one nullable area id as a result row, and toString prints it in brackets.
 */
package com.dalbeto.app.common

data class GetAllAreasNotIn (
    val areaId: String?
) {
    override fun toString(): String = """
  |GetAllAreasNotIn [
  |  areaId: $areaId
  |]
  """.trimMargin()
}
