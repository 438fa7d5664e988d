/*
 * Fills a list or grid of home category tiles. The constructor copies each name from the homeTabs
 * string array into the inherited list. MyBaseAdapter.getView calls onCreateViewHolder only for a
 * fresh row view and keeps the holder in the view's tag for reuse. onBindViewHolder then pairs the
 * name at a position with the icon at the same index.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;

/**
 * 首页分类适配器
 */
public class HomeTabAdapter extends MyBaseAdapter<String> {

    /**
     * Icons are matched by index to the names in R.array.homeTabs, so both must stay in the same
     * order.
     */
    private int[] imgs = new int[]{
        R.mipmap.icon_home_product,
        R.mipmap.icon_home_service,
        R.mipmap.icon_home_study,
        R.mipmap.icon_home_oversea_beauty,
        R.mipmap.icon_home_oversea_shop,
        R.mipmap.icon_home_teacher,
        R.mipmap.icon_home_nearby,
        R.mipmap.icon_home_partner
    };

    public HomeTabAdapter(Activity context) {
        super(context);
        String[] names = context.getResources().getStringArray(R.array.homeTabs);
        for (String name : names) {
            mList.add(name);
        }
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params; the list adds the returned
        // view itself.
        return new HomeTabHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tab, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder holder1, int position) {
        HomeTabHolder holder = (HomeTabHolder) holder1;
        holder.tvTitle.setText(mList.get(position));
        // position must stay below imgs.length (8), or this lookup throws
        // ArrayIndexOutOfBoundsException.
        holder.ivIcon.setImageResource(imgs[position]);
    }

    static class HomeTabHolder extends MyHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public HomeTabHolder(View view) {
            super(view);
            // ButterKnife.bind runs the generated binding, which throws if item_home_tab lacks
            // either id.
            ButterKnife.bind(this, view);
        }
    }
}
