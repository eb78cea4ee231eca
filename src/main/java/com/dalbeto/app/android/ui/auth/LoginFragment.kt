/*
 * Runs the login screen, which offers email and password, Google, Facebook and Apple sign-in and
 * hands each attempt to a presenter that answers through the View callbacks below. The presenter
 * is attached in onCreateView and detached in onDestroyView. Google and Facebook results come back
 * through onActivityResult, which passes their tokens to the presenter. A successful provider
 * sign-in triggers loading the current user, which ends in userLoaded (open the main or add-cellar
 * screen, then finish the activity) or loadUserFailed (go to signup completion). lastClickedButton
 * and originalClickedButtonText are shared between the click listeners and showLoading, so that
 * the right button shows the loading state and gets its text back.
 */
package com.dalbeto.app.android.ui.auth

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.util.onTextChanged
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbeto.app.android.R
import com.dalbeto.app.android.exception.DalbetoException
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.showLoading
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.presentation.api.BaseView
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode

class LoginFragment : BaseFragment(), LoginPresenter.View {
    companion object {
        /**
         * Request code given to startActivityForResult for the Google sign-in intent and compared
         * in onActivityResult to pick out that result.
         */
        const val RC_SIGN_IN = 2653
    }

    // Resolved from the Koin container on first use
    private val presenter: LoginPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(LoginPresenter::class) as LoginPresenter?
            ?: throw Exception("Binding does not exists for type : " + LoginPresenter::class)
    }

    private lateinit var loginButton: MaterialButton
    private lateinit var facebookLoginButton: MaterialButton
    private lateinit var googleLoginButton: MaterialButton
    private lateinit var appleLoginButton: MaterialButton
    private lateinit var loader: View
    private lateinit var emailAddressEditText: TextInputEditText
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var subtitleTextView: TextView
    private lateinit var forgotPasswordTextView: TextView

    /**
     * Created with the fragment and fed every activity result in onActivityResult, so that
     * LoginManager can reach the callback registered in onViewCreated.
     */
    private val fbCallbackManager = CallbackManager.Factory.create()
    /**
     * Label of the clicked button before loading replaced it. It is captured only while null or
     * empty, so a repeated showLoading(true) doesn't overwrite it with the loading label, and it
     * is cleared when loading ends.
     */
    private var originalClickedButtonText: String? = null
    /**
     * Set by each sign-in button's listener before its flow starts; showLoading uses it to choose
     * which button shows progress.
     */
    private var lastClickedButton: MaterialButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pairs with detachView in onDestroyView, so the presenter holds this view only while the
        // view hierarchy exists.
        presenter.attachView(this)

        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subtitleTextView = view.findViewById(R.id.subtitleTextView)
        forgotPasswordTextView = view.findViewById(R.id.forgotPasswordTextView)
        googleLoginButton = view.findViewById(R.id.googleLoginButton)
        facebookLoginButton = view.findViewById(R.id.facebookLoginButton)
        appleLoginButton = view.findViewById(R.id.appleLoginButton)
        loader = view.findViewById(R.id.loader)

        loginButton = view.findViewById(R.id.loginButton)
        emailAddressEditText = view.findViewById(R.id.emailAddressEditText)
        passwordEditText = view.findViewById(R.id.passwordEditText)

        // Subtitle
        val textLink = getString(R.string.signin_description_signup_link)
        // Example: for a description "No account?" and a link "Sign up", linkedText is "No
        // account? Sign up" (19 chars), so both spans below cover 19 - 7 = 12 up to 19, which is
        // just the link.
        val linkedText = getString(R.string.signin_description) + " " + textLink

        with(subtitleTextView) {
            // Without LinkMovementMethod, touches never reach the ClickableSpan and the link does
            // nothing.
            movementMethod = LinkMovementMethod.getInstance()

            val spannableString = SpannableString(linkedText)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Click on text
                    findNavController().navigate(R.id.action_loginFragment_to_signupFragment)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link colour from super but drops the underline; the bold StyleSpan
                    // marks the link instead.
                    ds.isUnderlineText = false
                }
            }

            spannableString.setSpan(
                clickableSpan,
                linkedText.length - textLink.length,
                linkedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                linkedText.length - textLink.length,
                linkedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            text = spannableString
        }

        // Form validation
        emailAddressEditText.onTextChanged {
            checkForFormState()
        }

        passwordEditText.onTextChanged {
            checkForFormState()
        }

        // Sets the button state once for the initial field contents, before any text change fires.
        checkForFormState()

        // Form click action
        loginButton.setOnClickListener {
            // Recorded before the presenter call, so a showLoading triggered by that call animates
            // this button.
            lastClickedButton = it as MaterialButton

            presenter.loginWithEmailAndPassword(
                emailAddressEditText.text.toString(),
                passwordEditText.text.toString()
            )
        }

        // Google
        val gson = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gson)
        // Clears any Google account left from an earlier session each time the view is created, so
        // sign-in doesn't reuse it silently.
        googleSignInClient.signOut().addOnCompleteListener(requireActivity()) {
            Napier.d("Signed out in background")
        }

        googleLoginButton.setOnClickListener {
            lastClickedButton = it as MaterialButton

            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        forgotPasswordTextView.setOnClickListener {
            // The dialog inflates dialog_password_forgot; its send button reads the email from
            // that layout and passes it to resetPassword.
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.reset_title)
                .setMessage(R.string.reset_description)
                .setView(R.layout.dialog_password_forgot)
                .setPositiveButton(R.string.common_send) { dialogInterface, _ ->
                    val alertDialog = dialogInterface as AlertDialog
                    // The lookup runs on the dialog, so it finds the dialog's own field even
                    // though the id has the same name as the login form's field.
                    val email =
                        alertDialog.findViewById<TextView>(R.id.emailAddressEditText)?.text.toString()

                    presenter.resetPassword(email)

                    dialogInterface.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }

        // Facebook
        val fbLoginManager = LoginManager.getInstance()
        // Registered on the LoginManager singleton each time the view is created. On success only
        // the access token string goes to the presenter; cancelling leaves the screen unchanged.
        fbLoginManager.registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                presenter.loginWithFacebook(result.accessToken.token)
            }

            override fun onCancel() {
                // Do nothing
            }

            override fun onError(error: FacebookException) {
                showError(error)
            }
        })
        facebookLoginButton.setOnClickListener {
            lastClickedButton = it as MaterialButton

            // Asks for email and public_profile; the outcome returns through onActivityResult to
            // fbCallbackManager.
            LoginManager.getInstance().logIn(this, listOf("email", "public_profile"))
        }

        appleLoginButton.setOnClickListener {
            lastClickedButton = it as MaterialButton

            // The Apple flow needs the activity; its outcome reaches this view through the
            // presenter callbacks.
            presenter.loginWithApple(requireActivity())
        }
    }

    override fun onDestroyView() {
        presenter.detachView()

        super.onDestroyView()
    }

    /* ---------------- */
    /* --- Events --- */
    /* ---------------- */
    override fun showEmailError(messageStringRes: Int) {
        emailAddressEditText.error = getString(messageStringRes)
    }

    override fun showPasswordError(messageStringRes: Int) {
        passwordEditText.error = getString(messageStringRes)
    }

    /**
     * Provider sign-in is followed by loading the user, which ends in userLoaded or
     * loadUserFailed.
     */
    override fun signInWithProviderSuccess() {
        presenter.getCurrentUser()
    }

    override fun loadUserFailed() {
        findNavController().navigate(R.id.action_loginFragment_to_signupCompleteFragment)
    }

    /**
     * key is unused. All four sign-in buttons are disabled together, so a second flow can't start
     * while one runs. Example: tapping Google saves its label and shows the loading text;
     * show=false restores the label, clears the saved text and rechecks the form.
     */
    override fun showLoading(show: Boolean, key: Any) {
        if (show && originalClickedButtonText.isNullOrEmpty()) {
            originalClickedButtonText = lastClickedButton?.text.toString()
        }

        loader.visibleIf(show)
        loginButton.isEnabled = !show
        appleLoginButton.isEnabled = !show
        googleLoginButton.isEnabled = !show
        facebookLoginButton.isEnabled = !show

        lastClickedButton?.showLoading(show, originalClickedButtonText, R.string.common_loading)

        if (!show) {
            originalClickedButtonText = null
            // Needed because loginButton was just enabled unconditionally; this disables it again
            // when either field is empty.
            checkForFormState()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Facebook
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)

        // Google
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful
                val account = task.getResult(ApiException::class.java)!!
                presenter.loginWithGoogle(account.idToken!!)
            } catch (e: ApiException) {
                showError(DalbetoException(e))
            }
        }
    }

    override fun userLoaded(user: User, cellars: List<Cellar>) {
        // The Crashlytics user id is set, and collection is turned on, only after a user has
        // loaded.
        FirebaseCrashlytics.getInstance().setUserId(user.id)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // A user with no cellars is sent to AddCellarActivity, otherwise to MainActivity. The
        // hosting activity is then finished, so Back doesn't return to login.
        if (cellars.isEmpty()) {
            startActivity(AddCellarActivity.getIntent(requireActivity()))
        } else {
            startActivity(MainActivity.getIntent(requireActivity()))
        }

        requireActivity().finish()
    }

    override fun passwordReset(success: Boolean) {
    }

    override fun showError(throwable: Throwable, specificHandler: () -> Unit) {
        // A DalbetoException carries a string resource used as the message of a non-cancelable
        // dialog with a close button, completed by the dalbeto builder extension; any other error
        // goes to the base handler with specificHandler.
        if (throwable is DalbetoException) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.common_error)
                .setMessage(throwable.messageResId)
                .setCancelable(false)
                .dalbeto(positiveText = R.string.common_close) { dialog, _ ->
                    dialog.dismiss()
                }
        } else {
            super.showError(throwable, specificHandler)
        }
    }

    /* ---------------- */
    /* --- Private --- */
    /* ---------------- */

    private fun checkForFormState() {
        // Only emptiness is checked here; field errors come in through showEmailError and
        // showPasswordError. The alpha is chosen between 1f and 0.7f from the same flag, so a
        // disabled button also looks dimmed.
        val enableLoginButton =
            !emailAddressEditText.text.isNullOrEmpty() && !passwordEditText.text.isNullOrEmpty()
        loginButton.alpha = enableLoginButton.takeFirstIf(1f, 0.7f)
        loginButton.isEnabled = enableLoginButton
    }
}
