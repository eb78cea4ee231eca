// Stands in for the Dalbeto back end's account routes (see BackendServer.kt): users and their
// profile, terms of use and legal notices, notification tokens, store payments and mail.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.CheckPaymentRequest
import com.dalbeto.app.common.dao.cloud.models.request.SendMailRequest
import com.dalbeto.app.common.dao.cloud.models.request.SignupUserRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateUserRequest
import com.dalbeto.app.common.dao.cloud.models.response.CheckPaymentResponse
import com.dalbeto.app.common.domain.models.CellarRole
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import com.dalbeto.app.common.domain.models.Notification
import com.dalbeto.app.common.domain.models.PaymentVerification
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.UserStatus

/** Label scans a new account starts with, so the scan can be tried before any purchase. */
const val FREE_SCANS = 5

fun BackendServer.userRoutes() {
    route("GET", "users/me") { store.user(uid) }
    route("POST", "users") {
        if (uid in store.users) fail(409, "error.user.already.exists")
        val request = json<SignupUserRequest>()
        User(
            uid, UserStatus.ACTIVE, email, now(), request.timeZone, request.firstName, request.lastName, request.country,
            request.language, request.birthDay, request.department, request.termsOfUseVersion,
            request.termsOfUseVersion?.let { now() }, request.acceptCommercials, FREE_SCANS,
        ).also { store.users[uid] = it }
    }
    route("PATCH", "users/me") {
        val user = store.user(uid)
        val request = json<UpdateUserRequest>()
        val accepted = request.termsOfUseVersion?.takeIf { it != user.termsOfUseVersion }
        user.copy(
            firstName = request.firstName, lastName = request.lastName, country = request.country,
            language = request.language ?: user.language, timeZone = request.timeZone, birthDay = request.birthDay,
            department = request.department, acceptCommercials = request.acceptCommercials,
            termsOfUseVersion = request.termsOfUseVersion ?: user.termsOfUseVersion,
            termsOfUseAcceptedAt = if (accepted != null) now() else user.termsOfUseAcceptedAt,
        ).also { store.users[uid] = it }
    }
    route("DELETE", "users/me") {
        store.user(uid)
        // Owned cellars go with the account; shared ones only lose this member.
        store.members.filter { it.userId == uid && it.role == CellarRole.OWNER }.forEach { store.deleteCellar(it.cellarId) }
        store.members.removeAll { it.userId == uid }
        store.wines.values.filter { it.userId == uid }.forEach { wine -> store.bottles.values.removeAll { it.wineId == wine.id } }
        store.wines.values.removeAll { it.userId == uid }
        store.wineInfos.values.removeAll { it.userId == uid }
        store.fcmTokens.values.removeAll { it.userId == uid }
        store.users.remove(uid)
        Unit
    }
    // Kept for the signed-in account, profile or not: the app registers its token at each start.
    route("POST", "users/me/fcm-tokens") {
        val token = String(form()["token"] ?: fail(400, "error.fcm.token.missing"))
        val id = store.fcmTokens[token]?.id ?: newId()
        Notification(id, uid, now()).also { store.fcmTokens[token] = it }
    }
    route("DELETE", "users/me/fcm-tokens") {
        val token = String(form()["token"] ?: fail(400, "error.fcm.token.missing"))
        if (store.fcmTokens[token]?.userId == uid) store.fcmTokens.remove(token)
        Unit
    }
    route("GET", "terms-of-use/latest") { store.termsOfUse.last() }
    route("GET", "users/me/terms-of-use-outdated") {
        val latest = store.termsOfUse.last().id
        DalbetoTermsOfUseOutdatedState(store.user(uid).termsOfUseVersion != latest, latest)
    }
    route("GET", "legal-terms/latest") { store.legalTerms.last() }

    route("GET", "users/me/payments/consumables") {
        store.payments.values.filter { it.userId == uid && it.id in store.creditedPayments && !it.ack }
    }
    route("POST", "payments/check") { store.checkPayment(uid, json()) }
    route("POST", "payments/ios-purchase") { store.checkPayment(uid, json()) }
    route("POST", "payments/{paymentId}/consumed") {
        val payment = store.payments[path("paymentId")]?.takeIf { it.userId == uid } ?: fail(404, "error.payment.not.found")
        store.payments[payment.id] = payment.copy(ack = true)
        Unit
    }

    route("POST", "mails") {
        store.user(uid)
        store.mails += uid to json<SendMailRequest>()
        Unit
    }
}

/**
 * Records the purchase and credits its scans once the store has been paid; the number of scans is
 * the last part of the product id ("....scans.200").
 */
private fun BackendStore.checkPayment(uid: String, request: CheckPaymentRequest): CheckPaymentResponse {
    val user = user(uid)
    val payment = payments.values.firstOrNull { it.token == request.token && it.productId == request.productId }
        ?: PaymentVerification(newId(), uid, now(), request.platform, false, request.productId, request.token, request.packageName)
    payments[payment.id] = payment
    val paid = request.token in paidTokens
    if (paid && creditedPayments.add(payment.id)) {
        val scans = request.productId.substringAfterLast('.').toIntOrNull() ?: 0
        users[uid] = user.copy(vivinoScan = user.vivinoScan + scans)
    }
    return CheckPaymentResponse(paid, payment)
}
