/*
 * Holds only a processing id, initialized to an empty string.
 */
package com.dalbeto.app.android.domain.models

class ObservedPictureProcessResult {
    val processingId: String = ""
}
