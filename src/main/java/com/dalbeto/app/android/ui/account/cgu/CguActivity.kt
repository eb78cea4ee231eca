/*
 * Shows terms-of-use HTML handed over in the start intent. getStartIntent serializes a
 * DalbetoTermsOfUse with Bundlizer under the TERMS key, and onCreate unbundles it and renders its
 * content as HTML. Without that extra the activity closes at once.
 */
package com.dalbeto.app.android.ui.account.cgu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import dev.ahmedmourad.bundlizer.Bundlizer

class CguActivity : BaseActivity() {

    private lateinit var termsTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cgu)

        termsTextView = findViewById(R.id.termsTextView)

        // Reads the bundle written by getStartIntent; it is null when the activity was started
        // some other way.
        val bundle = intent.getBundleExtra(TERMS)

        if (bundle != null) {
            val dalbetoTermsOfUse = Bundlizer.unbundle(DalbetoTermsOfUse.serializer(), bundle)
            termsTextView.text = Html.fromHtml(dalbetoTermsOfUse.content)
        } else {
            finish()
        }
    }

    companion object {

        private const val TERMS = "TERMS"

        fun getStartIntent(
            context: Context,
            terms: DalbetoTermsOfUse,
        ): Intent {
            val intent = Intent(context, CguActivity::class.java)
            intent.putExtra(TERMS, Bundlizer.bundle(DalbetoTermsOfUse.serializer(), terms))
            return intent
        }

    }
}
