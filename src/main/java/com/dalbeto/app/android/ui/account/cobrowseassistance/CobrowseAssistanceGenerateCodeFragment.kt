/*
 * Lets a signed-in user tick the terms box and request a single cobrowse session code, then open
 * the session details. The presenter is attached in onCreateView and detached in onDestroyView.
 * onViewCreated binds the views, wires the listeners and asks for the current user, which comes
 * back through userLoaded. The generate click passes that user data to the cobrowse service, whose
 * callback writes the code property. Failures thrown by that call open a dialog that closes the
 * activity.
 */
package com.dalbeto.app.android.ui.account.cobrowseassistance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.CobrowseUserData
import com.dalbeto.app.android.domain.services.CobrowseService
import com.dalbeto.app.android.exception.CobrowseException
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User

class CobrowseAssistanceGenerateCodeFragment : BaseFragment(), CobrowseAssistancePresenter.View {

    /**
     * Resolved from the Koin container on first use, and throws if no CobrowseService is bound.
     * NONE mode adds no locking, so it relies on first access coming from a single thread.
     */
    private val cobrowseService: CobrowseService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CobrowseService::class)
            ?: throw Exception("Binding does not exists for type : ${CobrowseService::class}")
    }

    private val presenter: CobrowseAssistancePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CobrowseAssistancePresenter::class)
            ?: throw Exception("Binding does not exists for type : ${CobrowseAssistancePresenter::class}")
    }

    /**
     * The empty initial value does not go through the setter. Any later assignment touches the
     * lateinit views, so it must happen after onViewCreated has bound them. An empty string hides
     * both the code and the details button, and any other value shows both.
     */
    internal var code: String = ""
        set(value) {
            field = value
            this.generatedCode.text = value
            this.generatedCode.visibility = if (value.isNotEmpty()) VISIBLE else GONE
            this.goToCobrowseSessionDetailsButton.visibility = if (value.isNotEmpty()) VISIBLE else GONE
        }

    // View
    private lateinit var cgu: CheckBox
    private lateinit var generateCodeButton: Button
    private lateinit var generatedCode: TextView
    private lateinit var goToCobrowseSessionDetailsButton: Button
    private lateinit var header: SimpleDalbetoHeader
    /**
     * Set before the service call and never cleared, so each fragment instance makes at most one
     * session request.
     */
    private var isAlreadyAskGenerateSession = false
    private var userData: CobrowseUserData? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)

        return inflater.inflate(R.layout.fragment_cobrowse_assistance_generate_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.cgu = view.findViewById(R.id.cgu)
        this.generateCodeButton = view.findViewById(R.id.generateCodeButton)
        this.generatedCode = view.findViewById(R.id.generatedCode)
        this.goToCobrowseSessionDetailsButton = view.findViewById(R.id.goToCobrowseSessionDetailsButton)
        this.header = view.findViewById(R.id.header)

        header.onRightIconClicked {
            requireActivity().finish()
        }

        cgu.isChecked = false
        // The button needs both a ticked box and no code yet. Ticking while code "1234" is already
        // shown keeps it disabled.
        cgu.setOnCheckedChangeListener { _, isChecked ->
            generateCodeButton.isEnabled = isChecked && code.isEmpty()
        }

        // The box was just unchecked, so the button starts disabled.
        generateCodeButton.isEnabled = cgu.isChecked

        generateCodeButton.setOnClickListener {
            val userData = this.userData

            // Does nothing until userLoaded has supplied the user data, or once a request has
            // already been made.
            if (isAlreadyAskGenerateSession || userData == null) return@setOnClickListener

            isAlreadyAskGenerateSession = true

            try {
                cobrowseService.startAndCreateSession(userData) {
                    // A null code becomes fixed non-empty text, so the details button still
                    // appears.
                    code = it ?: "Code introuvable"
                }
            } catch (e: Exception) {

                // Only exceptions thrown while startAndCreateSession runs reach this block. Each
                // known cobrowse failure picks its own title and description resources, and
                // anything else gets the generic error pair.
                val (title, desc) = when (e) {
                    is CobrowseException.CobrowseNotStarted -> {
                        Pair(
                            R.string.cobrowse_start_session_error,
                            R.string.cobrowse_start_session_error_desc
                        )
                    }
                    is CobrowseException.CreateSessionError -> {
                        Pair(
                            R.string.cobrowse_generate_code_session_error,
                            R.string.cobrowse_generate_code_session_error_desc
                        )
                    }
                    else -> {
                        Pair(
                            R.string.alert_error_title,
                            R.string.alert_error_default_description
                        )
                    }
                }

                // The dialog cannot be cancelled, and its single button finishes the activity.
                // Since the request flag stays set, this is the only way out after a failure.
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(title)
                    .setMessage(desc)
                    .setCancelable(false)
                    .dalbeto(
                        positiveText = R.string.common_close,
                        hasNegative = false,
                    ) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }
            }

        }

        goToCobrowseSessionDetailsButton.setOnClickListener {
            if (code.isNotEmpty()) {
                it.findNavController().navigate(R.id.action_explore_to_cobrowseassistance_session_details)
            }
        }

        // Called last, after the listeners exist; the answer arrives through userLoaded.
        presenter.getMe()
    }

    override fun userLoaded(user: User) {
        this.userData = CobrowseUserData(
            userId = user.id,
            userName = user.fullName,
            userEmail = user.email,
        )
    }

    override fun onDestroyView() {
        // Pairs with the attachView call in onCreateView.
        presenter.detachView()

        super.onDestroyView()
    }

}
