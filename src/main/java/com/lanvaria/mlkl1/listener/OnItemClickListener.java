/*
 * Callback for a click on an item, passing the clicked view and its position.
 */
package com.lanvaria.mlkl1.listener;

import android.view.View;

public interface OnItemClickListener {
    void itemClick(View view, int position);
}
