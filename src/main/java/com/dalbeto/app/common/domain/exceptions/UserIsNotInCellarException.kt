/*
 * Business exception with a fixed message for a user not in a cellar.
 */
package com.dalbeto.app.common.domain.exceptions

class UserIsNotInCellarException : BusinessException("This user is not in this cellar")
