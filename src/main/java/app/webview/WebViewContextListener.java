/*
 * Runs member injection for a web view activity when its context becomes available, by casting the
 * activity's generated component to WebViewInjector.
 */
package app.webview;

import callbacks.ContextAvailableListener;

import com.prinelio.client.ui.webview.WebViewActivity;
import com.prinelio.client.ui.webview.Hilt_WebViewActivity;


/**
 * Injects the WebViewActivity once, when its context first becomes available.
 */
public final class WebViewContextListener implements ContextAvailableListener {
    private final Hilt_WebViewActivity activity;

    public WebViewContextListener(Hilt_WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable() {
        // Setting the flag before injecting makes every later callback skip this block.
        if (!activity.injected) {
            activity.injected = true;
            ((WebViewInjector) activity.generatedComponent()).injectWebViewActivity((WebViewActivity) activity);
        }
    }
}
