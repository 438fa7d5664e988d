package com.lanvaria.mlkl1.adapter;

import android.view.View;

/**
 * Holds one row view of a MyBaseAdapter; subclasses bind its child views.
 */
public class MyHolder {

    public View itemView;

    public MyHolder(View itemView) {
        this.itemView = itemView;
    }
}
