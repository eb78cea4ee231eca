/*
 * Click listener that holds a bottle, the activity, a cellar and two nullable lists from
 * construction time, then passes them unchanged, together with the clicked view, to
 * WineDetailsActivity.handleClick on each click.
 */
package com.dalbeto.app.android.ui.wines.details

import android.view.View
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.UserBottleAndWine

class WineDetailsActivityExternalSyntheticLambda1(
    val bottle: Bottle,
    val activity: WineDetailsActivity,
    val list: List<CellarFeature>?,
    val cellar: Cellar,
    val otherList: List<UserBottleAndWine>?
) : View.OnClickListener {
    override fun onClick(view: View) {
        WineDetailsActivity.handleClick(bottle, activity, list, cellar, otherList, view)
    }
}
