package com.dalbeto.app.android.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalbeto.app.android.DalbetoApplication
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.backend.BackendServer
import com.dalbeto.backend.newId
import com.dalbeto.backend.now
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.auth.FirebaseAuth
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowListPopupWindow

/**
 * The host's part of the start under Robolectric: the back-end replacement where the API setting
 * points, and the launch of the launcher activity, following each screen it starts.
 */
object AppLauncher {

    /**
     * Points the API setting at a free port on this machine and serves the back-end replacement
     * there; to be called before the application is created (a @BeforeClass), inside the sandbox,
     * so that the server and the app share the auth stand-in.
     */
    fun startBackend(): BackendServer {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(DalbetoApplication.API_URL_PROPERTY, "http://127.0.0.1:$port")
        return BackendServer().also { it.start(port); backend = it }
    }

    lateinit var backend: BackendServer

    /** Launches the manifest's launcher activity and returns the screen the app settles on. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the process
     * starts (androidx.startup's provider runs the app's initializers); Robolectric leaves that
     * to the host.
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /** Lets the app's pending work run: the main looper turns until nothing is started for a while. */
    fun settle() {
        repeat(50) {
            turn()
            Thread.sleep(20)
        }
    }

    /**
     * Starts [intent]'s activity, then each activity the current one starts, until none follows
     * for four seconds after the last screen started and the back end last answered (the app's
     * calls to the back end run meanwhile).
     */
    fun follow(intent: Intent): Activity = follow(intent, forResult = false)

    private fun follow(intent: Intent, forResult: Boolean): Activity {
        var current = start(intent, forResult)
        var quietSince = System.nanoTime()
        while (System.nanoTime() - maxOf(quietSince, backend.lastAnswerAt) < 4_000_000_000) {
            turn()
            val next = takeStarted()
            if (next != null) {
                current = start(next.first, next.second)
                quietSince = System.nanoTime()
            } else {
                Thread.sleep(20)
            }
        }
        return current
    }

    /** A new user as the sign-up leaves them: an account, signed in, with a profile that took the latest terms. */
    fun signUp(email: String) = signUp(email, "Ann")

    /** Clicks [view] as a person does and follows the screen that the click starts. */
    fun open(view: View): Activity {
        view.performClick()
        return next()
    }

    /**
     * Runs [block] off the main thread, as the app's own calls run, while the main looper turns
     * (the auth stand-in answers token requests there).
     */
    fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Default) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    /** Signs [email] in with a new account whose profile is filled in, as after the sign-up screens. */
    fun signUp(email: String, firstName: String) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result
        call {
            val users = PmwKoin.get<UserService>()
            users.signup(SignupUser(firstName, "Martin", "fr", "fr", "Europe/Paris", termsOfUseVersion = users.getLatestTermsOfUse().id))
        }
    }

    /** [signUp] and a first cellar: [launch] then reaches the main screen. */
    fun userWithCellar(email: String) {
        signUp(email)
        createCellar("Home")
    }

    /** A cellar of the plain model for the signed-in user, made through the app's service. */
    fun createCellar(name: String): Cellar =
        call { PmwKoin.get<CellarService>().createCellar(CreateCellar("ref-classic", name, "2024-01-01T00:00:00.000Z")) }

    /** A bottle of [size] ml of [wine] in the back end's cellar [cellarId], on [positionId] or in storage. */
    fun addBottle(cellarId: String, wine: Wine, size: Int = 750, positionId: String? = null): Bottle {
        backend.store.wines[wine.id] = wine
        return backend.store.saveBottle(Bottle(newId(), cellarId, positionId, wine.id, size, now()))
    }

    /**
     * Turns the main looper, as the app's calls run, until [done] holds; a [done] that throws is
     * not done yet. Only a hang reaches the limit, three minutes, on a machine as busy as it gets.
     */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 180_000
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) {
            turn()
            Thread.sleep(20)
        }
        check(done()) { "the app did not get there" }
    }

    /** Follows the next screen the app starts, once it has started one. */
    fun next(): Activity {
        until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val (intent, forResult) = takeStarted()!!
        return follow(intent, forResult)
    }

    /**
     * Opens the screen the app started for a result and lets [use] act on it until it finishes;
     * its result goes back to the screen below, as Android hands it.
     */
    fun forResult(use: (Activity) -> Unit) {
        use(next())
        settle()
    }

    /**
     * Touches the middle of [view] as a finger does, once it is scrolled into sight: the touch goes
     * through the views of its window, so it reaches whatever shows there.
     */
    fun touch(view: View) {
        until { view.isLaidOut }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        settle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        settle()
    }

    /** The row of [list] that shows [text], once the list is scrolled to it as a person would. */
    fun row(list: RecyclerView, text: String): View {
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        var next = 0
        until { row() != null || false.also { list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(next++ % it) } } }
        return row()!!
    }

    /** Taps the row of [list] that shows [text], scrolling the list to it as a person would. */
    fun tapRow(list: RecyclerView, text: String) {
        row(list, text).performClick()
    }

    /**
     * Types the start of [text] into [box] and taps [text] in the list it drops down, as a person
     * picks it (the host's windows have no focus, so the host drops the list down).
     */
    fun choose(box: AutoCompleteTextView, text: String) {
        box.requestFocus()
        box.setText(text.take(2))
        fun row() = (0 until box.adapter.count).firstOrNull { box.adapter.getItem(it) == text }
        until { row() != null }
        box.showDropDown()
        val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        until { list.getChildAt(row()!! - list.firstVisiblePosition) != null }
        val at = row()!!
        list.performItemClick(list.getChildAt(at - list.firstVisiblePosition), at, list.adapter.getItemId(at))
        settle()
    }

    /** Taps [item] in [main]'s bottom bar, as a person does, and answers the tab's screen once it is in. */
    fun tab(main: Activity, item: Int): View {
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).findViewById<View>(item).performClick()
        settle()
        return main.findViewById(R.id.navigationFragment)
    }

    /** Reads each row of [list] with [read], scrolling to one after another as a person does. */
    fun <T> eachRow(list: RecyclerView, read: (View) -> T): List<T> = (0 until (list.adapter?.itemCount ?: 0)).map { at ->
        list.scrollToPosition(at)
        until { list.findViewHolderForAdapterPosition(at) != null }
        read(list.findViewHolderForAdapterPosition(at)!!.itemView)
    }

    /** A screen the host started, and whether the one below it started it for a result. */
    private class Screen(val controller: ActivityController<out Activity>, val forResult: Boolean) {
        val activity: Activity get() = controller.get()
    }

    /** The screens started and not yet destroyed, the top one last, as Android keeps its task. */
    private val screens = mutableListOf<Screen>()

    /**
     * Starts [intent]'s screen on top, once the one it covers is paused and stopped. Its flags
     * act as Android's do for a standard launch mode: with CLEAR_TASK every screen is finished and
     * destroyed first; with CLEAR_TOP, the last screen of the intent's class and each one above it.
     */
    private fun start(intent: Intent, forResult: Boolean = false): Activity {
        screens.lastOrNull()?.controller?.pause()?.stop()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val clearFrom = when {
            intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> 0
            intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 -> screens.indexOfLast { it.activity.javaClass == type }
            else -> -1
        }
        while (clearFrom >= 0 && screens.size > clearFrom) screens.removeAt(screens.lastIndex).run {
            activity.finish()
            controller.destroy()
        }
        val controller = Robolectric.buildActivity(type, intent)
        screens += Screen(controller.setup(), forResult)
        return controller.get()
    }

    /**
     * Takes the start the app made last, and whether it asked for a result, off Robolectric's two
     * lists of starts (the later entries of the second are starts a test took from the first).
     */
    private fun takeStarted(): Pair<Intent, Boolean>? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val starts = screens.lastOrNull()?.let { shadowOf(it.activity) }
        var asked = starts?.nextStartedActivityForResult
        while (asked != null && asked.intent !== intent) asked = starts!!.nextStartedActivityForResult
        return intent to ((asked?.requestCode ?: -1) >= 0)
    }

    /**
     * Turns the main looper a step, then ends the screens that finished, as Android does: each is
     * destroyed, and when the top one goes, the one below is restarted, handed the result it
     * asked for and resumed.
     */
    private fun turn() {
        // The main looper's clock moves with real time, so frames are drawn and delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val top = screens.lastOrNull()
        screens.filter { it !== top && it.activity.isFinishing }.forEach { screens.remove(it); it.controller.destroy() }
        if (top == null || !top.activity.isFinishing) return
        screens.remove(top)
        top.controller.pause().stop().destroy()
        val below = screens.lastOrNull() ?: return
        below.controller.restart()
        if (top.forResult) shadowOf(below.activity).receiveResult(top.activity.intent, shadowOf(top.activity).resultCode, shadowOf(top.activity).resultIntent)
        below.controller.resume()
    }

    /** The screen on top, the one a person sees; null once Back has left every screen. */
    fun top(): Activity? = screens.lastOrNull()?.activity

    /** The texts a person sees on [activity], in view order. */
    fun texts(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    /** The texts a person sees in [view], in view order. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    /**
     * Clicks the Compose element of [activity] that shows [text] (or whose child shows it), as a
     * touch on it does.
     */
    fun composeClick(activity: Activity, text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        composeRoots(activity.window.decorView).forEach { nodes(it.semanticsOwner.unmergedRootSemanticsNode, nodes) }
        fun SemanticsNode.shows() = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        nodes.first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && (node.shows() || node.children.any { it.shows() }) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        into += node
        node.children.forEach { nodes(it, into) }
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}

/**
 * A Robolectric test class of the app: the back-end replacement is up before the app is made, and
 * the manifest's providers are made after it, as when Android starts the process. The phone has
 * a camera: [HostCamera]; its Bluetooth and what is in its range: [HostBluetooth].
 */
@Config(
    shadows = [HostCamera.ShadowImageProcessingUtil::class, HostCamera.ShadowFileImageDecoder::class],
    instrumentedPackages = ["androidx.camera.core.ImageProcessingUtil"],
)
abstract class AppHost {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppLauncher.startBackend()
        }
    }

    @Before
    fun processStart() {
        // Frames come at the display's pace as the clock moves, as on a device: Robolectric's
        // default draws the next frame at once when one asks for it, so a screen that animates
        // for ever (a ripple, a pager that recomposes) keeps the looper from ever idling.
        ShadowChoreographer.setPaused(true)
        AppLauncher.installProviders()
        HostCamera.install()
        HostBluetooth.install()
    }
}
