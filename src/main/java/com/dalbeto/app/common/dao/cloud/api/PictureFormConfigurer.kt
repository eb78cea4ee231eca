/*
 * Builds a multipart form with a single part, picture, holding the raw image bytes.
 */
package com.dalbeto.app.common.dao.cloud.api

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

internal class PictureFormConfigurer(private val file: ByteArray) : (FormBuilder) -> Unit {
  override fun invoke(formData: FormBuilder): Unit = formData.run {
    append(
      key = "picture",
      value = file,
      headers = Headers.build {
        // Each upload is labelled as JPEG with the fixed file name picture.jpg, whatever the bytes
        // hold.
        append(HttpHeaders.ContentType, "image/jpg")
        append(HttpHeaders.ContentDisposition, " filename=picture.jpg")
      },
    )
  }
}
