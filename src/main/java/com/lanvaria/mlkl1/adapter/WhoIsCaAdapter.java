/*
 * Feeds entries from the inherited mList into rows built on MyHolder. Each row's rank comes from
 * its position, and the isShow flag, read on every bind, decides whether the row loads its image.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.WhoIsCa;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * Ranking list adapter: place, nickname and count of each entry. With setShow(true) each row also
 * shows the entry's face.
 */
public class WhoIsCaAdapter extends MyBaseAdapter<WhoIsCa.DataBean.ListBean> {

    /**
     * Starts false, so rows hide the head image until setShow(true) is called.
     */
    private boolean isShow = false;

    public WhoIsCaAdapter(Activity context) {
        super(context);
    }

    public void setShow(boolean show) {
        this.isShow = show;
        // Rebinds all rows, so those already on screen pick up the new flag at once.
        notifyDataSetChanged();
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WhoIsCaHolder(LayoutInflater.from(context).inflate(R.layout.item_who_is_ca, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        WhoIsCaHolder holder = (WhoIsCaHolder) viewHolder;
        WhoIsCa.DataBean.ListBean bean = mList.get(position);
        // Rank is the position plus one, so entry 0 shows "1" and entry 9 shows "10". mList must
        // already be in ranking order.
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvName.setText(bean.getNickname());
        holder.tvNum.setText(bean.getNum());
        if (isShow) {
            holder.ivHead.setVisibility(View.VISIBLE);
            // A failed face load shows R.mipmap.head_default instead.
            GlideUtils.with(context)
                    .load(bean.getFace())
                    .error(R.mipmap.head_default)
                    .into(holder.ivHead);
        } else {
            // Set in both branches because holders are recycled. GONE, unlike INVISIBLE, also
            // removes the image's space from the row.
            holder.ivHead.setVisibility(View.GONE);
        }
    }

    static class WhoIsCaHolder extends MyHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public WhoIsCaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
