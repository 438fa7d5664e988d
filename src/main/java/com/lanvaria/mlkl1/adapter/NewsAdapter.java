/*
 * Each news record becomes a row through MyBaseAdapter.getView. A new row view gets a NewsHolder
 * stored in its tag, a reused view returns its holder, and onBindViewHolder fills the holder from
 * the record at that position.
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
import com.lanvaria.mlkl1.bean.News;
import com.lanvaria.mlkl1.utils.GlideUtils;

/**
 * 功能： 新闻列表适配器<br>
 * One row per article: title, date and cover.
 */
public class NewsAdapter extends MyBaseAdapter<News.DataBean.ListBean> {

    public NewsAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        NewsHolder holder = (NewsHolder) viewHolder;
        News.DataBean.ListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getAt_time());
        // The cover URL goes to GlideUtils on each bind, so a reused row starts a new load for its
        // current record's cover.
        GlideUtils.with(context).load(bean.getCover()).into(holder.ivIcon);
    }

    static class NewsHolder extends MyHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
