/*
 * Android-side alias of the shared presentation BaseView that adds no members.
 */
package com.dalbeto.app.android.ui.core

interface BaseView :
    com.dalbeto.app.common.presentation.api.BaseView {
}
