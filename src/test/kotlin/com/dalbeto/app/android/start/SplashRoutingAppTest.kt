/*
 * Launches the app after each change to the signed-in user's state and checks the first screen
 * reached. The states are nobody signed in, an account with no profile, a profile with no cellar,
 * and a cellar. Each state builds on the one before, so the steps must stay in this order.
 */
package com.dalbeto.app.android.start

import com.dalbeto.app.android.ui.auth.AuthActivity
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.onboarding.OnBoardingActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserService
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash's routes, in the order a person meets them: nobody signed in, an account without a
 * profile, a profile without a cellar, a cellar.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingAppTest : AppHost() {

    @Test
    fun theSplashRoutesEachKindOfUserToItsScreen() {
        assertEquals(OnBoardingActivity::class.java, AppLauncher.launch().javaClass)

        // Creating a Firebase account signs it in but makes no profile, so the splash sends it to
        // complete its sign-up.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1").result
        val auth = AppLauncher.launch()
        assertEquals(AuthActivity::class.java, auth.javaClass)
        // The extra names the fragment AuthActivity opens on.
        assertEquals(AuthActivity.TargetFragment.COMPLETE_SIGNUP.name, auth.intent.getStringExtra("TARGET_FRAGMENT_EXTRA"))

        val users = PmwKoin.get<UserService>()
        AppLauncher.call {
            val terms = users.getLatestTermsOfUse().id
            // The profile is signed up with the id of the latest terms of use.
            users.signup(SignupUser("Ann", "Martin", "fr", "fr", "Europe/Paris", termsOfUseVersion = terms))
        }
        assertEquals(AddCellarActivity::class.java, AppLauncher.launch().javaClass)

        val cellarService = PmwKoin.get<CellarService>()
        AppLauncher.call {
            // The first model whose connectedType is null is picked, which keeps the cellar from
            // being a connected one.
            val model = cellarService.getUserCellarReferences().first { it.connectedType == null }
            cellarService.createCellar(CreateCellar(model.id, "Home", "2024-01-01T00:00:00.000Z"))
        }
        assertEquals(MainActivity::class.java, AppLauncher.launch().javaClass)
    }
}
