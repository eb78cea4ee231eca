/*
 * Registers the domain services in a PmwModule, and is itself a function taking that module, so it
 * can be applied to the module like any other configuration step. Each binding pairs a service
 * class with a builder, all using PmwBindingType.single: either a factory constructed with the
 * module or an inline lambda. The inline lambdas resolve their dependencies from the same module
 * by class through findFirst and throw when one is absent. Because those lookups run inside the
 * lambdas, the DAO types they need, such as UserDao, AppStateDao, WineDao and InvitationDao, must
 * be bound in the module by the time a lambda is called.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.AppStateDao
import com.dalbeto.app.common.domain.dao.InvitationDao
import com.dalbeto.app.common.domain.dao.UserDao
import com.dalbeto.app.common.domain.dao.WineDao
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.CellarFeatureService
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.ContactService
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.domain.services.EventService
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.domain.services.PremiumService
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.TuyaCancellationService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.domain.services.WineService

object ServiceBindings: (PmwModule) -> Unit {
    /**
     * Only registers builders; the inline lambdas below run when the module calls them, not during
     * this method, so binding order here does not decide whether their lookups succeed.
     */
    override fun invoke(module: PmwModule) {
        // SERVICES
        module.addBinding(
            UserWineService::class,
            PmwBindingType.single,
            UserWineServiceFactory(module),
            false
        )
        module.addBinding(
            DalbetoDataService::class,
            PmwBindingType.single,
            DalbetoDataServiceFactory(module),
            false
        )
        module.addBinding(
            BottleService::class,
            PmwBindingType.single,
            BottleServiceFactory(module),
            false
        )
        module.addBinding(
            CellarService::class,
            PmwBindingType.single,
            CellarServiceFactory(module),
            false
        )
        // Unlike its neighbours, CellarFeatureServiceFactory is passed as is rather than
        // constructed with the module, so its builder receives no module to resolve dependencies
        // from.
        module.addBinding(
            CellarFeatureService::class,
            PmwBindingType.single,
            CellarFeatureServiceFactory,
            false
        )
        module.addBinding(
            ShelfService::class,
            PmwBindingType.single,
            ShelfServiceFactory(module),
            false
        )
        module.addBinding(
            UserService::class,
            PmwBindingType.single,
            {
                // The Elvis throw turns a missing UserDao binding into an Exception naming the
                // type, so a wiring gap fails while UserService is being built instead of
                // surfacing later as a null.
                val userDao: UserDao = module.findFirst(UserDao::class)
                    ?: throw Exception("Binding does not exists for type : ${UserDao::class}")
                val appStateDao: AppStateDao = module.findFirst(AppStateDao::class)
                    ?: throw Exception("Binding does not exists for type : ${AppStateDao::class}")

                UserService(
                    userDao,
                    appStateDao
                )
            },
            false
        )
        module.addBinding(
            WineService::class,
            PmwBindingType.single,
            {
                // WineService depends on UserWineService, which this method also binds above; it
                // is fetched through the module like the DAOs rather than built directly here.
                val userWineService: UserWineService = module.findFirst(UserWineService::class)
                    ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
                val wineDao: WineDao = module.findFirst(WineDao::class)
                    ?: throw Exception("Binding does not exists for type : ${WineDao::class}")

                WineService(
                    userWineService,
                    wineDao
                )
            },
            false
        )
        module.addBinding(
            InvitationService::class,
            PmwBindingType.single,
            {
                // Same lookup-or-throw rule as the other inline builders; the extra parentheses
                // around the call do not change its result.
                val dao = (module.findFirst(InvitationDao::class))
                    ?: throw Exception("Binding does not exists for type : ${InvitationDao::class}")
                InvitationService(
                    dao
                )
            },
            false
        )
        module.addBinding(
            ContactService::class,
            PmwBindingType.single,
            ContactServiceFactory(module),
            false
        )
        module.addBinding(
            PremiumService::class,
            PmwBindingType.single,
            PremiumServiceFactory(module),
            false
        )
        module.addBinding(
            EventService::class,
            PmwBindingType.single,
            EventServiceFactory(module),
            false
        )
        module.addBinding(
            EvaluationService::class,
            PmwBindingType.single,
            EvaluationServiceFactory(module),
            false
        )
        module.addBinding(
            TuyaCancellationService::class,
            PmwBindingType.single,
            TuyaCancellationServiceFactory(module),
            false
        )
    }
}
