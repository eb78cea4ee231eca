/*
 * Lists the keys for locally stored values; each constant serves only as a key and carries no data
 * of its own.
 */
package com.dalbeto.app.common.domain.models.storage

enum class LocalStorageKey {
    CELLARS_CREATION_INITIATED_BUT_NOT_FINISHED,
    USER_EVALUATED_THE_APP,
    USER_CHOSE_NOT_NOW_LATEST_DATE,
    ADD_BOTTLES_TASK_COUNT,
    BOTTLES_DRUNK_TASK_COUNT,
    MOVE_BOTTLE_TIPS_ALREADY_SEEN
    ;
}
