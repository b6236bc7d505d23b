// Stand-in for the Google Maps SDK's GoogleMapOptions (the SDK cannot start without Google Play
// services): the settings a map fragment or view starts its map with.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {
    private String mapId;
    private CameraPosition camera;
    private Boolean compassEnabled;
    private Boolean mapToolbarEnabled;
    private Boolean zoomControlsEnabled;
    private Boolean rotateGesturesEnabled;
    private Boolean tiltGesturesEnabled;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions mapId(String mapId) {
        this.mapId = mapId;
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public String getMapId() {
        return mapId;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public Boolean getCompassEnabled() {
        return compassEnabled;
    }

    public Boolean getMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public Boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public Boolean getRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public Boolean getTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }
}
