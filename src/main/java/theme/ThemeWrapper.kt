package theme

import androidx.compose.runtime.Composable

/**
 * Hosts catalog content in the app's theme. The app's colors come from its XML theme and
 * ColorManager, so the content is composed as it is.
 */
@Composable
fun ThemeWrapper(content: @Composable () -> Unit) {
    content()
}
