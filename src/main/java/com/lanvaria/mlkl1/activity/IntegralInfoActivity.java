/*
 * Shows the detail page of one points-store item, loaded by the "id" extra, and sends the buy
 * button either to a bottom purchase dialog or to the exchange confirmation screen. onCreate binds
 * the views and sizes the pager. initView wires the app-bar scroll listener and starts the load.
 * reloadData posts the id and, on a zero code, stores the payload in dataBean and calls fillData,
 * which builds the tabs, banner, price and shipping lines. The scroll listener fades the top bar
 * in as the header collapses, keeping limitHeight and isTrans between calls. dataBean stays null
 * until a load succeeds, so the buy button does nothing before then.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ProductInfoTabAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.bean.ProductInfo;
import com.lanvaria.mlkl1.fragment.ProductInfoFragment;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.BuyDialog;
import com.lanvaria.mlkl1.widget.NetImageHolderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class IntegralInfoActivity extends BaseActivity {


    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_price_last)
    TextView tvPriceLast;
    @BindView(R.id.tv_price_add)
    TextView tvPriceAdd;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pushPrice)
    TextView tvPushPrice;
    @BindView(R.id.tv_saleNum)
    TextView tvSaleNum;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Last app-bar position class seen by the offset listener; it is compared before each write,
     * so the state changes only when the class changes.
     */
    private CollapsingToolbarLayoutState state;

    private ProductInfoTabAdapter adapter;
    /**
     * Scroll distance in pixels, equal to 100dp and set in initView, over which the top bar fades
     * from clear to opaque black.
     */
    private int limitHeight = 0;
    /**
     * Whether the last offset was within limitHeight. It starts true to match the fully expanded
     * header, and a change in this flag marks a threshold crossing.
     */
    private boolean isTrans = true;
    /**
     * Payload of the last successful load; it is null before then, and the buy click checks for
     * that.
     */
    private ProductInfo.DataBean dataBean;
    /**
     * Points-store item id from the launching intent, sent as integral_goods_id and passed to the
     * tab adapter.
     */
    private String id;

    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Back calls onBackPressed. For buy, category "1" opens the purchase dialog. Any other
     * category builds a one-unit GoodsBean from the activity record's id, price and points plus
     * the item's name and cover, then hands it and the item id to IntegralInventActivity.
     */
    @OnClick({R.id.title_left, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_buy:
                if (dataBean != null) {
                    if (TextUtils.equals("1", dataBean.getInfo().getCategory())) {
                        showBuyDialog();
                    } else {
                        ProductInfo.DataBean.InfoBean info = dataBean.getInfo();
                        GoodsBean bean = new GoodsBean();
                        bean.setName(info.getName());
                        bean.setId(dataBean.getActivity().getId());
                        bean.setNum(String.valueOf(1));
                        bean.setPrice(dataBean.getActivity().getPrice());
                        bean.setCover(info.getCover());
                        bean.setGet_integral(dataBean.getActivity().getIntegral());
                        Intent intent = new Intent(context, IntegralInventActivity.class);
                        intent.putExtra("id", dataBean.getInfo().getId());
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Shows the BuyDialog in points mode, then restyles its window as a full-width, content-height
     * sheet at the bottom with the background dimmed by half.
     */
    private void showBuyDialog() {
        BuyDialog dialog = new BuyDialog(context, dataBean);
        dialog.setIntegral(true);
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度充满屏幕
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //在底部
        params.gravity = Gravity.BOTTOM;
        //设置背景色的灰度
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_info);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Pager height is the window height minus the pixel value DensityUtil gives for 90dp, so
        // the tab pages fill the space below the pinned bars.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = SystemUtil.getWindowHeight() - DensityUtil.dip2px(context, 90);
        viewPager.setLayoutParams(params);
        initView();
    }


    private void initView() {
        titleCenter.setText("商品详情");
        initloadManager(coordinatorLayout);
        // Banner height is 66% of the window width, truncated: a 1080 px wide window gives 712 px.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = (int) (SystemUtil.getWindowWidth() * 0.66);
        banner.setLayoutParams(layoutParams);
        limitHeight = DensityUtil.dip2px(context, 100);
        // Runs on every app-bar scroll. verticalOffset is 0 when fully expanded and grows negative
        // as the header collapses, so its absolute value is the distance scrolled.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int positon = Math.abs(verticalOffset);
                boolean trans = positon <= limitHeight;
                // Crossing limitHeight in either direction flips isTrans and paints the bar fully
                // opaque, with the white title and the icon_back image. The gradual fade below
                // runs only on events that do not cross the threshold.
                if (trans != isTrans) {
                    isTrans = trans;
                    titleCenter.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                    titleLeft.setImageResource(R.mipmap.icon_back);
                    rlTop.setBackgroundColor(Color.argb(0xFF, 0x00, 0x00, 0x00));
                } else {
                    if (positon <= 0) {
                        titleCenter.setTextColor(Color.argb(0, 0xFF, 0xFF, 0xFF));
                        rlTop.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
                    } else if (trans) {
                        // fade the title bar in proportionally to the scroll offset
                        float ratio = (float) positon / (float) limitHeight;
                        // With limitHeight at 300 px and an offset of 150, ratio is 0.5 and alpha
                        // is 127 for both the bar and the title text.
                        int alpha = (int) (0xFF * ratio);
                        rlTop.setBackgroundColor(Color.argb(alpha, 0x00, 0x00, 0x00));
                        titleCenter.setTextColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));

                        // The back icon swaps at the midpoint: icon_back_info is shown up to a
                        // ratio of 0.5, and icon_back above it.
                        titleLeft.setImageResource((ratio > 0.5 ? R.mipmap.icon_back : R.mipmap.icon_back_info));
                        // The icon's alpha falls to 0 as the ratio nears 0.5 and rises again after
                        // it, so one icon fades out before the other fades in. A ratio of 0.25
                        // gives 255*(1-0.5)=127, 0.75 gives 255*0.25*2=127, and exactly 0.5 gives
                        // 0.
                        if (ratio < 0.5) {
                            int imageAlpha = (int) (0xFF * (1 - 2 * ratio));
                            titleLeft.setImageAlpha(imageAlpha);
                        } else {
                            LogUtil.e("透明度:" + alpha + "===" + ratio);
                            int imageAlpha = (int) (0xFF * (ratio - 0.5f) * 2);
                            titleLeft.setImageAlpha(imageAlpha);
                        }
                    }
                }
                // Classifies the offset as expanded (0), collapsed (at least the total scroll
                // range) or in between, and updates state only on a change. On entering expanded,
                // the collapsing toolbar title is cleared and its collapsed title colour is set to
                // white.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        collapsingToolbar.setTitle("");
                        collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });

        // Shows the loading state, then issues the first detail request.
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Posts the item id tagged with this activity, so the request can be cancelled through
        // OkGo by that tag.
        OkGo.<ProductInfo>post(" https://api.shop.example/v1/integral/detail")
                .params("integral_goods_id", id)
                .tag(this)
                .execute(new DataCallback<ProductInfo>() {
                    @Override
                    protected void success(ProductInfo info) {
                        // Only code 0 counts as success: it reveals the content, stores the
                        // payload and fills the views. Any other code shows the server message and
                        // the retry view.
                        if (info.getCode() == 0) {
                            showContent();
                            dataBean = info.getData();
                            fillData();
                        } else {
                            showToast(info.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        // A failed request also switches to the retry view before the base
                        // callback handles the error.
                        showRetry();
                        super.onError(response);
                    }
                });
    }


    private void fillData() {
        // The content string goes to the tab adapter and is then loaded into the first page, which
        // is cast to ProductInfoFragment.
        adapter = new ProductInfoTabAdapter(getSupportFragmentManager(), dataBean.getContent(), id);
        viewPager.setAdapter(adapter);
        // Keeps every page alive: with 3 tabs the limit is 2, so switching tabs does not recreate
        // a page.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
        tabLayout.setupWithViewPager(viewPager);
        if (dataBean == null) return;
        if (adapter.getCount() > 0) {
            ((ProductInfoFragment) adapter.getItem(0)).loadUrl(dataBean.getContent());
        }
        initBanner();
        tvTitle.setText(dataBean.getInfo().getName());
        tvSaleNum.setText("销量 " + dataBean.getInfo().getSales_num());
        // Splits the activity price at the dot for the large and small text. "12.5" shows "12" and
        // ".5", while "30" has no dot and shows "30" and ".00".
        String price = dataBean.getActivity().getPrice();
        String first = price;
        String last = ".00";
        if (price.contains(".")) {
            String[] split = price.split("\\.");
            first = split[0];
            last = "." + split[1];
        }
        tvPriceFirst.setText(first);
        tvPriceLast.setText(last);
        tvPriceAdd.setText(dataBean.getActivity().getIntegral());
        // Category "1", the same one that opens the purchase dialog, also shows spec and freight
        // and right-aligns the sales line. Other categories hide both and left-align it.
        if (TextUtils.equals("1", dataBean.getInfo().getCategory())) {
            tvType.setVisibility(View.VISIBLE);
            tvPushPrice.setVisibility(View.VISIBLE);
            tvType.setText("规格 " + dataBean.getInfo().getSpec());
            tvPushPrice.setText("运费 " + formatPushPrice(price));
            tvSaleNum.setGravity(Gravity.RIGHT);
        } else {
            tvType.setVisibility(View.GONE);
            tvPushPrice.setVisibility(View.GONE);
            tvSaleNum.setGravity(Gravity.LEFT);
        }
        tvSaleNum.setText("销量 " + dataBean.getInfo().getSales_num());
    }

    /**
     * Freight label for a price: the currency sign plus UserHelper's freight when the helper says
     * this price needs freight, otherwise the free-shipping text.
     */
    private String formatPushPrice(String price) {
        if (UserHelper.isNeedFreight(price)) {
            return "￥" + UserHelper.getFreight();
        } else {
            return "免运费";
        }
    }

    /**
     * Collects each cover's src URL in response order, shows them as NetImageHolderView pages with
     * a two-drawable dot indicator, and auto-advances every 5000 ms.
     */
    private void initBanner() {
        List<String> urls = new ArrayList<>();
        for (ProductInfo.DataBean.CoverBean bean : dataBean.getCover()) {
            urls.add(bean.getSrc());
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetImageHolderView();
            }
        }, urls).setPageIndicator(new int[]{R.drawable.dot_unselected_shape, R.drawable.dot_selected_shape});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        banner.startTurning(5000);
    }

}
