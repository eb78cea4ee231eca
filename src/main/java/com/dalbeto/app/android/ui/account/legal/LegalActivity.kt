/*
 * Displays legal terms passed in the launch intent. getStartIntent serializes a DalbetoLegalTerms
 * with Bundlizer into a Bundle extra. onCreate reads that extra back with the same serializer and
 * renders the terms' content as HTML. Both sides must use the same LEGAL key and the same
 * serializer.
 */
package com.dalbeto.app.android.ui.account.legal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import dev.ahmedmourad.bundlizer.Bundlizer

class LegalActivity : BaseActivity() {

    private lateinit var termsTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legal)
        termsTextView = findViewById(R.id.termsTextView)
        val bundle = intent.getBundleExtra(LEGAL)
        if (bundle != null) {
            val terms: DalbetoLegalTerms =
                Bundlizer.unbundle(DalbetoLegalTerms.serializer(), bundle)
            termsTextView.text = Html.fromHtml(terms.content)
        } else {
            // Without the extra there are no terms to show, so the screen closes at once.
            finish()
        }
    }

    companion object {

        private const val LEGAL = "LEGAL"

        fun getStartIntent(context: Context, terms: DalbetoLegalTerms): Intent {
            val intent = Intent(context, LegalActivity::class.java)
            intent.putExtra(LEGAL, Bundlizer.bundle(DalbetoLegalTerms.serializer(), terms))
            return intent
        }

    }

}
