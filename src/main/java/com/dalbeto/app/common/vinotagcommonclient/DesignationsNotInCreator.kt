/*
 * Wraps one nullable designation string in a GetAllDesignationsNotIn value, and passes null
 * through unchanged.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.GetAllDesignationsNotIn

object DesignationsNotInCreator : (String?) -> GetAllDesignationsNotIn {
    override fun invoke(designation: String?): GetAllDesignationsNotIn {
        return GetAllDesignationsNotIn(
            designation
        )
    }

}
