/*
 * Lists scanned Wi-Fi networks, where each row can expand to take a password and submit it.
 * Tapping the network name opens or closes the detail panel and turns the arrow. Focus on the
 * password field tells the listener to hide or show its title and subtitle. The connect button
 * writes the typed password into the scan result and hands that result to the listener only when
 * the password is not empty.
 */
package com.dalbeto.app.android.ui.cellar.add.connected.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.WifiScanResult
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder

class WifiResultAdapter(
    private val listener: Listener
) : DalbetoBaseAdapter<WifiScanResult, WifiResultAdapter.WifiResultViewHolder>() {

    interface Listener {
        fun setVisibilityTitleAndSubtitle(visibility: Int)
        fun onWifiSelectedAndSubmit(selectedItem: WifiScanResult)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiResultViewHolder
    {
        val v = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_wifi_result, parent, false)
        return WifiResultViewHolder(v)
    }

    inner class WifiResultViewHolder(itemView: View) :
        DalbetoBaseViewHolder<WifiScanResult>(itemView) {

        override fun setData(data: WifiScanResult, position: Int) {
            val arrow = this.itemView.findViewById<ImageView>(R.id.arrow)
            val connectionDetail = itemView.findViewById<LinearLayout>(R.id.connectionDetail)
            val passwordTextField = itemView.findViewById<TextInputLayout>(R.id.password)
            val passwordEditText = itemView.findViewById<TextInputEditText>(R.id.passwordEditText)
            val name = itemView.findViewById<TextView>(R.id.title)
            val trigger = this.itemView.findViewById<MaterialButton>(R.id.triggerConnection)

            name.text = data.ssid
            name.setOnClickListener {
                // The open or closed state is read from the panel's own visibility, since nothing
                // else stores it; open sets the arrow to 0 degrees, closed sets it to -90.
                if (connectionDetail.visibility != View.VISIBLE) {
                    connectionDetail.visibleIf(true)
                    arrow.rotation = 0F
                } else {
                    connectionDetail.visibleIf(false)
                    arrow.rotation = -90F
                }

            }

            // Gaining focus sends GONE and losing it sends VISIBLE, so the listener's header is
            // hidden only while this field is being edited.
            passwordEditText.setOnFocusChangeListener { _, hasFocus ->
                when (hasFocus) {
                    true -> listener.setVisibilityTitleAndSubtitle(View.GONE)
                    false -> listener.setVisibilityTitleAndSubtitle(View.VISIBLE)
                }
            }

            trigger.setOnClickListener {
                // The typed text is written onto the bound WifiScanResult before the check, so the
                // item keeps the last attempted password even when it is empty and rejected.
                data.password = passwordTextField.editText?.text.toString()
                if (data.password.isNotEmpty()) {
                    listener.onWifiSelectedAndSubmit(data)
                } else {
                    // An empty password shows the required-password error on the field and does
                    // not call the listener.
                    passwordEditText.error =
                        this@WifiResultViewHolder.itemView.context.getString(R.string.wifi_password_required)
                }
            }
        }
    }
}
