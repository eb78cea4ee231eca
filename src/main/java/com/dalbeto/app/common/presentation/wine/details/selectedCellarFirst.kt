package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.Cellar

// Comparison that moves the cellar with the selected id ahead of the others.
fun selectedCellarFirst(selectedCellarId: String) = fun (cellar1: Cellar, cellar2: Cellar) =
    if (cellar1.id == selectedCellarId) -1 else if (cellar2.id == selectedCellarId) 1 else 0
