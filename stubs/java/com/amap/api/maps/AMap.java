// Stand-in for the AMap 3D map SDK's map controller (com.amap.api.maps.AMap): holds the camera
// (centre and zoom) of its MapView. A camera move, from moveCamera or from a drag on the view,
// takes effect and is told to the listener: onCameraChange, then onCameraChangeFinish when the
// move is over.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class AMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener onCameraChangeListener;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(cameraPosition), true);
    }

    CameraPosition getCamera() {
        return cameraPosition;
    }

    /**
     * Sets the camera; a move still in progress (a drag) tells only onCameraChange.
     */
    void setCamera(CameraPosition position, boolean finished) {
        cameraPosition = position;
        mapView.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
            if (finished) {
                onCameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    void finishCamera() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }
}
