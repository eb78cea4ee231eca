/*
 * Offers a user with no cellar two ways in: the create button navigates to the cellar reference
 * search, and the join button opens a dialog that asks for a code and passes it to the presenter.
 * The presenter is resolved lazily from the Koin container and throws when no binding exists. It
 * gets this fragment as its View and answers through joinedCellar or joiningCellarFailed. The
 * dialog that started the join is kept in a field so that either callback can close it.
 */
package com.dalbeto.app.android.ui.cellar.add

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.splash.SplashActivity
import com.dalbeto.app.android.ui.utils.showLoading
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.presentation.cellars.add.AddFirstCellarPresenter

import kotlin.LazyThreadSafetyMode

class AddFirstCellarFragment : BaseFragment(), AddFirstCellarPresenter.View {

    private lateinit var createCellarButton: MaterialButton
    private lateinit var joinCellarButton: MaterialButton
    /**
     * Set only when the positive action fires, and cleared by dismissDialog once the presenter
     * answers.
     */
    internal var dialog: AlertDialog? = null

    // Looked up in the Koin container on first access
    private val presenter: AddFirstCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(AddFirstCellarPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${AddFirstCellarPresenter::class}")) as AddFirstCellarPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers this fragment before the layout is inflated, so the presenter can call back
        // joinedCellar or joiningCellarFailed.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_add_first_cellar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit buttons are bound only here, so touching them before onViewCreated throws.
        createCellarButton = view.findViewById(R.id.createCellarButton)
        joinCellarButton = view.findViewById(R.id.joinCellarButton)

        createCellarButton.setOnClickListener {
            findNavController().navigate(R.id.action_addFirstCellarFragment_to_searchCellarReferenceFragment)
        }

        joinCellarButton.setOnClickListener {
            // requireActivity throws if the fragment is detached when the button is clicked.
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.join_cellar_title)
                .setMessage(R.string.join_cellar_description)
                .dalbeto(
                    R.string.join_cellar_code_placeholder,
                    R.string.join_cellar_join_button,
                    R.string.common_cancel,
                    onPositive = { dialog: AlertDialog, _ ->
                        this.dialog = dialog
                        val input = dialog.findViewById<TextInputEditText>(R.id.dialogDalbetoInput)
                        if (input != null) {
                            // The typed code is sent as a String, and configureInput below keeps
                            // the field to one line with capital letters.
                            presenter.joinCellar("${input.text}")
                            // Turns the positive button into a loading state while the join
                            // request is pending.
                            dialog.findViewById<MaterialButton>(R.id.dialogDalbetoPositiveButton)?.showLoading(true, getString(R.string.alert_premium_positive_button))
                        }
                    },
                    configureInput = {
                        it.hint = getString(R.string.join_cellar_code_placeholder)
                        it.setHintTextColor(Color.WHITE)
                        it.setLines(1)
                        it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    }
                )
        }
    }

    override fun joinedCellar(userCellar: UserHasCellar) {
        // On success SplashActivity is launched first, and the dialog is closed afterwards.
        startActivity(SplashActivity.getStartIntent(requireActivity()))
        dismissDialog()
    }

    override fun joiningCellarFailed() {
        // Shows the failure message, then closes the dialog so the user can try again from the
        // join button.
        showError(R.string.alert_join_cellar_from_code_failed)
        dismissDialog()
    }

    /**
     * Does nothing when no dialog is stored, and nulling the field drops the reference so repeated
     * calls are harmless.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

}
