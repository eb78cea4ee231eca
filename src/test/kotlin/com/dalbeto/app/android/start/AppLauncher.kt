package com.dalbeto.app.android.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalbeto.app.android.DalbetoApplication
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.backend.BackendServer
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

    /**
     * Runs [block] off the main thread, as the app's own calls run, while the main looper turns
     * (the auth stand-in answers token requests there).
     */
    fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Default) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    /**
     * Follows the screen the current one starts, as [follow] does from the launcher, once the app
     * has started it (within ten seconds).
     */
    fun next(): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent = app.nextStartedActivity
        repeat(500) {
            if (intent != null) return follow(intent!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            intent = app.nextStartedActivity
        }
        return follow(intent!!)
    }

    /**
     * Makes [email] a user as the sign-up screens leave one: an account and a profile with the
     * terms accepted; [launch] then reaches the first cellar's creation.
     */
    fun signUp(email: String) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result
        call {
            val users = PmwKoin.get<UserService>()
            val terms = users.getLatestTermsOfUse().id
            users.signup(SignupUser("Ann", "Martin", "fr", "fr", "Europe/Paris", termsOfUseVersion = terms))
        }
    }

    /** [signUp] and a first cellar: [launch] then reaches the main screen. */
    fun userWithCellar(email: String) {
        signUp(email)
        call {
            val cellars = PmwKoin.get<CellarService>()
            val model = cellars.getUserCellarReferences().first { it.connectedType == null }
            cellars.createCellar(CreateCellar(model.id, "Home", "2024-01-01T00:00:00.000Z"))
        }
    }

    /** Hands [finished]'s result to [caller], which started it for a result, as Android does. */
    fun returnResult(caller: Activity, finished: Activity) {
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** The texts a person sees on [activity], in view order. */
    fun texts(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}

/**
 * A Robolectric test class of the app: the back-end replacement is up before the app is made, and
 * the manifest's providers are made after it, as when Android starts the process. The phone has
 * a camera: [HostCamera].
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
        AppLauncher.installProviders()
        HostCamera.install()
    }
}
