package app.webview;

import com.prinelio.client.ui.webview.WebViewActivity;

/**
 * The activity component is cast to this to inject a WebViewActivity.
 */
public interface WebViewInjector {
    void injectWebViewActivity(WebViewActivity activity);
}
