/*
 * Banner page holder: createView builds the single ImageView this holder keeps, and UpdateUI later
 * loads each page's URL into that same view, so createView must run first.
 */
package com.lanvaria.mlkl1.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.lanvaria.mlkl1.utils.GlideUtils;

/**
 * One banner page: an ImageView showing the picture at the page's URL.
 */
public class NetImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Center-crop fills the page without letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtils.with(context).load(data).into(imageView);
    }
}
