/*
 * Lists the user's balance records page by page, with pull-to-refresh and load-more. The first
 * load and both gestures call reloadData. It uses the layout's loading state to decide whether to
 * fetch the next page or restart at page 1. The response either appends rows to the adapter or
 * replaces its list. A failure ends a pending load-more, steps the page back and shows the retry
 * view.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ConsumAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.Consum;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 余额明细
 */
public class ConsumHisActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    private ConsumAdapter adapter;
    /**
     * Page last requested, starting from 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consum_his);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("余额明细");
        initloadManager(smartLayout);
        adapter = new ConsumAdapter(context);
        listView.setAdapter(adapter);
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
        // The loading state is shown before the first fetch, and showContent, showEmpty or
        // showRetry replaces it when the response arrives.
        showLoading();
        reloadData();

    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Example: after pages 1 and 2, a load-more asks for page 3, while a pull-to-refresh goes
        // back to page 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        PostRequest request = OkGo.post(" http://app.mall.example/v1/user/balanceRecord")
                .params("page", pageNum).tag(this);
        request.execute(new DataCallback<Consum>() {
            @Override
            protected void success(Consum bean) {
                if (bean.getCode() == 0) {
                    showContent();
                    // isLoading is checked again when the response arrives, to choose between
                    // appending and replacing.
                    if(smartLayout.isLoading()){
                        smartLayout.finishLoadmore();
                        if(bean.getData().getList() != null && bean.getData().getList().size() > 0){
                            adapter.addAll(bean.getData().getList());
                        }else {
                            // An empty page marks load-more as finished so no more pages are
                            // requested. A refresh clears that flag again.
                            smartLayout.setLoadmoreFinished(true);
                        }
                    }else {
                        smartLayout.setLoadmoreFinished(false);
                        smartLayout.finishRefresh();
                        // A null list keeps the old rows. The empty state is shown only when the
                        // adapter ends up with no rows.
                        if(bean.getData().getList() != null){
                            adapter.setDataList(bean.getData().getList());
                        }
                        if(adapter.getCount() == 0){
                            showEmpty();
                        }
                    }
                }else {
                    // A non-zero code gets the same handling as a network error.
                    finishFailedLoadmore();
                    showRetry();
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showRetry();
                finishFailedLoadmore();
            }
        });
    }

    // 加载更多失败时结束加载并回退页码
    private void finishFailedLoadmore(){
        if(smartLayout.isLoading()){
            smartLayout.finishLoadmore();
            // For example, a failed request for page 3 leaves pageNum at 2, so the next load-more
            // asks for page 3 again.
            pageNum--;
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }


}
