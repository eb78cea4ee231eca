package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.core.config.httpClientEngine
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiServiceConfig
import com.dalbeto.app.common.dao.cloud.models.request.CreateCellarFromReferenceIdRequest
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.backend.BackendServer
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.atomic.AtomicInteger

/** The back-end replacement on a free port, and accounts whose clients send their own ID token. */
object TestBackend {
    val server = BackendServer()
    val url by lazy { "http://127.0.0.1:${server.start()}" }
    private val accounts = AtomicInteger()

    class Account(val uid: String, val email: String, val token: String, val api: DalbetoApiService)

    /** A Firebase account without a Dalbeto profile yet. */
    fun newAccount(): Account {
        val email = "user${accounts.incrementAndGet()}@example.com"
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result.user
        val token = user.getIdToken(false).result.token
        return Account(user.uid, email, token!!, DalbetoApiService(httpClientEngine, DalbetoApiServiceConfig(url, { token })))
    }

    /** An account signed up on the back end. */
    suspend fun newUser(firstName: String = "Ann"): Account = newAccount().also {
        CloudUserDao(it.api).signup(SignupUser(firstName, "Martin", "fr", "fr", "Europe/Paris"))
    }

    /** A cellar of the classic model: six slots, two shelves installed, twelve positions each. */
    suspend fun newCellar(account: Account): Cellar =
        account.api.createCellar(CreateCellarFromReferenceIdRequest("ref-classic", "Home", "2024-01-01T00:00:00.000Z"))

    /** A wine created through a create-wine request, the way the add-wine screens make one. */
    suspend fun newWine(account: Account, cellarId: String, name: String = "Clos des Tests"): Wine {
        val wines = CloudWineDao(account.api)
        val request = wines.createWineRequest(cellarId)
        wines.updateCreateWineRequest(request.id, UpdateWine(name = name, domain = "Domaine", year = 2015))
        return wines.createWineFromRequest(request.id)
    }
}
