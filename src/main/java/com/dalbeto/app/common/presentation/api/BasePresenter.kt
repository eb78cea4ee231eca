/*
 * Base for presenters that hold a nullable view and run coroutines for it. attachView stores the
 * view and builds a fresh main-context scope; launch starts work there, which can call a
 * background overload to run one or more blocks concurrently on the background context and pass
 * failures to showError. detachView clears the view, cancels the scope's children and runs the
 * detach hooks, and attachView must come first because the scope is lateinit.
 */
package com.dalbeto.app.common.presentation.api

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.core.config.Background
import com.dalbeto.app.common.core.config.Main
import com.dalbeto.app.common.domain.utils.CustomCoroutineScope

import io.github.aakira.napier.Napier

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BasePresenter<T : BaseView>(
    private val backgroundCoroutineContext: CoroutineContext = Background,
    private val mainCoroutineContext: CoroutineContext = Main,
) {
    /**
     * Replaced on every attachView; launch or detachView before the first attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CustomCoroutineScope
    var view: T? = null
        protected set /* view variable should only be set by the presenter and its subclasses */

    protected open fun onViewAttached(view: T) {}

    protected open fun onViewDetached() {}

    init {
        // Stately marks this presenter so that any attempt to freeze it on Kotlin/Native throws.
        ensureNeverFrozen()
    }

    fun attachView(viewToAttach: T) {
        this.view = viewToAttach
        scope = CustomCoroutineScope(context = mainCoroutineContext)
        onViewAttached(viewToAttach)
    }

    fun showError(
        throwable: Throwable,
        specificHandler: ((T) -> Unit) = {},
    ) {
        // Logs the class name with the throwable; with no view attached, nothing else happens.
        Napier.e(this::class.toString(), throwable)
        view?.run {
            // The wrapper reads view again when the view invokes it, so specificHandler runs only
            // if a view is still attached then, and not after detachView.
            showError(
                throwable = throwable,
                specificHandler = { this@BasePresenter.view?.run(specificHandler) },
            )
        }
    }

    /** The same as showError(this, specificHandler), for callers that write it on the throwable. */
    @JvmName("showThrowableError")
    fun Throwable.showError(specificHandler: (T) -> Unit = {}) = showError(this, specificHandler)

    /**
     * The block runs as a child of the current scope, so detachView cancels it with every other
     * launched block.
     */
    protected fun launch(block: suspend () -> Unit): Job = scope.launch { block() }

    suspend fun <T> background(block: suspend () -> T): T =
        withContext(backgroundCoroutineContext) {
            try {
                block()
            } catch (e: Throwable) {
                // Non-Exception throwables are rewrapped as Exception
                if (e is Exception) throw e
                // The new Exception takes e's message and e's cause, not e itself.
                // CancellationException is an Exception, so it passes through unchanged.
                throw Exception(e.message, e.cause)
            }
        }

    suspend fun <T, S> background(
        block0: suspend () -> T,
        block1: suspend () -> S,
    ): Pair<T, S> = withContext(backgroundCoroutineContext) {
        try {
            // Using the withContext scope's context makes both deferreds children of its job, so a
            // failure in either cancels the other and the whole call. Example: block0 returning 1
            // and block1 returning "x" yields Pair(1, "x").
            val deferredResult0 = async(coroutineContext) { block0() }
            val deferredResult1 = async(coroutineContext) { block1() }

            // Awaiting in argument order keeps each result in its matching slot, whichever block
            // finishes first.
            deferredResult0.await() to deferredResult1.await()
        } catch (e: Throwable) {
            // As in the single-block overload, only non-Exception throwables are rewrapped, so
            // callers still see the ApiErrorException they handle.
            if (e is Exception) throw e
            throw Exception(e.message, e.cause)
        }
    }

    /**
     * Utils methods to process background ops into coroutines
     */
    protected suspend fun <T, S, U> background(
        block0: suspend () -> T,
        block1: suspend () -> S,
        block2: suspend () -> U,
    ): Triple<T, S, U> = try {
        // Here the try wraps withContext itself, so a failure thrown out of withContext gets the
        // same rewrapping rule.
        withContext(backgroundCoroutineContext) {
            val deferredResult0 = async(coroutineContext) { block0() }
            val deferredResult1 = async(coroutineContext) { block1() }
            val deferredResult2 = async(coroutineContext) { block2() }

            Triple(
                deferredResult0.await(),
                deferredResult1.await(),
                deferredResult2.await(),
            )
        }
    } catch (e: Throwable) {
        if (e is Exception) throw e
        throw Exception(e.message, e.cause)
    }

    protected suspend fun <T, S, U, V> background(
        block0: suspend () -> T,
        block1: suspend () -> S,
        block2: suspend () -> U,
        block3: suspend () -> V,
    ): Quadruple<T, S, U, V> = try {
        withContext(backgroundCoroutineContext) {
            // All four blocks start before any await, so they run concurrently on the background
            // context.
            val deferredResult0 = async(coroutineContext) { block0() }
            val deferredResult1 = async(coroutineContext) { block1() }
            val deferredResult2 = async(coroutineContext) { block2() }
            val deferredResult3 = async(coroutineContext) { block3() }

            Quadruple(
                deferredResult0.await(),
                deferredResult1.await(),
                deferredResult2.await(),
                deferredResult3.await(),
            )
        }
    } catch (e: Throwable) {
        if (e is Exception) throw e
        throw Exception(e.message, e.cause)
    }

    protected suspend fun <T, S, U, V, W> background(
        block0: suspend () -> T,
        block1: suspend () -> S,
        block2: suspend () -> U,
        block3: suspend () -> V,
        block4: suspend () -> W,
    ): Quintuple<T, S, U, V, W> = try {
        withContext(backgroundCoroutineContext) {
            val deferredResult0 = async(coroutineContext) { block0() }
            val deferredResult1 = async(coroutineContext) { block1() }
            val deferredResult2 = async(coroutineContext) { block2() }
            val deferredResult3 = async(coroutineContext) { block3() }
            val deferredResult4 = async(coroutineContext) { block4() }

            Quintuple(
                deferredResult0.await(),
                deferredResult1.await(),
                deferredResult2.await(),
                deferredResult3.await(),
                deferredResult4.await(),
            )
        }
    } catch (e: Throwable) {
        if (e is Exception) throw e
        throw Exception(e.message, e.cause)
    }

    fun detachView() {
        // Nulling the view first leaves pending showError handlers nothing to act on.
        view = null
        // Only children are cancelled; the scope stays usable until the next attachView replaces
        // it.
        scope.cancel()
        onViewDetached()
        afterPresenterDetachView()
    }
}

/**
 * Top-level hook that detachView calls last; its body is empty.
 */
fun afterPresenterDetachView() {}
