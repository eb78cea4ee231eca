/*
 * Stateless singleton that wraps a nullable id in a GetAllAreasNotIn, usable as a row factory.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.GetAllAreasNotIn

internal object GetAllAreasNotInFactory : (String?) -> GetAllAreasNotIn {
  public override fun invoke(id: String?): GetAllAreasNotIn = GetAllAreasNotIn(id)
}
