/*
 * Fills a fixed menu list. The constructor copies the R.array.users strings into mList, and each
 * row pairs the string at its position with the icon at the same index of imgs. The two are
 * matched only by order, so reordering either one changes which icon goes with which label.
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

public class UserAdapter extends MyBaseAdapter<String> {


    /**
     * Holds eight icons. The users array must have no more than eight entries, or binding a later
     * row throws ArrayIndexOutOfBoundsException.
     */
    private  int[] imgs = new int[]{
        R.mipmap.icon_my_integral,
        R.mipmap.icon_integral_shop,
        R.mipmap.icon_my_balance,
        R.mipmap.icon_my_gold,
        R.mipmap.icon_my_agent,

        R.mipmap.icon_push_erwei,
        R.mipmap.icon_addresslist,
        R.mipmap.icon_contact_us
    };

    public UserAdapter(Activity context) {
        super(context);
        // Entries are appended to mList in resource order.
        String[] names = context.getResources().getStringArray(R.array.users);
        for (String name : names) {
            mList.add(name);
        }
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_my, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder holder1, int position) {
        UserHolder holder = (UserHolder) holder1;
        holder.tvTitle.setText(mList.get(position));
        holder.ivIcon.setImageResource(imgs[position]);
    }

    static class UserHolder extends MyHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public UserHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
