/*
 * Shows teachers in a two-column grid fed page by page from the server, and opens
 * TeacherInfoActivity with the tapped item. Pull-to-refresh and load-more both call reloadData,
 * which tells them apart by smartLayout.isLoading(). Load-more requests the next page and appends
 * it; refresh requests page 1 and replaces the list. pageNum is the state shared between those
 * calls, and the loading, content, empty and retry states come from BaseActivity through
 * initloadManager.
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
import com.lanvaria.mlkl1.adapter.AppointTeacherAdapter;
import com.lanvaria.mlkl1.bean.AppointTeacher;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class AppointTeacherActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private AppointTeacherAdapter adapter;
    /**
     * Page number of the latest request; each refresh and the first load reset it to 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_teacher);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("名师预约");
        initloadManager(smartLayout);
        adapter = new AppointTeacherAdapter(context);
        recyclerView.setAdapter(adapter);
        // The item decoration below assumes exactly two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));

        // Halved for the gap between columns. With integer division, an odd space such as 15 px
        // gives 7 px on each side (14 between columns), while each row still gets the full 15
        // below.
        final int space= DensityUtil.dip2px(context,7);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With two columns, even adapter positions sit in the left column and odd ones in
                // the right.
                int viewPosition=parent.getChildAdapterPosition(view);
//                已adapter的下标index为准：左列：index%2==0;右列：index%2==1。
//                左列：右间距等于space一半。右列：左间距等于space一半
                if(viewPosition%2==0){
                    outRect.right=space/2;
                }else {
                    outRect.left=space/2;
                }
                outRect.bottom=space;//下间距
                // Only the first row, positions 0 and 1, gets top space; the bottom space of the
                // row above already separates the rows below it.
                if(viewPosition==0 || viewPosition==1){//顶部间距
                    outRect.top=space;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                Intent intent=new Intent(context,TeacherInfoActivity.class);
                // The item is read from the adapter's current list at the clicked position and
                // sent as the "data" extra.
                intent.putExtra("data", adapter.getDataList().get(pos));
                startActivity(intent);
            }
        });

        // Both gestures share reloadData, which reads isLoading() to choose between the next page
        // and the first page.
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

        // On this first call neither gesture is active, so page 1 is loaded behind the loading
        // state.
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // After a refresh at page 1, two load-mores request pages 2 and 3; any refresh goes back
        // to 1.
        if(smartLayout.isLoading()){
            pageNum++;
        }else {
            pageNum=1;
        }
        OkGo.<AppointTeacher>post(" http://app.shop.example/v1/goods/teacher")
                .params("page",pageNum)
                .execute(new DataCallback<AppointTeacher>() {
                    @Override
                    protected void success(AppointTeacher bean) {
                        if(bean.getCode()==0){
                            showContent();
                            // isLoading() is read again when the response arrives to decide
                            // between appending and replacing.
                            if(smartLayout.isLoading()){
                                smartLayout.finishLoadmore(300);
                                if(bean.getData().getList()!=null && bean.getData().getList().size()>0){
                                    adapter.addAll(bean.getData().getList());
                                }else {
                                    // An empty or null page marks the list as finished, so no
                                    // further load-more is offered.
                                    smartLayout.setLoadmoreFinished(true);
                                }

                            }else {
                                smartLayout.finishRefresh(300);
                                // Refresh re-enables load-more that an earlier empty page switched
                                // off, and the list is cleared before the new page is set.
                                smartLayout.setLoadmoreFinished(false);
                                adapter.clear();
                                if(bean.getData().getList()!=null && bean.getData().getList().size()>0){
                                    adapter.setDataList(bean.getData().getList());
                                }
                                // showContent has already run, so an empty first page switches to
                                // the empty state here.
                                if(adapter.getItemCount()==0){
                                    showEmpty();
                                }
                            }
                        }else {
                            // A non-zero code shows the server message and switches to the retry
                            // state.
                            showToast(bean.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showRetry();
                    }
                });
    }

    /**
     * Bound to title_left by the view binding and acts as the back button.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
