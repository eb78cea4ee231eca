package com.dalbeto.app.android.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.UserBottleAndWine

/**
 * FACTORY
 *
 * Creates the storage header view for a bottle without position,
 * unless the next bottle has no position either
 */
internal object ExploreCellarBottleHeaderFactory : Function4<LayoutInflater, ViewGroup, UserBottleAndWine, UserBottleAndWine?, View?> {

    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup,
        existing: UserBottleAndWine,
        new: UserBottleAndWine?,
    ): View? {
        // A bottle with a position never gets a storage header.
        if ( existing.bottle.positionId != null) return null
        // In a run of bottles without position, only the last one gets the header, before a
        // positioned bottle or the list end.
        if ( new != null &&  new.bottle.positionId == null) return null
        return inflater.inflate(R.layout.list_item_bottle_header_storage, root, false)
    }

}
