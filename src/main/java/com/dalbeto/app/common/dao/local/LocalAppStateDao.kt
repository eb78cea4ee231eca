/*
 * Keeps one boolean flag in key-value Settings under a fixed key, read and written through the
 * suspend methods of AppStateDao.
 */
package com.dalbeto.app.common.dao.local

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.domain.dao.AppStateDao

class LocalAppStateDao(
    private val preferences: Settings
) : AppStateDao {


    override suspend fun getPositioningHelpState(): Boolean {
        // Returns true until setPositioningHelpState has stored a value, so the flag starts
        // enabled on empty storage.
        return preferences.getBoolean(
            key = POSITIONING_HELP_STATE,
            defaultValue = true
        )
    }

    override suspend fun setPositioningHelpState(state: Boolean) {
        preferences.putBoolean(
            key = POSITIONING_HELP_STATE,
            value = state
        )
    }

    companion object {
        private const val POSITIONING_HELP_STATE = "POSITIONING_HELP_STATE"
    }
}
