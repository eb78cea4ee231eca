package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * uniqueHashId stays distinct only while y and z stay within 0..511.
 */
@Serializable
data class Position(
    val id: String,
    val shelfId: String,
    val disabled: Boolean,
    val x: Int,
    val y: Int,
    val z: Int
) {
    // Packs the x/y/z coordinates into a single int key
    val uniqueHashId get() = x * 262144 + y * 512 + z
}
