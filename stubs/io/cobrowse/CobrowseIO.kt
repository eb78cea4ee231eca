// Stands in for the Cobrowse.io SDK (it needs Cobrowse's servers and an agent): the SDK state and
// sessions live in memory; a session exists only once a caller creates one, and no agent ever
// joins it. Callbacks come on the main thread, as the SDK's do.
package io.cobrowse

import android.app.Activity
import android.os.Handler
import android.os.Looper
import kotlin.random.Random

fun interface Callback<E, T> {
    fun call(error: E?, result: T?)
}

class CobrowseIO private constructor() {

    interface Delegate {
        fun sessionDidUpdate(session: Session)
        fun sessionDidEnd(session: Session)
    }

    interface SessionRequestDelegate {
        fun handleSessionRequest(activity: Activity, session: Session)
    }

    interface RemoteControlRequestDelegate {
        fun handleRemoteControlRequest(activity: Activity, session: Session)
    }

    internal val main = Handler(Looper.getMainLooper())
    internal var delegate: Delegate? = null
    private var licenseKey: String? = null
    private var registration = true
    private var started = false
    private var customData: Map<String, Any?> = emptyMap()
    private var session: Session? = null

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun license(license: String) {
        licenseKey = license
    }

    fun registration(enabled: Boolean) {
        // Stored and never read, whereas the SDK's registration decides whether the device
        // registers with Cobrowse's servers.
        registration = enabled
    }

    fun customData(data: Map<String, Any?>) {
        // Kept but sent nowhere, whereas the SDK passes this data on to Cobrowse's servers.
        customData = data.toMap()
    }

    fun start() {
        // Only sets the flag that createSession checks; the SDK connects to Cobrowse's servers
        // here.
        started = true
    }

    fun stop() {
        started = false
    }

    fun currentSession(): Session? = session

    /** A new session with a six-digit code; fails while the SDK is not started or has no licence. */
    fun createSession(callback: Callback<Error, Session>) {
        val error = when {
            !started -> Error("Cobrowse is not started")
            licenseKey.isNullOrEmpty() -> Error("No Cobrowse licence")
            else -> null
        }
        val created = if (error == null) Session(this, "%06d".format(Random.nextInt(1_000_000))).also { session = it } else null
        main.post {
            callback.call(error, created)
            created?.let { delegate?.sessionDidUpdate(it) }
        }
    }

    internal fun ended(ended: Session) {
        if (session === ended) session = null
    }

    companion object {
        private val shared by lazy { CobrowseIO() }

        @JvmStatic
        fun instance(): CobrowseIO = shared
    }
}

class Session internal constructor(private val owner: CobrowseIO, private val code: String) {

    enum class RemoteControlState { Off, Requested, Rejected, On }

    private var state = "pending"
    private var remoteControl = RemoteControlState.Off

    fun code(): String = code

    fun activate(callback: Callback<Error, Session>?) = change(callback) { state = "active" }

    fun setRemoteControl(state: RemoteControlState, callback: Callback<Error, Session>?) = change(callback) { remoteControl = state }

    fun end(callback: Callback<Error, Session>?) = change(callback) {
        state = "ended"
        owner.ended(this)
    }

    private fun change(callback: Callback<Error, Session>?, update: () -> Unit) {
        if (state == "ended") {
            owner.main.post { callback?.call(Error("Session has ended"), this) }
            return
        }
        update()
        owner.main.post {
            callback?.call(null, this)
            if (state == "ended") owner.delegate?.sessionDidEnd(this) else owner.delegate?.sessionDidUpdate(this)
        }
    }
}
