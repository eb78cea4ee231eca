/*
 * Hosts the signup screen, with email/password signup plus Google, Facebook and Apple sign-in, and
 * forwards each attempt to a presenter. The presenter reports back through the View callbacks for
 * field errors, loading and success. Each click handler records its button in lastClickedButton
 * before starting a flow, so showLoading can put that button into a loading state while all four
 * buttons are disabled. Google and Facebook results come back through onActivityResult. The
 * presenter is attached in onCreateView and detached in onDestroyView.
 */
package com.dalbeto.app.android.ui.auth

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.google.android.material.textfield.TextInputEditText
import com.dalbeto.app.android.R
import com.dalbeto.app.android.exception.DalbetoException
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.showLoading
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import kotlin.LazyThreadSafetyMode

class SignupAuthFragment : BaseFragment(), SignupAuthPresenter.View {
  /**
   * Resolved from the container on first access and throws if no binding exists;
   * LazyThreadSafetyMode.NONE does no locking, so first access must come from one thread.
   */
  private val presenter: SignupAuthPresenter by lazy(LazyThreadSafetyMode.NONE) {
    (PmwKoin.getKoin() as PmwModule).findFirst(SignupAuthPresenter::class)
      ?: throw Exception("Binding does not exists for type : ${SignupAuthPresenter::class}")
  }

  /**
   * Label of the clicked button saved when loading starts, so it can be restored when loading
   * ends; reset to null once loading is hidden.
   */
  private var originalClickedButtonText: String? = null

  private lateinit var loader: View
  private lateinit var emailAddressEditText: TextInputEditText
  private lateinit var passwordEditText: TextInputEditText
  private lateinit var signupButton: MaterialButton
  private lateinit var googleSigninButton: MaterialButton
  private lateinit var facebookSigninButton: MaterialButton
  private lateinit var appleSigninButton: MaterialButton
  private lateinit var subtitleTextView: TextView
  /**
   * Set by every click handler before its flow starts; stays null until the first click, in which
   * case showLoading changes no button text.
   */
  private var lastClickedButton:MaterialButton? = null

  /**
   * Created once per fragment instance and fed every activity result in onActivityResult, so the
   * Facebook callback registered below can fire.
   */
  private val fbCallbackManager: CallbackManager = CallbackManager.Factory.create()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Attached before inflation so the presenter can call back into this view; paired with
    // detachView in onDestroyView.
    presenter.attachView(this)
    return inflater.inflate(R.layout.fragment_signup, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)



    loader = view.findViewById(R.id.loader)
    subtitleTextView = view.findViewById(R.id.subtitleTextView)
    emailAddressEditText = view.findViewById(R.id.emailAddressEditText)
    passwordEditText = view.findViewById(R.id.passwordEditText)
    signupButton = view.findViewById(R.id.signupButton)
    googleSigninButton = view.findViewById(R.id.googleSigninButton)
    facebookSigninButton = view.findViewById(R.id.facebookSigninButton)
    appleSigninButton = view.findViewById(R.id.appleSigninButton)

    val subtitle = getString(R.string.signup_description_signin_link)
    // The link text is appended after a space, so both spans below cover exactly the last
    // subtitle.length characters; e.g. a 30-char title with a 7-char subtitle gets spans over
    // 23..30.
    val title = "${getString(R.string.signup_description)} $subtitle"
    // Without LinkMovementMethod the ClickableSpan receives no touches.
    subtitleTextView.movementMethod = LinkMovementMethod.getInstance()
    val spannableString = SpannableString(title)
    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        findNavController().navigate(R.id.action_signupFragment_to_loginFragment)
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The default underline is turned off, so only the bold span marks the link.
        ds.isUnderlineText = false
      }
    }

    spannableString.setSpan(
      clickableSpan,
      title.length - subtitle.length,
      title.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(
      StyleSpan(Typeface.BOLD),
      title.length - subtitle.length,
      title.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    subtitleTextView.text = spannableString


    emailAddressEditText.onTextChanged {
      checkForFormState()
    }
    passwordEditText.onTextChanged {
      checkForFormState()
    }

    // Run once at start so the signup button begins disabled while both fields are empty.
    checkForFormState()

    signupButton.setOnClickListener { clickedButton ->
      lastClickedButton = clickedButton as MaterialButton
      val email = emailAddressEditText.text.toString()

      val password = passwordEditText.text.toString()
      // No local validation here; the presenter reports problems through showEmailError and
      // showPasswordError.
      presenter.signupWithEmailAndPassword(email, password)
    }

    googleSigninButton.setOnClickListener { clickedButton ->
      lastClickedButton = clickedButton as MaterialButton
      // Configure Google Sign In
      val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.default_web_client_id))
        .requestEmail()
        .build()

      val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
      val signInIntent = googleSignInClient.signInIntent
      // The result returns through onActivityResult under RC_SIGN_IN.
      startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    // Registered on each onViewCreated against this fragment's single callback manager.
    LoginManager.getInstance().registerCallback(
      fbCallbackManager,
      object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
          presenter.signInWithFacebook(loginResult.accessToken.token)
        }

        // Cancelling calls nothing on the presenter and does not change the loading state.
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
          showError(error)
        }
      }
    )
    facebookSigninButton.setOnClickListener { clickedButton ->
      lastClickedButton = clickedButton as MaterialButton
      // Passing the fragment makes the login result arrive in this fragment's onActivityResult.
      LoginManager.getInstance()
        .logIn(
          this, listOf(
            "email",
            "public_profile"
          )
        )
    }

    appleSigninButton.setOnClickListener { clickedButton ->
      lastClickedButton = clickedButton as MaterialButton
      presenter.signInWithApple(requireActivity())
    }
  }

  override fun showEmailError(messageStringRes: Int) {
    emailAddressEditText.error = getString(messageStringRes)
  }

  override fun showPasswordError(messageStringRes: Int) {
    passwordEditText.error = getString(messageStringRes)
  }

  override fun userSignedUpAuth() {
    findNavController().navigate(R.id.action_signupFragment_to_completeFragment)
  }

  override fun showLoading(show: Boolean, key: Any) {
    if(show){
      // Only captured when nothing is saved yet, so a second show=true call does not save the
      // loading label as the original text.
      if(originalClickedButtonText.isNullOrEmpty()){
        originalClickedButtonText = lastClickedButton?.text.toString()
      }
    }
    loader.visibleIf(show)

    signupButton.isEnabled = !show
    googleSigninButton.isEnabled = !show
    facebookSigninButton.isEnabled = !show
    appleSigninButton.isEnabled = !show
    lastClickedButton?.showLoading(show,originalClickedButtonText,R.string.common_loading)

    // The lines above re-enable signupButton unconditionally, so the form check runs again to
    // disable it if a field is empty.
    if(!show){
      originalClickedButtonText = null
      checkForFormState()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Every result goes to the Facebook manager, whatever the request code.
    fbCallbackManager.onActivityResult(requestCode, resultCode, data)

    // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
    if (requestCode == RC_SIGN_IN) {
      // getResult throws ApiException when sign-in failed; it is caught below and wrapped before
      // being shown.
      val task = GoogleSignIn.getSignedInAccountFromIntent(data)
      try {
        // Google Sign In was successful
        val account = task.getResult(ApiException::class.java)!!
        val idToken = account.idToken!!
        presenter.signInWithGoogle(idToken)
      } catch (e: ApiException) {
        // Google Sign In failed
        showError(DalbetoException(e))
      }
    }
  }

  override fun onDestroyView() {
    // Detached before super so the presenter stops calling into views that are being destroyed.
    presenter.detachView()
    super.onDestroyView()
  }

  private fun checkForFormState() {
    // Enabled only when both fields have text; e.g. email "a" and an empty password give false,
    // which disables the button and sets alpha 0.7.
    val state =
      !emailAddressEditText.text.isNullOrEmpty() && !passwordEditText.text.isNullOrEmpty()
    signupButton.alpha = state.takeFirstIf(1.0f, 0.7f)
    signupButton.isEnabled = state
  }

  companion object {
    /**
     * Request code that marks the Google sign-in result in onActivityResult.
     */
    const val RC_SIGN_IN = 2653
  }
}
