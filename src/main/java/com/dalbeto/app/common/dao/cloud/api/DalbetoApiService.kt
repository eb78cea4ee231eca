/*
 * Exposes each back-end route as a suspend function that builds a relative path, sends it through
 * one shared Ktor client and returns the decoded model. Requests go through send, or straight
 * through the client for multipart uploads, and every one is wrapped in call, which swaps a
 * ResponseException for an ApiErrorException when the error body decodes. get, post and patch then
 * decode the answer with body() into the function's declared return type. delete and direct send
 * calls hand back the raw response, which most callers drop. Each request's URL is rebuilt from
 * config.baseUrl, and the method's request configurer runs before the JSON body and any
 * call-specific settings.
 */
package com.dalbeto.app.common.dao.cloud.api

import com.dalbeto.app.common.dao.cloud.models.request.AddCellarShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.AddShelfPositionRequest
import com.dalbeto.app.common.dao.cloud.models.request.AddShelfReferenceRequest
import com.dalbeto.app.common.dao.cloud.models.request.CheckPaymentRequest
import com.dalbeto.app.common.dao.cloud.models.request.ConfigureConnectedCellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateBottleFromRequestRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateCellarFromReferenceIdRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateInvitationRequest
import com.dalbeto.app.common.dao.cloud.models.request.EditShelfLevelsRequest
import com.dalbeto.app.common.dao.cloud.models.request.FcmTokenRequest
import com.dalbeto.app.common.dao.cloud.models.request.InviteUserRequest
import com.dalbeto.app.common.dao.cloud.models.request.MoveShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.PutBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.ReadEventsRequest
import com.dalbeto.app.common.dao.cloud.models.request.RemoveCellarShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.RenameShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.SendMailRequest
import com.dalbeto.app.common.dao.cloud.models.request.ShowBottlesInECellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.SignupUserRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarFiltersRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarMaintenanceRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarTemperatureModeRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateShelfPositionRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateShelfReferenceRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateUserRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateUserWineInfoRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateWineRequest
import com.dalbeto.app.common.dao.cloud.models.response.AddCellarShelfResponse
import com.dalbeto.app.common.dao.cloud.models.response.CheckPaymentResponse
import com.dalbeto.app.common.dao.cloud.models.response.MoveShelfResponse
import com.dalbeto.app.common.dao.cloud.models.response.RemoveShelfPositionResponse
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import com.dalbeto.app.common.domain.models.DataCacheResult
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.models.Notification
import com.dalbeto.app.common.domain.models.PaymentVerification
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndShelf
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.TuyaCellarConfig
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.CreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.GetOrCreateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDeviceUserInfo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json

/**
 * REST client of the Dalbeto back end. Routes follow one convention: plural resource names nested
 * under their parent (`cellars/{id}/bottles/{id}`), the signed-in user's own resources under
 * `users/me`, CRUD through the HTTP method, a sub-resource named after the field a PATCH changes,
 * and any other operation as a POST to a segment named after the method (`.../move-to-storage`).
 * Plain values travel in the path or the query, request models as JSON bodies.
 *
 * A non-2xx answer whose body is the server's JSON error is thrown as [ApiErrorException], which
 * is what presenters and screens test for; any other failed answer keeps Ktor's response exception.
 */
class DalbetoApiService(engine: HttpClientEngine, val config: DalbetoApiServiceConfig) {

    /**
     * Held in the companion, so a single Json is built on first use and every DalbetoApiService
     * instance shares it.
     */
    companion object {
        /** Shared by the content negotiation and the error decoding, so both read JSON alike. */
        val jsonInstance: Json = Json(builderAction = JsonInstanceConfigurer)
    }

    /**
     * One client per service, reused for every request; it runs on whichever engine the
     * constructor receives, so the transport is chosen by whoever builds the service.
     */
    private val client = HttpClient(engine, ClientConfigurer(this))

    /**
     * Rebuilt per request from config.baseUrl; appendPathSegments splits the relative path on '/'
     * and adds each part after the base's own path, so "cellars/7/info" on a base ending in "/api"
     * ends in "/api/cellars/7/info".
     */
    private fun url(path: String): String = URLBuilder(config.baseUrl).appendPathSegments(path).buildString()

    /**
     * Runs one call, turning a failed answer that carries the server's error body into the
     * ApiErrorException the callers handle.
     */
    private suspend inline fun <T> call(block: () -> T): T = try {
        // block is a plain lambda, yet callers put suspending requests in it; that compiles only
        // because call is inline and the lambda is inlined into a suspending function.
        block()
    } catch (e: ResponseException) {
        // Reading the body as text or decoding it may itself fail, for example when the error body
        // is not the server's JSON; runCatching turns that into null so the original exception is
        // kept.
        val apiError = runCatching {
            jsonInstance.decodeFromString(ApiErrorException.serializer(), e.response.bodyAsText())
        }.getOrNull()
        // The ApiErrorException replaces e rather than wrapping it; only ResponseException is
        // caught, so network and other failures leave call unchanged.
        throw apiError ?: e
    }

    /** One request: the method's configurer first, then the JSON body if any, then the call's own settings. */
    private suspend fun send(
        method: HttpMethod,
        path: String,
        configurer: (HttpRequestBuilder) -> Unit,
        body: Any? = null,
        block: HttpRequestBuilder.() -> Unit = {},
    ): HttpResponse = call {
        // The builder runs in a fixed order: verb, method configurer, JSON body, then the caller's
        // block, so anything the block sets is applied last.
        client.request(url(path)) {
            this.method = method
            configurer(this)
            // With no body nothing is set, so bodiless calls such as moveBottleToStorage go out
            // without a JSON Content-Type.
            jsonBody(body)
            block()
        }
    }

    /**
     * reified T lets body() decode into the type the caller declares, such as List<Cellar> for
     * getUserCellars. The decoding runs after call has returned, so a 2xx answer that fails to
     * decode throws the serializer's error, not ApiErrorException. block is noinline because it is
     * passed on to send as a value.
     */
    private suspend inline fun <reified T> get(path: String, noinline block: HttpRequestBuilder.() -> Unit = {}): T =
        send(HttpMethod.Get, path, GetRequestConfigurer, block = block).body()

    /**
     * body defaults to null for action routes that carry everything in the path, like
     * acceptInvitation.
     */
    private suspend inline fun <reified T> post(path: String, body: Any? = null): T =
        send(HttpMethod.Post, path, PostRequestConfigurer, body).body()

    /**
     * Besides a JSON body, block lets a PATCH carry query parameters, as
     * changeBottleRequestSommelierStatus does with no body at all.
     */
    private suspend inline fun <reified T> patch(path: String, body: Any? = null, noinline block: HttpRequestBuilder.() -> Unit = {}): T =
        send(HttpMethod.Patch, path, PatchRequestConfigurer, body, block).body()

    /**
     * Returns the raw response and decodes nothing, so each caller chooses: most ignore it, while
     * removeBottle, removeCellarShelf and removeShelfPosition call body() on it.
     */
    private suspend fun delete(path: String, body: Any? = null): HttpResponse =
        send(HttpMethod.Delete, path, DeleteRequestConfigurer, body)

    private fun HttpRequestBuilder.jsonBody(body: Any?) {
        if (body != null) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }

    // Users, terms and legal notices

    suspend fun getMe(): User = get("users/me")

    /**
     * Creates the account at the users collection; every other route here that starts with users
     * addresses the signed-in user through users/me.
     */
    suspend fun signup(request: SignupUserRequest): User = post("users", request)

    suspend fun updateUser(request: UpdateUserRequest): User = patch("users/me", request)

    /**
     * The response is discarded; a failure still reaches the caller as an exception from call.
     */
    suspend fun removeMyAccount() {
        delete("users/me")
    }

    /**
     * A multipart form rather than JSON, so it bypasses send and jsonBody and wraps the client
     * call in call itself; submitFormWithBinaryData sends POST, and PostRequestConfigurer adds its
     * settings on top.
     */
    suspend fun addFCMToken(request: FcmTokenRequest): Notification = call {
        client.submitFormWithBinaryData(url("users/me/fcm-tokens"), formData(FcmTokenFormConfigurer(request))) {
            PostRequestConfigurer(this)
        }.body()
    }

    suspend fun deleteFCMToken(request: FcmTokenRequest) {
        call {
            // Same form as addFCMToken, but submitFormWithBinaryData would send POST, so the
            // method is switched to DELETE after DeleteRequestConfigurer has run, which keeps
            // DELETE whatever the configurer set.
            client.submitFormWithBinaryData(url("users/me/fcm-tokens"), formData(FcmTokenFormConfigurer(request))) {
                DeleteRequestConfigurer(this)
                method = HttpMethod.Delete
            }
        }
    }

    suspend fun getLatestTermsOfUse(): DalbetoTermsOfUse = get("terms-of-use/latest")

    suspend fun checkTermsOfUseVersionOutdated(): DalbetoTermsOfUseOutdatedState = get("users/me/terms-of-use-outdated")

    suspend fun getLastLegalTermsVersion(): DalbetoLegalTerms = get("legal-terms/latest")

    // Cellars

    suspend fun getUserCellars(): List<Cellar> = get("users/me/cellars")

    suspend fun getUserCellarsInfo(): List<CellarInfo> = get("users/me/cellars-info")

    /**
     * Reads the top-level cellar-references collection; unlike getUserCellars, nothing in the path
     * ties it to the signed-in user.
     */
    suspend fun getUserCellarReferences(): List<Cellar> = get("cellar-references")

    suspend fun getCellar(cellarId: String): Cellar = get("cellars/$cellarId")

    suspend fun getCellarInfo(cellarId: String): CellarInfo = get("cellars/$cellarId/info")

    suspend fun getCellarStructure(cellarId: String): CellarStructure = get("cellars/$cellarId/structure")

    suspend fun getCellarByDeviceId(deviceId: String): Cellar = get("devices/$deviceId/cellar")

    suspend fun requestCellarOwnerShip(deviceId: String, request: ConfigureConnectedCellarRequest): Cellar =
        post("devices/$deviceId/request-cellar-ownership", request)

    suspend fun createCellar(request: CreateCellarFromReferenceIdRequest): Cellar = post("cellars", request)

    suspend fun removeCellar(cellarId: String) {
        delete("cellars/$cellarId")
    }

    suspend fun leaveCellar(cellarId: String) {
        // Uses send directly because there is nothing to decode: post would call body() into a
        // type, while here the response is dropped and only a failure surfaces.
        send(HttpMethod.Post, "cellars/$cellarId/leave", PostRequestConfigurer)
    }

    suspend fun updateCellarMaintenance(cellarId: String, request: UpdateCellarMaintenanceRequest): Cellar =
        patch("cellars/$cellarId/maintenance", request)

    suspend fun updateCellarTemperatureMode(cellarId: String, request: UpdateCellarTemperatureModeRequest): Cellar =
        patch("cellars/$cellarId/temperature-mode", request)

    suspend fun changeFilters(cellarId: String, request: UpdateCellarFiltersRequest): Cellar =
        patch("cellars/$cellarId/filters", request)

    suspend fun updateCellar(cellarId: String, request: UpdateCellarRequest): Cellar = patch("cellars/$cellarId", request)

    suspend fun showBottlesInECellar(cellarId: String, request: ShowBottlesInECellarRequest) {
        // Sends the request as JSON and drops the answer, like leaveCellar.
        send(HttpMethod.Post, "cellars/$cellarId/show-bottles", PostRequestConfigurer, request)
    }

    suspend fun getMyCellarDevice(cellarId: String): Device = get("cellars/$cellarId/device")

    /**
     * The type travels as the connectedType query parameter, using its id rather than the enum
     * name.
     */
    suspend fun getTuyaCellarConfigs(connectedCellarType: ConnectedCellarType): List<TuyaCellarConfig> =
        get("tuya-cellar-configs") { parameter("connectedType", connectedCellarType.id) }

    suspend fun getMyCellarTuyaDevice(cellarId: String): TuyaDevice = get("cellars/$cellarId/tuya-device")

    suspend fun createECellarTuyaDevice(request: GetOrCreateTuyaDevice): TuyaDevice = post("tuya-devices", request)

    suspend fun createTuyaCellarAndDevice(request: CreateTuyaCellar): TuyaCellarInfo = post("tuya-cellars", request)

    suspend fun cancelCellarAndTuyaDeviceCreation(request: CancelCreateTuyaCellar) {
        // The path names no cellar or device, so what is cancelled is identified only by the JSON
        // request; the answer is dropped.
        send(HttpMethod.Post, "tuya-cellars/cancel", PostRequestConfigurer, request)
    }

    suspend fun updateTuyaDeviceUserInfo(tuyaDeviceId: String, request: UpdateTuyaDeviceUserInfo): TuyaDevice =
        patch("tuya-devices/$tuyaDeviceId/user-info", request)

    suspend fun updateTuyaDevice(tuyaDeviceId: String, request: UpdateTuyaDevice): TuyaDevice =
        patch("tuya-devices/$tuyaDeviceId", request)

    // Bottles and put-bottle requests

    /** The spreadsheet's raw bytes, not JSON. */
    suspend fun exportBottlesXLSX(cellarId: String): ByteReadChannel =
        send(HttpMethod.Get, "cellars/$cellarId/bottles/export", GetRawRequestConfigurer).bodyAsChannel()

    suspend fun getCellarUserBottles(cellarId: String): List<UserBottle> = get("cellars/$cellarId/bottles")

    suspend fun getBottle(cellarId: String, bottleId: String): UserBottle = get("cellars/$cellarId/bottles/$bottleId")

    suspend fun createBottle(cellarId: String, request: CreateBottleRequest): Bottle = post("cellars/$cellarId/bottles", request)

    suspend fun updateBottle(cellarId: String, bottleId: String, request: UpdateBottleRequest): UserBottle =
        patch("cellars/$cellarId/bottles/$bottleId", request)

    /** Answers the bottle as it was before it left the cellar. */
    suspend fun removeBottle(cellarId: String, bottleId: String): UserBottle =
        delete("cellars/$cellarId/bottles/$bottleId").body()

    /**
     * POST with no body; the bottle id in the path is all the server gets, and the moved Bottle
     * comes back.
     */
    suspend fun moveBottleToStorage(cellarId: String, bottleId: String): Bottle =
        post("cellars/$cellarId/bottles/$bottleId/move-to-storage")

    /**
     * The target position travels as a path segment, not in a body.
     */
    suspend fun moveBottleToPosition(cellarId: String, bottleId: String, positionId: String): Bottle =
        post("cellars/$cellarId/bottles/$bottleId/move-to-position/$positionId")

    suspend fun createBottleRequest(request: PutBottleRequest): PutBottle = post("bottle-requests", request)

    suspend fun getBottleRequest(bottleRequestId: String): PutBottle = get("bottle-requests/$bottleRequestId")

    /**
     * The answer decodes as a list of Bottle rather than a single one.
     */
    suspend fun createBottleFromRequest(bottleRequestId: String, request: CreateBottleFromRequestRequest): List<Bottle> =
        post("bottle-requests/$bottleRequestId/create-bottles", request)

    suspend fun deleteCreateBottleRequest(bottleRequestId: String) {
        delete("bottle-requests/$bottleRequestId")
    }

    /**
     * PATCH with no body: the flag goes as the query parameter activate, e.g. ?activate=true, so
     * no JSON Content-Type is set.
     */
    suspend fun changeBottleRequestSommelierStatus(bottleRequestId: String, activate: Boolean): PutBottle =
        patch("bottle-requests/$bottleRequestId/sommelier-status") { parameter("activate", activate) }

    // Shelves, positions and shelf references

    suspend fun getCellarShelves(cellarId: String): List<Shelf> = get("cellars/$cellarId/shelves")

    suspend fun getCellarShelvesAndPositions(cellarId: String): List<ShelfStructure> =
        get("cellars/$cellarId/shelves-and-positions")

    suspend fun getCellarConfigurableShelves(cellarId: String): List<ShelfStructure> =
        get("cellars/$cellarId/configurable-shelves")

    suspend fun getCellarShelvesWithEditableLevels(cellarId: String): List<String> =
        get("cellars/$cellarId/shelves-with-editable-levels")

    suspend fun addCellarShelf(cellarId: String, request: AddCellarShelfRequest): AddCellarShelfResponse =
        post("cellars/$cellarId/shelves", request)

    /**
     * DELETE that carries a JSON body; unlike most deletes, the answer is decoded, here into a
     * list of Bottle.
     */
    suspend fun removeCellarShelf(cellarId: String, shelfId: String, request: RemoveCellarShelfRequest): List<Bottle> =
        delete("cellars/$cellarId/shelves/$shelfId", request).body()

    suspend fun addShelfPosition(cellarId: String, request: AddShelfPositionRequest): Position =
        post("cellars/$cellarId/positions", request)

    /**
     * No body is sent, but the answer is decoded into RemoveShelfPositionResponse.
     */
    suspend fun removeShelfPosition(cellarId: String, shelfId: String, positionId: String): RemoveShelfPositionResponse =
        delete("cellars/$cellarId/shelves/$shelfId/positions/$positionId").body()

    suspend fun updateShelfPosition(cellarId: String, shelfId: String, positionId: String, request: UpdateShelfPositionRequest): Position =
        patch("cellars/$cellarId/shelves/$shelfId/positions/$positionId", request)

    suspend fun getShelfReferences(): List<Shelf> = get("shelf-references")

    suspend fun getShelfReference(shelfId: String): Shelf = get("shelf-references/$shelfId")

    suspend fun getShelfReferenceInfo(shelfId: String): ShelfStructure = get("shelf-references/$shelfId/info")

    suspend fun createShelfReference(request: AddShelfReferenceRequest): ShelfStructure = post("shelf-references", request)

    suspend fun updateShelfReference(shelfId: String, request: UpdateShelfReferenceRequest): ShelfStructure =
        patch("shelf-references/$shelfId", request)

    suspend fun deleteShelfReference(shelfId: String) {
        delete("shelf-references/$shelfId")
    }

    suspend fun moveShelf(cellarId: String, shelfId: String, request: MoveShelfRequest): MoveShelfResponse =
        post("cellars/$cellarId/shelves/$shelfId/move", request)

    suspend fun getPositionWithShelfInfo(cellarId: String, positionId: String): PositionAndShelf =
        get("cellars/$cellarId/positions/$positionId")

    suspend fun renameShelf(cellarId: String, shelfId: String, request: RenameShelfRequest) {
        // A PATCH whose answer is dropped; patch() would decode it, so send is used, as for
        // editShelfLevels below.
        send(HttpMethod.Patch, "cellars/$cellarId/shelves/$shelfId/name", PatchRequestConfigurer, request)
    }

    suspend fun editShelfLevels(cellarId: String, shelfId: String, request: EditShelfLevelsRequest) {
        send(HttpMethod.Patch, "cellars/$cellarId/shelves/$shelfId/levels", PatchRequestConfigurer, request)
    }

    // Wines and create-wine requests

    suspend fun getWine(wineId: String): UserWine = get("wines/$wineId")

    suspend fun getUserWines(): List<UserWine> = get("users/me/wines")

    suspend fun getUserWineInfo(wineId: String): UserWineInfo = get("wines/$wineId/user-info")

    suspend fun updateUserWineInfo(wineId: String, updateRequest: UpdateUserWineInfoRequest): UserWineInfo =
        patch("wines/$wineId/user-info", updateRequest)

    suspend fun deleteUserWine(wineId: String) {
        delete("wines/$wineId")
    }

    suspend fun updateUserWine(wineId: String, updateRequest: UpdateWineRequest): Wine = patch("wines/$wineId", updateRequest)

    /**
     * POST with no body: the cellar id in the path is all the server gets, and the new CreateWine
     * comes back.
     */
    suspend fun createWineRequest(cellarId: String): CreateWine = post("cellars/$cellarId/wine-requests")

    suspend fun updateCreateWineRequest(createWineRequestId: String, updateRequest: UpdateWineRequest): CreateWine =
        patch("wine-requests/$createWineRequestId", updateRequest)

    suspend fun deleteCreateWineRequest(createWineRequestId: String) {
        delete("wine-requests/$createWineRequestId")
    }

    /**
     * POST with no body; the request id in the path names which request's scan data is checked.
     */
    suspend fun checkCreateWineScanData(createWineRequestId: String): CreateWine =
        post("wine-requests/$createWineRequestId/check-scan-data")

    /** The label photo goes as the multipart part "picture". */
    suspend fun scanPicture(createWineRequestId: String, file: ByteArray): CreateWine = call {
        // Multipart like addFCMToken, so it skips send and jsonBody; PictureFormConfigurer builds
        // the form from the bytes.
        client.submitFormWithBinaryData(url("wine-requests/$createWineRequestId/scan-picture"), formData(PictureFormConfigurer(file))) {
            PostRequestConfigurer(this)
        }.body()
    }

    suspend fun getCreateWineRequest(createWineRequestId: String): CreateWine = get("wine-requests/$createWineRequestId")

    /**
     * No body: the request id in the path is all that is sent; the answer decodes as Wine, not
     * CreateWine.
     */
    suspend fun createWineFromRequest(createWineRequestId: String): Wine = post("wine-requests/$createWineRequestId/create-wine")

    // Catalogue

    suspend fun getCountries(): List<Country> = get("countries")

    /**
     * The country code is a path segment, so departments are fetched one country at a time.
     */
    suspend fun getDepartmentsByCountryCode(countryCode: String): List<Department> = get("countries/$countryCode/departments")

    suspend fun getRegions(): List<Region> = get("regions")

    suspend fun getAreas(): List<Area> = get("areas")

    suspend fun getDesignations(): List<Designation> = get("designations")

    suspend fun getCacheStatus(): DataCacheResult = get("cache-status")

    // Events

    suspend fun getUserEvents(onlyUnread: Boolean): List<DalbetoEvent> = get("users/me/events") { parameter("onlyUnread", onlyUnread) }

    suspend fun getCellarEvents(cellarId: String): List<DalbetoEvent> = get("cellars/$cellarId/events")

    suspend fun readEvents(request: ReadEventsRequest) {
        // The JSON request is sent and the answer dropped; only a failure reaches the caller.
        send(HttpMethod.Post, "users/me/events/read", PostRequestConfigurer, request)
    }

    // Invitations

    suspend fun inviteUserToCellar(request: InviteUserRequest): CellarInvitation = post("invitations/invite-user", request)

    suspend fun getInvitations(cellarId: String): List<CellarInvitation> = get("cellars/$cellarId/invitations")

    suspend fun getMyInvitations(): List<CellarInvitation> = get("users/me/invitations")

    suspend fun acceptInvitation(invitationId: String): UserHasCellar = post("invitations/$invitationId/accept")

    suspend fun declineInvitation(invitationId: String) {
        send(HttpMethod.Post, "invitations/$invitationId/decline", PostRequestConfigurer)
    }

    suspend fun deleteInvitation(invitationId: String) {
        delete("invitations/$invitationId")
    }

    suspend fun removeUserFromCellar(cellarId: String, userId: String) {
        delete("cellars/$cellarId/users/$userId")
    }

    suspend fun createInvitation(request: CreateInvitationRequest): CellarInvitation = post("invitations", request)

    /**
     * POST with no body; the code itself is placed in the path as given.
     */
    suspend fun joinCellarFromCode(invitationCode: String): UserHasCellar = post("invitation-codes/$invitationCode/join")

    // Payments and mail

    suspend fun getConsumablePayments(): List<PaymentVerification> = get("users/me/payments/consumables")

    suspend fun checkPayment(request: CheckPaymentRequest): CheckPaymentResponse = post("payments/check", request)

    suspend fun clientConsumedPayment(paymentVerificationId: String) {
        send(HttpMethod.Post, "payments/$paymentVerificationId/consumed", PostRequestConfigurer)
    }

    /**
     * Same request and response types as checkPayment, but a different route.
     */
    suspend fun processIosClientPurchase(request: CheckPaymentRequest): CheckPaymentResponse = post("payments/ios-purchase", request)

    suspend fun sendMail(request: SendMailRequest) {
        // The mail request goes as JSON and the answer is dropped.
        send(HttpMethod.Post, "mails", PostRequestConfigurer, request)
    }
}
