/*
 * Shows the detail screen for one product, identified by the "id" intent extra. reloadData posts
 * that id, stores the reply in dataBean, then fillData builds the tab pages, banner, price block
 * and shipping label. For activity value "s" it also starts a countdown, run at the same time by
 * DownHandler's text views and the CountdownView. The app-bar offset listener fades the top bar in
 * over the first limitHeight pixels of scrolling. The cart badge is refreshed from the cart list
 * request, from the cart screen's result and after each successful add-to-cart.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ProductInfoTabAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.bean.ProductInfo;
import com.lanvaria.mlkl1.bean.ShopCart;
import com.lanvaria.mlkl1.fragment.ProductInfoFragment;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.BannerManager;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.BuyDialog;
import com.lanvaria.mlkl1.widget.NetImageHolderView;
import com.lanvaria.mlkl1.widget.ShareDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Header fading, price layout switching and the countdown all share dataBean, isTrans and the
 * handler created in initView.
 */
public class ProductInfoActivity extends BaseActivity implements ObservableScrollViewCallbacks {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_saleNum)
    TextView tvSaleNum;
    private ProductInfoTabAdapter adapter;
    @BindView(R.id.tv_pushPrice)
    TextView tvPushPrice;
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_joinShopCart)
    TextView tvJoinShopCart;
    @BindView(R.id.rl_shopcart)
    RelativeLayout rlShopcart;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.tv_price_last)
    TextView tvPriceLast;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_oldPrice2)
    TextView tvOldPrice2;
    @BindView(R.id.tv_price_kill_last)
    TextView tvPriceKillLast;
    @BindView(R.id.tv_price_kill_first)
    TextView tvPriceKillFirst;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_kill)
    LinearLayout llKill;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Scroll distance in pixels over which the top bar goes from transparent to opaque; it is set
     * to 100dp in initView.
     */
    private int limitHeight = 0;
    /**
     * Banner height in pixels, derived from the window width in initView and also used by
     * measureTopHeight.
     */
    private int bannerHeight = 0;
    private String gid = "";
    private DownHandler handler;
    private ShopCart.DataBean shopcartBean;
    /**
     * Whether the last scroll offset was within limitHeight; it starts true because the screen
     * opens unscrolled, and a change of this flag is what triggers the "fully opaque" reset of the
     * bar.
     */
    private boolean isTrans = true;
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Updated on every app-bar offset change: EXPANDED at offset 0, COLLAPSED at or past the total
     * scroll range, INTERNEDIATE between.
     */
    private CollapsingToolbarLayoutState state;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_downTime)
    LinearLayout llDownTime;
    @BindView(R.id.tv_active_end)
    TextView tvActiveEnd;
    @BindView(R.id.countDV)
    CountdownView countDV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        ButterKnife.bind(this);
        // Goods id sent with every detail and add-to-cart request; it keeps its "" default only
        // until this line replaces it with the extra.
        gid = getIntent().getStringExtra("id");
        // dp15 actually holds 14dp in pixels; showDotNum uses both widths for the badge.
        dp15=DensityUtil.dip2px(context, 14);
        dp20=DensityUtil.dip2px(context, 20);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Pages fill the window height minus 90dp, so each tab page has a fixed height instead of
        // wrapping its content.
        layoutParams.height= SystemUtil.getWindowHeight()-DensityUtil.dip2px(context, 90);
        viewPager.setLayoutParams(layoutParams);
        initView();
    }

    private void initView() {
        initloadManager(coordinatorLayout);
        // The handler must exist before reloadData, because fillData may call startDownTime as
        // soon as the detail arrives.
        handler=new DownHandler();
        // Banner is 66% as tall as the screen is wide, for example 1080px wide gives (int)712.8 =
        // 712px.
        bannerHeight= (int) (SystemUtil.getWindowWidth()*0.66);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height= bannerHeight;
        banner.setLayoutParams(layoutParams);


        // Styles the countdown digit boxes with a filled, rounded background and no border or
        // division line.
        DynamicConfig.BackgroundInfo backgroundInfo=new DynamicConfig.BackgroundInfo();
        backgroundInfo.setBorderColor(Color.parseColor("#B98847"));
        backgroundInfo.setBorderRadius(4F);
        backgroundInfo.setBorderSize(1F);
        backgroundInfo.setBorderColor(Color.parseColor("#B98847"));
        backgroundInfo.setColor(Color.parseColor("#B98847"));
        backgroundInfo.setDivisionLineSize(1F);
        backgroundInfo.setShowTimeBgBorder(false);
        backgroundInfo.setShowTimeBgDivisionLine(false);
        // Days are converted into hours and the day field is hidden, so a remainder over 24 hours
        // still shows as hours:minutes:seconds.
        countDV.dynamicShow(new DynamicConfig.Builder().setConvertDaysToHours(true).setShowDay(false).setShowHour(true)
                .setShowMillisecond(false).setShowMinute(true).setShowSecond(true).setBackgroundInfo(backgroundInfo).setSuffix(":").build());
        
        limitHeight = DensityUtil.dip2px(context, 100);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When the countdown view reaches zero, the ended label replaces the timer and the detail
        // is fetched again to get the new price state.
        countDV.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                changeDownUI(true);
                reloadData();
            }
        });

        // Fades the top bar as the app bar scrolls; this mirrors onScrollChanged but also swaps
        // and fades the share icon.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int abs = Math.abs(verticalOffset);
                boolean trans=false;
                // Offsets from 0 up to and including limitHeight count as the fading zone.
                if(abs<=limitHeight){
                    trans=true;
                }
                // Crossing the limitHeight boundary in either direction first snaps the bar to
                // fully opaque black with white title and regular icons; the fade below resumes on
                // the next offset event if still inside the zone.
                if(trans!=isTrans){
                    isTrans=trans;
                    titleCenter.setTextColor(Color.argb(255, 255, 255, 255));
                    titleLeft.setImageResource(R.mipmap.icon_back);
                    rlTop.setBackgroundColor(Color.argb(255, 0, 0, 0));
                    titleRight.setImageResource(R.mipmap.icon_share);
                }else {
                    // The absolute value can't be negative, so this branch means the bar is fully
                    // expanded: transparent background and title, icons fully visible.
                    if(abs<=0){
                        titleCenter.setTextColor(Color.argb(0, 255, 255, 255));
                        rlTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        titleRight.setImageAlpha(255);
                        titleLeft.setImageAlpha(255);

                    }else {
                        // Fading inside the zone, for example with limitHeight 300px and offset
                        // 90: alpha 0.3, colorAlpha 76, the alternate icons are used and their
                        // image alpha is 255*(1-0.6) = 102.
                        if(trans){
                            float alpha = abs / (float)limitHeight;
                            int colorAlpha= (int) (alpha*255);
                            rlTop.setBackgroundColor(Color.argb(colorAlpha, 0, 0, 0));
                            titleCenter.setTextColor(Color.argb(colorAlpha, 255, 255, 255));
                            titleLeft.setImageResource(alpha>0.5?R.mipmap.icon_back:R.mipmap.icon_back_info);
                            titleRight.setImageResource(alpha>0.5?R.mipmap.icon_share:R.mipmap.ic_share);
                            // Icons fade out as alpha rises to 0.5, then the regular icons fade
                            // back in. At offset 225 of 300, alpha is 0.75 and the image alpha is
                            // 255*0.25*2 = 127.
                            if(alpha<0.5){
                                int v = (int) (255 * (1 - alpha * 2));
                                titleLeft.setImageAlpha(v);
                                titleRight.setImageAlpha(v);
                            }
                            else {
                                int v = (int) (255 * (alpha - 0.5f) * 2);
                                LogUtil.e("透明度:" + colorAlpha + "===" + alpha);
                                titleLeft.setImageAlpha(v);
                                titleRight.setImageAlpha(v);
                            }

                        }
                    }

                }
                // Tracks the collapsing state separately from the fade, and clears the collapsing
                // title when the bar returns to fully expanded.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        // 修改状态标记为展开
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        collapsingToolbar.setTitle("");
                        collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // 修改状态标记为折叠
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    // 修改状态标记为中间
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });
        // measure(0,0) asks for the info block's natural height with unspecified constraints,
        // before layout has run.
        measureTopHeight();
        // Shows the loading view until the detail reply calls showContent or showRetry.
        showLoading();
        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Swaps the running countdown row for the ended label; fillData passes false and both end
     * paths pass true.
     */
    private void changeDownUI(boolean isEnd){
        llDownTime.setVisibility(isEnd?View.GONE:View.VISIBLE);
        tvActiveEnd.setVisibility(isEnd?View.VISIBLE:View.GONE);
    }

    private int dp15;
    private int dp20;
    /**
     * Hides the cart badge for zero or less. Two or more digits get the wider 20dp width, so 12
     * uses dp20 and 7 uses dp15.
     */
    private void showDotNum(int num){
        tvDot.setVisibility(num<=0?View.GONE:View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = tvDot.getLayoutParams();
        if(num>=10){
            layoutParams.width=dp20;
        }else {
            layoutParams.width=dp15;
        }
        tvDot.setLayoutParams(layoutParams);

        tvDot.setText(String.valueOf(num));
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        //商品信息
        OkGo.<ProductInfo>post(" https://app.shop.example/v1/goods/detail")
                .params("goods_id", gid)
                .tag(this)
                .execute(new DataCallback<ProductInfo>() {
                    @Override
                    protected void success(ProductInfo data) {
                        // Only code 0 carries usable data; any other code shows the retry view and
                        // the server's message.
                        if(data.getCode()==0){
                            dataBean = data.getData();
                            // For any category other than "1", BannerManager.openInfo may open
                            // another screen. When it returns true this activity finishes, but the
                            // lines below still run for the remainder of this callback.
                            if(!TextUtils.equals("1", dataBean.getInfo().getCategory())){
                                if(BannerManager.openInfo(context, dataBean.getInfo().getCategory(),dataBean.getInfo().getId())){
                                    finish();
                                }
                            }
                            showContent();
                            fillData(data.getTime());
                        }else {
                            showRetry();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        // Network or parse failure leaves the screen on the retry view.
                        showRetry();
                    }
                });
        if(MyApplication.loginStatus){
            requestShopCartList();
        }
    }

    /**
     * Fetches the user's cart and shows the summed item count on the badge.
     */
    private void requestShopCartList() {
        //购物车信息
        OkGo.<ShopCart>post(" https://app.shop.example/v1/cart/getCartList")
                .tag(this)
                .execute(new DataCallback<ShopCart>() {
                    @Override
                    protected void success(ShopCart data) {
                        if(data.getCode()==0){
                            shopcartBean = data.getData();
                            showDotNum(getShopCartNum());
                        }else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                    }
                });
    }

    /**
     * Sums the quantity strings of all cart lines, for example "2" and "3" give 5. An empty list
     * gives 0, and a non-numeric quantity throws NumberFormatException from parseInt.
     */
    private int getShopCartNum(){
        int num=0;
        List<GoodsBean> goodsBeanList = shopcartBean.getGoods_list();
        for (GoodsBean goodsBean : goodsBeanList) {
            num+=Integer.parseInt(goodsBean.getNum());
        }
        return num;
    }

    private void fillData(String systemTime) {
        // Taken first so that the time spent building the UI can be subtracted from the countdown
        // below.
        long cur = System.currentTimeMillis();
        adapter = new ProductInfoTabAdapter(ProductInfoActivity.this.getSupportFragmentManager(), dataBean.getContent(), gid);
        viewPager.setAdapter(adapter);
        // Keeps every tab page alive, for example 3 tabs give a limit of 2 so no page is recreated
        // on swiping.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount()-1);
        tabLayout1.setupWithViewPager(viewPager);
        if(dataBean==null){
            return;
        }

        // The first page is given the detail content directly to load.
        if(adapter.getCount()>0){
            ((ProductInfoFragment)adapter.getItem(0)).loadUrl(dataBean.getContent());
        }

        // Resets to the running-timer layout for each fill, since a reload may follow an ended
        // countdown.
        changeDownUI(false);
        initBanner();
        tvTitle.setText(dataBean.getInfo().getName());
        tvType.setText("规格 "+dataBean.getInfo().getSpec());
        tvSaleNum.setText("销量 "+dataBean.getInfo().getSales_num());
        // The activity value picks one of three layouts: "p" shows the regular price block plus
        // the active row, "s" shows the kill block with a countdown, and anything else shows the
        // plain price.
        boolean isActive = TextUtils.equals("p", dataBean.getInfo().getActivity());
        String price2="";
        String price;
        if(isActive){
            llKill.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            llActive.setVisibility(View.VISIBLE);
            price = dataBean.getInfo().getActivity_price();
            // Splits the price into whole and decimal parts for different text sizes. "128.5"
            // shows "128" and ".5", while "99" shows "99" and ".00".
            if(price.contains(".")){
                price2 = price.split("\\.")[0];
            }else {
                price2=price;
            }
            tvPriceFirst.setText(price2);
            tvPriceLast.setText(price.contains(".")?"."+price.split("\\.")[1]:".00");
            tvOldPrice.setText("￥"+dataBean.getInfo().getPrice());
        }else if(TextUtils.equals("s", dataBean.getInfo().getActivity())){
            llKill.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            llActive.setVisibility(View.GONE);
            price = dataBean.getInfo().getActivity_price();
            if(price.contains(".")){
                price2 = price.split("\\.")[0];
            }else {
                price2=price;
            }
            tvPriceKillFirst.setText(price2);
            tvPriceKillLast.setText(price.contains(".")?"."+price.split("\\.")[1]:".00");
            tvOldPrice2.setText("￥"+dataBean.getInfo().getPrice());


            long end = System.currentTimeMillis();
            // Remaining ms = end time in seconds × 1000, minus server time in ms, minus local time
            // spent since cur. For example, end 1000s, server time 940000ms and 50ms elapsed give
            // 59950ms.
            long time = Long.parseLong(dataBean.getInfo().getActivity_end_time())*1000-SystemUtil.getTime(systemTime)-(end-cur);
            startDownTime(time);

        }else {
            llKill.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            llActive.setVisibility(View.GONE);
            price = dataBean.getInfo().getPrice();
            if(price.contains(".")){
                price2 = price.split("\\.")[0];
            }else {
                price2=price;
            }
            tvPriceFirst.setText(price2);
            tvPriceLast.setText(price.contains(".")?"."+price.split("\\.")[1]:".00");
            tvOldPrice.setText("");
        }
        // The shipping label is computed from the displayed price, whether that is the activity
        // price or the regular price.
        tvPushPrice.setText(formatPushPrice(price));
    }

    /**
     * Feeds the same remainder to both timers, so the text views and the countdown view start in
     * step.
     */
    private void startDownTime(long time) {
        handler.start(time);
        countDV.start(time);
    }

    /**
     * UserHelper decides from the price whether freight applies; the label then shows the freight
     * amount or the free-shipping text.
     */
    private String formatPushPrice(String p){
        boolean isNeedFreight = UserHelper.isNeedFreight(p);
        if(isNeedFreight){
            return "运费 ￥"+UserHelper.getFreight();
        }else {
            return "免运费";
        }
    }


    private ProductInfo.DataBean dataBean;
    private int topHeight;
    /**
     * Top height is the info block plus the banner minus 40dp, stored in topHeight.
     */
    private void measureTopHeight(){
        llInfo.measure(0,0);
        topHeight = llInfo.getMeasuredHeight()+bannerHeight-DensityUtil.dip2px(context, 40);
        LogUtil.d("topHeight:"+topHeight);
    }
    private void initBanner() {

        // The same list of cover URLs feeds the banner and is passed to the full-image screen, so
        // the clicked index refers to the same image there.
        final List<String> list = new ArrayList<>();
        for (ProductInfo.DataBean.CoverBean s : dataBean.getCover()) {
            list.add(s.getSrc());
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetImageHolderView();
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.dot_unselected_shape, R.drawable.dot_selected_shape});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(context, BigImgActivity.class);
                intent.putExtra("list", (ArrayList<String>) list);
                intent.putExtra("index", index);
                startActivity(intent);
            }
        });
        // The banner auto-advances every 5000 ms.
        banner.startTurning(5000);
    }

    @OnClick({R.id.rl_shopcart, R.id.title_right, R.id.tv_joinShopCart, R.id.title_left,R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shopcart:
                // The cart screen is opened with request code 101 so its result can update the
                // badge in onActivityResult; guests are sent to login instead.
                if(MyApplication.loginStatus){
                    Intent intent = new Intent(context, ShopCartActivity.class);
                    startActivityForResult(intent, 101);
                }else {
                    UserHelper.loginUser(context);
                }
                break;
            case R.id.title_right:
                // Sharing needs the loaded detail for the name and share URL, so it does nothing
                // before the first successful load.
                if(dataBean!=null) {
                    showShareDialog();
                }
                break;
            case R.id.tv_joinShopCart:
                if (MyApplication.loginStatus) {
                    joinShopCart();
                } else {
                    UserHelper.loginUser(context);
                }
                break;
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_buy:
                // Buying requires login first, then a loaded detail.
                if(MyApplication.loginStatus){
                    if(dataBean!=null) {
                        showBuyDialog();
                    }
                }else {
                    UserHelper.loginUser(context);
                }
                break;
        }
    }

    private void showShareDialog() {
        ShareDialog dialog=new ShareDialog(context);
        dialog.setDesc(dataBean.getInfo().getName());
        dialog.setUrl(dataBean.getShare_url());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cart screen's result is read. A missing "number" extra gives 0, which hides the
        // badge.
        if(requestCode==101&&data!=null){
            int num = data.getIntExtra("number", 0);
            showDotNum(num);
        }
    }

    private void joinShopCart() {
        // The dialog receives the product info and the shipping label currently on screen, and
        // runs in join mode, so its confirm action reports a GoodsBean through the join listener.
        final BuyDialog dialog = new BuyDialog(context, dataBean.getInfo(),tvPushPrice.getText().toString());
        dialog.setJoin(true);
        dialog.show();
        dialog.setOnJoinListener(new BuyDialog.OnJoinListener() {
            @Override
            public void join(GoodsBean goodsBean) {
                requestJoin(goodsBean);
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Attributes are set after show so that they apply to the created window: a full-width
        // bottom sheet with the background dimmed to 50%.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        dialogWindow.setAttributes(params);
    }

    /**
     * Adds the chosen quantity and attribute of this goods id to the cart, behind a loading
     * dialog.
     */
    private void requestJoin(GoodsBean goodsBean) {
        showLoadingDialog();
        OkGo.<BaseBean>post(" https://app.shop.example/v1/cartV2/addCart")
                .params("goods_id", gid)
                .params("num", goodsBean.getNum())
                .params("attr", goodsBean.getAttr())
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        // On success the cart list is fetched again so the badge reflects the new
                        // total.
                        if (data.getCode() == 0) {
                            showToast("加入成功");
                            requestShopCartList();
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    private void showBuyDialog() {

        // Same bottom-sheet setup as joinShopCart but without join mode or a listener, so the
        // dialog handles the purchase itself.
        BuyDialog dialog = new BuyDialog(context, dataBean.getInfo(),tvPushPrice.getText().toString());
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        LogUtil.d("滑动："+scrollY);

        boolean trans = false;
        if(scrollY<=limitHeight){
            trans=true;
        }
        if(trans!=isTrans){
            isTrans=trans;
            titleCenter.setTextColor(Color.argb(255, 255, 255, 255));
            titleLeft.setImageResource(R.mipmap.icon_back);
            rlTop.setBackgroundColor(Color.argb(255, 0, 0, 0));
        }else {
            // At scroll 0 or above it, the background and title go fully transparent, while the
            // back icon keeps whatever alpha it last had.
            if(scrollY<=0){
                titleCenter.setTextColor(Color.argb(0, 255, 255, 255));
                rlTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
            }else {
                if(trans){
                    // Example: limitHeight 300 and scroll 150 give alpha 0.5, so the regular back
                    // icon is shown with an image alpha of 0.
                    float alpha = scrollY / (float)limitHeight;
                    int colorAlpha= (int) (alpha*255);
                    rlTop.setBackgroundColor(Color.argb(colorAlpha, 0, 0, 0));
                    titleCenter.setTextColor(Color.argb(colorAlpha, 255, 255, 255));
                    titleLeft.setImageResource(alpha>0.5?R.mipmap.icon_back:R.mipmap.icon_back_info);
                    if(alpha<0.5){
                        titleLeft.setImageAlpha((int) (255*(1-alpha*2)));
                    }
                    else {
                        LogUtil.e("透明度:"+colorAlpha+"==="+alpha);
                        titleLeft.setImageAlpha((int) (255*(alpha-0.5f)*2));
                    }
                }
            }

        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    protected void onDestroy() {
        // Removing pending tick messages stops the self-rescheduling countdown from touching views
        // after the activity is gone.
        handler.destroyMessage();
        super.onDestroy();
    }

    /**
     * Self-rescheduling countdown. Each message with code 10100 carries the remaining ms, and each
     * tick posts the next one 100 ms later.
     */
    private class DownHandler extends Handler{
        private long sub=0;
        /**
         * Time at which the last tick was posted, so each tick subtracts the real elapsed time
         * rather than assuming exactly 100 ms passed.
         */
        private long sendTime=0;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==10100){
                updateTime((long) msg.obj);
            }
        }

        /**
         * Clearing queued ticks first means a restart after a reload doesn't leave two tick chains
         * running.
         */
        public void start(long time) {
            sendTime=System.currentTimeMillis();
            removeMessages(10100);
            updateTime(time);
        }

        /**
         * Example: 3725000 ms gives s=3725, minutes 62%60 = 2, hours 1, seconds 5, shown as "01",
         * "02", "05". Hours aren't taken modulo 24, so longer spans show as large hour counts.
         */
        private void updateTime(long end) {
            if(end>0){
                long s = end/ 1000;
                long f = s/ 60;
                long h = s/ 3600;
                long newSecond = s% 60;
                long newMinute = f%60;
                long newHour = h;

                tvHour.setText(formatTime(newHour));
                tvMinute.setText(formatTime(newMinute));
                tvSecond.setText(formatTime(newSecond));
                long newTime=end-(System.currentTimeMillis()-sendTime);
                // A tick is posted only while the remainder is zero or more. A zero remainder
                // reaches the ended branch on the following message.
                if(newTime>=0){
                    Message message= Message.obtain();
                    message.what=10100;
                    message.obj=newTime;
                    sendTime=System.currentTimeMillis();
                    sendMessageDelayed(message, 100);
                }
            }else {
                // Marks the product info as ended, so later users of dataBean's info see the
                // activity over, and shows the ended label.
                dataBean.getInfo().setEnd(true);
                changeDownUI(true);
            }
        }
        /**
         * Pads a single digit with a leading zero, so 7 becomes "07"; values of two or more digits
         * are returned as they are.
         */
        private String formatTime(long num){
            String s=String.valueOf(num);
            if(TextUtils.isEmpty(s)){
                return s;
            }
            if(s.length()==1){
                return "0"+s;
            }else if(s.length()==2){
                return s;
            }
            return s;
        }
        private void destroyMessage(){
            removeMessages(10100);
        }
    }
}
