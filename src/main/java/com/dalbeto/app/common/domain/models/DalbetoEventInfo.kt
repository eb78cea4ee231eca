package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * Only event is required; the other fields default to null, and all but event and cellar are var
 * so buildFrom can fill them in after construction.
 */
@Serializable
data class DalbetoEventInfo(
    val event: DalbetoEvent,
    val cellar: Cellar? = null,
    var shelf: Shelf? = null,
    var position: Position? = null,
    var wine: Wine? = null,
    var bottle: Bottle? = null,
    var designation: Designation? = null,
) {
    companion object {
        /**
         * Builds the info by matching the event's shelf and position ids against the given
         * structure; an id with no match leaves that field null instead of failing.
         */
        fun buildFrom(
            event: DalbetoEvent,
            cellarStructure: CellarStructure?,
            wine: Wine?,
            bottle: Bottle?,
            designation: Designation?
        ): DalbetoEventInfo {
            val eventInfo = DalbetoEventInfo(event, cellarStructure?.cellar)
            if (event.shelfId != null && cellarStructure != null) {
                cellarStructure.shelves?.find { it.shelf.id == event.shelfId }?.let { shelfStructure ->
                    eventInfo.shelf = shelfStructure.shelf
                    // The position is searched only within the matched shelf, so a position id
                    // belonging to another shelf gives a null position.
                    if (event.positionId != null) {
                        shelfStructure.positions.find { it.id == event.positionId }?.let { position ->
                            eventInfo.position = position
                        }
                    }
                }
            }
            // Bottle, wine and designation are stored as passed, with no check against the event's
            // ids.
            eventInfo.bottle = bottle
            eventInfo.wine = wine
            eventInfo.designation = designation
            return eventInfo
        }
    }
}
