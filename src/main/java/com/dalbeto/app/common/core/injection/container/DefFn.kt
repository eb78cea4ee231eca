package com.dalbeto.app.common.core.injection.container

/**
 * A block of definitions, run with the module that receives them.
 */
typealias DefFn = PmwModule.() -> Unit
