package app.routepreview;

import com.prinelio.client.ui.routepreview.RoutePreviewActivity;

/**
 * Fills the injected members of a RoutePreviewActivity; the activity component implements it.
 */
public interface RoutePreviewInjector {
    void injectRoutePreviewActivity(RoutePreviewActivity activity);
}
