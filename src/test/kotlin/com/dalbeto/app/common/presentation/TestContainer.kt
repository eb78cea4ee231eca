package com.dalbeto.app.common.presentation

import android.content.Context
import android.os.Looper
import androidx.startup.AppInitializer
import com.dalbeto.app.common.core.config.AppConfiguration
import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.initKoin
import com.dalbeto.app.common.dao.cloud.TestBackend
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiServiceConfig
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import com.russhwolf.settings.SettingsInitializer
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The container as initKoin builds it, once per class loader, against the back-end replacement;
 * requests carry the ID token of [account].
 */
object TestContainer {
    var account: TestBackend.Account? = null

    init {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(SettingsInitializer::class.java)
        initKoin(AppConfiguration(DalbetoApiServiceConfig(TestBackend.url, { account!!.token }))) {
            PmwKoin.module { addBinding(Context::class, PmwBindingType.single, { app }, false) }
        }
    }

    /** A new signed-up user whose token the container's requests now carry. */
    suspend fun signIn(): TestBackend.Account = TestBackend.newUser().also { account = it }
}

/** A view of type [V] that records each call by name, running the specific handler of showError. */
class RecordingView<V : BaseView>(type: Class<V>) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    val view: V = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        if (method.name == "showError") (args[1] as () -> Unit)()
        null
    } as V

    fun args(name: String): List<Any?>? = calls.lastOrNull { it.first == name }?.second

    /** Runs the main looper until [name] is called, as the presenter's coroutines come back to it. */
    fun await(name: String): List<Any?> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            args(name)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("$name was not called; calls: ${calls.map { it.first }}")
    }
}

fun <V : BaseView, P : BasePresenter<V>> P.attach(type: Class<V>): RecordingView<V> =
    RecordingView(type).also { attachView(it.view) }
