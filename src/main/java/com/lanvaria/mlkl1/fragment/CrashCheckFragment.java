/*
 * Shows one server-side list, filtered by the status string passed to newInstance, as a paged list
 * with pull-to-refresh and load-more. Both gestures go through requestData, which uses the refresh
 * layout's loading flag to pick the mode. Load-more asks for the next page and appends it, while
 * refresh asks for page 1 and replaces the adapter's data. The shared pageNum counter is rolled
 * back when a load-more fails. The adapter is created in onCreateView and only gets its type in
 * onViewCreated, so it must exist before the type is set.
 */
package com.lanvaria.mlkl1.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.CrashCheckAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.CrashCheck;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class CrashCheckFragment extends LazyLoadFragment {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    Unbinder unbinder;
    /**
     * Argument key under which newInstance stores the status filter.
     */
    private static final String TYPE = "type";
    /**
     * One-based number of the page last requested; it is reset to 1 by each refresh and raised by
     * each load-more.
     */
    private int pageNum = 1;
    private String type;
    private CrashCheckAdapter adapter;

    /**
     * The type goes into the arguments Bundle rather than a field, so it survives the fragment
     * being recreated by the system.
     */
    public static CrashCheckFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        CrashCheckFragment fragment = new CrashCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString(TYPE);
        // Safe only because onCreateView, which runs first, has already built the adapter in
        // initView.
        adapter.setType(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned before the base class's onCreateView runs, and the views are bound
        // against what that call returns.
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_crash_check, container, false);
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        initloadManager(smartLayout);
        adapter = new CrashCheckAdapter(context);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.parseColor("#eeeeee")));
        listView.setDividerHeight(DensityUtil.dip2px(context, 1));

        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        showLoading();

    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestData();
    }


    @Override
    protected void requestData() {
        // The layout's loading flag is the only thing that tells load-more from refresh or retry:
        // at page 2 a load-more asks for 3, anything else asks for 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<CrashCheck>post(" https://app.example/v1/pay/applyCashOutList")
                .params("page", pageNum)
                .params("status", type)
                .execute(new DataCallback<CrashCheck>() {
                    @Override
                    protected void success(CrashCheck data) {
                        // A code of 0 marks success; any other code takes the failure branch
                        // below.
                        if (data.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                // A null or empty page means there is nothing further, so
                                // load-more is switched off instead of appending.
                                if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                                    adapter.addAll(data.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                smartLayout.finishRefresh(300);
                                // A refresh turns load-more back on, in case an earlier empty page
                                // had switched it off.
                                smartLayout.setLoadmoreFinished(false);
                                // If a refresh returns a null list, the old rows stay, and the
                                // empty state shows only when the adapter ends with no rows.
                                if (data.getData().getList() != null) {
                                    adapter.setDataList(data.getData().getList());
                                }
                                if (adapter.getCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A failure ends the gesture too, and a failed load-more gives its
                            // page back.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                pageNum--;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showToast(data.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> errorResponse) {
                        super.error(errorResponse);
                        // The same rollback as a server-side failure: if page 3 fails, pageNum
                        // drops back to 2, so the next load-more asks for page 3 again.
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            pageNum--;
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
        // Clears the bound view fields, so they must not be used after the view is destroyed.
        unbinder.unbind();
    }
}
