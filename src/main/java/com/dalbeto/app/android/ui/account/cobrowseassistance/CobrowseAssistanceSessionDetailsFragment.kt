package com.dalbeto.app.android.ui.account.cobrowseassistance

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.CobrowseService
import com.dalbeto.app.android.exception.CobrowseException
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.utils.capitalize
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import io.cobrowse.CobrowseIO

/**
 * Screen showing device, app, user and Cobrowse session details, with actions to open the Cobrowse
 * camera screen or end the session.
 */
class CobrowseAssistanceSessionDetailsFragment : BaseFragment(), CobrowseAssistancePresenter.View {

    // Resolved lazily from the Koin container
    private val presenter: CobrowseAssistancePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CobrowseAssistancePresenter::class)
            ?: throw Exception("Binding does not exists for type : ${CobrowseAssistancePresenter::class}")
    }
    /**
     * Resolved on first use, which is the first tap on the stop button. A missing binding throws
     * there. NONE skips locking, so it must only be read on the main thread.
     */
    private val cobrowseService: CobrowseService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CobrowseService::class)
            ?: throw Exception("Binding does not exists for type : ${CobrowseService::class}")
    }

    /**
     * These lateinit views are assigned in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brandText: TextView
    private lateinit var codeSessionText: TextView
    private lateinit var emailText: TextView
    private lateinit var goToCobrowseSessionCameraButton: Button
    private lateinit var header: SimpleDalbetoHeader
    private lateinit var idText: TextView
    private lateinit var modelText: TextView
    private lateinit var stopSessionButton: Button
    private lateinit var versionAppText: TextView
    private lateinit var versionOSText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed. Back closes the whole activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Close the hosting activity
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attached before the views are looked up. userLoaded must not arrive before onViewCreated
        // has assigned idText and emailText.
        presenter.attachView(this)

        return inflater.inflate(
            R.layout.fragment_cobrowse_assistance_session_details,
            container,
            false
        )
    }

    /**
     * The lookups must come before getSmartphoneAppData, getSessionData and getMe, because those
     * write to the lateinit views. Without a current Cobrowse session, the code field shows "-".
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Facilitate reference to the UI components
        brandText = view.findViewById(R.id.brandText)
        codeSessionText = view.findViewById(R.id.codeSessionText)
        emailText = view.findViewById(R.id.emailText)
        goToCobrowseSessionCameraButton = view.findViewById(R.id.goToCobrowseSessionCameraButton)
        header = view.findViewById(R.id.header)
        idText = view.findViewById(R.id.idText)
        modelText = view.findViewById(R.id.modelText)
        stopSessionButton = view.findViewById(R.id.stopSessionButton)
        versionAppText = view.findViewById(R.id.versionAppText)
        versionOSText = view.findViewById(R.id.versionOSText)

        // Subscribe to the event click in right icon of toolbar to close the screen
        header.onRightIconClicked {
            requireActivity().finish()
        }

        // Set the on click event to go to the CobrowseCamera screen. Using NavController.navigate
        goToCobrowseSessionCameraButton.setOnClickListener {
            // Uses the NavController found from the button's view hierarchy.
            goToCobrowseSessionCameraButton.findNavController()
                .navigate(R.id.action_explore_to_cobrowseassistance_camera)
        }

        // Set the on click event of the stop session button and call the stopCobrowseSession method
        stopSessionButton.setOnClickListener {
            stopCobrowseSession()
        }

        // Call the getSmartphoneAppData method to get data from user smartphone
        getSmartphoneAppData()
        // Call the getSessionData method to get data from Cobrowse session
        getSessionData()
        // Call the getMe method of CobrowseAssistancePresenter class to get user data
        presenter.getMe()
    }

    override fun onDestroyView() {
        // Detached before super tears down the views, so later presenter callbacks no longer reach
        // this view.
        presenter.detachView()

        super.onDestroyView()
    }

    /**
     * Get user smartphone data
     */
    private fun getSmartphoneAppData() {
        // Define the brand to show the user
        brandText.text = Build.BRAND.capitalize()
        // Define the model to show the user
        modelText.text = Build.MODEL.capitalize()
        // Define the version of Android OS to show the user
        versionOSText.text = Build.VERSION.RELEASE.toString()
        // Define the app version to show the user
        versionAppText.text = "1.8.1 (468)"
    }

    /**
     * Show the loaded user data
     */
    override fun userLoaded(user: User) {
        // Define user ID to show the user
        idText.text = user.id
        // Define user email to show the user
        emailText.text = user.email
    }

    /**
     * Get session data, for this moment only the code of the current Cobrowse session
     */
    private fun getSessionData() {
        // Get the current session of the Cobrowse SDK
        val session = CobrowseIO.instance().currentSession()
        // Define the code of Cobrowse session to show the user
        codeSessionText.text = session?.code() ?: "-"
    }

    /**
     * Stop the Cobrowse session.
     */
    private fun stopCobrowseSession() {
        // If endSessionAndStop throws, finish is skipped and the activity stays open behind the
        // alert. The two session-stop exceptions get a specific message, and anything else gets
        // the generic one. The dialog cannot be cancelled, so it closes only through the dismiss
        // in its positive-button handler.
        try {
            // Stop cobrowse session by calling the endSessionAndStop method of CobrowseService
            cobrowseService.endSessionAndStop()
            // Close the hosting activity
            requireActivity().finish()
        } catch (ex: Exception) {
            // Define the default error messages to show the user in case of errors when trying to stop Cobrowse session
            val errors = when (ex) {
                is CobrowseException.CobrowseNotStarted,
                is CobrowseException.StopSessionError ->
                    Pair(
                        R.string.cobrowse_stop_session_error,
                        R.string.cobrowse_stop_session_error_desc
                    )
                else ->
                    Pair(
                        R.string.alert_error_title,
                        R.string.alert_error_default_description
                    )
            }
            // Display an alert with error message in case of errors when trying to stop Cobrowse session
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(errors.first)
                .setMessage(errors.second)
                .setCancelable(false)
                .dalbeto(
                    positiveText = R.string.common_close,
                    onPositive = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
        }
    }
}
