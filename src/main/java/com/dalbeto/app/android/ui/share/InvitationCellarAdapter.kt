/*
 * Shows cellar invitation codes as a RecyclerView list, one row per invitation, using the same row
 * layout as the cellar member list. The adapter keeps its own list, which setItems replaces. Each
 * bound row shows the code, reports remove taps to the Listener and offers a share button that
 * shares a message built from the code.
 */
package com.dalbeto.app.android.ui.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.share
import com.dalbeto.app.common.domain.models.CellarInvitation

class InvitationCellarAdapter(private val listener: Listener) : RecyclerView.Adapter<InvitationCellarAdapter.UserInCellarViewHolder>() {

    private val items: MutableList<CellarInvitation> = mutableListOf()

    /**
     * Copies the given invitations into the adapter's own list, so later changes to the caller's
     * list stay hidden until setItems runs again; with no diff, every row is redrawn.
     */
    fun setItems(items: List<CellarInvitation>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInCellarViewHolder {
        return UserInCellarViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.list_item_member_in_cellar,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UserInCellarViewHolder, position: Int) {
        holder.setItem(items[position])
    }

    inner class UserInCellarViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Click listeners are set again on every bind because holders are recycled; each lambda
         * captures the invitation bound now, so a reused row never reports an earlier one.
         */
        fun setItem(invitation: CellarInvitation) {
            itemView.apply {
                val nameTextView = findViewById<TextView>(R.id.nameTextView)
                val rightIcon = findViewById<ImageButton>(R.id.rightIcon)
                val shareIcon = findViewById<ImageButton>(R.id.shareIcon)

                nameTextView.text = invitation.code
                rightIcon.setOnClickListener { listener.removeInvitationClicked(invitation) }
                // The share button must be shown explicitly because ShareCellarAdapter uses the
                // same row layout and hides it.
                shareIcon.visibleIf(true)

                shareIcon.setOnClickListener {
                    shareIcon.context.apply {
                        share(getString(R.string.cellar_share_code_share_message, invitation.code))
                    }
                }
            }
        }
    }

    interface Listener {
        fun removeInvitationClicked(invitation: CellarInvitation)
    }
}
