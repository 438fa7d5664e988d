/*
 * Turns message records into list rows. MyBaseAdapter.getView makes a MessageHolder for each new
 * row view and keeps it in the view's tag for reuse. onBindViewHolder writes the record at the
 * row's position into the holder.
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
import com.lanvaria.mlkl1.bean.MessageBean;

/**
 * Message list adapter showing each message's title, time and content.
 */
public class MessageAdapter extends MyBaseAdapter<MessageBean.DataBean.ListBean> {
    public MessageAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        MessageHolder holder = (MessageHolder) viewHolder;
        // Every bind overwrites all three views, so a recycled row keeps no text from an earlier
        // record.
        MessageBean.DataBean.ListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getAt_time());
        holder.tvContent.setText(bean.getContent());
    }

    static class MessageHolder extends MyHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
