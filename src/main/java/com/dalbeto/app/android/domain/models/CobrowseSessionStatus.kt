/*
 * Lists the cobrowse session states; isEnded is true for both ENDED_BY_USER and ENDED_BY_SAV.
 */
package com.dalbeto.app.android.domain.models

enum class CobrowseSessionStatus {
    NOTHING,
    STARTED,
    ENDED_BY_USER,
    ENDED_BY_SAV;

    val isStarted
        get() = this == STARTED

    val isEndedByUser
        get() = this == ENDED_BY_USER

    val isEndedBySav
        get() = this == ENDED_BY_SAV

    val isEnded
        get() = isEndedByUser || isEndedBySav
}
