package app.webview

/**
 * Host operations for showing an error message, loading a URL and setting a title.
 */
interface WebViewCallbacks {
    fun showError(message: String)
    fun loadUrl2(url: String)
    fun setTitle2(title: String)
}
