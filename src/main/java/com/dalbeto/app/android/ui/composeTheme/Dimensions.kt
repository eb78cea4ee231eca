/*
 * Shared spacing values, in dp, for padding in Compose layouts.
 */
package com.dalbeto.app.android.ui.composeTheme

import androidx.compose.ui.unit.dp

val smallPadding = 12.dp
val normalPadding = 16.dp
val largePadding = 24.dp
val xxLargePadding = 54.dp
