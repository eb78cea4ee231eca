/*
 * Fills a form body with a single field, token, whose value is the token of the given
 * FcmTokenRequest.
 */
package com.dalbeto.app.common.dao.cloud.api

import com.dalbeto.app.common.dao.cloud.models.request.FcmTokenRequest

import io.ktor.client.request.forms.FormBuilder

internal class FcmTokenFormConfigurer(private val request: FcmTokenRequest) : (FormBuilder) -> Unit {
  override fun invoke(formData: FormBuilder): Unit = formData.run {
    append("token", request.token)
  }
}
