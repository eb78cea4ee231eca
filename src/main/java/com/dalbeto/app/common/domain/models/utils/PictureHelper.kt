/*
 * Builds the string metadata maps attached to picture uploads, with one builder per upload kind.
 * Each map holds "type" from AvailablePictureUploadType, "typeId" with the id of the thing the
 * picture belongs to, and "userId".
 */
package com.dalbeto.app.common.domain.models.utils

import com.dalbeto.app.common.domain.models.storage.AvailablePictureUploadType

class PictureHelper {

    companion object {

        // METADATA ---------------------- //

        fun getBottlePictureMetadata(
            bottleId: String,
            userId: String
        ): Map<String, String> {
            return mapOf(
                "type" to AvailablePictureUploadType.BOTTLE.id,
                "typeId" to bottleId,
                "userId" to userId
            )
        }

        /**
         * Signage and cellar pictures both use the cellar id as typeId, so only the "type" entry
         * tells them apart.
         */
        fun getSignagePictureMetadata(
            cellarId: String,
            userId: String
        ): Map<String, String> {
            return mapOf(
                "type" to AvailablePictureUploadType.SIGNAGE.id,
                "typeId" to cellarId,
                "userId" to userId
            )
        }

        fun getCellarPictureMetadata(
            cellarId: String,
            userId: String
        ): Map<String, String>  {
            return mapOf(
                "type" to AvailablePictureUploadType.CELLAR.id,
                "typeId" to cellarId,
                "userId" to userId
            )
        }

        /**
         * Here typeId is the create-wine request id, not a bottle id. This is the only map with an
         * extra "action" entry, fixed to "none".
         */
        fun getBottleScanPictureMetadata(
            createWineRequestId: String,
            userId: String
        ): Map<String, String> {
            return mapOf(
                "type" to AvailablePictureUploadType.CREATE_WINE.id,
                "typeId" to createWineRequestId,
                "userId" to userId,
                "action" to "none"
            )
        }

    }

}
