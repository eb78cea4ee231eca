/*
 * Stateless singleton that wraps a nullable id in a GetAllCountriesNotIn, usable as a row factory.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.GetAllCountriesNotIn

internal object GetAllCountriesNotInFactory : (String?) -> GetAllCountriesNotIn {
  public override fun invoke(id: String?): GetAllCountriesNotIn = GetAllCountriesNotIn(id)
}
