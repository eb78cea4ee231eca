/*
 * Open unchecked base for domain rule failures, passing its message to RuntimeException.
 */
package com.dalbeto.app.common.domain.exceptions

open class BusinessException(private val msg: String) : RuntimeException(msg)
