package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's place in a cellar: its owner or a member it was shared with.
 */
@Serializable
enum class CellarRole {
    @SerialName("owner") OWNER,
    @SerialName("member") MEMBER,
}
