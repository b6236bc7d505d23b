/*
 * Holds composable lambdas as shared properties. The screen lambda passes the color preview lambda
 * into ThemeWrapper, so a fragment can hand it straight to a ComposeView.
 */
package minotro

import androidx.compose.runtime.Composable
import theme.ThemeWrapper

internal object CatalogSingletons {
    val shapeCatalogPreview: @Composable () -> Unit = {
        ColorCatalogPreviewContent()
    }

    val colorCatalogPreview: @Composable () -> Unit = {
        ColorCatalogPreviewContent()
    }

    // Wraps the catalog content in the app theme.
    val colorCatalogScreen: @Composable () -> Unit = {
        ThemeWrapper(colorCatalogPreview)
    }
}
