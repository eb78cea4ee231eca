/*
 * Data holder of four values, filled by the four-block background overload.
 */
package com.dalbeto.app.common.presentation.api

data class Quadruple<T, S, U, V>(
    val a: T,
    val b: S,
    val c: U,
    val d: V,
)
