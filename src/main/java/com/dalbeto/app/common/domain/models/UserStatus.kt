package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Account state as the server reports it.
 */
@Serializable
enum class UserStatus {
    @SerialName("active") ACTIVE,
    @SerialName("disabled") DISABLED,
}
