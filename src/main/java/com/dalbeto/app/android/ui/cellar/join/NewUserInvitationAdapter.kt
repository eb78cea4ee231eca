/*
 * Shows cellar invitations as rows with the cellar name, the owner name and an accept button, and
 * passes an accepted invitation to the Listener given at construction. The base adapter creates
 * holders through onCreateViewHolder and binds each item through the holder's setData. The holder
 * is an inner class so that its click handler can reach the adapter's listener.
 */
package com.dalbeto.app.android.ui.cellar.join

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.common.domain.models.CellarInvitation

class NewUserInvitationAdapter(private val listener: Listener) :
        DalbetoBaseAdapter<CellarInvitation, NewUserInvitationAdapter.InvitationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_new_user_join_invitation, parent, false)
        return InvitationViewHolder(view)
    }

    inner class InvitationViewHolder(itemView: View) : DalbetoBaseViewHolder<CellarInvitation>(itemView) {

        override fun setData(data: CellarInvitation, position: Int) {
            val cellarNameTv = itemView.findViewById<TextView>(R.id.cellarName)
            val cellarOwnerTv = itemView.findViewById<TextView>(R.id.cellarOwner)
            val acceptButton = itemView.findViewById<Button>(R.id.acceptButton)
            cellarNameTv.text = data.cellarName
            cellarOwnerTv.text = data.ownerName
            // The button is shown again on every bind because a recycled row may still have it
            // hidden from an earlier click.
            acceptButton.visibility = View.VISIBLE
            acceptButton.setOnClickListener {
                // The button is hidden before the listener is called, so the same row cannot be
                // tapped a second time while the acceptance is handled.
                acceptButton.visibility = View.GONE
                listener.onInvitationAccepted(data)
            }
        }

    }

    interface Listener {

        fun onInvitationAccepted(invitation: CellarInvitation)

    }

}
