/*
 * Wraps one nullable designation id as a result row, and toString prints it in brackets.
 */
package com.dalbeto.app.common

data class GetAllDesignationsNotIn (
    val designationId: String?
) {
    override fun toString(): String = """
  |GetAllDesignationsNotIn [
  |  designationId: $designationId
  |]
  """.trimMargin()
}
