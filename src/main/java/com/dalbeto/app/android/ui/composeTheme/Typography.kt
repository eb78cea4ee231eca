/*
 * Defines the app's font families and the Material 3 Typography that DalbetoTheme installs. Every
 * style set here draws white text in either Muli or the serif family. Styles not passed to
 * Typography keep their Material 3 defaults.
 */
package com.dalbeto.app.android.ui.composeTheme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dalbeto.app.android.R

/**
 * Maps weights to three font files: Light uses muli, Normal through SemiBold share muliregular,
 * and Bold through Black share mulibold, so a SemiBold style renders with the same file as Normal.
 */
val Muli = FontFamily(
    Font(R.font.muli, FontWeight.Light),
    Font(R.font.muliregular, FontWeight.Normal),
    Font(R.font.muliregular, FontWeight.Medium),
    Font(R.font.muliregular, FontWeight.SemiBold),
    Font(R.font.mulibold, FontWeight.Bold),
    Font(R.font.mulibold, FontWeight.ExtraBold),
    Font(R.font.mulibold, FontWeight.Black)
)

/**
 * Only Normal and Bold have files, so other weights are left to Compose's matching between these
 * two.
 */
val DMSerifDisplay = FontFamily(
    Font(R.font.sourceserifpro, FontWeight.Normal),
    Font(R.font.sourceserifprobold, FontWeight.Bold)
)

/**
 * headlineLarge and titleLarge share 24.sp but differ in family and weight: the headline uses Muli
 * Bold, while the title uses the serif family at Normal.
 */
val typography =
    Typography(
        headlineLarge = TextStyle(
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Muli,
        ),
        headlineMedium = TextStyle(
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Muli,
        ),
        headlineSmall = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Muli,
        ),
        titleLarge = TextStyle(
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = DMSerifDisplay
        ),
        bodyLarge = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = Muli
        ),
        bodyMedium = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = Muli
        ),
        bodySmall = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Muli
        ),
    )
