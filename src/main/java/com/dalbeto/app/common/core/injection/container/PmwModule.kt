/*
 * Keeps bindings keyed by KClass, each also named by its simple class name, in a tree of modules.
 * single and factory register through addBinding, which rejects a duplicate key unless override is
 * set. Lookups search this module's bindings first, then each sub module in order, and ask the
 * match for an instance.
 */
package com.dalbeto.app.common.core.injection.container

import co.touchlab.stately.ensureNeverFrozen
import kotlin.reflect.KClass

open class PmwModule {
    init {
        ensureNeverFrozen()
    }

    /**
     * Searched before any sub module; the first entry with a matching key wins.
     */
    private val bindings = mutableListOf<PmwBinding<*>>()
    private val subModules = mutableListOf<PmwModule>()

    // Functions

    /**
     * This function allows you to add definitions to the current module, or, if merge is set to
     * false, to create a new sub module of the current module.
     */
    fun module(merge: Boolean = true, def: DefFn) = if (merge) {
        // Merge mode runs the definitions on this module itself and returns it.
        def(this)
        this
    } else {
        // The child is registered before def runs, so lookups made during def already see it.
        PmwModule().also { module ->
            subModules.add(module)
            def(module)
        }
    }

    fun modules(
        modules: Array<PmwModule>,
        mergeTogether: Boolean = true
    ): PmwModule = modules(
        modules = modules
            .toList(),
        mergeTogether = mergeTogether
    )

    fun modules(
        modules: List<PmwModule>,
        mergeTogether: Boolean = true
    ): PmwModule = if (!mergeTogether) {
        // Kept as references, so bindings added to them later stay visible from here.
        subModules.addAll(modules)
        this
    } else {
        modules.forEach {
            // Copies only each module's own bindings, skipping its sub modules and the duplicate
            // check; the binding objects are shared with the source module.
            bindings.addAll(it.bindings)
        }
        this
    }

    // Get instance

    inline fun <reified T : Any> get(): T = findFirst(T::class)
        ?: throw Exception("Binding does not exists for type : ${T::class}")

    /**
     * Matches the simple class name, so same-named classes from different packages resolve to
     * whichever is found first.
     */
    fun <T> getByClassName(className: String): T =
        findFirstBinding(className)?.getInstance() as T?
            ?: throw Exception("Binding does not exists for className: $className")

    fun <T : Any> findFirst(kClass: KClass<T>): T? = findFirstBinding(kClass)?.getInstance()

    // Single

    inline fun <reified T : Any> single(
        override: Boolean = false,
        noinline op: () -> T
    ) = addBinding(T::class, PmwBindingType.single, op, override)

    // Factory

    inline fun <reified T : Any> factory(
        override: Boolean = false,
        noinline op: () -> T
    ) = addBinding(T::class, PmwBindingType.factory, op, override)

    // Add

    fun <T : Any> addBinding(
        clazz: KClass<T>,
        type: PmwBindingType,
        factoryCreator: () -> T,
        override: Boolean = false
    ) {
        val kClass = clazz
        val itemAccess = factoryCreator
        // The search covers sub modules, so a key bound in any child already counts as added.
        val foundBinding = findFirstBinding(kClass)
        if (foundBinding == null) {
            if (PmwKoin.debug) println("Add $type binding (override = $override): $kClass")
            bindings.add(
                PmwBinding(
                    key = kClass,
                    clazzName = kClass.simpleName ?: kClass.toString(),
                    bindingCtor = itemAccess,
                    type = type
                )
            )
        } else if (override) {
            // Only the constructor changes: the type stays as first registered, and a single that
            // already built its instance keeps returning it.
            foundBinding.bindingCtor = itemAccess
        } else {
            throw Exception(
                "This binding has been already added. " +
                    "You can rebind it if needed."
            )
        }
    }

    // Util

    private tailrec fun <T : Any> findFirstBinding(
        kClass: KClass<T>,
        level: Int = 0
    ): PmwBinding<T>? {

        // Check bindings
        val binding = bindings.firstOrNull { it.key == kClass } as PmwBinding<T>?
        if (binding != null) return binding

        // Should not have to search too deep

        if (level == 4) throw RuntimeException("No binding found for class $kClass")

        // Check sub modules
        return subModules
            .map { it.findFirstBinding(kClass, 1 + level) }
            .firstOrNull { it != null }
    }

    /**
     * Checks own bindings, then each sub module one level deeper; a module reached at level 4
     * without a match throws rather than returning null.
     */
    private tailrec fun findFirstBinding(
        className: String,
        level: Int = 0
    ): PmwBinding<*>? {

        // Check bindings
        val binding = bindings.firstOrNull { it.clazzName == className }
        if (binding != null) return binding

        // Should not have to search too deep
        if (level == 4) throw RuntimeException("No binding found for class $className")

        // Check sub modules
        return subModules
            .map { it.findFirstBinding(className, 1 + level) }
            .firstOrNull { it != null }
    }

}
