/*
 * Holds one shared root module: startKoin sets the debug flag and runs setup on it, while get,
 * inject and getKoin read from it, and get throws when no binding matches.
 */
package com.dalbeto.app.common.core.injection.container

import co.touchlab.stately.ensureNeverFrozen

class PmwKoin : PmwModule() {

    init {
        ensureNeverFrozen()
    }

    // Companion properties and functions

    companion object {

        private val instance = PmwKoin()

        var debug = false

        fun getKoin() = instance

        fun startKoin(
            debug: Boolean = false,
            setup: DefFn
        ): PmwKoin {
            this.debug = debug
            return instance.apply(setup)
        }

        fun module(addDeps: DefFn): PmwModule {
            return PmwModule().apply {
                // addDeps runs on the shared root, so its bindings land there rather than in the
                // returned module.
                instance.module(true, addDeps)
            }
        }

        inline fun <reified T : Any> get(): T = getKoin().findFirst(T::class)
            ?: throw Exception("Binding does not exists for type : ${T::class}")

        inline fun <reified T : Any> inject() = lazy(LazyThreadSafetyMode.NONE) { get<T>() }
    }
}
