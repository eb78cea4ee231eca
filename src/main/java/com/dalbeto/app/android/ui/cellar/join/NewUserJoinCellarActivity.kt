/*
 * Screen where a new user either joins a cellar through a pending invitation or skips to creating
 * one. onCreate attaches this view to the presenter and only then asks for the invitations, and
 * the presenter answers through the View callbacks. A non-empty list is shown, an empty list
 * redirects to AddCellarActivity, and a successful acceptance opens MainActivity. A tap on accept
 * in the adapter reaches the presenter through onInvitationAccepted.
 */
package com.dalbeto.app.android.ui.cellar.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.presentation.cellars.join.NewUserJoinCellarPresenter

class NewUserJoinCellarActivity : BaseActivity(), NewUserJoinCellarPresenter.View, NewUserInvitationAdapter.Listener {

    // Resolved from the injection container on first access
    private val presenter: NewUserJoinCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        // A missing binding throws, and because the presenter is first used in onCreate, that
        // failure stops the screen from starting.
        val instance = (PmwKoin.getKoin() as PmwModule).findFirst(NewUserJoinCellarPresenter::class)
                ?: throw Exception("Binding does not exists for type : " + NewUserJoinCellarPresenter::class)
        instance as NewUserJoinCellarPresenter
    }

    /**
     * Built during field initialisation, before onCreate, which is possible because the adapter
     * only keeps the listener reference at this point.
     */
    private val adapter = NewUserInvitationAdapter(this)

    private lateinit var invitationsList: RecyclerView
    private lateinit var skipButton: MaterialButton
    private lateinit var loader: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_join_cellar)

        // Attaching comes before getUserInvitations at the end of onCreate, so the presenter has a
        // view to report to.
        presenter.attachView(this)
        this.invitationsList = findViewById(R.id.invitationsList)
        this.skipButton = findViewById(R.id.skipButton)
        this.loader = findViewById(R.id.loader)

        this.invitationsList.layoutManager = LinearLayoutManager(this)
        this.invitationsList.adapter = adapter
        // The list stays hidden until a non-empty result arrives, and an empty result leaves the
        // screen without ever showing it.
        this.invitationsList.visibility = View.GONE

        skipButton.setOnClickListener {
            this.startActivity(AddCellarActivity.getIntent(this))
            // Finishing removes this screen from the back stack, so Back from AddCellarActivity
            // does not return here.
            this.finish()
        }

        presenter.getUserInvitations()
    }

    override fun onDestroy() {
        // Detaching here pairs with the attach in onCreate and happens before the activity is torn
        // down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun userInvitationsLoaded(invitations: List<CellarInvitation>) {
        // With no invitations there is nothing to choose, so the user goes straight to creating a
        // cellar, the same path the skip button takes.
        if (invitations.isEmpty()) {
            this.startActivity(AddCellarActivity.getIntent(this))
            this.finish()
            return
        }
        invitationsList.visibility = View.VISIBLE
        adapter.setItems(invitations)
    }

    override fun showLoading(show: Boolean, key: Any) {
        // The key goes to the base class unchanged, while the loader only follows the show flag.
        super.showLoading(show, key)
        loader.visibleIf(show)
    }

    override fun onInvitationAccepted(invitation: CellarInvitation) {
        // Only the invitation's id is sent to the presenter.
        presenter.acceptInvitation(invitation.id)
    }

    override fun invitationAccepted(user: UserHasCellar) {
        this.startActivity(MainActivity.getIntent(this))
        // Finishing keeps the user from navigating back to the invitation list after joining a
        // cellar.
        this.finish()
    }

    override fun acceptInvitationFailed() {
        this.showError(R.string.alert_error_default_description)
    }

    override fun loadInvitationsFailed() {
        this.showError(R.string.alert_error_default_description)
    }

    companion object {

        /**
         * Builds a plain explicit intent with no extras, because the screen loads all its data
         * through the presenter.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, NewUserJoinCellarActivity::class.java)
        }

    }

}
