// Stands in for the Dalbeto back end's sharing routes (see BackendServer.kt): invitations by
// e-mail or by join code, members of a shared cellar, and the events (alerts) of the cellars.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.CreateInvitationRequest
import com.dalbeto.app.common.dao.cloud.models.request.InviteUserRequest
import com.dalbeto.app.common.dao.cloud.models.request.ReadEventsRequest
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.CellarRole
import com.dalbeto.app.common.domain.models.DalbetoEventCategory
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.UserHasCellar

private fun BackendStore.newInvitation(uid: String, cellarId: String, email: String?): CellarInvitation {
    val cellar = ownedCellar(uid, cellarId)
    val invitee = email?.let { mail -> users.values.firstOrNull { it.email.equals(mail, ignoreCase = true) } }
    val codes = invitations.values.map { it.code }.toSet()
    val code = generateSequence { (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("") }.first { it !in codes }
    return CellarInvitation(newId(), email, invitee?.id, invitee?.fullName, cellarId, cellar.name, user(uid).fullName, now(), code)
        .also { invitations[it.id] = it }
}

private fun BackendStore.join(uid: String, cellarId: String): UserHasCellar {
    if (members.any { it.userId == uid && it.cellarId == cellarId }) fail(409, "error.cellar.already.member")
    val membership = UserHasCellar(uid, user(uid).fullName, cellarId, CellarRole.MEMBER, now())
    members += membership
    emit(cellarId, DalbetoEventType.CELLAR_MEMBER_JOINED, DalbetoEventCategory.CELLAR, userId = uid)
    return membership
}

/** An invitation sent to this user, by e-mail address or account. */
private fun BackendStore.myInvitation(uid: String, email: String, id: String): CellarInvitation =
    invitations[id]?.takeIf { it.userId == uid || (it.email != null && it.email.equals(email, ignoreCase = true)) }
        ?: fail(404, "error.invitation.not.found")

fun BackendServer.sharingRoutes() {
    route("POST", "invitations") { store.newInvitation(uid, json<CreateInvitationRequest>().cellarId, null) }
    route("POST", "invitations/invite-user") {
        val request = json<InviteUserRequest>()
        store.newInvitation(uid, request.cellarId, request.email)
    }
    route("GET", "cellars/{cellarId}/invitations") {
        store.cellar(uid, path("cellarId"))
        store.invitations.values.filter { it.cellarId == path("cellarId") }
    }
    route("GET", "users/me/invitations") {
        store.invitations.values.filter { it.userId == uid || (it.email != null && it.email.equals(email, ignoreCase = true)) }
    }
    route("POST", "invitations/{invitationId}/accept") {
        val invitation = store.myInvitation(uid, email, path("invitationId"))
        store.join(uid, invitation.cellarId).also { store.invitations.remove(invitation.id) }
    }
    route("POST", "invitations/{invitationId}/decline") {
        store.invitations.remove(store.myInvitation(uid, email, path("invitationId")).id)
        Unit
    }
    route("DELETE", "invitations/{invitationId}") {
        val invitation = store.invitations[path("invitationId")] ?: fail(404, "error.invitation.not.found")
        store.ownedCellar(uid, invitation.cellarId)
        store.invitations.remove(invitation.id)
        Unit
    }
    // A join code stays valid for anyone until its invitation is deleted.
    route("POST", "invitation-codes/{code}/join") {
        val invitation = store.invitations.values.firstOrNull { it.code.equals(path("code"), ignoreCase = true) } ?: fail(404, "error.invitation.code.not.found")
        store.join(uid, invitation.cellarId)
    }
    route("DELETE", "cellars/{cellarId}/users/{userId}") {
        store.ownedCellar(uid, path("cellarId"))
        val membership = store.membership(path("userId"), path("cellarId"))
        if (membership.role == CellarRole.OWNER) fail(400, "error.cellar.owner.cannot.leave")
        store.members.remove(membership)
        store.emit(membership.cellarId, DalbetoEventType.CELLAR_MEMBER_LEFT, DalbetoEventCategory.CELLAR, userId = membership.userId)
    }

    route("GET", "users/me/events") {
        val cellarIds = store.userCellarIds(uid).toSet()
        val read = store.readEvents[uid].orEmpty()
        store.events.filter { it.cellarId in cellarIds && (query("onlyUnread") != "true" || it.id !in read) }.reversed()
    }
    route("GET", "cellars/{cellarId}/events") {
        store.cellar(uid, path("cellarId"))
        store.events.filter { it.cellarId == path("cellarId") }.reversed()
    }
    route("POST", "users/me/events/read") {
        store.readEvents.getOrPut(uid) { mutableSetOf() } += json<ReadEventsRequest>().eventsId
    }
}
