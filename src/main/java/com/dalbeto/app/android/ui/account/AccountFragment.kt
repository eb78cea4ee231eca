/*
 * Shows the signed-in user's account screen. It wires the menu rows and buttons to other screens,
 * fills the name, email and address from callbacks of two presenters, and handles sign-out and a
 * hidden local-data reset. Both presenters are attached in onCreateView and detached in
 * onDestroyView, and onResume asks ProfilePresenter for fresh data each time the screen returns.
 * Sign-out runs in two stages: ProfilePresenter answers through readyForDisconnection, which hands
 * over to AccountPresenter, whose disconnected callback restarts the app at SplashActivity. A card
 * asking the user to complete their profile is shown or hidden from an AuthService flag combined
 * with a stored opt-out string.
 */
package com.dalbeto.app.android.ui.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.android.storage.SharedPreferencesLocalStorage
import com.dalbeto.app.android.ui.account.cgu.CguActivity
import com.dalbeto.app.android.ui.account.cobrowseassistance.CobrowseAssistanceActivity
import com.dalbeto.app.android.ui.account.contact.ContactActivity
import com.dalbeto.app.android.ui.account.edit.EditProfileActivity
import com.dalbeto.app.android.ui.account.invitations.JoinCellarActivity
import com.dalbeto.app.android.ui.account.legal.LegalActivity
import com.dalbeto.app.android.ui.account.premium.PremiumActivity
import com.dalbeto.app.android.ui.countrydepartment.CountryDepartmentBaseFragment
import com.dalbeto.app.android.ui.splash.SplashActivity
import com.dalbeto.app.android.ui.utils.transitionInBottomToTop
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.DalbetoToast
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.presentation.profile.ProfilePresenter
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode
import java.util.Locale

class AccountFragment : CountryDepartmentBaseFragment(), ProfilePresenter.View, AccountPresenter.View {
    companion object {
        /**
         * Request code that onActivityResult checks before refreshing data and showing the success
         * toast.
         */
        private const val EDIT_PROFILE_RC = 111
        /**
         * Serves as both the preferences key and the stored marker; the card stays hidden only
         * while the stored value is exactly the string "true".
         */
        private const val NO_MORE_DISPLAY_INCOMPLETE_USER_DATA_CARD = "NO_MORE_DISPLAY_INCOMPLETE_USER_DATA_CARD"
    }

    // Layout
    private lateinit var cguLink: AccountLinkItem
    private lateinit var addCellarButton: AccountLinkItem
    private lateinit var address: TextView
    private lateinit var assistanceLink: AccountLinkItem
    private lateinit var becomePremiumButton: Button
    private lateinit var contactLink: AccountLinkItem
    private lateinit var contentView: NestedScrollView
    private lateinit var displayNoMoreIncompleteUserDataCardButton: MaterialButton
    private lateinit var editProfileButton: MaterialButton
    private lateinit var email: TextView
    private lateinit var faqLink: AccountLinkItem
    private lateinit var legalLink: AccountLinkItem
    private lateinit var loader: View
    private lateinit var myInvitesLink: AccountLinkItem
    /**
     * Holds the incomplete-profile card; displayIncompleteUserDataCard always shows it and
     * editProfileButton in opposite states.
     */
    private lateinit var needMajUserDataContainer: LinearLayout
    private lateinit var redirectToEditProfileButton: MaterialButton
    private lateinit var signOutLink: AccountLinkItem
    private lateinit var userName: TextView
    private lateinit var dalbetoVersion: TextView

    // Data
    private var cellars = listOf<Cellar>()
    /**
     * Time of the previous tap on the version label, taken from SystemClock.elapsedRealtime, which
     * keeps counting through sleep and ignores wall-clock changes.
     */
    private var lastClickTime = 0L
    /**
     * Taps in the current burst: set back to 1 when the gap exceeds 500 ms, and to 0 once it
     * reaches 3.
     */
    private var nbClickVersion = 0
    /**
     * Resolved on first access from the Koin container cast to PmwModule; a missing binding
     * throws, so the first use in onCreateView fails at once.
     */
    internal val presenter: ProfilePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ProfilePresenter::class)
            ?: throw Exception("Binding does not exists for type : ${ProfilePresenter::class}")
    }
    /**
     * Null until userLoaded runs; while it is null, refreshAddress does nothing, so country or
     * department lists arriving first leave the address blank until the user arrives.
     */
    private var user: User? = null
    /**
     * Assigned in init, so it is set before any lifecycle method can launch it.
     */
    private lateinit var resultEditProfileActivity: ActivityResultLauncher<Intent>

    /**
     * Same lookup as presenter; LazyThreadSafetyMode.NONE adds no locking, so the first access
     * must stay on one thread, here the main thread.
     */
    private val accountPresenter: AccountPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AccountPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${AccountPresenter::class}")
    }
    private val sharedPreferencesLocalStorage: SharedPreferencesLocalStorage by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(SharedPreferencesLocalStorage::class)
            ?: throw Exception("Binding does not exists for type : ${SharedPreferencesLocalStorage::class}")
    }
    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class)
            ?: throw Exception("Binding does not exists for type : ${AuthService::class}")
    }

    /**
     * Registration has to happen before the fragment is created, so it lives in init rather than
     * in onViewCreated. The callback runs for any result code, cancelled included, and
     * re-evaluates the incomplete-data card; a successful edit also shows a confirmation.
     */
    init {
        resultEditProfileActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                displayIncompleteUserDataCard()
                if (result.resultCode == Activity.RESULT_OK) {
                    DalbetoToast
                        .make(requireActivity(), 0)
                        .title(R.string.common_success)
                        .description(R.string.edit_profile_updated_message)
                        .show()
                }
            }
    }

    // -----// Fragment LifeCycle Listeners //-----

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // View fields are bound only in onViewCreated, so presenter callbacks must not arrive
        // before then; data is requested later, from onResume.
        accountPresenter.attachView(this)
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout
        faqLink = view.findViewById(R.id.faqLink)
        cguLink = view.findViewById(R.id.cguLink)
        legalLink = view.findViewById(R.id.legalLink)
        contactLink = view.findViewById(R.id.contactLink)
        myInvitesLink = view.findViewById(R.id.myInvitesLink)
        assistanceLink = view.findViewById(R.id.assistanceLink)
        signOutLink = view.findViewById(R.id.signOutLink)
        addCellarButton = view.findViewById(R.id.addCellarButton)
        userName = view.findViewById(R.id.userName)
        loader = view.findViewById(R.id.loader)
        contentView = view.findViewById(R.id.contentView)
        address = view.findViewById(R.id.address)
        email = view.findViewById(R.id.email)
        dalbetoVersion = view.findViewById(R.id.dalbetoVersion)
        editProfileButton = view.findViewById(R.id.editProfileButton)
        needMajUserDataContainer = view.findViewById(R.id.needMajUserDataContainer)
        redirectToEditProfileButton = view.findViewById(R.id.redirectToEditProfileButton)
        displayNoMoreIncompleteUserDataCardButton = view.findViewById(R.id.displayNoMoreIncompleteUserDataCardButton)

        becomePremiumButton = view.findViewById(R.id.becomePremiumButton)

        // Needs dalbetoVersion, which is bound above.
        displayVersion()

        // This button and redirectToEditProfileButton both launch the same screen through the
        // launcher, so the callback registered in init runs after either one.
        editProfileButton.setOnClickListener {
            resultEditProfileActivity.launch(EditProfileActivity.getStartIntent(requireActivity()))
        }

        redirectToEditProfileButton.setOnClickListener {
            resultEditProfileActivity.launch(EditProfileActivity.getStartIntent(requireActivity()))
        }

        displayNoMoreIncompleteUserDataCardButton.setOnClickListener {
            // Persists the opt-out, then re-evaluates at once so the card disappears without
            // waiting for another event.
            sharedPreferencesLocalStorage.putString(
                key = NO_MORE_DISPLAY_INCOMPLETE_USER_DATA_CARD,
                value = "true"
            )
            displayIncompleteUserDataCard()
        }

        becomePremiumButton.setOnClickListener {
            openPremiumDialog()
        }

        addCellarButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_account_to_searchCellarReferenceFragment
            )
        }

        contactLink.setOnClickListener {
            startActivity(ContactActivity.getStartIntent(requireActivity()))
            requireActivity().transitionInBottomToTop()
        }

        // The invitations row starts with its counter loader visible.
        myInvitesLink.showCounterLoader(true)
        myInvitesLink.setOnClickListener {
            startActivity(JoinCellarActivity.getStartIntent(requireActivity()))
        }

        assistanceLink.setOnClickListener {
            startActivity(CobrowseAssistanceActivity.getStartIntent(requireActivity()))
        }

        // Nothing is cleared until the user confirms; the lambda given to dalbeto calls
        // presenter.disconnect(), which begins the two-stage sign-out.
        signOutLink.setOnClickListener {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.profile_item_sign_out_title)
                .setMessage(R.string.profile_confirm_sign_out_message)
                .dalbeto { _, _ -> presenter.disconnect() }
        }

        faqLink.setOnClickListener {
            // The address comes from a string resource; if no app handles ACTION_VIEW for it,
            // startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_url))))
        }

        // Three quick taps on the version clear the local data
        dalbetoVersion.setOnClickListener {
            val clickTime = SystemClock.elapsedRealtime()
            // Taps at 1000, 1300 and 1700 ms give gaps of 300 and 400, so the count goes 1, 2, 3
            // and the data is cleared; a tap 600 ms after the previous one restarts the count at
            // 1.
            if (clickTime - lastClickTime > 500) nbClickVersion = 1 else nbClickVersion++
            if (nbClickVersion == 3) {
                nbClickVersion = 0
                presenter.clearLocalData()
            }
            // Reads the clock again instead of reusing clickTime, so the next gap is measured from
            // the end of this handler.
            lastClickTime = SystemClock.elapsedRealtime()
        }

        // Sets the card's initial state before any edit result comes back.
        displayIncompleteUserDataCard()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the edit screen closes, so the
        // profile is reloaded each time.
        presenter.getData()
    }

    // -----// Become Premium Button //-----

    private fun openPremiumDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.alert_premium_title)
            .setMessage(R.string.alert_premium_description)
            .dalbeto(
                positiveText = R.string.alert_premium_positive_button,
                negativeText = R.string.alert_premium_negative_button
            ) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the premium screen opens.
                startActivity(PremiumActivity.getStartIntent(requireActivity()))
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh and the toast happen only for this request code together with RESULT_OK;
        // every other result is left to the superclass.
        if (requestCode == EDIT_PROFILE_RC && resultCode == Activity.RESULT_OK) {
            presenter.getData()
            DalbetoToast
                .make(requireActivity(), 0)
                .title(R.string.common_success)
                .description(R.string.edit_profile_updated_message)
                .show()
        }
    }

    override fun onDestroyView() {
        // Detaching before super.onDestroyView stops presenter callbacks from reaching views that
        // are being torn down.
        accountPresenter.detachView()
        presenter.detachView()
        super.onDestroyView()
    }

    // -----// ProfileView Listeners //-----

    override fun userLoaded(user: User) {
        // Keeps the user so refreshAddress can run again when countries or departments load later.
        this.user = user
        userName.text = user.fullName
        email.text = user.email
        refreshAddress()
    }

    override fun cellarsLoaded(cellars: List<Cellar>) {
        this.cellars = cellars
        // The FAQ row is visible only when at least one cellar was loaded.
        faqLink.visibleIf(cellars.isNotEmpty())
    }

    override fun legalTermsLoaded(legal: DalbetoLegalTerms) {
        // The legal row has no listener until the terms load; each later load replaces it with one
        // that carries the newest terms.
        legalLink.setOnClickListener { startActivity(LegalActivity.getStartIntent(requireActivity(), legal)) }
    }

    override fun termsOfUseLoaded(terms: DalbetoTermsOfUse) {
        cguLink.setOnClickListener { startActivity(CguActivity.getStartIntent(requireActivity(), terms)) }
    }

    override fun readyForDisconnection() {
        // Second stage of sign-out, reached after presenter.disconnect().
        accountPresenter.disconnect()
    }

    override fun disconnected() {
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
        // signed-in screens; finish also ends the current activity.
        val intent = SplashActivity
            .getStartIntent(requireActivity())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    override fun showLoading(show: Boolean, key: Any) {
        // Loader and content are shown in opposite states; the key argument is not read.
        loader.visibility = if (show) View.VISIBLE else View.GONE
        contentView.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun displayVersion() {
        // The app name followed by fixed version and build texts.
        dalbetoVersion.text = buildString {
            append(getString(R.string.common_app_name))
            append(" 1.8.1")
            append(" (468)")
        }
    }

    override fun loadDataFailed() {
        // All three outcomes go through showError, each with its own string resource.
        showError(R.string.alert_get_user_failed_title)
    }

    override fun failedToClearLocalData() {
        showError(R.string.common_error)
    }

    override fun localDataCleared() {
        showError(R.string.common_refresh_data_success)
    }

    // Country && Department

    override fun countriesLoaded(countries: List<Country>) {
        // Updates the shared state, then rebuilds the address because the user's country may now
        // resolve.
        state.countries = countries
        refreshAddress()
    }

    override fun departmentsLoaded(departments: List<Department>) {
        state.departments = departments
        refreshAddress()
    }

    override fun loadCountriesFailed() {
        Napier.e("AccountFragment - loadCountriesFailed : Failed to load countries")
    }

    private fun refreshAddress() {
        // setCountry and setDepartment pick the user's entries in state before the text is read
        // from the selected values.
        user?.let { user ->
            setCountry(user.country)
            setDepartment(user.department)
            address.text = buildString {
                // A department of "paris" and a country of "france" give "Paris, France"; with no
                // department the result is "France", and with neither it is empty.
                append(state.selectedDepartment?.name?.capitalize(Locale.getDefault())?.let { "$it, " } ?: "")
                append(state.selectedCountry?.name?.capitalize(Locale.getDefault()) ?: "")
            }
        }
    }

    private fun displayIncompleteUserDataCard() {
        // Reads the flow's current value once, so changes show only when this runs again: on view
        // creation, after an edit result or after an opt-out tap. With the flag true and nothing
        // stored, the card shows and the edit button hides; with "true" stored, or the flag false,
        // the card hides.
        val show = authService.incompleteUserDataStateFlow.value &&
            sharedPreferencesLocalStorage.getString(NO_MORE_DISPLAY_INCOMPLETE_USER_DATA_CARD) != "true"
        needMajUserDataContainer.visibleIf(show)
        editProfileButton.visibleIf(show.not())
    }
}
