/*
 * Wraps one nullable region id as a result row, and toString prints it in brackets.
 */
package com.dalbeto.app.common

data class GetAllRegionsNotIn (
    val regionId: String?
) {
    override fun toString(): String = """
  |GetAllRegionsNotIn [
  |  regionId: $regionId
  |]
  """.trimMargin()
}
