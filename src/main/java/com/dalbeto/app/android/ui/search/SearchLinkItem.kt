/*
 * Compound view showing a title and subtitle from the search_link_item layout. Both values can be
 * set in code or through SearchLinkItem XML attributes. Each property setter stores its value and
 * pushes it straight into its TextView.
 */
package com.dalbeto.app.android.ui.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalbeto.app.android.R

class SearchLinkItem(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

        private val titleText: TextView
        private val subTitleText: TextView

        var title: String? = null
                set(value) {
                        field = value
                        titleText.text = field
                }

        var subTitle: String? = null
                set(value) {
                        field = value
                        subTitleText.text = field
                }

        init {

                inflate(context, R.layout.search_link_item, this)

                // The views are looked up before the attributes are applied, because the title and
                // subTitle setters write into them.
                titleText = findViewById(R.id.titleText)
                subTitleText = findViewById(R.id.subTitleText)

                val array = context.obtainStyledAttributes(attrs, R.styleable.SearchLinkItem, 0, 0)
                // A missing attribute gives an empty string rather than null.
                title = array.getString(R.styleable.SearchLinkItem_title) ?: ""
                subTitle = array.getString(R.styleable.SearchLinkItem_subtitle) ?: ""
                // The array is recycled only after both reads, since the TypedArray must not be
                // used once recycled.
                array.recycle()

        }

}
