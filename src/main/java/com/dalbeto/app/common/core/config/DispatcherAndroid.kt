/*
 * Exposes Android's main dispatcher for UI work and the default pool for background work.
 */
@file:JvmName("DispatcherAndroid")

package com.dalbeto.app.common.core.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val Main: CoroutineDispatcher = Dispatchers.Main

val Background: CoroutineDispatcher = Dispatchers.Default
