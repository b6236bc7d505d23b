// Stand-in for the Google Maps SDK's MapView (the SDK cannot start without Google Play services):
// a plain view that holds one GoogleMap, hands it to getMapAsync callbacks on the main looper,
// draws its lines and markers over a blank background, and passes taps to it. The lifecycle
// calls have nothing to start or stop.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final GoogleMapOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, (GoogleMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        // The map attributes in attrs, such as camera and map type, are ignored and the map starts
        // with default options, whereas the SDK's MapView reads them into its options.
        super(context, attrs, defStyle);
        options = new GoogleMapOptions();
        setWillNotDraw(false);
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options != null ? options : new GoogleMapOptions();
        setWillNotDraw(false);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map()));
    }

    private GoogleMap map() {
        if (map == null) map = new GoogleMap(this, options);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Saves nothing, so the camera is not restored after recreation as it is in the SDK.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled: drags and pinches never move the camera, whatever UiSettings
        // says, whereas the SDK pans and zooms.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map().onTap(event.getX(), event.getY());
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xffeae6df);
        if (map == null) return;
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines()) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (path.isEmpty()) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.drawOrder()) {
            if (!marker.isVisible()) continue;
            RectF bounds = map.bounds(marker, projection);
            Bitmap icon = marker.getIcon() == null ? null : load(getContext(), marker.getIcon());
            paint.setAlpha((int) (marker.getAlpha() * 255));
            if (icon != null) {
                canvas.drawBitmap(icon, bounds.left, bounds.top, paint);
            } else {
                paint.setColor(0xffea4335);
                canvas.drawCircle(bounds.centerX(), bounds.top + bounds.width() / 2, bounds.width() / 2, paint);
            }
        }
    }

    /** The image of a marker icon: its bitmap, or its resource decoded (null for a vector drawable). */
    static Bitmap load(Context context, BitmapDescriptor descriptor) {
        if (descriptor.getBitmap() != null || descriptor.getResourceId() == 0) return descriptor.getBitmap();
        return BitmapFactory.decodeResource(context.getResources(), descriptor.getResourceId());
    }
}
