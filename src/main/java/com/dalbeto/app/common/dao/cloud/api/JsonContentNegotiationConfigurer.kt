/*
 * Registers DalbetoApiService.jsonInstance as the JSON converter, so request and response bodies
 * use that one Json setup.
 */
package com.dalbeto.app.common.dao.cloud.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

internal object JsonContentNegotiationConfigurer : (ContentNegotiation.Config) -> Unit {
  override fun invoke(config: ContentNegotiation.Config) { config.json(DalbetoApiService.jsonInstance) }
}
