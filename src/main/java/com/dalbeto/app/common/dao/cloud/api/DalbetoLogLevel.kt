/*
 * Log levels a service configuration can pick from; the configuration defaults to ALL.
 */
package com.dalbeto.app.common.dao.cloud.api

enum class DalbetoLogLevel {
  BODY,
  ALL,
  NONE,
}
