package com.dalbeto.app.common.core.injection

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.DBUserBottleQueries
import com.dalbeto.app.common.DBUserWineQueries
import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.AppStateDao
import com.dalbeto.app.common.domain.dao.BottleDao
import com.dalbeto.app.common.domain.dao.CacheUserWineDao
import com.dalbeto.app.common.domain.dao.CacheDalbetoDataDao
import com.dalbeto.app.common.domain.dao.CellarDao
import com.dalbeto.app.common.domain.dao.ContactDao
import com.dalbeto.app.common.domain.dao.EventDao
import com.dalbeto.app.common.domain.dao.InvitationDao
import com.dalbeto.app.common.domain.dao.PremiumDao
import com.dalbeto.app.common.domain.dao.ShelfDao
import com.dalbeto.app.common.domain.dao.UserDao
import com.dalbeto.app.common.domain.dao.DalbetoDataDao
import com.dalbeto.app.common.domain.dao.WineDao

/**
 * Module setup function that registers every DAO, generated query class and the Settings store on
 * the given module, so it can be passed wherever a (PmwModule) -> Unit is expected.
 */
internal object RepositoryBindings : (PmwModule) -> Unit {
  override fun invoke(pmw: PmwModule) {
    // SettingsProvider is a shared object holding no module reference, so Settings cannot draw on
    // other bindings.
    pmw.addBinding(Settings::class, PmwBindingType.single, SettingsProvider, false)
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
    pmw.addBinding(DalbetoDataDao::class, PmwBindingType.single, DalbetoDataDaoProvider(pmw), false)
    pmw.addBinding(ContactDao::class, PmwBindingType.single, ContactDaoProvider(pmw), false)
    pmw.addBinding(PremiumDao::class, PmwBindingType.single, PremiumDaoProvider(pmw), false)
    // Generated query classes are bound under their own types, separately from the DAO interfaces
    // above.
    pmw.addBinding(DBUserWineQueries::class, PmwBindingType.single, DBUserWineQueriesProvider(pmw), false)
    pmw.addBinding(DBUserBottleQueries::class, PmwBindingType.single, DBUserBottleQueriesProvider(pmw), false)
    pmw.addBinding(DBCountryQueries::class, PmwBindingType.single, DBCountryQueriesProvider(pmw), false)
    pmw.addBinding(DBRegionQueries::class, PmwBindingType.single, DBRegionQueriesProvider(pmw), false)
    pmw.addBinding(DBAreaQueries::class, PmwBindingType.single, DBAreaQueriesProvider(pmw), false)
    pmw.addBinding(DBDesignationQueries::class, PmwBindingType.single, DBDesignationQueriesProvider(pmw), false)
    pmw.addBinding(CacheUserWineDao::class, PmwBindingType.single, CacheUserWineDaoProvider(pmw), false)
    pmw.addBinding(CacheDalbetoDataDao::class, PmwBindingType.single, CacheDalbetoDataDaoProvider(pmw), false)
  }
}
