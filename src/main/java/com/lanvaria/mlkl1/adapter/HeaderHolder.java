/*
 * Holds a header row view for a RecyclerView, adding no fields or binding.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderHolder extends RecyclerView.ViewHolder {


    public HeaderHolder(View itemView) {
        super(itemView);
     }
}
