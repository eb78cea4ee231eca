/*
 * Serializable record of one bottle: owner, wine and cellar ids, text timestamps, quantity, size
 * and two flags.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

/**
 * Positions and proposals have defaults, so input lacking them decodes to empty maps.
 */
@Serializable
data class PutBottle(
    val id: String,
    val userId: String,
    val wineId: String,
    val cellarId: String,
    val createdAt: String,
    val updatedAt: String,
    val quantity: Int,
    val size: Int,
    val isSommelier: Boolean,
    val ack: Boolean,
    val positions: HashMap<String,String> = HashMap(),
    val proposals: HashMap<String,String> = HashMap()
)
