/*
 * Business exception with a fixed message for a user with zero cellars.
 */
package com.dalbeto.app.common.domain.exceptions

class UserDoesNotHaveCellars : BusinessException("This user has 0 cellars !")
