/*
 * Runs the main screen: a bottom navigation bar wired to the navigation host fragment, plus a
 * cobrowse assistance button and an alerts badge. A tap on a tab resets all four tab icons to
 * their normal drawables, marks the tapped one as selected, hides the keyboard and navigates to
 * the destination whose id equals the menu item id. Two collectors on the lifecycle scope keep the
 * account icon in step with the auth service's incomplete-user-data flag and show or hide the
 * cobrowse button from the session status. Fragments register through setCurrentFragment so that
 * notifications can be forwarded to them, and every destination change clears that registration.
 * Move ids arrive in the intent built by getIntent and are handed out once.
 */
package com.dalbeto.app.android.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.CobrowseSessionStatus
import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.android.domain.services.CobrowseService
import com.dalbeto.app.android.ui.account.cobrowseassistance.CobrowseAssistanceActivity
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.handlers.OnNotificationReceivedHandler
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.PositionAndBottleIds
import com.dalbeto.app.common.domain.models.DalbetoEvent
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch

class MainActivity :
    BaseActivity(),
    OnNotificationReceivedHandler,
    CurrentFragmentInterface {
    /**
     * Resolved on first access with no synchronization, so the first access must come from a
     * single thread. It throws if the container has no binding for the type.
     */
    private val cobrowseService: CobrowseService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CobrowseService::class)
            ?: throw Exception("Binding does not exists for type : ${CobrowseService::class}")
    }
    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class)
            ?: throw Exception("Binding does not exists for type : ${AuthService::class}")
    }
    /**
     * Assigned in onCreate. Reading it before onCreate runs throws.
     */
    private lateinit var navigationFragment: Fragment

    private lateinit var mainBottomNavigationView: BottomNavigationView

    /**
     * Set by setCurrentFragment and reset to null on every destination change, so a fragment must
     * register after it is shown to receive notifications.
     */
    private var currentFragment: MainFragment? = null

    /**
     * Scopes the coroutines to this activity's lifecycle, so the collectors launched in onCreate
     * are cancelled when the activity is destroyed.
     */
    private val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    // input positionId and bottleInPositionId if explorer is in progress to move.
    private var movingPositionAndBottleIds: PositionAndBottleIds? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        mainBottomNavigationView = findViewById(R.id.mainBottomNavigationView)

        // Throws if the layout has no fragment with this id.
        navigationFragment = supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
        NavigationUI.setupWithNavController(mainBottomNavigationView, navigationFragment.findNavController())
        navigationFragment.findNavController().addOnDestinationChangedListener { _, _, _ ->
            Napier.d("MainActivity: currentFragment is now null")
            currentFragment = null
            refreshTabIcons()
        }

        // Unbundles the ids with the same serializer that getIntent used. When the extra is
        // absent, the current value (still null here) is kept.
        movingPositionAndBottleIds = intent.getBundleExtra(MOVING_POSITION_AND_BOTTLE_IDS)
            ?.let { Bundlizer.unbundle(PositionAndBottleIds.serializer(), it) } ?: movingPositionAndBottleIds

        // This listener replaces the selection handling installed by setupWithNavController, which
        // is why navigation is done by hand below.
        mainBottomNavigationView.setOnNavigationItemSelectedListener {
            // Every icon is reset first so that only the tapped item ends up with a selected
            // drawable. The account reset keeps the pin when user data is incomplete.
            mainBottomNavigationView.menu.findItem(R.id.explore).icon =
                ContextCompat.getDrawable(this, R.drawable.ic_tab_bar_explore_normal)
            mainBottomNavigationView.menu.findItem(R.id.wines).icon =
                ContextCompat.getDrawable(this, R.drawable.ic_tab_bar_wines_normal)
            mainBottomNavigationView.menu.findItem(R.id.alerts).icon =
                ContextCompat.getDrawable(this, R.drawable.ic_tab_bar_alerts_normal)
            mainBottomNavigationView.menu.findItem(R.id.account).icon =
                ContextCompat.getDrawable(
                    this,
                    if (authService.incompleteUserDataStateFlow.value) {
                        R.drawable.ic_tab_bar_profile_normal_pin
                    } else {
                        R.drawable.ic_tab_bar_profile_normal
                    }
                )
            // Only the four known tabs return true. Returning false rejects the selection, so the
            // bar keeps its previous item and no navigation happens.
            val completed = when (it.itemId) {
                R.id.explore -> {
                    it.icon = ContextCompat.getDrawable(this, R.drawable.ic_tab_bar_explore_selected)
                    true
                }
                R.id.wines -> {
                    it.icon = ContextCompat.getDrawable(this, R.drawable.ic_tab_bar_wines_selected)
                    true
                }
                R.id.alerts -> {
                    it.icon = ContextCompat.getDrawable(this, R.drawable.ic_tab_bar_alerts_selected)
                    true
                }
                R.id.account -> {
                    it.icon = ContextCompat.getDrawable(
                        this,
                        if (authService.incompleteUserDataStateFlow.value) {
                            R.drawable.ic_tab_bar_profile_selected_pin
                        } else {
                            R.drawable.ic_tab_bar_profile_selected
                        }
                    )
                    true
                }

                else -> {
                    false
                }
            }
            // When nothing has focus, the window token is null.
            if (completed) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    this.currentFocus?.windowToken,
                    0
                )
                // This works only while each menu item id matches a destination id in the
                // navigation graph.
                navigationFragment.findNavController().navigate(it.itemId)
            }
            completed
        }
        // A null tint lets the selected and normal drawables show their own colors.
        mainBottomNavigationView.itemIconTintList =
            null // do not change color for selected icons.
        startIncompleteUserDataFlowListener()

        // Handles every status emission until the activity is destroyed.
        lifecycleScope.launch {
            cobrowseService.sessionStatus.collect { cobrowseSessionStatus ->
                if (cobrowseSessionStatus.isEndedBySav) {
                    MaterialAlertDialogBuilder(this@MainActivity)
                        .setTitle(R.string.cobrowse_end_of_session_desc)
                        .setMessage(R.string.cobrowse_end_of_session_desc)
                        .dalbeto(positiveText = R.string.common_ok) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                }
                // Lookup is nullable, so a layout without the button skips this step. The click
                // listener is set again on each emission.
                findViewById<MaterialButton>(R.id.cobrowseAssistanceTagButton)?.apply {
                    visibility =
                        if (cobrowseSessionStatus.isStarted) View.VISIBLE else View.GONE
                    setOnClickListener {
                        startActivity(
                            CobrowseAssistanceActivity.getStartIntent(this.context)
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val MOVING_POSITION_AND_BOTTLE_IDS = "MOVING_POSITION_AND_BOTTLE_IDS"

        fun getIntent(
            context: Context,
            movingPositionAndBottleIds: PositionAndBottleIds? = null
        ) = Intent(context, MainActivity::class.java).apply {
            // The extra is written only for non-null ids, so in that case onCreate falls back to
            // its current value.
            movingPositionAndBottleIds?.also {
                putExtra(
                    MOVING_POSITION_AND_BOTTLE_IDS,
                    Bundlizer.bundle(PositionAndBottleIds.serializer(), it)
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called by the hosted fragments. It must follow any destination change, because the
     * destination listener clears this reference.
     */
    override fun setCurrentFragment(fragment: MainFragment) {
        Napier.d("MainActivity: setCurrentFragment")
        currentFragment = fragment
    }

    private fun showAlertsCount(count: Int) {
        // Creates the badge on first use. Later calls update the same badge.
        mainBottomNavigationView.getOrCreateBadge(R.id.alerts).apply {
            isVisible = true
            number = count
        }
    }

    private fun hideAlertsCount() {
        // Does nothing if the badge was never created.
        mainBottomNavigationView.getBadge(R.id.alerts)?.apply {
            isVisible = false
            clearNumber()
        }
    }

    /**
     * Rebuilds every icon from the bar's current selection, so the icons also follow destination
     * changes that do not pass through the tap listener.
     */
    private fun refreshTabIcons() {
        val selectedId = mainBottomNavigationView.selectedItemId
        mainBottomNavigationView.menu.findItem(R.id.explore).icon = ContextCompat.getDrawable(
            this,
            if (selectedId == R.id.explore) R.drawable.ic_tab_bar_explore_selected else R.drawable.ic_tab_bar_explore_normal
        )
        mainBottomNavigationView.menu.findItem(R.id.wines).icon = ContextCompat.getDrawable(
            this,
            if (selectedId == R.id.wines) R.drawable.ic_tab_bar_wines_selected else R.drawable.ic_tab_bar_wines_normal
        )
        mainBottomNavigationView.menu.findItem(R.id.alerts).icon = ContextCompat.getDrawable(
            this,
            if (selectedId == R.id.alerts) R.drawable.ic_tab_bar_alerts_selected else R.drawable.ic_tab_bar_alerts_normal
        )
        refreshAccountItemIcon(authService.incompleteUserDataStateFlow.value)
    }

    /**
     * Example: account selected with the pin flag true gives profile_selected_pin; another tab
     * selected with the flag true gives profile_normal_pin.
     */
    internal fun refreshAccountItemIcon(showIncompleteUserDataPin: Boolean) {
        mainBottomNavigationView.menu.findItem(R.id.account).icon =
            ContextCompat.getDrawable(
                this,
                when {
                    mainBottomNavigationView.selectedItemId == R.id.account && showIncompleteUserDataPin ->
                        R.drawable.ic_tab_bar_profile_selected_pin
                    mainBottomNavigationView.selectedItemId == R.id.account && !showIncompleteUserDataPin ->
                        R.drawable.ic_tab_bar_profile_selected
                    showIncompleteUserDataPin ->
                        R.drawable.ic_tab_bar_profile_normal_pin
                    else ->
                        R.drawable.ic_tab_bar_profile_normal
                }
            )
    }

    /**
     * The event is forwarded only when a registered fragment implements the handler. With no
     * registered fragment, or one that does not implement it, the event is dropped.
     */
    override fun onNotificationReceived(event: DalbetoEvent) {
        Napier.d("onNotificationReceived in MainActivity")
        (currentFragment as? OnNotificationReceivedHandler)?.onNotificationReceived(event)
    }

    /**
     * Must run after mainBottomNavigationView is assigned, because each collected value updates
     * that view.
     */
    private fun startIncompleteUserDataFlowListener() {
        // Update UI with the value of showIncompleteUserData each time it changes
        lifecycleScope.launch {
            authService.incompleteUserDataStateFlow.collect {
                refreshAccountItemIcon(it)
            }
        }
    }

    // input positionId and bottleInPositionId if explorer is in progress to move.
    // it is cleared once read.
    fun getAndCleanMovingPositionAndBottleIds(): PositionAndBottleIds? =
        movingPositionAndBottleIds.also { movingPositionAndBottleIds = null }
}
