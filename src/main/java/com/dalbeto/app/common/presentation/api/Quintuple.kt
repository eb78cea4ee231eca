/*
 * Data holder of five values, filled by the five-block background overload.
 */
package com.dalbeto.app.common.presentation.api

data class Quintuple<T, S, U, V, W>(
    val a: T,
    val b: S,
    val c: U,
    val d: V,
    val e: W,
)
