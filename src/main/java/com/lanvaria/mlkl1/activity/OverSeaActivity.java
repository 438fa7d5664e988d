/*
 * Shows a two-column, paged grid of goods for the category passed in the intent, and opens a
 * detail screen when an item is tapped. initView sets up the gestures, adapter, spacing and tap
 * routing, then starts the first request. Pull-to-refresh and load-more both call reloadData. It
 * tells them apart by whether smartLayout is loading more, and that one check picks the page
 * number, whether results replace or extend the list, and which gesture to finish. pageNum is the
 * state a request and its callback share.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ProductShopAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class OverSeaActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private ProductShopAdapter adapter;
    /**
     * Page last asked for; it restarts at 1 on each refresh and moves up by one per load-more.
     */
    private int pageNum = 1;
    /**
     * Read once from the intent and sent unchanged with every page request.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_teacher);
        // Must follow setContentView, since binding finds the views in the layout just set; bound
        // fields stay non-private because the binding class assigns them directly.
        ButterKnife.bind(this);
        initView();
    }

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;

    private void initView() {
        String title=getIntent().getStringExtra("title");
        category=getIntent().getStringExtra("category");
        titleCenter.setText(title);
        // Both callbacks run the same request; reloadData decides between refresh and load-more
        // itself.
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
        adapter=new ProductShopAdapter(context);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(layoutManager);
        final int space= DensityUtil.dip2px(context,6);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With one span per item, odd positions sit in the right column and get half the
                // gap on their left, even ones half on their right, so the halves meet as one full
                // gap; e.g. position 3 takes left = space / 2. Every item also gets a full gap
                // below.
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
                // Maps the category string to a branch: "1" opens ProductInfoActivity, "2"
                // ProjectInfoActviity, "3" OnLineCourseActivity, and any other value falls to the
                // default, which also opens ProjectInfoActviity; each passes the goods id as "id".
                int cate=-1;
                switch (adapter.getDataList().get(position).getCategory()){
                    case "1":
                        cate=0;
                        break;
                    case "2":
                        cate=1;
                        break;
                    case "3":
                        cate=2;
                        break;
                }
                switch (cate){
                    case 0:
                        Intent  intent=new Intent(context,ProductInfoActivity.class);
                        intent.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case 1:
                        intent=new Intent(context,ProjectInfoActviity.class);
                        intent.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1=new Intent(context,OnLineCourseActivity.class);
                        intent1.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent1);
                        break;
                    default:
                        Intent intent3=new Intent(context,ProjectInfoActviity.class);
                        intent3.putExtra("id",adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent3);
                }
            }
        });
        // The load manager is set up on smartLayout before showLoading and the first request
        // switch its shown state.
        initloadManager(smartLayout);
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // isLoading is true only while a load-more gesture runs, so load-more moves to the next
        // page and anything else starts over: after page 1 and two load-mores pageNum is 3, and a
        // pull-to-refresh sets it back to 1.
        if(smartLayout.isLoading()){
            pageNum++;
        }else{
            pageNum=1;
        }
        OkGo.<ProductBean>post(" http://app.example/v1/goods/getLists")
                .params("page",pageNum)
                .params("category",category)
                .tag(this)
                .execute(new DataCallback<ProductBean>() {
                    @Override
                    protected void success(ProductBean data) {
                        if(data.getCode()==0){
                            showContent();
                            // Same check as when the page was chosen; the gesture is still running
                            // until finishLoadmore or finishRefresh below.
                            if (smartLayout.isLoading()){
                                smartLayout.finishLoadmore(300);
                                if(data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
                                    adapter.setCurrentTime(SystemUtil.getTime(data.getTime())/1000);
                                    adapter.addAll(data.getData().getList());
                                }else{
                                    // An empty load-more page turns load-more off until the next
                                    // refresh calls setLoadmoreFinished(false).
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            }else{
                                // A refresh replaces the list, so one that returns nothing leaves
                                // the grid empty and shows the empty state below.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(500);
                                if(data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
                                    adapter.setCurrentTime(SystemUtil.getTime(data.getTime())/1000);
                                    adapter.setDataList(data.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) { //只有在刷新的时候检测
                                    showEmpty();
                                }
                            }
                        }else{
                            // A code other than 0 counts as failure: the gesture is ended, the
                            // retry view shown and the returned message toasted.
                            finishFailedLoad();
                            showRetry();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        finishFailedLoad();
                        showRetry();
                    }
                });
    }

    /**
     * Ends the refresh or load-more a failed request leaves running, so the next request is told
     * apart right; a failed load-more's page is asked for again.
     */
    private void finishFailedLoad() {
        // Example: a load-more for page 3 fails, pageNum drops back to 2, and the next load-more
        // asks for 3 again.
        if (smartLayout.isLoading()) {
            smartLayout.finishLoadmore();
            pageNum--;
        } else {
            smartLayout.finishRefresh();
        }
    }
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
