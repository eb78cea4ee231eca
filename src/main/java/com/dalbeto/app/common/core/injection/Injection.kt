/*
 * Builds the dependency container: initKoin starts PmwKoin, runs the caller's declarations and
 * then registers modules in this order: a config module, platformModule, a module for the HTTP
 * engine, API service, database and picture storage config, a module for settings, cloud DAOs and
 * generated query objects, then the domain and presentation modules. Every binding here is single.
 * Each factory that needs another binding resolves it through findFirst when the factory runs and
 * throws an Exception naming the missing type instead of returning null. The API service depends
 * on the config and engine bindings, and each query binding depends on the database binding.
 */
package com.dalbeto.app.common.core.injection

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.DBUserBottleQueries
import com.dalbeto.app.common.DBUserWineQueries
import com.dalbeto.app.common.core.config.AppConfiguration
import com.dalbeto.app.common.core.config.DriverFactory
import com.dalbeto.app.common.core.config.createDatabase
import com.dalbeto.app.common.core.config.httpClientEngine
import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiServiceConfig
import com.dalbeto.app.common.domain.dao.ContactDao
import com.dalbeto.app.common.domain.dao.PremiumDao
import com.dalbeto.app.common.domain.dao.DalbetoDataDao
import com.dalbeto.app.common.domain.models.storage.PictureStorageConfig
import io.ktor.client.engine.HttpClientEngine

/**
 * appDeclaration is called inside the start block before modules, so whatever it declares comes
 * ahead of every module in the array. The true passed to startKoin and the trailing false passed
 * to modules are forwarded as given.
 */
fun initKoin(appConfig: AppConfiguration, appDeclaration: () -> Unit): PmwKoin = PmwKoin.startKoin(true) {
    appDeclaration()
    // The array order places the config binding and platformModule ahead of the module whose API
    // service factory reads that config. Because each lookup runs only inside a factory, a binding
    // is found as long as it is registered by the time the factory is invoked.
    modules(
        arrayOf(
            module {
                // The lambda reads appConfig.dalbetoApiServiceConfig when it is invoked, not when
                // initKoin runs.
                addBinding(
                    clazz = DalbetoApiServiceConfig::class,
                    type = PmwBindingType.single,
                    factoryCreator = { appConfig.dalbetoApiServiceConfig },
                    false)
            },
            platformModule,
            module {
                /* Engines */
                addBinding(
                    clazz = HttpClientEngine::class,
                    type = PmwBindingType.single,
                    factoryCreator = { httpClientEngine },
                    false)

                /* DAO */
                addBinding(
                    clazz = DalbetoApiService::class,
                    type = PmwBindingType.single,
                    factoryCreator = {
                        val engine = findFirst(HttpClientEngine::class)
                            ?: throw Exception("Binding does not exists for type : ${HttpClientEngine::class}")
                        val config = findFirst(DalbetoApiServiceConfig::class)
                            ?: throw Exception("Binding does not exists for type : ${DalbetoApiServiceConfig::class}")
                        DalbetoApiService(engine, config)
                    },
                    false)
                // initKoin adds no DriverFactory binding itself. The first request for
                // CommonDatabase therefore throws unless one of the other registered modules
                // supplies one. createDatabase builds the database from whatever DriverFactory
                // findFirst returns.
                addBinding(
                    clazz = CommonDatabase::class,
                    type = PmwBindingType.single,
                    factoryCreator = {
                        val driverFactory = findFirst(DriverFactory::class)
                            ?: throw Exception("Binding does not exists for type : ${DriverFactory::class}")
                        createDatabase(driverFactory)
                    },
                    false)

                /* Storage */
                addBinding(
                    clazz = PictureStorageConfig::class,
                    type = PmwBindingType.single,
                    factoryCreator = {
                        PictureStorageConfig(pictureUploadFolder = "temporary_picture_uploads")
                    },
                    false)
            },
            module {
                /* Settings */
                addBinding(
                    clazz = Settings::class,
                    type = PmwBindingType.single,
                    factoryCreator = SettingsFactory,
                    false)

                /* DAO */
                addBinding(
                    clazz = DalbetoDataDao::class,
                    type = PmwBindingType.single,
                    factoryCreator = DalbetoDataDaoFactory(this),
                    false)
                // This factory and PremiumDaoFactory look up the same DalbetoApiService binding as
                // DalbetoDataDaoFactory.
                addBinding(
                    clazz = ContactDao::class,
                    type = PmwBindingType.single,
                    factoryCreator = ContactDaoFactory(this),
                    false)
                // The three DAO factories all throw when DalbetoApiService cannot be found.
                // Removing or breaking the API service binding makes DalbetoDataDao, ContactDao
                // and PremiumDao fail the first time each is requested.
                addBinding(
                    clazz = PremiumDao::class,
                    type = PmwBindingType.single,
                    factoryCreator = PremiumDaoFactory(this),
                    false)

                /* Database queries */
                addBinding(
                    clazz = DBUserWineQueries::class,
                    type = PmwBindingType.single,
                    factoryCreator = DBUserWineQueriesFactory(this),
                    false)
                // Like the wine queries binding above, each of these five factories takes its
                // query object from the database instance that findFirst returns for
                // CommonDatabase, so all six query bindings read from that one binding.
                addBinding(
                    clazz = DBUserBottleQueries::class,
                    type = PmwBindingType.single,
                    factoryCreator = DBUserBottleQueriesFactory(this),
                    false)
                addBinding(
                    clazz = DBCountryQueries::class,
                    type = PmwBindingType.single,
                    factoryCreator = DBCountryQueriesFactory(this),
                    false)
                addBinding(
                    clazz = DBRegionQueries::class,
                    type = PmwBindingType.single,
                    factoryCreator = DBRegionQueriesFactory(this),
                    false)
                addBinding(
                    clazz = DBAreaQueries::class,
                    type = PmwBindingType.single,
                    factoryCreator = DBAreaQueriesFactory(this),
                    false)
                addBinding(
                    clazz = DBDesignationQueries::class,
                    type = PmwBindingType.single,
                    factoryCreator = DBDesignationQueriesFactory(this),
                    false)
            },
            module { domainModule() },
            module { presentationModule() }),
        false)
}
