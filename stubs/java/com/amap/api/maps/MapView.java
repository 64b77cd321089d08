// Stand-in for the AMap map SDK's MapView (the real one needs the vendor's native renderer and map tiles). It draws
// no map tiles: a plain grid that moves with the camera, the markers' icons at their projected points, the
// my-location dot, and one info window view; taps on a marker, on the info window or on the map, and
// drags (when scroll gestures are on), reach the AMap listeners the way the SDK delivers them.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_camera_lat")) {
            map.setCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble("amap_camera_lat"),
                    savedInstanceState.getDouble("amap_camera_lng")), savedInstanceState.getFloat("amap_camera_zoom"), 0f, 0f), false);
        }
    }

    public void onResume() {
        refresh();
    }

    /**
     * The body is empty because nothing here draws continuously, whereas the SDK's MapView pauses
     * its map rendering in onPause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
        showInfoWindow(null);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("amap_camera_lat", camera.target.latitude);
        outState.putDouble("amap_camera_lng", camera.target.longitude);
        outState.putFloat("amap_camera_zoom", camera.zoom);
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    void showInfoWindow(final Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        if (marker == null) {
            return;
        }
        View content = null;
        if (map.infoWindowAdapter != null) {
            content = map.infoWindowAdapter.getInfoWindow(marker);
            if (content == null) {
                View inner = map.infoWindowAdapter.getInfoContents(marker);
                if (inner != null) {
                    content = frame(inner);
                }
            }
        }
        if (content == null) {
            content = frame(defaultContents(marker));
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.infoWindowClickListener != null) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoWindow = content;
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private View frame(View inner) {
        if (inner.getParent() instanceof ViewGroup) {
            ((ViewGroup) inner.getParent()).removeView(inner);
        }
        FrameLayout box = new FrameLayout(getContext());
        box.setBackgroundColor(Color.WHITE);
        int pad = dp(6);
        box.setPadding(pad, pad, pad, pad);
        box.addView(inner);
        return box;
    }

    private View defaultContents(Marker marker) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setText(marker.getTitle());
        box.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(getContext());
            snippet.setTextColor(Color.DKGRAY);
            snippet.setText(marker.getSnippet());
            box.addView(snippet);
        }
        return box;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && map.infoWindowMarker != null && map.infoWindowMarker.getPosition() != null) {
            Point p = map.getProjection().toScreenLocation(map.infoWindowMarker.getPosition());
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = p.x - w / 2;
            int y = p.y - iconHeight(map.infoWindowMarker) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(236, 238, 230));
        drawGrid(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            Drawable icon = icon(marker);
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : dp(24);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : dp(24);
                int x = (int) (p.x - w * marker.getOptions().getAnchorU());
                int y = (int) (p.y - h * marker.getOptions().getAnchorV());
                icon.setBounds(x, y, x + w, y + h);
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(220, 60, 50));
                canvas.drawCircle(p.x, p.y - dp(8), dp(8), paint);
            }
        }
        if (map.myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(40, 120, 230));
            canvas.drawCircle(p.x, p.y, dp(6), paint);
        }
    }

    private void drawGrid(Canvas canvas) {
        if (getWidth() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(210, 212, 204));
        paint.setStrokeWidth(1f);
        int step = dp(64);
        Point origin = map.getProjection().toScreenLocation(new LatLng(0, 0));
        int ox = ((origin.x % step) + step) % step;
        int oy = ((origin.y % step) + step) % step;
        for (int x = ox; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = oy; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled. Pinch and double-tap zoom, which the SDK's
        // MapView offers, do nothing here, so the zoom changes only through moveCamera or
        // addMarkers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop
                        && map.getUiSettings().scrollGesturesEnabled) {
                    dragging = true;
                }
                if (dragging) {
                    pan(lastX - event.getX(), lastY - event.getY(), false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    pan(lastX - event.getX(), lastY - event.getY(), true);
                } else {
                    tap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pan(float dx, float dy, boolean finished) {
        LatLng target = map.getProjection().fromScreenLocation(
                new Point(Math.round(getWidth() / 2f + dx), Math.round(getHeight() / 2f + dy)));
        CameraPosition camera = map.getCameraPosition();
        map.setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), finished);
    }

    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            int h = iconHeight(marker);
            int half = Math.max(dp(12), h / 2);
            float cy = p.y - h * (marker.getOptions().getAnchorV() - 0.5f);
            if (Math.abs(x - p.x) <= half && Math.abs(y - cy) <= half) {
                boolean handled = map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker);
                if (!handled) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    private Drawable icon(Marker marker) {
        if (marker.getOptions().getIcon() == null) {
            return null;
        }
        try {
            return getResources().getDrawable(marker.getOptions().getIcon().getResId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private int iconHeight(Marker marker) {
        Drawable icon = icon(marker);
        return icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : dp(24);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
