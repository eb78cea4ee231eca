/*
 * Wraps one nullable region string in a GetAllRegionsNotIn value, and leaves null as null.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.GetAllRegionsNotIn

object RegionsNotInCreator : (String?) -> GetAllRegionsNotIn {
    override fun invoke(region: String?): GetAllRegionsNotIn {
        return GetAllRegionsNotIn(
            region
        )
    }

}
