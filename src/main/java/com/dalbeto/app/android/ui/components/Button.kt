/*
 * Draws a square-cornered Material 3 button, either filled or outlined, taking its colors from the
 * theme unless a color is passed in. The same background color fills the filled button's container
 * but only colors the outlined button's border. When a content lambda is given, it replaces the
 * text label in both forms.
 */
package com.dalbeto.app.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun Button(
    modifier: Modifier = Modifier,
    buttonColor: Color? = null,
    isOutlined: Boolean = false,
    isSecondary: Boolean = false,
    text: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    // A non-null buttonColor overrides isSecondary; for example, a null buttonColor with
    // isSecondary = true gives the theme's secondary color.
    val backgroundColor = buttonColor ?: if (isSecondary) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.primary
    }

    // The label color ignores buttonColor: secondary buttons get primary-colored text and all
    // others get white, outlined ones included.
    val finalTextColor = if (isSecondary) {
        MaterialTheme.colorScheme.primary
    } else {
        Color.White
    }

    if (isOutlined) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RectangleShape,
            border = BorderStroke(1.dp, backgroundColor)
        ) {
            if (content != null) {
                content()
            } else {
                // With no content and a null text, the button shows an empty label.
                Text(
                    text = text ?: "",
                    color = finalTextColor
                )
            }
        }
    } else {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor
            )
        ) {
            if (content != null) {
                content()
            } else {
                Text(
                    text = text ?: "",
                    color = finalTextColor
                )
            }
        }
    }
}
