/*
 * Shows a bottom sheet listing the users a cellar is shared with and its invitation codes, and
 * lets the user create a code or remove a user or code. newInstance serializes a CellarInfo into
 * the fragment arguments. onViewCreated attaches the view to the presenter, unpacks that
 * CellarInfo, shows its users at once and asks the presenter for invitations. The presenter
 * answers through the View callbacks. After a code is created or deleted, or a user is removed,
 * the fragment asks the presenter to reload the affected list using the stored cellarId.
 */
package com.dalbeto.app.android.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.presentation.cellars.share.ShareCellarPresenter
import dev.ahmedmourad.bundlizer.Bundlizer

class ShareCellarFragment :
        BaseBottomSheetFragment(),
        ShareCellarAdapter.Listener,
        InvitationCellarAdapter.Listener,
        ShareCellarPresenter.View {

    // Resolved lazily from the Koin container; fails if no binding is registered
    private val presenter: ShareCellarPresenter by lazy(mode = LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ShareCellarPresenter::class)
                ?: throw Exception("Binding does not exists for type : " + ShareCellarPresenter::class)
    }

    /**
     * Set in onViewCreated from the unpacked arguments, then read by the share button and the
     * reload callbacks; reading it before that assignment throws.
     */
    private lateinit var cellarId: String

    private lateinit var invitationList: RecyclerView
    private lateinit var shareList: RecyclerView
    private lateinit var noShareText: TextView
    private lateinit var noInvitationText: TextView
    private lateinit var invitationLoader: ProgressBar
    private lateinit var shareLoader: ProgressBar
    private lateinit var finishButton: MaterialButton
    private lateinit var shareButton: MaterialButton

    /**
     * Both adapters report row clicks back to this fragment through their Listener interfaces,
     * which lead to removeUserClicked and removeInvitationClicked.
     */
    private val sharedAdapter = ShareCellarAdapter(this)
    private val invitationAdapter = InvitationCellarAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share_cellar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the arguments check, so the view is still attached when that check pops
        // the back stack; onDestroy detaches it.
        presenter.attachView(this)
        invitationList = view.findViewById(R.id.invitationList)
        shareList = view.findViewById(R.id.shareList)
        noShareText = view.findViewById(R.id.noShareText)
        noInvitationText = view.findViewById(R.id.noInvitationText)
        invitationLoader = view.findViewById(R.id.invitationLoader)
        shareLoader = view.findViewById(R.id.shareLoader)
        finishButton = view.findViewById(R.id.finishButton)
        shareButton = view.findViewById(R.id.shareButton)

        shareList.layoutManager = LinearLayoutManager(requireActivity())
        shareList.adapter = sharedAdapter

        invitationList.layoutManager = LinearLayoutManager(requireActivity())
        invitationList.adapter = invitationAdapter

        // With no arguments the sheet pops the back stack and returns early, leaving cellarId
        // unset; a missing CELLAR_INFO_EXTRA entry throws at the !! instead.
        val cellarInfo = Bundlizer.unbundle(CellarInfo.serializer(), (arguments ?: run {
            findNavController().popBackStack()
            return
        }).getBundle(CELLAR_INFO_EXTRA)!!)

        cellarId = cellarInfo.cellar.id
        presenter.loadInvitations(cellarInfo.cellar.id)
        // Users come straight from the passed-in CellarInfo with no presenter call, while
        // invitations are only filled in when the presenter answers invitationsLoaded.
        cellarInfoLoaded(cellarInfo)

        finishButton.setOnClickListener { dismiss() }

        shareButton.setOnClickListener {
            presenter.createInvitationCode(cellarId)
        }
    }

    /**
     * Pairs with the attachView call in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The presenter is called only from the positive action of the confirmation dialog; success
     * comes back through userRemoved, which reloads the cellar info.
     */
    override fun removeUserClicked(userHasCellar: UserHasCellar) {
        MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.cellar_share_delete_user_title, userHasCellar.userName))
                .setMessage(getString(R.string.cellar_share_delete_user_description, userHasCellar.userName))
                .dalbeto(
                        onPositive = { dialog, _ ->
                            presenter.removeUserFromCellar(userHasCellar.cellarId, userHasCellar.userId)
                            dialog.dismiss()
                        }
                )
    }

    /**
     * Same confirm-then-call pattern as user removal; success arrives through invitationDeleted,
     * failure through deleteInvitationFailed.
     */
    override fun removeInvitationClicked(invitation: CellarInvitation) {
        MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.cellar_share_delete_code_alert_title)
                .setMessage(R.string.cellar_share_delete_code_alert_description)
                .dalbeto(
                        onPositive = { dialog, _ ->
                            presenter.deleteInvitation(invitation.cellarId, invitation.id)
                            dialog.dismiss()
                        }
                )
    }

    /**
     * Exactly one of the list and its empty text is visible: an empty list shows noInvitationText
     * and hides invitationList, while one or more items do the reverse.
     */
    override fun invitationsLoaded(invitations: List<CellarInvitation>) {
        invitationList.visibleIf(invitations.isNotEmpty())
        noInvitationText.visibleIf(invitations.isEmpty())
        invitationAdapter.setItems(invitations)
    }

    /**
     * Reloads the invitations instead of removing the row locally, so the list matches what the
     * presenter returns.
     */
    override fun invitationDeleted() {
        presenter.loadInvitations(cellarId)
    }

    /**
     * Removing a user changes the cellar's member list, so the whole CellarInfo is fetched again
     * and passed back through cellarInfoLoaded.
     */
    override fun userRemoved() {
        presenter.loadCellarInfo(cellarId)
    }

    /**
     * Shared by the first display in onViewCreated and by presenter reloads; the owner's own entry
     * is left out through usersExceptMe.
     */
    override fun cellarInfoLoaded(cellarInfo: CellarInfo) {
        val usersExceptMe = cellarInfo.usersExceptMe
        noShareText.visibleIf(usersExceptMe.isEmpty())
        shareList.visibleIf(usersExceptMe.isNotEmpty())
        sharedAdapter.setItems(usersExceptMe)
    }

    override fun createInvitationFailed() {
        showError(R.string.alert_create_invitation_code_failed)
    }

    override fun deleteInvitationFailed() {
        showError(R.string.alert_remove_invitation_failed)
    }

    /**
     * Reloads using the cellar id carried by the new invitation rather than the stored cellarId.
     */
    override fun invitationCreated(invitation: CellarInvitation) {
        showLoading(false)
        presenter.loadInvitations(invitation.cellarId)
    }

    override fun loadCellarInfoFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun loadInvitationsFailed() {
        showError(R.string.alert_load_invitations_failed)
    }

    override fun removeUserFailed() {
        showError(R.string.alert_remove_user_from_cellar_failed)
    }

    /**
     * Each key drives its own progress bar; a key that matches neither constant changes nothing,
     * because the when has no else branch.
     */
    override fun showLoading(show: Boolean, key: Any) {
        when (key) {
            ShareCellarPresenter.LoadingKey.INVITATIONS -> invitationLoader.visibleIf(show)
            ShareCellarPresenter.LoadingKey.CELLAR -> shareLoader.visibleIf(show)
        }
    }

    companion object {
        private const val CELLAR_INFO_EXTRA = "CELLAR_INFO_EXTRA"

        /**
         * Bundles the CellarInfo with its serializer under CELLAR_INFO_EXTRA; onViewCreated reads
         * it back with the same key and serializer.
         */
        fun newInstance(cellarInfo: CellarInfo): ShareCellarFragment {
            return ShareCellarFragment().apply {
                arguments = Bundle().apply {
                    putBundle(CELLAR_INFO_EXTRA, Bundlizer.bundle(CellarInfo.serializer(), cellarInfo))
                }
            }
        }
    }
}
