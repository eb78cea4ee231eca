/*
 * Sets up Json so unknown keys are ignored, default values are still written, output is indented
 * and parsing stays strict.
 */
package com.dalbeto.app.common.dao.cloud.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonInstanceConfigurer : (JsonBuilder) -> Unit {
  override fun invoke(builder: JsonBuilder): Unit = builder.run {
    isLenient = false
    ignoreUnknownKeys = true
    prettyPrint = true
    encodeDefaults = true
  }
}
