package com.dalbeto.app.common.core.injection.container

data class PmwBinding<T : Any>(
    val key: Any,
    val clazzName: String,
    var bindingCtor: (() -> T),
    private var instance: T? = null,
    val type: PmwBindingType = PmwBindingType.single
) {

    fun getInstance(): T {
        instance?.let {
            // If this is a single use the current instance
            return if (type == PmwBindingType.single) it
            // If this is a factory then always create a new instance
            else bindingCtor.invoke()
        }

        // If there is no current instance then we need to create one
        bindingCtor.invoke().also {
            // Stored even for a factory, so its later calls take the branch above and build a
            // fresh instance.
            instance = it
            return it
        }
    }
}
