/*
 * Bundles a cellar with the current user's membership and the full member list, and answers role,
 * membership and ownership questions by scanning that list.
 */
package com.dalbeto.app.common.domain.models

import com.dalbeto.app.common.domain.exceptions.UserIsNotInCellarException
import kotlinx.serialization.Serializable

@Serializable
data class CellarInfo(
    val cellar: Cellar,
    val me: UserHasCellar,
    val users: List<UserHasCellar>,
) {
    /**
     * Throws UserIsNotInCellarException when no member has the id, instead of returning null.
     */
    fun getUserCellarRole(userId: String): CellarRole {
        return users.firstOrNull { it.userId == userId }?.role
            ?: throw UserIsNotInCellarException()
    }

    fun userIsInCellar(userId: String): Boolean {
        return users.any { it.userId == userId }
    }

    fun ownerIsMe(): Boolean {
        return me.isOwner
    }

    fun getOwners(): List<UserHasCellar> {
        return users.filter { it.isOwner }
    }

    /**
     * Throws NoSuchElementException if no member is an owner.
     */
    fun getFirstOwner(): UserHasCellar {
        return users.first { it.isOwner }
    }

    /**
     * Recomputed on every access and drops each entry sharing me's userId.
     */
    val usersExceptMe: List<UserHasCellar> get() {
        return users.filter { it.userId != this.me.userId }
    }
}
