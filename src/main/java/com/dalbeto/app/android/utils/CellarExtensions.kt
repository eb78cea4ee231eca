package com.dalbeto.app.android.utils

import android.text.InputType
import android.widget.EditText
import com.dalbeto.app.common.domain.models.Cellar

/**
 * Serial numbers are read off the cellar's plate: typed in capitals, without suggestions. No
 * brand has a format of its own yet, so every cellar gets this keyboard.
 */
@Suppress("UNUSED_PARAMETER")
fun EditText.inputTypeForBrand(cellar: Cellar) {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
}
