/*
 * Supplies ContactPresenter instances as a no-argument function; each call builds one anew.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.profile.contact.ContactPresenter

object ContactPresenterFactory : () -> ContactPresenter {
    override fun invoke(): ContactPresenter {
        return ContactPresenter()
    }
}
