/*
 * Hands out a new Settings from its no-argument call on every invoke.
 */
package com.dalbeto.app.common.core.injection

import com.russhwolf.settings.Settings

internal object SettingsFactory : () -> Settings {
    override fun invoke(): Settings {
        return Settings()
    }
}
