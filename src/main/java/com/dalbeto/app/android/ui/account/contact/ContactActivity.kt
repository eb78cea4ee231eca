/*
 * Collects a support message and hands it to ContactPresenter, which answers through the View
 * callbacks: showLoading around the request, then sendSuccess or sendFailed. The presenter is
 * attached in onCreate and detached in onDestroy. The form checks only that the message is not
 * empty. The send button then calls sendContact with the subject text, the message and an optional
 * phone number.
 */
package com.dalbeto.app.android.ui.account.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.hideKeyboard
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.profile.contact.ContactPresenter
import kotlin.LazyThreadSafetyMode

/**
 * Message to the support: a subject picked from a fixed list, the message, and a phone number
 * when the user wants to be called back.
 */
class ContactActivity : BaseActivity(), ContactPresenter.View {

    // Throws if no ContactPresenter binding is registered.
    private val presenter: ContactPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ContactPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${ContactPresenter::class}")
    }

    /**
     * These are resource ids in the order the subject dialog lists them; the dialog's selected
     * index reads back from this list, so both must keep the same order.
     */
    private val subjects = listOf(
        R.string.contact_subject_1_title,
        R.string.contact_subject_2_title,
        R.string.contact_subject_3_title,
        R.string.contact_subject_4_title,
        R.string.contact_subject_5_title,
        R.string.contact_subject_6_title,
    )

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var loader: View
    private lateinit var subjectEditText: TextInputEditText
    private lateinit var message: TextInputLayout
    private lateinit var contactPerPhone: CheckBox
    private lateinit var contactPerPhoneInput: TextInputLayout
    private lateinit var sendButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        presenter.attachView(this)

        header = findViewById(R.id.header)
        loader = findViewById(R.id.loader)
        subjectEditText = findViewById(R.id.subjectEditText)
        message = findViewById(R.id.message)
        contactPerPhone = findViewById(R.id.contactPerPhone)
        contactPerPhoneInput = findViewById(R.id.contactPerPhoneInput)
        sendButton = findViewById(R.id.sendButton)

        header.onLeftIconClicked { finish() }

        // The subject is chosen, not typed
        subjectEditText.setOnClickListener {
            // The dialog items are the resolved titles in subjects order, so which indexes
            // subjects and the field receives the title of the tapped row.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.contact_subjects_title)
                .setItems(subjects.map { getString(it) }.toTypedArray()) { dialog, which ->
                    subjectEditText.setText(subjects[which])
                    dialog.dismiss()
                }
                .show()
        }

        // The phone number is asked only from users who want to be called back
        contactPerPhoneInput.visibleIf(contactPerPhone.isChecked)
        contactPerPhone.setOnCheckedChangeListener { _, isChecked ->
            contactPerPhoneInput.visibleIf(isChecked)
        }

        // The string is read once here and reused as the error text under the message field when
        // the field is empty.
        val emptyMessage = getString(R.string.contact_message_send_error)
        form {
            inputLayout(R.id.message) {
                isNotEmpty().description(emptyMessage)
            }
            submitWith(sendButton) {
                hideKeyboard()
                // The phone goes as null unless the box is checked and the input is not blank.
                // Checked with only spaces gives null, unchecked with a typed number also gives
                // null, and checked with a typed number sends it.
                presenter.sendContact(
                    subjectEditText.text.toString(),
                    message.editText?.text.toString(),
                    contactPerPhoneInput.editText?.text?.toString()
                        ?.takeIf { contactPerPhone.isChecked && it.isNotBlank() }
                )
            }
        }
    }

    override fun onDestroy() {
        // This ends the pairing with attachView from onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    override fun sendSuccess() {
        // A plain toast, because it must outlive this screen
        Toast.makeText(this, R.string.contact_message_send_success, Toast.LENGTH_LONG).show()
        // Closing the screen returns the user to whatever opened it.
        finish()
    }

    override fun sendFailed() {
        // The screen stays open with its inputs kept, so the user can send again.
        showError(R.string.alert_send_contact_message_failed)
    }

    /**
     * The key is ignored: any loading state toggles the same loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
        // Disabling send while loading keeps a second request from starting before the first one
        // answers.
        sendButton.isEnabled = !show
    }

    companion object {
        /**
         * Nothing is put in the intent; the screen takes no arguments.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, ContactActivity::class.java)
    }
}
