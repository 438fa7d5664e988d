// Stand-in for the AMap 3D map SDK's camera position (com.amap.api.maps.model.CameraPosition):
// the point at the centre of the map and the zoom level.
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
