/*
 * Groups three Compose colors that together make up a brand theme.
 */
package com.prinelio.client.data.model.local.brand

import androidx.compose.ui.graphics.Color

data class BrandThemeColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color
)
