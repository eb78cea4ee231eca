/*
 * Lets the user join a cellar by typing an invitation code, and lists invitations through an
 * InvitationAdapter. The activity registers as the JoinCellarPresenter's view in onCreate and
 * unregisters in onDestroy, so presenter results arrive through joinedCellar and
 * joiningCellarFailed. Submitting a valid code shows the loader and passes the text to the
 * presenter. Adapter taps on accepted or declined invitations end in the same success toast and
 * error message paths.
 */
package com.dalbeto.app.android.ui.account.invitations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.DalbetoToast
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.hideKeyboard
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.presentation.profile.invitations.JoinCellarPresenter
import kotlin.LazyThreadSafetyMode

class JoinCellarActivity : BaseActivity(),
                           JoinCellarPresenter.View,
                           InvitationAdapter.Listener
{

  // Resolved on first use from the Koin container, cast to PmwModule. If no binding is found, an
  // exception is thrown, so the attachView call in onCreate fails at once. The unsynchronized lazy
  // is only read from lifecycle and callback methods.
  private val presenter: JoinCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
    (PmwKoin.getKoin() as PmwModule).findFirst(JoinCellarPresenter::class)
      ?: throw Exception("Binding does not exists for type : ${JoinCellarPresenter::class}")
  }
  // The activity itself is passed as the listener, so invitation taps land in onInvitationAccepted
  // and onInvitationDeclined.
  private val adapter = InvitationAdapter(this)
  private lateinit var header: SimpleDalbetoHeader
  private lateinit var joinButton: MaterialButton
  private lateinit var loader: View
  private lateinit var inviteCode: TextInputLayout
  private lateinit var invitations: RecyclerView

  override fun onCreate(savedInstanceState: Bundle?)
  {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_my_invitations)

    presenter.attachView(this)

    header = findViewById(R.id.header)
    joinButton = findViewById(R.id.joinButton)
    loader = findViewById(R.id.loader)
    inviteCode = findViewById(R.id.inviteCode)
    invitations = findViewById(R.id.invitations)

    header.onLeftIconClicked { finish() }

    val common_required = getString(R.string.common_required)
    // Both rules reject a blank code, and the length rule also rejects a single character, so "a"
    // fails while "ab" passes. With real-time validation and disableSubmit, joinButton stays
    // disabled until the field is valid.
    form {
      inputLayout(R.id.inviteCode) {
        isNotEmpty().description(common_required)
        length().greaterThan(1).description(common_required)
      }

      useRealTimeValidation(disableSubmit = true)
      submitWith(joinButton) {
        // The loader is shown before the request, and joiningCellarFailed hides it again.
        showLoading(true)
        presenter.joinCellar(inviteCode.editText?.text.toString())
      }
    }

    invitations.layoutManager = LinearLayoutManager(this)
    invitations.adapter = adapter
  }

  override fun onDestroy()
  {
    // Detaching here pairs with the attachView call in onCreate.
    presenter.detachView()
    super.onDestroy()
  }

  override fun joinedCellar(userCellar: UserHasCellar)
  {
    DalbetoToast.make(this)
      .title(R.string.join_cellar_successfully_joined_title)
      .description(R.string.join_cellar_successfully_joined_description)
      .show()
  }

  override fun joiningCellarFailed()
  {
    showLoading(false)
    hideKeyboard()
    showError(R.string.alert_join_cellar_from_code_failed)
  }

  override fun showLoading(
    show: Boolean,
    key: Any
  )
  {
    // The key argument is ignored, and only the show flag toggles the loader.
    loader.visibleIf(show)
  }

  /**
   * Events from [InvitationAdapter.Listener]
   */

  override fun onInvitationDeclined(invitation: CellarInvitation)
  {
    showLoading(false)
    hideKeyboard()
    showError(R.string.alert_join_cellar_from_code_failed)
  }

  override fun onInvitationAccepted(invitation: CellarInvitation)
  {
    showLoading(false)
    DalbetoToast.make(this)
      .title(R.string.join_cellar_successfully_joined_title)
      .description(R.string.join_cellar_successfully_joined_description)
      .show()
  }

  companion object
  {
    // Builds an explicit intent for this screen with no extras.
    fun getStartIntent(context: Context) = Intent(context, JoinCellarActivity::class.java)
  }
}
