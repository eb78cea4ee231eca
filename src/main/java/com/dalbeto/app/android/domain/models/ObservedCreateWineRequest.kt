/*
 * Wine request with an empty id and a nullable picture and result, settable only within the class.
 */
package com.dalbeto.app.android.domain.models

class ObservedCreateWineRequest {
    val id: String = ""
    var picture: ObservedPictureObject? = null
        private set
    var pictureProcessResult: ObservedPictureProcessResult? = null
        private set
}
