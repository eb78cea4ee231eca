package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.AppStateDao
import com.dalbeto.app.common.domain.dao.BottleDao
import com.dalbeto.app.common.domain.dao.CacheUserWineDao
import com.dalbeto.app.common.domain.dao.CacheDalbetoDataDao
import com.dalbeto.app.common.domain.dao.CellarDao
import com.dalbeto.app.common.domain.dao.EventDao
import com.dalbeto.app.common.domain.dao.InvitationDao
import com.dalbeto.app.common.domain.dao.ShelfDao
import com.dalbeto.app.common.domain.dao.UserDao
import com.dalbeto.app.common.domain.dao.WineDao

/**
 * Module setup function that registers the DAOs that initKoin does not bind itself on the given
 * module, so it can be passed wherever a (PmwModule) -> Unit is expected.
 */
internal object RepositoryBindings : (PmwModule) -> Unit {
  override fun invoke(pmw: PmwModule) {
    // Settings, the DAOs of the data, contact and premium calls and the generated queries are
    // bound by initKoin itself; binding them here again would throw.
    // Each provider keeps the module so it can look up its own dependencies from the same
    // container. Every binding here uses the single binding type and passes false.
    pmw.addBinding(AppStateDao::class, PmwBindingType.single, AppStateDaoProvider(pmw), false)
    pmw.addBinding(BottleDao::class, PmwBindingType.single, BottleDaoProvider(pmw), false)
    pmw.addBinding(CellarDao::class, PmwBindingType.single, CellarDaoProvider(pmw), false)
    pmw.addBinding(EventDao::class, PmwBindingType.single, EventDaoProvider(pmw), false)
    pmw.addBinding(ShelfDao::class, PmwBindingType.single, ShelfDaoProvider(pmw), false)
    pmw.addBinding(UserDao::class, PmwBindingType.single, UserDaoProvider(pmw), false)
    pmw.addBinding(WineDao::class, PmwBindingType.single, WineDaoProvider(pmw), false)
    pmw.addBinding(InvitationDao::class, PmwBindingType.single, InvitationDaoProvider(pmw), false)
    pmw.addBinding(CacheUserWineDao::class, PmwBindingType.single, CacheUserWineDaoProvider(pmw), false)
    pmw.addBinding(CacheDalbetoDataDao::class, PmwBindingType.single, CacheDalbetoDataDaoProvider(pmw), false)
  }
}
