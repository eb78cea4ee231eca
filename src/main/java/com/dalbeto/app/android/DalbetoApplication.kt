/*
 * Sets up the whole app process when Android starts it. It records app-start timing, installs the
 * logging sink and builds the dependency container. The container holds the application context,
 * the Firebase clients, local storage, the data-access objects, the services and the screen
 * presenters, and its modules run from lowest to highest layer. It then creates the default
 * notification channel. The Sentry start and post-create calls bracket all of this work, so the
 * measured startup time includes container setup and channel creation.
 */
package com.dalbeto.app.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.dao.firebase.FirebaseAuthDao
import com.dalbeto.app.android.dao.firebase.FirebaseNotificationDao
import com.dalbeto.app.android.dao.firebase.FirebasePictureDao
import com.dalbeto.app.android.dao.firebase.FirebasePutBottleDao
import com.dalbeto.app.android.dao.firebase.FirebaseWineRequestDao
import com.dalbeto.app.android.domain.dao.AuthDao
import com.dalbeto.app.android.domain.dao.NotificationDao
import com.dalbeto.app.android.domain.dao.PictureDao
import com.dalbeto.app.android.domain.dao.PutBottleDao
import com.dalbeto.app.android.domain.dao.WineRequestDao
import com.dalbeto.app.android.domain.presenters.AndroidSearchTuyaCellarPresenter
import com.dalbeto.app.android.domain.presenters.PairTuyaCellarPresenter
import com.dalbeto.app.android.domain.presenters.cellar_settings_presenter.CellarSettingsPresenterProxy
import com.dalbeto.app.android.domain.presenters.cellar_settings_presenter.TuyaCellarSettingsPresenter
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.android.domain.services.BluetoothService
import com.dalbeto.app.android.domain.services.CobrowseService
import com.dalbeto.app.android.domain.services.PictureService
import com.dalbeto.app.android.domain.services.PutBottleService
import com.dalbeto.app.android.domain.services.TuyaService
import com.dalbeto.app.android.domain.services.DalbetoNotificationService
import com.dalbeto.app.android.domain.services.WineRequestService
import com.dalbeto.app.android.domain.storage.LocalStorage
import com.dalbeto.app.android.storage.SharedPreferencesLocalStorage
import com.dalbeto.app.android.ui.account.AccountPresenter
import com.dalbeto.app.android.ui.account.cobrowseassistance.CobrowseAssistancePresenter
import com.dalbeto.app.android.ui.account.edit.EditMyProfilePresenter
import com.dalbeto.app.android.ui.account.premium.PremiumPresenter
import com.dalbeto.app.android.ui.auth.LoginPresenter
import com.dalbeto.app.android.ui.auth.SignupAuthPresenter
import com.dalbeto.app.android.ui.cellar.SignagePicturePresenter
import com.dalbeto.app.android.ui.splash.SplashPresenter
import com.dalbeto.app.android.ui.wines.add.ScanBottleLocalPresenter
import com.dalbeto.app.android.ui.wines.details.putbottle.PutBottlePresenter
import com.dalbeto.app.android.ui.wines.edit.BottlePicturePresenter
import com.dalbeto.app.android.utils.CrashlyticsAntilog
import com.dalbeto.app.common.core.config.AppConfiguration
import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.core.injection.initKoin
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiServiceConfig
import com.dalbeto.app.common.domain.models.storage.PictureStorageConfig
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.cellars.add.ConfirmAddTuyaCellarPresenter
import io.github.aakira.napier.Napier
import io.sentry.android.core.performance.AppStartMetrics

// Looks up a registered binding, failing when none exists for the requested type
private inline fun <reified T : Any> PmwModule.resolve(): T {
    // findFirst is looked up by T's runtime class, which works only because T is reified in this
    // inline function; a null result becomes the exception, so callers never get null.
    val instance = findFirst(T::class)
        ?: throw Exception("Binding does not exists for type : " + T::class)
    // findFirst does not return a value typed as T, so the result is cast; the cast relies on each
    // binding's lambda producing an instance of the class it was registered under.
    return instance as T
}

/**
 * Android creates this class once per process and runs onCreate before any activity, so the
 * container is filled before any screen asks it for a presenter.
 */
class DalbetoApplication : Application() {

    override fun onCreate() {
        // Sentry's start marker comes before super.onCreate so the measured start covers as much
        // of the launch as possible; it pairs with onApplicationPostCreate at the end of this
        // method.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        // The Crashlytics sink is installed before the container is built, so Napier logs written
        // during setup are already routed through it.
        Napier.base(CrashlyticsAntilog(this))

        // The token provider is a lambda so AuthService is looked up on each call rather than now.
        // AuthService is only registered further down in this block, and an eager resolve here
        // would throw the missing-binding exception.
        // The system property API_URL_PROPERTY points runs and tests at another back end.
        initKoin(
            AppConfiguration(
                DalbetoApiServiceConfig(
                    System.getProperty(API_URL_PROPERTY, "https://api.service.example"),
                    { (PmwKoin.getKoin() as PmwModule).resolve<AuthService>().getToken() }
                )
            )
        ) {

            PmwKoin.module {
                // The application context is bound, not an activity, so singletons that keep this
                // Context cannot hold a finished activity in memory.
                addBinding(Context::class, PmwBindingType.single, { applicationContext }, false)
            }

            PmwKoin.module {
                // Each Firebase getInstance call returns the process-wide default client, and the
                // single binding reuses that one object across the app.
                addBinding(FirebaseMessaging::class, PmwBindingType.single, { FirebaseMessaging.getInstance() }, false)
                addBinding(FirebaseAuth::class, PmwBindingType.single, { FirebaseAuth.getInstance() }, false)
                addBinding(FirebaseStorage::class, PmwBindingType.single, { FirebaseStorage.getInstance() }, false)
                addBinding(FirebaseFirestore::class, PmwBindingType.single, { FirebaseFirestore.getInstance() }, false)
                // This binding and the one for SharedPreferencesLocalStorage below each build
                // their own SharedPreferencesLocalStorage. Code that asks for the interface and
                // code that asks for the concrete class therefore get two separate objects.
                addBinding(LocalStorage::class, PmwBindingType.single, {
                    SharedPreferencesLocalStorage(applicationContext)
                }, false)
                addBinding(SharedPreferencesLocalStorage::class, PmwBindingType.single, {
                    SharedPreferencesLocalStorage(applicationContext)
                }, false)
                addBinding(NotificationDao::class, PmwBindingType.single, {
                    // The Firebase clients are obtained with resolve inside each lambda, so every
                    // DAO receives the shared client bound in this module rather than creating its
                    // own.
                    FirebaseNotificationDao(resolve<FirebaseMessaging>())
                }, false)
                addBinding(AuthDao::class, PmwBindingType.single, {
                    FirebaseAuthDao(resolve<FirebaseAuth>())
                }, false)
                addBinding(PictureDao::class, PmwBindingType.single, {
                    // No PictureStorageConfig binding is added in these modules, so one must
                    // already be in the container when PictureDao is first built, or resolve
                    // throws.
                    FirebasePictureDao(resolve<FirebaseStorage>(), resolve<PictureStorageConfig>())
                }, false)
                addBinding(WineRequestDao::class, PmwBindingType.single, {
                    FirebaseWineRequestDao(resolve<FirebaseFirestore>())
                }, false)
                // The wine-request DAO and this one both take the same FirebaseFirestore
                // singleton.
                addBinding(PutBottleDao::class, PmwBindingType.single, {
                    FirebasePutBottleDao(resolve<FirebaseFirestore>())
                }, false)
            }

            PmwKoin.module {
                // AuthService is the object the API configuration's token lambda looks up. It is
                // built from the auth and notification DAOs, local storage and UserService, and
                // UserService also has no binding in these modules.
                addBinding(AuthService::class, PmwBindingType.single, {
                    AuthService(
                        resolve<AuthDao>(),
                        resolve<NotificationDao>(),
                        resolve<LocalStorage>(),
                        resolve<UserService>()
                    )
                }, false)
                addBinding(PictureService::class, PmwBindingType.single, {
                    PictureService(resolve<PictureDao>())
                }, false)
                addBinding(WineRequestService::class, PmwBindingType.single, {
                    WineRequestService(resolve<WineRequestDao>())
                }, false)
                addBinding(PutBottleService::class, PmwBindingType.single, {
                    PutBottleService(resolve<PutBottleDao>())
                }, false)
                addBinding(TuyaService::class, PmwBindingType.single, {
                    // The labelled this is needed because a plain this inside the module block
                    // refers to the block's receiver; TuyaService is given the Application itself.
                    TuyaService(this@DalbetoApplication)
                }, false)
                // CobrowseService, DalbetoNotificationService and BluetoothService are built with
                // no arguments, and the single binding keeps one instance of each for the process.
                addBinding(CobrowseService::class, PmwBindingType.single, { CobrowseService() }, false)
                addBinding(DalbetoNotificationService::class, PmwBindingType.single, {
                    DalbetoNotificationService()
                }, false)
                addBinding(BluetoothService::class, PmwBindingType.single, { BluetoothService() }, false)
            }

            PmwKoin.module {
                // Presenters use factory bindings, so each lookup creates a fresh presenter and
                // one screen's presenter state never leaks into another screen or a later visit.
                addBinding(SignupAuthPresenter::class, PmwBindingType.factory, { SignupAuthPresenter() }, false)
                addBinding(LoginPresenter::class, PmwBindingType.factory, { LoginPresenter() }, false)
                addBinding(EditMyProfilePresenter::class, PmwBindingType.factory, { EditMyProfilePresenter() }, false)
                addBinding(SplashPresenter::class, PmwBindingType.factory, { SplashPresenter() }, false)
                addBinding(ScanBottleLocalPresenter::class, PmwBindingType.factory, { ScanBottleLocalPresenter() }, false)
                addBinding(SignagePicturePresenter::class, PmwBindingType.factory, { SignagePicturePresenter() }, false)
                addBinding(AccountPresenter::class, PmwBindingType.factory, { AccountPresenter() }, false)
                addBinding(PutBottlePresenter::class, PmwBindingType.factory, { PutBottlePresenter() }, false)
                addBinding(BottlePicturePresenter::class, PmwBindingType.factory, { BottlePicturePresenter() }, false)
                addBinding(PremiumPresenter::class, PmwBindingType.factory, { PremiumPresenter() }, false)
                addBinding(TuyaCellarSettingsPresenter::class, PmwBindingType.factory, {
                    TuyaCellarSettingsPresenter()
                }, false)
                addBinding(AndroidSearchTuyaCellarPresenter::class, PmwBindingType.factory, {
                    AndroidSearchTuyaCellarPresenter()
                }, false)
                // The proxy and TuyaCellarSettingsPresenter are registered as separate factory
                // bindings, so each lookup of either returns a new, unrelated instance.
                addBinding(CellarSettingsPresenterProxy::class, PmwBindingType.factory, {
                    CellarSettingsPresenterProxy()
                }, false)
                addBinding(PairTuyaCellarPresenter::class, PmwBindingType.factory, { PairTuyaCellarPresenter() }, false)
                addBinding(ConfirmAddTuyaCellarPresenter::class, PmwBindingType.factory, {
                    ConfirmAddTuyaCellarPresenter()
                }, false)
                addBinding(CobrowseAssistancePresenter::class, PmwBindingType.factory, {
                    CobrowseAssistancePresenter()
                }, false)
            }

            applicationContext.apply {
                // The same string resource is used as the channel id and as the name users see in
                // system settings.
                val channelId = getString(R.string.android_default_channel_id)
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel whose id already exists only updates its name and
                // description, so calling this on every launch keeps any importance or sound the
                // user has changed.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }

        // This marks the end of application creation for Sentry, so it must stay after container
        // setup and channel creation for the measured start to include them.
        AppStartMetrics.onApplicationPostCreate(this)
    }

    companion object {
        /** System property holding the back end's base URL; the built-in URL is used without it. */
        const val API_URL_PROPERTY = "dalbeto.api.url"
    }
}
