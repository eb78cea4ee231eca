package com.dalbeto.app.common.core.injection

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.local.LocalAppStateDao
import com.dalbeto.app.common.domain.dao.AppStateDao

/**
 * Provider for an object of type [AppStateDao]
 */
internal class AppStateDaoProvider(
    private val module: PmwModule,
) : () -> AppStateDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): AppStateDao = LocalAppStateDao(
      (module.findFirst(Settings::class)
          ?: throw Exception("Binding does not exists for type : ${Settings::class}")) as Settings,
  )
}
