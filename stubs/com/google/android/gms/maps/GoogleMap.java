// Stand-in for the Google Maps SDK's GoogleMap (the SDK cannot start without Google Play
// services): keeps the markers, lines, camera, padding, map type, UI settings and listeners of a
// map in a MapView. Camera moves apply at once; the move and idle listeners hear of them on the
// main looper, as after a frame. A tap on the view goes to the marker under it (the listener, or
// by default: centre on it and show its info window) or else to the map click listener.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    static final float MIN_ZOOM = 2f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final UiSettings uiSettings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private int nextMarkerId;
    private boolean cameraEventPending;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnMarkerDragListener markerDragListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        uiSettings = new UiSettings(options);
        camera = options.getCamera() != null ? options.getCamera() : CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Called by {@link Marker#remove()}. */
    public final void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Called by {@link Polyline#remove()}. */
    public final void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    /** Not in the SDK's API: the markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Not in the SDK's API: the lines on the map. */
    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public final void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, callback);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        move(update, callback);
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.move.apply(camera, view.getWidth(), view.getHeight(), padding.clone(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(CameraUpdateFactory.MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        view.invalidate();
        // The callback's onFinish is posted just after the jump and onCancel is never called,
        // whereas in the SDK a move that interrupts a running animation calls onCancel.
        if (callback != null) handler.post(callback::onFinish);
        if (!cameraEventPending) {
            cameraEventPending = true;
            handler.post(() -> {
                cameraEventPending = false;
                if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            });
        }
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding, density());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.invalidate();
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setContentDescription(String description) {
        view.setContentDescription(description);
    }

    public final void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // No permission check is made and no location dot is drawn; the SDK throws
        // SecurityException when no location permission has been granted.
        myLocationEnabled = enabled;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // Posted at once, before any layout or drawing, whereas the SDK waits until the map has
        // finished rendering.
        if (callback != null) handler.post(callback::onMapLoaded);
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        // Stored but never called here, as no info window is drawn to tap; the SDK calls these
        // listeners on such taps.
        infoWindowClickListener = listener;
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        // Stored but never called, as markers cannot be dragged here, unlike in the SDK.
        markerDragListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        // Only whether it is set matters, in onTap, to decide on showing an info window; its views
        // are never requested or drawn, unlike in the SDK.
        infoWindowAdapter = adapter;
    }

    /** A tap at view pixel (x, y), from {@link MapView}. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Marker marker : drawOrder()) {
            if (marker.isVisible() && bounds(marker, projection).contains(x, y)) hit = marker;
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
                if (hit.getTitle() != null || infoWindowAdapter != null) hit.showInfoWindow();
            }
            return;
        }
        for (Marker marker : markers) marker.hideInfoWindow();
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }

    /** Lowest z-index first; equal ones in the order they were added. */
    List<Marker> drawOrder() {
        List<Marker> ordered = new ArrayList<>(markers);
        ordered.sort(Comparator.comparingDouble(Marker::getZIndex));
        return ordered;
    }

    /** Where the marker's icon lies on the view: its anchor at the marker's position. */
    RectF bounds(Marker marker, Projection projection) {
        Bitmap icon = marker.getIcon() == null ? null : MapView.load(view.getContext(), marker.getIcon());
        float width = icon != null ? icon.getWidth() : 24 * density();
        float height = icon != null ? icon.getHeight() : 40 * density();
        Point point = projection.toScreenLocation(marker.getPosition());
        float left = point.x - marker.getAnchorU() * width;
        float top = point.y - marker.getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    List<Polyline> polylines() {
        return polylines;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
