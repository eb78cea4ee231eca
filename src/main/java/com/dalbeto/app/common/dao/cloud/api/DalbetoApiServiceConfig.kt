/*
 * Holds the API base URL, a function that supplies the bearer token, and the log level.
 */
package com.dalbeto.app.common.dao.cloud.api

data class DalbetoApiServiceConfig(
  val baseUrl: String,
  val bearerProvider: () -> String,
  val logLevel: DalbetoLogLevel = DalbetoLogLevel.ALL,
)
