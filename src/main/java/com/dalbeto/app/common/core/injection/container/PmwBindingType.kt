/*
 * Chooses between reusing one cached instance and constructing one per lookup.
 */
package com.dalbeto.app.common.core.injection.container

enum class PmwBindingType { single, factory }
