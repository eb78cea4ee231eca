/*
 * Shows a Compose pager before cellar configuration and then hands the flow on. The fragment's
 * arguments come from the companion bundle function. They carry an optional serialized Cellar and
 * a separate bundle meant for the next screen. onViewCreated decodes the Cellar for the pager and
 * keeps the second bundle untouched. The pager's second callback forwards that bundle through
 * navigation, while the first callback ends the host activity.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.components.BeforeCellarConfigurationMessagePager
import com.dalbeto.app.android.ui.composeTheme.DalbetoTheme
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.common.domain.models.Cellar

import dev.ahmedmourad.bundlizer.Bundlizer

class BeforeCellarConfigurationMessageFragment : BaseFragment() {

    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_before_cellar_configuration_message,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        composeView = view.findViewById(R.id.composeView)

        // This is null when no Cellar was given to bundle, because a null bundle is stored under
        // this key in that case, and the pager then receives null.
        val cellar = arguments?.getBundle(CELLAR_REFERENCE)?.let {
            Bundlizer.unbundle(Cellar.serializer(), it)
        }

        composeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
        composeView.setContent {
            DalbetoTheme {
                // Argument order matters here: the first lambda finishes the whole activity, and
                // the second moves forward in the navigation graph.
                BeforeCellarConfigurationMessagePager(
                    cellar,
                    {
                        requireActivity().finish()
                    },
                    {
                        // The nested bundle is passed unchanged as the destination's arguments, so
                        // the next screen reads exactly what the caller packed for it.
                        findNavController().navigate(
                            R.id.action_beforeCellarConfiguration_to_activateBluetoothFragment,
                            arguments?.getBundle(NEXT_PAGE_BUNDLE)
                        )
                    }
                )
            }
        }
    }

    companion object {

        const val CELLAR_REFERENCE = "CELLAR_REFERENCE"
        const val NEXT_PAGE_BUNDLE = "NEXT_PAGE_BUNDLE"

        /**
         * Only the Cellar is serialized here. bundleNextPage is stored as it is and is not read
         * until the forward navigation.
         */
        fun bundle(cellarReference: Cellar?, bundleNextPage: Bundle) = Bundle().apply {
            putBundle(
                CELLAR_REFERENCE,
                cellarReference?.let { Bundlizer.bundle(Cellar.serializer(), it) }
            )
            putBundle(NEXT_PAGE_BUNDLE, bundleNextPage)
        }
    }
}
