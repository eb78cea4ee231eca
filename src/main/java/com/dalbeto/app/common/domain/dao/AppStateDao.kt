/*
 * Stores and reads one boolean positioning-help flag through suspending calls.
 */
package com.dalbeto.app.common.domain.dao

interface AppStateDao {
    suspend fun setPositioningHelpState(state: Boolean)
    suspend fun getPositioningHelpState(): Boolean
}
