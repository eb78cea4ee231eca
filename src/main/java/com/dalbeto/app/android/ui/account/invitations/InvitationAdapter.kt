/*
 * Shows cellar invitations in a RecyclerView, with the cellar name, the owner name and accept and
 * decline buttons on each row. The adapter keeps its own list, which setInvitations replaces in
 * full. Each row's buttons call the Listener given at construction with the invitation bound to
 * that row.
 */
package com.dalbeto.app.android.ui.account.invitations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.CellarInvitation

internal class InvitationAdapter(private val listener: Listener) : RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {

    interface Listener {
        fun onInvitationAccepted(invitation: CellarInvitation)
        fun onInvitationDeclined(invitation: CellarInvitation)
    }

    /**
     * setInvitations copies elements into this list, so later changes to the caller's list appear
     * only when it is called again.
     */
    private val invitations = mutableListOf<CellarInvitation>()

    fun setInvitations(invitations: List<CellarInvitation>) {
        this.invitations.clear()
        this.invitations.addAll(invitations)
        // The whole list is replaced without diffing, so all bound rows are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_invitation, parent, false)
        return InvitationViewHolder(view)
    }

    override fun getItemCount() = invitations.size

    override fun onBindViewHolder(holder: InvitationViewHolder, position: Int) {
        holder.setInvitation(invitations[position])
    }

    inner class InvitationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up on each bind. Click listeners are set again each time, so a recycled
         * row reports the invitation it now shows.
         */
        fun setInvitation(invite: CellarInvitation) {
            val cellarNameView = itemView.findViewById<TextView>(R.id.cellarName)
            val cellarOwnerView = itemView.findViewById<TextView>(R.id.cellarOwner)
            val acceptButton = itemView.findViewById<ImageButton>(R.id.acceptButton)
            val declineButton = itemView.findViewById<ImageButton>(R.id.declineButton)
            cellarNameView.text = invite.cellarName
            cellarOwnerView.text = invite.ownerName

            acceptButton.setOnClickListener {
                listener.onInvitationAccepted(invite)
            }
            declineButton.setOnClickListener {
                listener.onInvitationDeclined(invite)
            }
        }
    }
}
