package com.dalbeto.app.android.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment

/**
 * One page of the onboarding pager: its layout, with a title and a description filled from the
 * page's strings (several description strings are shown as paragraphs).
 */
abstract class OnBoardingPageFragment(
    @LayoutRes private val layoutRes: Int,
    @StringRes private val titleRes: Int,
    @StringRes private vararg val descriptionRes: Int,
) : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).setText(titleRes)
        view.findViewById<TextView>(R.id.description).text =
            descriptionRes.joinToString("\n\n") { getString(it) }
    }
}
