/*
 * Shows one shop's page: a header with the shop image, name and address, followed by the shop's
 * goods in a two-column grid with pull-to-refresh and load-more. The header is added to the
 * adapter as item 0 and spans both columns, so grid spacing and click handling treat item 0
 * separately from the goods. reloadData decides between the first page and the next page by asking
 * smartLayout whether a load-more is in progress. While the list scrolls, onScrollChanged fades
 * the title bar from transparent to opaque black over the first 100dp. onCreate reads the intent
 * extras before initView, because both the header and the request use them.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ShopInfoAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.bean.ShopBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MapSelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ShopInfoActivity extends BaseActivity implements ObservableScrollViewCallbacks {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.recyclerView)
    ObservableRecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * One-based page index. Only a load-more raises it; a refresh or the first load puts it back
     * to 1.
     */
    private int pageNum = 1;
    /**
     * Read from the intent extras "id", "img" and "name". sid is sent as shop_id on every page
     * request.
     */
    private String sid, headImg, name;
    private ShopInfoAdapter adapter;

    /**
     * The fade distance in pixels, 100dp converted in initView; onScrollChanged divides scrollY by
     * it.
     */
    private int limitHeight = 0;

    /**
     * May be null if no "data" extra was passed. The address line is then blank and the location
     * tap does nothing.
     */
    private ShopBean.DataBean.ListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);

        sid = getIntent().getStringExtra("id");
        headImg = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        bean = (ShopBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        limitHeight = DensityUtil.dip2px(context, 100);
        recyclerView.setScrollViewCallbacks(this);
        initloadManager(smartLayout);

        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        final int space = DensityUtil.dip2px(context, 7);
        // Item 0 is the header, so it takes the full span count (2). Every goods item takes one
        // column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i == 0) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Goods at odd positions (1, 3, ...) fill the left column because the header occupies 0.
        // They get space/2 on the right, and even positions get space/2 on the left, so together
        // the columns are split by one space. For example, 7dp at density 2 is 14px, giving 7px on
        // each side. The header gets no offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(out, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    if (position % 2 == 1) {
                        out.left = 0;
                        out.right = space / 2;
                    } else {
                        out.right = 0;
                        out.left = space / 2;
                    }
                    out.bottom = space;
                }
            }
        });
        adapter = new ShopInfoAdapter(context);
        // The header is added before the adapter is attached, so it sits at position 0 from the
        // first layout.
        adapter.addHeader(getHeaderView());
        recyclerView.setAdapter(adapter);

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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent intent = new Intent(context, ProjectInfoActviity.class);
                intent.putExtra("id", adapter.getDataList().get(position).getGoods_id());
                startActivity(intent);
            }
        });
        showLoading();
        // No load-more is running at this point, so this first request asks for page 1.
        reloadData();
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.header_shopinfo, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvShopName = view.findViewById(R.id.tv_shopName);
        tvShopAddress = view.findViewById(R.id.tv_shopAddress);
        TextView tvLocation = view.findViewById(R.id.tv_location);
        // The image height is 0.66 of the window width. For example, a width of 1080 gives 712.8,
        // which the cast truncates to 712px.
        double wh = SystemUtil.getWindowWidth();
        wh *= 0.66;
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) wh;
        ivIcon.setLayoutParams(layoutParams);
        tvShopName.setText(Html.fromHtml("<strong>" + name + "</strong>"));
        tvShopAddress.setText(bean != null ? bean.getPosition() : "");
        GlideUtils.with(context).load(headImg).into(ivIcon);
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMapSelectDialog();
            }
        });
        return view;
    }

    /**
     * Assigned in getHeaderView when the header is inflated.
     */
    private TextView tvShopAddress;

    /**
     * Needs bean's latitude and longitude as numeric strings; parseDouble throws on anything else.
     * They are formatted back to strings for MapSelectDialog, which is shown only if isInstall()
     * is true and otherwise replaced by a toast.
     */
    private void showMapSelectDialog() {
        if (bean == null) {
            return;
        }
        double latitude = Double.parseDouble(bean.getLatitude());
        double longitude = Double.parseDouble(bean.getLongitude());
        MapSelectDialog mapSelectDialog = new MapSelectDialog(context, "" + latitude, "" + longitude);
        if (mapSelectDialog.isInstall()) {
            mapSelectDialog.show();
        } else {
            showToast("请先安装百度地图或高德地图");
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // A running load-more means the next page is wanted (for example 2 becomes 3). Anything
        // else, a pull refresh or the initial call, restarts at 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<ProductBean>post(" http://app.mall.example/v1/goods/getLists")
                .params("page", pageNum)
                .params("shop_id", sid)
                .tag(this)
                .execute(new DataCallback<ProductBean>() {
                    @Override
                    protected void success(ProductBean data) {
                        if (data.getCode() == 0) {
                            showContent();
                            // isLoading is checked again when the response arrives to choose
                            // between appending the page and replacing the list.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                // A page with no items marks load-more as finished, so no further
                                // pages are requested until the next refresh.
                                if (data.getData() != null && data.getData().getList().size() > 0) {
                                    adapter.addAll(data.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // A refresh clears the old rows, re-enables load-more that an
                                // earlier empty page had turned off, then fills the list and shows
                                // the empty view when no items remain.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(500);
                                if (data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
                                    adapter.setDataList(data.getData().getList());
                                }
                                if (adapter.getItemCount()==0){
                                    showEmpty();
                                }
                            }
                        } else {
                            // Both indicators are stopped, since the failed request could have
                            // come from either gesture.
                            smartLayout.finishRefresh();
                            smartLayout.finishLoadmore();
                            showRetry();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        smartLayout.finishRefresh();
                        smartLayout.finishLoadmore();
                        showRetry();
                    }
                });
    }


    /**
     * Bound to the title back icon; takes no view because it has only one source.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * 标题栏是否处于透明渐变区间
     */
    private boolean isTrans = true;

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        LogUtil.d("滑动：" + scrollY);
        boolean oldTrans = isTrans;
        isTrans = scrollY <= limitHeight;
        if (isTrans != oldTrans) {
            titleCenter.setTextColor(Color.argb(255, 255, 255, 255));
            titleLeft.setImageResource(R.mipmap.icon_back);
            rlTop.setBackgroundColor(Color.argb(255, 0, 0, 0));
        } else {
            if (scrollY <= 0) {
                titleCenter.setTextColor(Color.argb(0, 255, 255, 255));
                rlTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else {
                if (isTrans) {
                    float transparentProgress = (float) scrollY / (float) limitHeight;
                    int alpha = (int) (255 * transparentProgress);
                    rlTop.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    titleCenter.setTextColor(Color.argb(alpha, 255, 255, 255));
                    titleLeft.setImageResource(transparentProgress > 0.5 ? R.mipmap.icon_back : R.mipmap.icon_back_info);
                    if (transparentProgress < 0.5) {
                        titleLeft.setImageAlpha((int) ((1 - 2 * transparentProgress) * 255));
                    } else {
                        LogUtil.e("透明度:" + alpha + "===" + transparentProgress);
                        titleLeft.setImageAlpha((int) ((transparentProgress - 0.5f) * 255 * 2));
                    }
                }
            }
        }
    }

    /**
     * Left empty; ObservableScrollViewCallbacks requires it, but only scroll position drives the
     * bar.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Left empty for the same interface; the fade does not depend on touch state.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
