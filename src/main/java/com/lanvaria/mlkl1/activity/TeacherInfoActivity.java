/*
 * Shows one teacher's profile as a header above a two-column grid of that teacher's goods, loaded
 * page by page with OkGo. initView reads the teacher from the "data" intent extra, builds the
 * header, the grid with its spacing and the item clicks, then starts the first load. reloadData
 * serves both pull-to-refresh and load-more and tells them apart by whether smartLayout is
 * currently loading. The fields they share are pageNum, the teacher bean and the adapter's list.
 * Tapping an item opens a detail screen chosen by the item's category.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.lanvaria.mlkl1.bean.AppointTeacher;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 名师详情
 */
public class TeacherInfoActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private ProductShopAdapter adapter;
    /**
     * Page sent with the next request; reset to 1 on refresh or first load and raised by one on
     * each load-more.
     */
    private int pageNum = 1;
    /**
     * Teacher received from the previous screen; supplies the title, the header content and the
     * teacher_id sent with every request.
     */
    private AppointTeacher.DataBean.ListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bean = (AppointTeacher.DataBean.ListBean) getIntent().getSerializableExtra("data");
        titleCenter.setText(bean.getName());
        adapter = new ProductShopAdapter(context);

        // The header is added before the adapter is attached, so it sits at position 0, which the
        // span lookup and the item decoration below treat specially.
        adapter.addHeader(getHeaderView());
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans both columns so the header is full width; every other item
                // takes one of the 2 columns.
                if (position == 0)
                    return manager.getSpanCount();
                return 1;
            }
        });
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Converted once and reused for every item's offsets.
        final int space = DensityUtil.dip2px(context, 7);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The header gets no side inset, even positions get space/2 on the left and odd
                // ones space/2 on the right. After the header, position 1 sits in the left column
                // with a right inset and position 2 in the right column with a left inset, so the
                // gap between them is space/2 + space/2 = space.
                if (position != 0) {
                    if (position % 2 == 0) {
                        outRect.left = space / 2;
                    } else
                        outRect.right = space / 2;
                }
                // Every row, the header included, gets a full space below it.
                outRect.bottom = space;
            }
        });

        //详情点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                int type = -1;
                // Category "1", "2" and "3" map to type 0, 1 and 2; any other string leaves type
                // at -1 and falls through to the default branch.
                switch (adapter.getDataList().get(position).getCategory()) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                }
                // Type 1 and the default both open ProjectInfoActviity, so an unknown category is
                // treated like category "2"; every branch passes the item's goods_id as "id".
                switch (type) {
                    case 0:
                        Intent intent = new Intent(context, ProductInfoActivity.class);
                        intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, ProjectInfoActviity.class);
                        intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case 2: //在线课程
                        intent = new Intent(context, OnLineCourseActivity.class);
                        intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    default:
                        intent = new Intent(context, ProjectInfoActviity.class);
                        intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                }
            }
        });

        initloadManager(smartLayout);
        // Refresh and load-more both go through reloadData, which reads smartLayout.isLoading() to
        // know which one started it.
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


        // The first request runs only when a teacher bean was received, since its id is a required
        // parameter.
        showLoading();
        if (bean != null) {
            reloadData();
        }
    }

    private View getHeaderView() {
        View header = LayoutInflater.from(context).inflate(R.layout.header_teacher_info, null);
        RoundImageView iv_head = header.findViewById(R.id.iv_head);
        TextView tv_title = header.findViewById(R.id.tv_title);
        TextView tv_desc = header.findViewById(R.id.tv_desc);
        if (bean != null) {
            tv_title.setText(bean.getName());
            tv_desc.setText(bean.getRemark());
            GlideUtils.with(context).load(bean.getCover()).error(R.mipmap.head_default).into(iv_head);
        }
        return header;
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // During load-more isLoading is true and pageNum goes from, say, 1 to 2; on refresh or the
        // first call it is set back to 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else
            pageNum = 1;
        OkGo.<ProductBean>post(" http://app.example/v1/goods/getLists")
                .params("page", pageNum)
                .params("teacher_id", bean.getId())
                .tag(this)
                .execute(new DataCallback<ProductBean>() {
                    @Override
                    protected void success(ProductBean bean) {
                        // A code of 0 is success; anything else takes the retry branch below.
                        if (bean.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                // An empty page marks load-more as finished, which stays in effect
                                // until a refresh re-enables it.
                                if (bean.getData() == null || bean.getData().getList().size() <= 0) {
                                    smartLayout.setLoadmoreFinished(true);
                                } else {
                                    adapter.setCurrentTime(SystemUtil.getTime(bean.getTime()) / 1000);
                                    // Load-more appends to the current list instead of replacing
                                    // it.
                                    adapter.addAll(bean.getData().getList());
                                }
                            } else {
                                // Refresh clears the old items first and re-enables load-more, so
                                // an empty response leaves no stale items and falls through to the
                                // empty state.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(500);
                                if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    adapter.setCurrentTime(SystemUtil.getTime(bean.getTime()) / 1000);
                                    adapter.setDataList(bean.getData().getList());
                                }
                                // Checked after the list is replaced, so the empty view appears
                                // only when the refreshed list ended up with no items.
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // Both animations are stopped because either refresh or load-more may
                            // be the one running.
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadmore();
                            showRetry();
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        // Network or parsing failures get the same cleanup as a non-zero code, but
                        // no message toast from here.
                        super.error(response);
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadmore();
                        showRetry();
                    }
                });
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
