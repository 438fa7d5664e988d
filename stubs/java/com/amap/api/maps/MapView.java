// Stand-in for the AMap 3D map SDK's MapView (com.amap.api.maps.MapView). No map renderer or
// tiles can be had here: this is a plain view holding an AMap camera. It draws a plain
// background with the centre's coordinates and zoom, a drag pans the centre (Web Mercator
// scale, 256 px tiles), and the camera is kept across onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map = new AMap(this);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private boolean moved;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.parseColor("#E8F0E0"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            double[] camera = savedInstanceState.getDoubleArray(KEY_CAMERA);
            map.setCamera(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]), true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCamera();
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    /**
     * These are empty here, whereas the SDK's MapView needs onResume, onPause and onDestroy to run
     * and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                CameraPosition camera = map.getCamera();
                double degreesPerPixel = 360 / (256 * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom));
                double latitude = camera.target.latitude
                        + (event.getY() - lastY) * degreesPerPixel * Math.cos(Math.toRadians(camera.target.latitude));
                double longitude = camera.target.longitude - (event.getX() - lastX) * degreesPerPixel;
                lastX = event.getX();
                lastY = event.getY();
                moved = true;
                map.setCamera(new CameraPosition(new LatLng(latitude, longitude), camera.zoom), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    map.finishCamera();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCamera();
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f  zoom %.0f", camera.target.latitude,
                camera.target.longitude, camera.zoom), getWidth() / 2f, getHeight() - textPaint.getTextSize(), textPaint);
    }
}
