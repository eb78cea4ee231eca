package com.dalbeto.app.android.ui.cellar.add.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.visibleIf

/**
 * Shown when the e-cellar could not be found or read over Bluetooth. Retry goes back to the
 * search, which starts again; cancel leaves the configuration.
 */
class BluetoothCellarNotFoundFragment : BaseFragment() {

    private lateinit var cancelButton: MaterialButton
    private lateinit var retryButton: MaterialButton
    private lateinit var stepEcellarV2BleCellarNotFound: TextView

    companion object {
        private const val EXTRA_STEP = "EXTRA_STEP"

        /**
         * step is the number of this step in a longer configuration (an e-cellar that is also a
         * Tuya cellar), or null when there is no numbered step to show.
         */
        fun bundle(step: String?): Bundle = bundleOf(EXTRA_STEP to step)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_bluetooth_cellar_not_found, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelButton = view.findViewById(R.id.cancelButton)
        retryButton = view.findViewById(R.id.retryButton)
        stepEcellarV2BleCellarNotFound = view.findViewById(R.id.stepEcellarV2BleCellarNotFound)

        val step = arguments?.getString(EXTRA_STEP)
        stepEcellarV2BleCellarNotFound.visibleIf(step != null)
        step?.let {
            stepEcellarV2BleCellarNotFound.text = getString(R.string.cellar_add_ecellar_step_header, it)
        }

        retryButton.setOnClickListener {
            findNavController().popBackStack()
        }
        cancelButton.setOnClickListener {
            requireActivity().finish()
        }
    }
}
