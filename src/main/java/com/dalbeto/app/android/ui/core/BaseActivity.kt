/*
 * Base activity that ties each screen to the shared EvaluationPresenter and to in-app notification
 * events. The presenter is attached in onCreate and again in every onStart, and detached in
 * onDestroy. Screens feed it through increaseAddBottleTaskCount and shouldAskForEvaluation, and
 * the View overrides show the rating dialog and route its answer. Between onStart and onStop, a
 * private receiver listens for FCM_EVENT_ACTION broadcasts, decodes the DalbetoEvent they carry
 * and hands it to subclasses that implement OnNotificationReceivedHandler. Errors are shown as a
 * long Snackbar on the window's root view.
 */
package com.dalbeto.app.android.ui.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalbeto.app.android.R
import com.dalbeto.app.android.exception.DalbetoException
import com.dalbeto.app.android.ui.account.contact.ContactActivity
import com.dalbeto.app.android.ui.core.handlers.OnNotificationReceivedHandler
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.presentation.evaluation.EvaluationPresenter

import dev.ahmedmourad.bundlizer.unbundle

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException

import java.net.UnknownHostException

abstract class BaseActivity : AppCompatActivity(), EvaluationPresenter.View, BaseView {

    // Resolved lazily from the shared module container
    private val presenter: EvaluationPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(EvaluationPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${EvaluationPresenter::class}")
    }
    /**
     * Last fragment passed to setCurrentFragment; only isCurrentFragment reads it.
     */
    private var currentFragment: Fragment? = null
    /**
     * A new receiver is created in each onStart and unregistered in onStop; the field is null
     * before the first start.
     */
    private var notificationBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access resolves the lazy presenter, throwing if the container has no
        // EvaluationPresenter binding, and attaches this activity as its view.
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(FCM_EVENT_ACTION)
        // Each start replaces the reference with a fresh receiver, and onStop unregisters the
        // current one, so every registration is paired with an unregistration.
        notificationBroadcastReceiver = NotificationBroadcastReceiver(this)
        notificationBroadcastReceiver?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            registerReceiver(
                it,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        // Attaches again on every start, including when the activity returns after onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        notificationBroadcastReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun onDestroy() {
        // Detaches before the base teardown runs, ending the link set up in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLoading(show: Boolean, key: Any) {
        // we have not necessary not standard loader screen
    }

    /**
     * API errors go only to specificHandler and show no Snackbar; for every other throwable,
     * specificHandler is never called and a mapped message is shown instead.
     */
    override fun showError(
        throwable: Throwable,
        specificHandler: () -> Unit
    ) {
        // API errors are left to the specific handler
        if (throwable is ApiErrorException) {
            specificHandler.invoke()
            return
        }

        // Checked in order: a DalbetoException supplies its own string resource, a
        // ClientRequestException is wrapped to derive its text, no-host and timeout errors give
        // the network alert, and anything else gives the unknown-error text.
        val message = when (throwable) {
            is DalbetoException -> getString(throwable.messageResId)
            is ClientRequestException -> DalbetoException(throwable).getErrorMessage(this)
            is UnknownHostException, is HttpRequestTimeoutException -> getString(R.string.alert_network_error)
            else -> getString(R.string.error_unknown)
        }

        Snackbar.make(window.decorView.rootView, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Overload for callers that already have a string resource, skipping the throwable mapping.
     */
    fun showError(@StringRes messageStringRes: Int) {
        Snackbar.make(window.decorView.rootView, messageStringRes, Snackbar.LENGTH_LONG).show()
    }

    fun setCurrentFragment(fragment: Fragment) {
        currentFragment = fragment
    }

    /**
     * Compares exact runtime classes, so a subclass of classFragment does not match; it also
     * returns false while no fragment has been set.
     */
    fun isCurrentFragment(classFragment: Class<*>): Boolean {
        return currentFragment?.javaClass == classFragment
    }

    //region evaluation

    override fun increaseAddBottleTaskCount() {
        presenter.increaseAddBottleTaskCount()
    }

    override fun shouldAskForEvaluation() {
        presenter.shouldAskForEvaluation()
    }

    /**
     * A true answer opens the store listing, while false and null both open the contact screen.
     */
    override fun continueEvaluation(isPositive: Boolean?) {
        if (isPositive == true) {
            // The id is the package name with ".staging.sdk5" removed; for example,
            // com.dalbeto.app.android.staging.sdk5 becomes com.dalbeto.app.android.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${packageName.replace(".staging.sdk5", "")}")
            )
            startActivity(intent)
        } else {
            val intent = ContactActivity.getStartIntent(this)
            startActivity(intent)
        }
    }

    override fun askForEvaluation() {
        FirebaseAnalytics.getInstance(this).logEvent("ask_for_evaluation", null)
        // show() runs before the button lookups because the dialog_evaluation view is only built
        // once the dialog is shown; each lookup is null-safe, so a missing button is skipped.
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.evaluation_title)
            .setMessage(R.string.evaluation_description)
            .setView(R.layout.dialog_evaluation)
            .show()

        // Each button logs its analytics event, reports to the presenter and dismisses; confirm
        // and give-my-opinion call saveEvaluationDone with true or false, while not-now calls
        // notNowEvaluation instead.
        dialog.findViewById<MaterialButton>(R.id.confirmButton)
            ?.setOnClickListener {
                presenter.saveEvaluationDone(true)
                FirebaseAnalytics.getInstance(this).logEvent("evaluation_positive", null)
                dialog.dismiss()
            }
        dialog.findViewById<MaterialButton>(R.id.giveMyOpinionButton)
            ?.setOnClickListener {
                FirebaseAnalytics.getInstance(this).logEvent("evaluation_negative", null)
                presenter.saveEvaluationDone(false)
                dialog.dismiss()
            }
        dialog.findViewById<MaterialButton>(R.id.notNowButton)
            ?.setOnClickListener {
                FirebaseAnalytics.getInstance(this).logEvent("evaluation_not_now", null)
                presenter.notNowEvaluation()
                dialog.dismiss()
            }
    }

    //endregion

    //region NotificationBroadcastReceiver

    private class NotificationBroadcastReceiver(currentActivity: BaseActivity) :
        BroadcastReceiver() {

        /**
         * Strong reference to the activity that registered this receiver; the receiver is only
         * registered between that activity's onStart and onStop.
         */
        private val currentActivity: BaseActivity = currentActivity

        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an FCM_EVENT bundle are ignored; otherwise the bundle is decoded
            // into a DalbetoEvent with its serializer.
            intent.getBundleExtra(FCM_EVENT)?.let { bundle ->
                bundle.unbundle(DalbetoEvent.serializer()).let { event ->
                    // generic call
                    (currentActivity as? OnNotificationReceivedHandler)?.onNotificationReceived(
                        event
                    )
                    // specific call
                    when (event.type) {
                        // Only BOTTLE_NOT_SCANNED gets a dialog of its own; the dialog is not
                        // cancelable, so back presses and outside taps do not close it, leaving
                        // the OK callback's dismiss as the way out.
                        DalbetoEventType.BOTTLE_NOT_SCANNED -> {
                            MaterialAlertDialogBuilder(currentActivity)
                                .setTitle(R.string.notification_ecellar_bottle_put_not_scanned_title)
                                .setMessage(R.string.notification_ecellar_bottle_put_not_scanned_body)
                                .setCancelable(false)
                                .dalbeto(positiveText = R.string.common_ok) { dialog, _ ->
                                    dialog.dismiss()
                                }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    //endregion

    companion object {
        /**
         * Key of the bundle extra that holds the serialized DalbetoEvent.
         */
        const val FCM_EVENT = "FCM_EVENT"
        /**
         * Intent action the notification receiver filters on; senders pair it with an FCM_EVENT
         * extra.
         */
        const val FCM_EVENT_ACTION = "FCM_EVENT_ACTION"
    }
}
