/*
 * Lists referred users. Each row view gets a MyAgentHolder once, which MyBaseAdapter.getView
 * reuses through the view's tag. The holder is rebound here with the name, phone and face image of
 * the SonBean at that position.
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
import com.lanvaria.mlkl1.bean.RefereeInfo;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * Agent list adapter showing each referred user's face, nickname and phone.
 */
public class MyAgentAdapter extends MyBaseAdapter<RefereeInfo.DataBean.SonBean> {
    public MyAgentAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAgentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_agent, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        MyAgentHolder holder = (MyAgentHolder) viewHolder;
        RefereeInfo.DataBean.SonBean bean = mList.get(position);
        holder.tvName.setText(bean.getNickname());
        holder.tvTel.setText(bean.getMobile());
        // The error drawable head_default appears when the face image fails to load, so a failed
        // load still shows the default head. A new request is made on each bind, so a reused row
        // loads its current record's face.
        GlideUtils.with(context)
                .load(bean.getFace())
                .error(R.mipmap.head_default)
                .into(holder.ivHead);
    }

    static class MyAgentHolder extends MyHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tel)
        TextView tvTel;

        public MyAgentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
