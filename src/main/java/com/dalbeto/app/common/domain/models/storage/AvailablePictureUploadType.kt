/*
 * Lists the picture upload types, each paired with a fixed string id kept separate from the
 * constant's own name.
 */
package com.dalbeto.app.common.domain.models.storage

enum class AvailablePictureUploadType(val id: String) {
    CREATE_WINE("createWine"),
    SIGNAGE("signage"),
    BOTTLE("bottle"),
    WINE("wine"),
    CELLAR("cellar")
    ;
}
