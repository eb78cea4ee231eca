package com.dalbeto.app.android.start

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.WineService
import com.google.firebase.auth.FirebaseAuth

/** A new user, signed in through the app's services, with a cellar of the given model; answers its id. */
fun signUpWithCellar(email: String, model: String = "ref-classic"): String {
    FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result
    return AppLauncher.call {
        PmwKoin.get<UserService>().signup(SignupUser("Eve", "Moreau", "fr", "fr", "Europe/Paris"))
        PmwKoin.get<CellarService>().createCellar(CreateCellar(model, "Home", "01/03/2024")).id
    }
}

/** A wine the signed-in user created in the cellar; answers its id. */
fun createWine(cellarId: String, name: String): String = AppLauncher.call {
    val wines = PmwKoin.get<WineService>()
    wines.createWine(wines.createWineRequest(cellarId).id, UpdateWine(name = name)).id
}
