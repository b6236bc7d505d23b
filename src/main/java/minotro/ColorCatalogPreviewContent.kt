/*
 * Declares the composable that both preview lambdas in CatalogSingletons render.
 */
package minotro

import androidx.compose.runtime.Composable

@Composable
internal fun ColorCatalogPreviewContent() {
}
