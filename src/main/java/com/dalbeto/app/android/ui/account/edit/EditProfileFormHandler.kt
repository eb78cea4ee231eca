/*
 * Converts a submitted profile form into an UpdateUser request, reading every field from the
 * activity's views, and hands it to the presenter.
 */
package com.dalbeto.app.android.ui.account.edit

import com.afollestad.vvalidator.form.FormResult
import com.soywiz.klock.DateFormat
import com.dalbeto.app.android.utils.dateToDateTime
import com.dalbeto.app.common.domain.models.operations.UpdateUser
import java.util.Locale

class EditProfileFormHandler(private val activity: EditProfileActivity) : Function1<FormResult, Unit> {
  override fun invoke(result: FormResult) {
    // Missing country or department selections send an empty id; the birthday, parsed with a "/"
    // separator, may be null; language follows the device locale.
    this.activity.presenter.updateUserProfile(
      UpdateUser(
        this.activity.firstName.editText?.text.toString(),
        this.activity.lastName.editText?.text.toString(),
        this.activity.state.selectedCountry?.id ?: "",
        Locale.getDefault().language,
        "Europe/Paris",
        this.activity.birthDay.text.toString().dateToDateTime("/")?.format(DateFormat.FORMAT1),
        this.activity.state.selectedDepartment?.id ?: "",
        acceptCommercials = this.activity.communication.isChecked
      )
    )
  }
}
