package com.dalbeto.app.android.ui.cellar.add.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.composeTheme.smallPadding

@Composable
fun BeforeCellarConfigurationMessagePage(
    stepNumber: Int,
    title: String,
    description: String,
    imageContent: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both halves take weight 1f, so the image area and the text area always split the screen
        // height evenly, whatever the image or text size.
        Column(
            modifier = Modifier.weight(1f).background(colorResource(R.color.gray)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            imageContent()
        }
        // Padding comes after weight, so it insets the text inside its half rather than shrinking
        // the half.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp)
                .padding(vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(smallPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // The step number prefixes the title, e.g. 2 and "Connect" give "2. Connect".
            Text(text = "$stepNumber. $title",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = colorResource(R.color.gold)
                )
            )
            Text(
                text = description,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
