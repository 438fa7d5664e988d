/*
 * Shows the reviews of one product as a list that grows by load-more only, because pull-to-refresh
 * is turned off. The goods id and category come from the arguments, are read in onViewCreated, and
 * go with every request; onViewCreated also starts the first load. requestData asks for page 1 or
 * the next page depending on smartLayout.isLoading(), and the callback uses the same check to
 * append rows or replace the whole list. A non-zero code or an error shows the retry state, and
 * reloadData routes the retry back through requestData.
 */
package com.lanvaria.mlkl1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ProductEvalAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.EvalBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.widget.CustomDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class ProductEvalFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    Unbinder unbinder;
    private String gid;
    private String cate;
    /**
     * Page last asked for, starting at 1; a load-more adds one before sending.
     */
    private int pageNum = 1;
    private ProductEvalAdapter adapter;

    public  ProductEvalFragment() {

    }

    /**
     * Keeps the goods id and category in arguments so they survive fragment recreation.
     */
    public static ProductEvalFragment newInstance(String id,String cate) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("cate", cate);
        ProductEvalFragment fragment = new ProductEvalFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gid = getArguments().getString("id");
        cate = getArguments().getString("cate");
        // The first load starts only after gid and cate are read, so page 1 carries both.
        showLoading();
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_product_eval, container, false);
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        initloadManager(scrollView);
        // With refresh off, the only gesture is load-more, so any call made while smartLayout is
        // idle is a first load or a retry of page 1.
        smartLayout.setEnableRefresh(false);
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        adapter = new ProductEvalAdapter(context);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_draw,0));
    }

    private void requestData() {
        // Example: the first load sets page 1, then each load-more gesture asks for 2, 3 and so on
        // until an empty page arrives.
        if (smartLayout.isLoading()) pageNum++;
        else pageNum = 1;
        OkGo.<EvalBean>post(" http://app.shop.example/v1/goods/comments")
                .params("goods_id", gid)
                .params("cate", cate)
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<EvalBean>() {
                    @Override
                    protected void success(EvalBean bean) {
                        // Stops before any view is touched once the fragment is destroyed.
                        if (isDestroy()) return;
                        if (bean.getCode() == 0) {
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    adapter.addAll(bean.getData().getList());
                                } else {
                                    // An empty page blocks further load-more; the flag is cleared
                                    // only when page 1 is loaded again.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                showContent();
                                smartLayout.setLoadmoreFinished(false);
                                adapter.clear();
                                adapter.addAll(bean.getData().getList());
                                // With no reviews the empty state shows; otherwise the scroll view
                                // holding the list is made visible.
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                } else {
                                    scrollView.setVisibility(View.VISIBLE);
                                }
                            }
                        }else {
                            // A non-zero code shows the retry state along with the server message.
                            showRetry();
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showRetry();
                    }
                });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
