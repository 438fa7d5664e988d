/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens a tapped item's
 * URL in WebActivity. onCreateView inflates and binds the layout, then initView wires the adapter,
 * the click and gesture listeners, and starts the first load. reloadData posts a request for one
 * page and checks smartLayout.isLoading() both before and after the call to tell a load-more from
 * a refresh; pageNum is the state the two paths share. Results are appended on load-more and
 * replace the list on refresh, while failures end the gesture and call showRetry.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.adapter.NewsAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.News;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class NewsFragment extends BaseFragment {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    /**
     * Last page requested; it stays 0 until the first reloadData sets it to 1.
     */
    private int pageNum = 0;
    private NewsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        titleCenter.setText("新闻");
        titleLeft.setVisibility(View.GONE);
        // initloadManager receives smartLayout before showLoading runs below.
        initloadManager(smartLayout);
        adapter = new NewsAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item at position i is cast to News.DataBean.ListBean, so the adapter must
                // hold only that type; its URL and a fixed title go to WebActivity as extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("url", ((News.DataBean.ListBean) adapter.getItem(i)).getUrl());
                startActivity(intent);
            }
        });
        // Both gestures call the same reloadData, and the branch inside picks the page based on
        // which gesture is active.
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                reloadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Loading more fetches the next page; anything else starts again at page 1.
        if (smartLayout.isLoading()) {
            // Example: once pages 1 and 2 are shown, pageNum is 2; a load-more asks for 3, and a
            // failure sets it back to 2 so the next load-more tries page 3 again.
            pageNum += 1;
        } else {
            pageNum = 1;
        }
        OkGo.<News>post(" http://api.example/v1/app/article")
                .params("cate", 3)
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<News>() {
                    @Override
                    protected void success(News news) {
                        if (news.getCode() == 0) {
                            showContent();
                            // isLoading is read again in the callback, so it must still reflect
                            // the gesture that started this request.
                            if (smartLayout.isLoading()) {
                                // finishLoadmore(300) ends the footer animation after a 300 ms
                                // delay; the refresh branch does the same for the header.
                                smartLayout.finishLoadmore(300);
                                if (news.getData().getList() != null && news.getData().getList().size() > 0) {
                                    adapter.addAll(news.getData().getList());
                                } else {
                                    // A null or empty page marks load-more as finished, so the
                                    // gesture offers no further pages until a refresh clears the
                                    // flag.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // A refresh turns back on the load-more that an earlier empty page
                                // switched off.
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(300);
                                // A null list on refresh leaves the current items in place;
                                // showEmpty runs only when the adapter ends up with no items.
                                if (news.getData().getList() != null)
                                    adapter.setDataList(news.getData().getList());
                                if (adapter.getCount()==0)
                                    showEmpty();
                            }
                        } else {
                            // A failure ends the gesture too, and a failed load-more gives its
                            // page back.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                pageNum -= 1;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showToast(news.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        // Runs DataCallback's own error handling first, then ends the gesture the
                        // same way as the non-zero code branch, but without a toast.
                        super.error(response);
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            pageNum -= 1;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound views after super.onDestroyView; a second unbind throws, so this
        // must run once per onCreateView.
        unbinder.unbind();
    }

}
