// Stand-in for the AMap 3D map SDK's UiSettings (com.amap.api.maps.UiSettings): the map's
// controls settings. The plain stand-in map draws no controls, so they are only kept.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled;
    private int logoPosition;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        this.logoPosition = position;
    }
}
