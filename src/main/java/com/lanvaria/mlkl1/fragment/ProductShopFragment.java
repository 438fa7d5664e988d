/*
 * Shows a paged two-column grid of products fetched from a server, filtered by the category,
 * big-category and activity values in the fragment's arguments. Pull-to-refresh and load-more on
 * the refresh layout both call requestData, which uses whether a load-more is running to either
 * reset to page 1 or move to the next page. The network callback then replaces or appends adapter
 * rows, ends the gesture and switches between content, empty and retry states. pageNum is the
 * state shared by requestData and its callbacks. Tapping an item opens one of three detail
 * screens, chosen by the item's category.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.adapter.ProductShopAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ProductShopFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    ObservableRecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    Unbinder unbinder;
    /**
     * Page most recently requested: it starts at 1, grows by one per load-more, goes back to 1 on
     * refresh, and drops by one when a load-more fails so that the next attempt asks for the same
     * page again.
     */
    private int pageNum=1;
    private String type;
    private static final String TYPE = "type";
    private static final String BIG_TYPE = "big_type";
    private static final String ACTIVITY = "activity";
    private ProductShopAdapter adapter;
    /**
     * The empty default is overwritten in onViewCreated, and Bundle.getString gives null there
     * when the two-argument newInstance was used.
     */
    private String activity="";
    private String bigType;


    @Override
    protected void requestData() {
        // isLoading is true only during a load-more gesture. For example, with page 2 shown, a
        // load-more sends page 3, while a pull-to-refresh or a retry sends page 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<BaseBean>post(" http://api.shop.example/v1/goods/getLists")
                .params("page",pageNum)
                .params("cate",type)
                .params("category",bigType)
                .params("activity",activity)
                .tag(this)
                .execute(new DataCallback<ProductBean>() {
                    @Override
                    protected void success(ProductBean productBean) {
                        // The response can arrive after the fragment is gone, so return before
                        // touching any views or the adapter.
                        if(isDestroy()){
                            return;
                        }
                        if (productBean.getCode() == 0) {
                            showContent();
                            // Load-more branch: a non-empty page is appended to the rows already
                            // shown.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                if (productBean.getData() != null && productBean.getData().getList() != null && productBean.getData().getList().size() > 0) {
                                    // The response time is passed through SystemUtil.getTime,
                                    // divided by 1000, and set on the adapter before the rows are
                                    // added, so the new rows are bound with it.
                                    adapter.setCurrentTime(SystemUtil.getTime(productBean.getTime())/1000);
                                    adapter.addAll(productBean.getData().getList());
                                } else {
                                    // An empty or missing list marks the end, which disables
                                    // further load-more until a refresh turns it back on.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // Refresh branch: old rows are cleared first, so a response with
                                // no data leaves the grid empty instead of stale.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(500);
                                if (productBean.getData() != null && productBean.getData().getList()!= null) {
                                    adapter.setCurrentTime(SystemUtil.getTime(productBean.getTime())/1000);
                                    adapter.setDataList(productBean.getData().getList());
                                }

                                // The empty state is shown only after a refresh leaves zero rows.
                                // An empty load-more page keeps the existing rows.
                                if (adapter.getItemCount() == 0) {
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
                            showRetry();
                            showToast(productBean.getMessage());
                        }


                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        // A network error is handled like a server failure code, except that no
                        // message toast is shown here.
                        super.error(response);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created through newInstance, since a fragment without arguments
        // makes getArguments return null and these reads throw.
        type = getArguments().getString(TYPE);
        activity = getArguments().getString(ACTIVITY);
        bigType=getArguments().getString(BIG_TYPE);

    }


    public static ProductShopFragment newInstance(String type,String big_type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(BIG_TYPE,big_type);
        ProductShopFragment fragment = new ProductShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it also stores an activity filter that is sent with
     * every page request.
     */
    public static ProductShopFragment newInstance(String type,String big_type,String activity) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(BIG_TYPE,big_type);
        args.putString(ACTIVITY,activity);
        ProductShopFragment fragment = new ProductShopFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own context and binds the views before initView, which uses
        // smartLayout and recyclerView.
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_product_shop, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        initloadManager(smartLayout);
        // Both gestures share a single request method, which tells them apart through
        // smartLayout.isLoading.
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
        adapter = new ProductShopAdapter(context);
        recyclerView.setAdapter(adapter);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(linearLayoutManager);

        int space = DensityUtil.dip2px(context, 6);
        // two-column grid spacing: gap split between neighbouring items
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions sit in the left column and odd positions in the right. With space
                // = 6dp, position 0 gets a 3dp right inset and position 1 gets a 3dp left inset,
                // which adds up to a 6dp gap between the columns. Every item also gets 6dp below
                // it.
                if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = space / 2;
                } else {
                    outRect.left = 0;
                    outRect.right = space / 2;
                }
                outRect.bottom = space;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {

                // Category "1" opens the product screen, "2" the project screen and "3" the
                // online-course screen. Any other category falls through with flag -1 to the
                // default case, which also opens the project screen. The item's goods id is passed
                // as "id" in each case.
                String category = adapter.getDataList().get(position).getCategory();
                int flag = -1;
                switch (category) {
                    case "1":
                        flag = 0;
                        break;
                    case "2":
                        flag = 1;
                        break;
                    case "3":
                        flag = 2;
                        break;
                }
                switch (flag){
                    case 0:
                        Intent intent=new Intent(context, ProductInfoActivity.class);
                        intent.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1=new Intent(context, ProjectInfoActviity.class);
                        intent1.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2=new Intent(context, OnLineCourseActivity.class);
                        intent2.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent2);
                        break;
                    default:
                        Intent intent3=new Intent(context, ProjectInfoActviity.class);
                        intent3.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent3);
                        break;
                }
            }
        });
        // The loading state stays until the first response calls showContent, showEmpty or
        // showRetry.
        showLoading();

    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // No load-more is running at this point, so this always fetches page 1 again.
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they must not be touched after this point.
        unbinder.unbind();
    }
}
