package com.lanvaria.mlkl1.bean;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;
import java.util.List;

/**
 * Places found around a point, handed to LocationListFragment.
 */
public class LocationPoint implements Serializable {

    private List<PoiItem> items;

    public List<PoiItem> getItems() {
        return items;
    }

    public void setItems(List<PoiItem> items) {
        this.items = items;
    }
}
