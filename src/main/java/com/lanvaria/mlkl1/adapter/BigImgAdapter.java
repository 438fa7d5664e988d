/*
 * Pages through image URLs with one full-size ImageView per page. instantiateItem builds the view,
 * starts the load through GlideUtils, adds it to the pager and returns the view itself as the page
 * key. isViewFromObject and destroyItem rely on that key being the view.
 */
package com.lanvaria.mlkl1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvaria.mlkl1.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 描述：大图浏览的viewpager适配器，每页一张图片，点击图片回调位置
 */
public class BigImgAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> list;
    private OnClickListener onClickListener;

    public BigImgAdapter(Context context, ArrayList<String> list, OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the page's own ImageView, because instantiateItem returns that view as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.with(context).load(list.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and is checked on each tap, so a null listener just
                // ignores taps. position is the page index fixed when the page was built.
                if (onClickListener != null) {
                    onClickListener.click(position);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page added in instantiateItem; object is that same ImageView.
        container.removeView((View) object);
    }

    public interface OnClickListener {
        void click(int position);
    }
}
