// Stand-in for the Google Maps SDK's UiSettings (the SDK cannot start without Google Play
// services): the map's control and gesture switches, kept and reported back.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compass = true;
    private boolean indoorLevelPicker = true;
    private boolean mapToolbar = true;
    private boolean myLocationButton = true;
    private boolean zoomControls = true;
    private boolean rotateGestures = true;
    private boolean scrollGestures = true;
    private boolean tiltGestures = true;
    private boolean zoomGestures = true;

    UiSettings(GoogleMapOptions options) {
        if (options.getCompassEnabled() != null) compass = options.getCompassEnabled();
        if (options.getMapToolbarEnabled() != null) mapToolbar = options.getMapToolbarEnabled();
        if (options.getZoomControlsEnabled() != null) zoomControls = options.getZoomControlsEnabled();
        if (options.getRotateGesturesEnabled() != null) rotateGestures = options.getRotateGesturesEnabled();
        if (options.getTiltGesturesEnabled() != null) tiltGestures = options.getTiltGesturesEnabled();
    }

    /** Scroll, zoom, tilt and rotate gestures together. */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        zoomGestures = enabled;
        tiltGestures = enabled;
        rotateGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPicker;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbar;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }
}
