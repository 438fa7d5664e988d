/*
 * Lays out picked images as square cells, four per row. While fewer than maxNum images are held,
 * it appends one extra cell that shows the add-photo icon. getCount and onBindViewHolder agree on
 * that cell: it is the index equal to mList.size(), which exists only while the list is below the
 * limit.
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
 * 功能： 选择相册适配器<br>
 */


public class SelectImgAdapter extends MyBaseAdapter<String> {
    /**
     * Cell side in pixels: for a 1080 px window at 3 px per dp, the 50 dp of margins and padding
     * is 150 px, so (1080 - 150) / 4 = 232.
     */
    private int size = 0;
    private int maxNum = 1;

    public SelectImgAdapter(Activity context,int maxNum) {
        super(context);
        this.maxNum = maxNum;
        // ivicon  leftmargin+rightMargin+lr-padding = 10 + 10 + 10 + 10 + 10
        int margin = DensityUtil.dip2px(context, 50);
        //每行显示4张图片
        size = (SystemUtil.getWindowWidth() - margin)/4;
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectImgHolder(LayoutInflater.from(context).inflate(R.layout.item_img, parent,false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        SelectImgHolder holder = (SelectImgHolder) viewHolder;
        // The size is set on each bind so every cell, the extra one included, stays square.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
        holder.ivIcon.setLayoutParams(param);
        if(position == mList.size()){
            GlideUtils.with(context).load(R.mipmap.icon_photo).into(holder.ivIcon);
        }else{
            GlideUtils.with(context).load(mList.get(position)).into(holder.ivIcon);
        }

    }

    @Override
    public int getCount() {
        if(mList.size() < maxNum){
            return mList.size()+1;
        }
        return mList.size();
    }

    static class SelectImgHolder extends MyHolder{

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public SelectImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
