/*
 * Upsell screen with two exits. The close icon only finishes it. The premium button opens
 * PremiumActivity and then finishes, so going back from the purchase screen does not return here.
 */
package com.dalbeto.app.android.ui.account.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity

class DiscoverPremiumActivity : BaseActivity() {

    private lateinit var closeButton: ImageView
    private lateinit var becomePremiumButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_discover_premium)
        closeButton = findViewById(R.id.closeButton)
        becomePremiumButton = findViewById(R.id.becomePremiumButton)

        closeButton.setOnClickListener {
            finish()
        }
        becomePremiumButton.setOnClickListener {
            startActivity(PremiumActivity.getStartIntent(this))
            finish()
        }
    }

    companion object {
        /**
         * Takes no extras, because the screen needs no input data.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, DiscoverPremiumActivity::class.java)
        }
    }

}
