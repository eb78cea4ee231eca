/*
 * Wraps composable content in a MaterialTheme that copies the surrounding color scheme, swaps
 * primary and secondary for the gold and veryTransparent color resources, and applies the shared
 * typography.
 */
package com.dalbeto.app.android.ui.composeTheme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.dalbeto.app.android.R

@Composable
fun DalbetoTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = colorResource(id = R.color.gold),
            secondary = colorResource(id = R.color.veryTransparent)
        ),
        typography = typography,
        content = content
    )
}
