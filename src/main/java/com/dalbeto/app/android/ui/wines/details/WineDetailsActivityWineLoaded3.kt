/*
 * Opens the picture viewer with default pictures taken, in order, from the selected bottle, the
 * user's wine info and the wine itself.
 */
package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.UserWine

internal class WineDetailsActivityWineLoaded3 constructor(
    private val selectedBottle: Bottle?,
    private val userWine: UserWine,
    private val activity: WineDetailsActivity
) : () -> Unit {
    override fun invoke() = showPictures()
    private fun showPictures() {
        // listOfNotNull drops missing pictures, so with only the wine's picture the viewer gets
        // one item, and with none no activity starts.
        listOfNotNull(selectedBottle?.defaultPicture, userWine.userWineInfo.defaultPicture, userWine.wine.defaultPicture).let {
            if (it.isNotEmpty()) activity.startActivity(ShowWinePictureActivity.getStartIntent(activity, it))
        }
    }
}
