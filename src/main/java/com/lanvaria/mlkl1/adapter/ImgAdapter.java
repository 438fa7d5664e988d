/*
 * Shows image URLs as square cells. The constructor computes a default side length and setImgSize
 * can replace it. Each bind applies that square size to the cell and loads the URL through
 * GlideUtils.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;

/**
 * 图片网格适配器: shows image URLs as square cells.
 */
public class ImgAdapter extends MyBaseAdapter<String> {
    private int size = 0;

    public ImgAdapter(Activity context) {
        super(context);
        // 默认每行显示4张图片, as SelectImgAdapter
        int margin = DensityUtil.dip2px(context, 50);
        // Window width minus a 50dp margin, split four ways. For example, a 1080px window with a
        // 150px margin gives (1080 - 150) / 4 = 232px, since integer division drops .5.
        size = (SystemUtil.getWindowWidth() - margin) / 4;
    }

    /**
     * Does not call notifyDataSetChanged, so set the size before rows bind or refresh the list
     * afterwards.
     */
    public void setImgSize(int size) {
        this.size = size;
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgHolder(LayoutInflater.from(context).inflate(R.layout.item_img, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        ImgHolder holder = (ImgHolder) viewHolder;
        // Set on every bind, so a recycled cell picks up a size changed through setImgSize.
        holder.ivIcon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        GlideUtils.with(context).load(mList.get(position)).into(holder.ivIcon);
    }

    static class ImgHolder extends MyHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public ImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
