/*
 * Registers Android-side singletons in a module whose builders look up an already bound Context,
 * and adds an initKoin overload without extra setup.
 */
@file:JvmName("InjectionAndroid")

package com.dalbeto.app.common.core.injection

import android.content.Context
import com.dalbeto.app.common.core.config.AppConfiguration
import com.dalbeto.app.common.core.config.DriverFactory
import com.dalbeto.app.common.core.injection.container.PmwBindingType
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.core.localstorage.LocalStorage
import unnamed.LocaleHelper

val platformModule: PmwModule = PmwKoin.module {

  // If findFirst returns null the builder throws with the type name, so resolution fails loudly
  // rather than constructing with a missing Context.
  this.addBinding(DriverFactory::class, PmwBindingType.single, {
    // The Android context must already be bound in this module
    val context = (this.findFirst(Context::class)
      ?: throw Exception("Binding does not exists for type : " + Context::class)) as Context
    DriverFactory(context = context)
  }, false)

  this.addBinding(LocaleHelper::class, PmwBindingType.single, {
    LocaleHelper()
  }, false)

  // Uses the same Context lookup and failure path as the DriverFactory binding.
  this.addBinding(LocalStorage::class, PmwBindingType.single, {
    val context = (this.findFirst(Context::class)
      ?: throw Exception("Binding does not exists for type : " + Context::class)) as Context
    LocalStorage(context = context)
  }, false)

}

/**
 * Passes an empty trailing block to the other initKoin overload, so only appConfig shapes the
 * setup.
 */
fun initKoin(appConfig: AppConfiguration): PmwKoin = initKoin(appConfig = appConfig) {  }
