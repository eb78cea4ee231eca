/*
 * Lists the users who have access to a cellar, reusing the member row layout that the invitation
 * list also uses. Item storage comes from DalbetoBaseAdapter, so this adapter only inflates rows
 * and fills each one in setData with the user's name, a remove action sent to the Listener, and a
 * hidden share button.
 */
package com.dalbeto.app.android.ui.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.common.domain.models.UserHasCellar

class ShareCellarAdapter(private val listener: Listener) : DalbetoBaseAdapter<UserHasCellar, ShareCellarAdapter.UserInCellarViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInCellarViewHolder {
        return UserInCellarViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_member_in_cellar, parent, false))
    }

    inner class UserInCellarViewHolder(itemView: View) : DalbetoBaseViewHolder<UserHasCellar>(itemView) {
        /**
         * The share button is hidden on every bind because recycled rows come from the layout that
         * the invitation list shows it in; the remove listener is also reset here so it reports
         * the user bound now.
         */
        override fun setData(data: UserHasCellar, position: Int) {
            itemView.apply {
                val nameTextView = findViewById<TextView>(R.id.nameTextView)
                val rightIcon = findViewById<ImageButton>(R.id.rightIcon)
                val shareIcon = findViewById<ImageButton>(R.id.shareIcon)

                nameTextView.text = data.userName
                rightIcon.setOnClickListener { listener.removeUserClicked(data) }
                shareIcon.visibleIf(false)
            }
        }
    }

    /**
     * The adapter never removes a user itself; whoever implements this decides what a remove tap
     * does and must pass an updated list back to refresh the rows.
     */
    interface Listener {
        fun removeUserClicked(userHasCellar: UserHasCellar)
    }
}
