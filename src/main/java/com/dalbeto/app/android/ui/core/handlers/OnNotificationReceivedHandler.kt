package com.dalbeto.app.android.ui.core.handlers

import com.dalbeto.app.common.domain.models.DalbetoEvent

/**
 * Implemented by screens that react to an incoming DalbetoEvent.
 */
interface OnNotificationReceivedHandler {
    fun onNotificationReceived(event: DalbetoEvent)


}
