/*
 * Routes the app at launch to the right first screen. onCreate attaches this activity to the
 * presenter and then calls checkState; the presenter answers through the View callbacks below.
 * Most callbacks start the next screen and finish the splash. When the loaded user's terms are
 * outdated, a non-cancelable dialog holds the user here until they accept or reject, and a failed
 * acceptance runs checkState again.
 */
package com.dalbeto.app.android.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.android.ui.account.cgu.CguActivity
import com.dalbeto.app.android.ui.auth.AuthActivity
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.onboarding.OnBoardingActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode

class SplashActivity : BaseActivity(), SplashPresenter.View {

    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class) as AuthService?
            ?: throw Exception("Binding does not exists for type : ${AuthService::class}")
    }

    private val presenter: SplashPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(SplashPresenter::class) as SplashPresenter?
            ?: throw Exception("Binding does not exists for type : ${SplashPresenter::class}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Attach must come before checkState because the presenter reaches the view through a
        // nullable reference, so its loading and result calls would be skipped without it.
        presenter.attachView(this)
        presenter.checkState()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * With no logged-in user, onboarding replaces the splash; finish keeps back navigation from
     * returning here.
     */
    override fun userIsNotAuthenticated() {
        startActivity(OnBoardingActivity.getIntent(this))
        finish()
    }

    override fun loadUserFailed() {
        startActivity(AuthActivity.getIntent(this, AuthActivity.TargetFragment.COMPLETE_SIGNUP))
        finish()
    }

    override fun updateUserFailed() {
        Napier.e("SplashActivity - updateUserFailed : Failed to update user data")
    }

    override fun userDataIsInvalid() {
        // Only raises the shared incomplete-data flag on the auth service and does not navigate,
        // so whatever observes that flow decides what happens next.
        authService.incompleteUserDataStateFlow.value = true
    }

    override fun userLoaded(user: User, cellars: List<Cellar>, cguOutdated: DalbetoTermsOfUseOutdatedState) {
        // Crash reports are tagged with the user id, and collection is enabled only once a user
        // has loaded.
        FirebaseCrashlytics.getInstance().setUserId(user.id)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Outdated terms take priority over the cellar check, and the splash stays open behind the
        // dialog.
        if (cguOutdated.isOutdated) {
            val dialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.cgu_outdated_title)
                .setMessage(R.string.cgu_outdated_description)
                .setView(R.layout.dialog_outdated_cgu)
                .setCancelable(false)
                .show()
            // Accepting closes the dialog and sends the latest terms version through the
            // presenter; a failure comes back through acceptTermsFailed.
            dialog.findViewById<Button?>(R.id.acceptAll)?.setOnClickListener {
                dialog.dismiss()
                presenter.acceptTerms(user, cguOutdated.latest)
            }
            // Viewing leaves the dialog open; the fetched terms arrive in latestTerms, which opens
            // the terms screen on top without finishing the splash.
            dialog.findViewById<Button?>(R.id.viewCgu)?.setOnClickListener { presenter.getLatestTerms() }
            // Rejecting finishes the splash without starting another screen.
            dialog.findViewById<Button?>(R.id.reject)?.setOnClickListener {
                dialog.dismiss()
                finish()
            }
        } else {
            // A user with no cellars is sent to create one first; otherwise, for example with two
            // cellars, the main screen opens.
            if (cellars.isEmpty()) {
                startActivity(AddCellarActivity.getIntent(this))
            } else {
                startActivity(MainActivity.getIntent(this))
            }
            finish()
        }

    }

    override fun latestTerms(terms: DalbetoTermsOfUse) {
        startActivity(CguActivity.getStartIntent(this, terms))
    }

    override fun loadLatestTermsFailed() {
        showError(R.string.alert_network_error)
    }

    override fun acceptTermsFailed() {
        showError(R.string.alert_network_error)
        // Retry checking state
        presenter.checkState()
    }

    companion object {

        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity already in the task, so the splash
            // becomes its root and can be started from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

    }

}
