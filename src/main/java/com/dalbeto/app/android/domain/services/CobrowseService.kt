/*
 * Wraps the CobrowseIO SDK singleton to run a screen-sharing support session and publishes its
 * lifecycle through sessionStatus. Construction registers this object as the SDK delegate, so the
 * SDK calls back sessionDidEnd and the two request handlers. startAndCreateSession must run before
 * a session code can be obtained, or the create path throws CobrowseNotStarted. endSessionAndStop
 * marks ENDED_BY_USER before ending, so sessionDidEnd can tell a user-ended session from any other
 * end, then stop the SDK.
 */
package com.dalbeto.app.android.domain.services

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.CobrowseSessionStatus
import com.dalbeto.app.android.domain.models.CobrowseUserData
import com.dalbeto.app.android.exception.CobrowseException
import com.dalbeto.app.android.ui.utils.dalbeto
import io.cobrowse.CobrowseIO
import io.cobrowse.Session
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow

class CobrowseService : CobrowseIO.Delegate, CobrowseIO.RemoteControlRequestDelegate, CobrowseIO.SessionRequestDelegate {
    /**
     * Shared state for callers: startAndCreateSession sets it, endSessionAndStop checks and sets
     * it, and sessionDidEnd overwrites it unless the user ended the session.
     */
    var sessionStatus = MutableStateFlow(CobrowseSessionStatus.NOTHING)
    init {
        val cobrowseIO = CobrowseIO.instance()
        cobrowseIO.setDelegate(this)
        cobrowseIO.license("YOUR_COBROWSE_LICENSE_KEY")
        cobrowseIO.registration(false)

        // init never starts the SDK, so STARTED here comes only from a session that already
        // exists.
        sessionStatus.value = if(CobrowseIO.instance().currentSession() != null)
            CobrowseSessionStatus.STARTED
        else
            CobrowseSessionStatus.NOTHING
    }

    fun startAndCreateSession(
        data: CobrowseUserData,
        setCode: (String) -> Unit
    ) {
        CobrowseIO.instance().start()
        // Set to STARTED before creating the session so the isStarted check in
        // createSessionAndGetSessionCode can pass.
        sessionStatus.value = CobrowseSessionStatus.STARTED
        createSessionAndGetSessionCode(
            data = data,
            setCode = setCode
        )
    }

    private fun customSessionData(data: CobrowseUserData) {
        val fields = mapOf(
            Pair("user_id", data.userId),
            Pair("user_name", data.userName),
            Pair("user_email", data.userEmail)
        )
        // Attaches the user's id, name and email under fixed keys before the session is created.
        CobrowseIO.instance().customData(fields)
    }

    private fun createSessionAndGetSessionCode(
        data: CobrowseUserData,
        setCode: (String) -> Unit
    ) {
        // Precondition for creating a session; it throws rather than starting the SDK itself.
        if (!sessionStatus.value.isStarted) {
            throw CobrowseException.CobrowseNotStarted
        }
        customSessionData(data)
        // The callback runs asynchronously. setCode is called only on success; a null session or
        // any error is logged and the callback returns.
        CobrowseIO.instance().createSession {
            err, session ->
            if (session == null || err != null) {
                Napier.e("Error while creating Cobrowse session : ${err?.message}")
                Napier.e("Error while creating Cobrowse session check null : $session")
                return@createSession
            }

            setCode(session.code())
        }
    }


    /**
     * Updates are ignored; the status changes only when a session ends.
     */
    override fun sessionDidUpdate(session: Session) {
    }

    override fun sessionDidEnd(session: Session) {
        // Keeps ENDED_BY_USER if endSessionAndStop set it; any other end becomes ENDED_BY_SAV.
        if (!sessionStatus.value.isEndedByUser) {
            sessionStatus.value = CobrowseSessionStatus.ENDED_BY_SAV
        }
        // The SDK is stopped after every end, so a new session needs startAndCreateSession again.
        CobrowseIO.instance().stop()
    }

    /**
     * On confirm the session is activated and on cancel it is ended; both dismiss the dialog.
     */
    override fun handleSessionRequest(activity: Activity, session: Session) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.cobrowse_dialog_screen_sharing_request)
            .setMessage(R.string.cobrowse_dialog_screen_sharing_request_desc)
            .dalbeto(
                positiveText = R.string.common_confirm,
                negativeText = R.string.common_cancel,
                onNegative = { dialogInterface ->
                    session.end(null)
                    dialogInterface.dismiss()
                },
                onPositive = { dialogInterface,  _ ->
                    session.activate(null)
                    dialogInterface.dismiss()
                }
            )
    }

    /**
     * On confirm remote control is set to On and on cancel to Rejected; both dismiss the dialog.
     */
    override fun handleRemoteControlRequest(activity: Activity, session: Session) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.cobrowse_dialog_remote_control_request)
            .setMessage(R.string.cobrowse_dialog_remote_control_request_desc)
            .dalbeto(
                positiveText = R.string.common_confirm,
                negativeText = R.string.common_cancel,
                onNegative = { dialogInterface ->
                    session.setRemoteControl(Session.RemoteControlState.Rejected,  null)
                    dialogInterface.dismiss()
                },
                onPositive = { dialogInterface,  _ ->
                    session.setRemoteControl(Session.RemoteControlState.On,  null)
                    dialogInterface.dismiss()
                }
            )
    }

    fun endSessionAndStop() {
        if (!sessionStatus.value.isStarted) {
            throw CobrowseException.CobrowseNotStarted
        }
        // Set before the asynchronous end so sessionDidEnd sees isEndedByUser. With no current
        // session, only the status changes and the SDK is not stopped.
        sessionStatus.value = CobrowseSessionStatus.ENDED_BY_USER
        CobrowseIO.instance().currentSession()?.end {
            err, _ ->
            if (err != null) {
                // Errors are only logged, and the status stays ENDED_BY_USER.
                Napier.e("Error while ending Cobrowse session : ${err.message}")
            }
        }
    }
}
