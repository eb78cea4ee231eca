package com.dalbeto.app.android.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Starts [intent]'s activity, then each activity the current one starts, until none follows
     * for four seconds (the app's calls to the back end run meanwhile).
     */
    fun follow(intent: Intent): Activity {
        var current = start(intent)
        var quiet = 0
        while (quiet < 200) {
            // The main looper's clock moves with real time, so frames are drawn and delayed work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                current = start(next)
                quiet = 0
            } else {
                quiet++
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
        return follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!)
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

    /** Turns the main looper, as the app's calls run, until [done] holds (ten seconds at most). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        check(done()) { "the app did not get there" }
    }

    /** Follows the next screen the app starts, once it has started one. */
    fun next(): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        until { app.peekNextStartedActivity() != null }
        return follow(app.nextStartedActivity)
    }

    /**
     * Opens the screen [from] started for a result, lets [use] act on it and hands its result
     * back to [from], as Android does when it finishes.
     */
    fun forResult(from: Activity, use: (Activity) -> Unit) {
        val intent = shadowOf(from).peekNextStartedActivityForResult().intent
        val screen = start(intent)
        use(screen)
        settle()
        returnResult(from, screen)
        settle()
    }

    /** Hands [finished]'s result to [caller], which started it for a result, as Android does. */
    fun returnResult(caller: Activity, finished: Activity) {
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    /** Taps the row of [list] that shows [text], scrolling the list to it as a person would. */
    fun tapRow(list: RecyclerView, text: String) {
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        var next = 0
        until { row() != null || false.also { list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(next++ % it) } } }
        row()!!.performClick()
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

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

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
