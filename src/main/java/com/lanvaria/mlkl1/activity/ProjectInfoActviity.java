/*
 * Shows one product's detail screen: it reads the "id" extra, sizes the pager and cover banner,
 * styles the countdown view, then posts that id and fills the screen from the response. A
 * successful load stores the result in dataBean, which fillData, the click handler, the share
 * dialog and the countdown handler all read afterwards; the click handler checks it for null
 * first. Prices take one of three layouts depending on the product's activity field, and only "s"
 * starts the DownHandler countdown, adjusted by the server time. Two scroll callbacks share
 * isTrans and limitHeight to fade the top bar from transparent to black, and onDestroy clears
 * pending countdown ticks.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvaria.mlkl1.bean.ProductInfo;
import com.lanvaria.mlkl1.bean.ShopCart;
import com.lanvaria.mlkl1.fragment.ProductInfoFragment;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.BannerManager;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.NetImageHolderView;
import com.lanvaria.mlkl1.widget.ShareDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * Implements ObservableScrollViewCallbacks only to receive onScrollChanged, which repeats the app
 * bar fade logic using a scroll position instead of an app bar offset.
 */
public class ProjectInfoActviity extends BaseActivity implements ObservableScrollViewCallbacks {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_saleNum)
    TextView tvSaleNum;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_price_last)
    TextView tvPriceLast;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_price_kill_first)
    TextView tvPriceKillFirst;
    @BindView(R.id.tv_price_kill_last)
    TextView tvPriceKillLast;
    @BindView(R.id.tv_oldPrice2)
    TextView tvOldPrice2;
    @BindView(R.id.ll_kill)
    LinearLayout llKill;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tabLayout1)
    TabLayout tabLayout1;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_active_end)
    TextView tvActiveEnd;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_downTime)
    LinearLayout llDownTime;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.countDV)
    CountdownView countDV;
    /**
     * Rebuilt on every successful load so the tabs match the latest content string.
     */
    private ProductInfoTabAdapter adapter;

    /**
     * Scroll distance in pixels (100 dp, set in initView) over which the top bar fades; both fade
     * callbacks divide by it.
     */
    private int limitHeight = 0;
    private int dp15;
    private int dp20;
    /**
     * 0.66 of the window width, computed in initView before measureTopHeight reads it.
     */
    private int bannerHeight = 0;
    /**
     * Height of the banner plus the info block, less 40 dp; measured once, before any data
     * arrives.
     */
    private int topHeight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Stays null until the first app bar offset callback assigns a state.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Created in initView before the first load, because fillData may start it and onDestroy
     * always calls it.
     */
    private DownHandler handler;

    /**
     * Sent as goods_id and handed to the tab adapter; getStringExtra returns null when the extra
     * is absent, replacing the empty default.
     */
    private String gid = "";
    /**
     * Null until a load with code 0 succeeds; the share and buy clicks check it first.
     */
    private ProductInfo.DataBean dataBean;
    /**
     * True while the bar is within limitHeight of the top; starts true to match an unscrolled
     * screen.
     */
    private boolean isTrans = true;
    private ShopCart.DataBean shopcartBean;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    /**
     * ButterKnife.bind must run before any bound view is touched, so it comes right after
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        ButterKnife.bind(this);
        gid = getIntent().getStringExtra("id");
        dp15 = DensityUtil.dip2px(context, 14);
        dp20 = DensityUtil.dip2px(context, 20);

        // The pager is made nearly window-high so tab pages can scroll inside it; e.g. on a 1920
        // px window where dip2px gives 270 for 90 dp, it is 1650 px tall.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = SystemUtil.getWindowHeight() - DensityUtil.dip2px(context, 90);
        viewPager.setLayoutParams(layoutParams);
        initView();

    }

    /**
     * The loading manager wraps coordinatorLayout, so showLoading, showContent and showRetry swap
     * what that layout shows.
     */
    private void initView() {
        initloadManager(coordinatorLayout);
        handler = new DownHandler();

        //轮播图
        bannerHeight = (int) (SystemUtil.getWindowWidth() * 0.66);
        // Banner height follows width at 0.66, e.g. a 1080 px wide window gives (int) 712.8 = 712
        // px.
        ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
        layoutParams1.height = bannerHeight;
        banner.setLayoutParams(layoutParams1);

        //倒计时
        DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
        backgroundInfo.setBorderColor(Color.parseColor("#B98847"))
                .setBorderRadius(4f)
                .setBorderSize(1f)
                .setBorderColor(Color.parseColor("#B98847"))
                .setColor(Color.parseColor("#B98847"))
                .setDivisionLineSize(1f)
                .setShowTimeBgBorder(false)
                .setShowTimeBgDivisionLine(false);
        // Days are folded into hours and milliseconds hidden, so a long sale shows e.g. 49:05:10
        // with ":" between units.
        DynamicConfig.Builder builder1 = new DynamicConfig.Builder();
        builder1.setConvertDaysToHours(true)
                .setShowDay(false)
                .setShowHour(true)
                .setShowMillisecond(false)
                .setShowMinute(true)
                .setShowSecond(true)
                .setBackgroundInfo(backgroundInfo)
                .setSuffix(":");
        countDV.dynamicShow(builder1.build());


        limitHeight = DensityUtil.dip2px(context, 100);

        // setFlags replaces the whole flag set, so anti-aliasing is re-added next to
        // strike-through for both old-price labels.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When the countdown view reaches zero, the ended label replaces the timer.
        countDV.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                changeDownUI(true);
            }
        });

        //toolbar透明切换
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing, so
                // its absolute value is the distance scrolled.
                int abs = Math.abs(verticalOffset);
                boolean change = abs <= limitHeight;
                // A callback that moves across limitHeight in either direction flips isTrans and
                // paints the bar fully opaque with the solid icons.
                if (change != isTrans) {
                    isTrans = change;
                    titleCenter.setTextColor(Color.argb(255, 255, 255, 255));
                    titleLeft.setImageResource(R.mipmap.icon_back);
                    rlTop.setBackgroundColor(Color.argb(255, 0, 0, 0));
                    titleRight.setImageResource(R.mipmap.icon_share);
                } else {
                    // At the very top the bar and title are fully transparent while both icons
                    // stay fully opaque.
                    if (abs <= 0) {
                        titleCenter.setTextColor(Color.argb(0, 255, 255, 255));
                        rlTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        titleRight.setImageAlpha(255);
                        titleLeft.setImageAlpha(255);
                    } else if (change) {
                        //透明部分
                        float percent = abs / (float) limitHeight;
                        int a = (int) (percent * 255);
                        rlTop.setBackgroundColor(Color.argb(a, 0, 0, 0));
                        titleCenter.setTextColor(Color.argb(a, 255, 255, 255));
                        titleLeft.setImageResource(percent > 0.5 ? R.mipmap.icon_back : R.mipmap.icon_back_info);
                        titleRight.setImageResource(percent > 0.5 ? R.mipmap.icon_share : R.mipmap.ic_share);
                        if (percent < 0.5) {
                            int a1 = (int) ((1 - percent * 2) * 255);
                            titleLeft.setImageAlpha(a1);
                            titleRight.setImageAlpha(a1);
                        } else {
                            int a1 = (int) ((percent - 0.5f) * 255 * 2);
                            LogUtil.e("透明度:" + a + "===" + percent);
                            titleLeft.setImageAlpha(a1);
                            titleRight.setImageAlpha(a1);
                        }

                    }
                }

                // The collapsing toolbar's own title is kept empty while expanded; the custom
                // title in rlTop is used instead.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        collapsingToolbar.setTitle("");//设置title不显示
                        collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//当垂直偏移量大于等于AppBar的最大Range范围时证明AppBar完全折叠
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                }

            }
        });
        // Runs before data arrives, so llInfo is measured with its initial contents.
        measureTopHeight();


        // The loading view is shown before the request, and the callbacks replace it with content
        // or retry.
        showLoading();
        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 切换倒计时与活动结束的显示
     */
    private void changeDownUI(boolean changeUI) {
        llDownTime.setVisibility(changeUI ? View.GONE : View.VISIBLE);
        tvActiveEnd.setVisibility(changeUI ? View.VISIBLE : View.GONE);
    }

    /**
     * 重试
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        OkGo.<ProductInfo>post(" https://app.shop.example/v1/goods/detail")
                .params("goods_id", gid)
                .tag(this)
                .execute(new DataCallback<ProductInfo>() {
                    @Override
                    protected void success(ProductInfo productInfo) {
                        // Only code 0 carries usable data; other codes show the retry view and the
                        // server message.
                        if (productInfo.getCode() == 0) {
                            dataBean = productInfo.getData();
                            // For categories "1" and "3", BannerManager.openInfo decides whether
                            // another screen handles the item; if it returns true this activity
                            // finishes, but finish() does not return, so the callback still goes
                            // on to showContent and fillData.
                            if (TextUtils.equals("1", dataBean.getInfo().getCategory())
                                    || TextUtils.equals("3", dataBean.getInfo().getCategory())) {
                                if (BannerManager.openInfo(context, dataBean.getInfo().getCategory(), dataBean.getInfo().getId())) {
                                    finish();
                                }
                            }
                            showContent();
                            fillData(productInfo.getTime());
                        } else {
                            showRetry();
                            showToast(productInfo.getMessage());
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
     * 填充数据
     *
     * @param time 服务器时间
     */
    private void fillData(String time) {
        long last = System.currentTimeMillis();
        adapter = new ProductInfoTabAdapter(getSupportFragmentManager(), dataBean.getContent(), gid);
        viewPager.setAdapter(adapter);
        // An offscreen limit of count - 1 keeps every tab page alive once created.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
        tabLayout1.setupWithViewPager(viewPager);
        if (dataBean == null) {
            return;
        }
        // The first tab's fragment is given the product content to load right away.
        if (adapter.getCount() > 0) {
            ((ProductInfoFragment) adapter.getItem(0)).loadUrl(dataBean.getContent());
        }
        changeDownUI(false);
        initBanner();
        tvTitle.setText(dataBean.getInfo().getName());
        tvSaleNum.setText("销量 " + dataBean.getInfo().getSales_num());
        // "p" shows the activity price with the original price struck through and the active
        // block; "s" shows the kill-price block and a countdown; any other value shows only the
        // normal price.
        if (TextUtils.equals("p", dataBean.getInfo().getActivity())) {
            llKill.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            llActive.setVisibility(View.VISIBLE);
            String price = dataBean.getInfo().getActivity_price();
            String firstPrice = "";
            String lastPrice = ".00";
            // The price string is split at the dot for separate integer and decimal labels, e.g.
            // "199.5" gives "199" and ".5", while "199" gives "199" and ".00".
            if (price.contains(".")) {
                firstPrice = price.split("\\.")[0];
                lastPrice = "." + price.split("\\.")[1];
            } else {
                firstPrice = price;
            }
            tvPriceFirst.setText(firstPrice);
            tvPriceLast.setText(lastPrice);
            tvOldPrice.setText("￥" + dataBean.getInfo().getPrice());
        } else if (TextUtils.equals("s", dataBean.getInfo().getActivity())) {
            llKill.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            llActive.setVisibility(View.GONE);
            String price = dataBean.getInfo().getActivity_price();
            String firstPrice = "";
            String lastPrice = ".00";
            if (price.contains(".")) {
                firstPrice = price.split("\\.")[0];
                lastPrice = "." + price.split("\\.")[1];
            } else {
                firstPrice = price;
            }
            tvPriceKillFirst.setText(firstPrice);
            tvPriceKillLast.setText(lastPrice);
            tvOldPrice2.setText("￥" + dataBean.getInfo().getPrice());
            // down is the time spent in this method so far, which the countdown must not include.
            long now = System.currentTimeMillis();
            long down = now - last;

            // The end time is in seconds, so it is scaled to milliseconds; e.g. an end of 2,000 s
            // is 2,000,000 ms, and with getTime giving 1,940,000 and 50 ms spent here, 59,950 ms
            // remain.
            long end = Long.parseLong(dataBean.getInfo().getActivity_end_time()) * 1000;
            long last_time = end - SystemUtil.getTime(time) - down;
            //发送消息开始倒计时
            startDownTime(last_time);
        } else {
            llKill.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            llActive.setVisibility(View.GONE);
            String price = dataBean.getInfo().getPrice();
            String firstPrice = "";
            String lastPrice = ".00";
            if (price.contains(".")) {
                firstPrice = price.split("\\.")[0];
                lastPrice = "." + price.split("\\.")[1];
            } else {
                firstPrice = price;
            }
            tvPriceFirst.setText(firstPrice);
            tvPriceLast.setText(lastPrice);
            tvOldPrice.setText("");
        }
    }

    /**
     * DownHandler.start removes any pending tick, so reloading never runs two countdown chains.
     */
    private void startDownTime(long last_time) {
        handler.start(last_time);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so llInfo reports the height its content wants, not
     * a height set by its parent.
     */
    private void measureTopHeight() {
        llInfo.measure(0, 0);
        topHeight = llInfo.getMeasuredHeight() + bannerHeight - DensityUtil.dip2px(context, 40);
        LogUtil.d("topHeight:" + topHeight);
    }


    /**
     * 初始化轮播图
     */
    private void initBanner() {
        final ArrayList<String> list = new ArrayList<>();
        for (ProductInfo.DataBean.CoverBean coverBean : dataBean.getCover()) {
            list.add(coverBean.getSrc());
        }


        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetImageHolderView();
                    }
                }, list)
                .setPageIndicator(new int[]{R.drawable.dot_unselected_shape, R.drawable.dot_selected_shape});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, BigImgActivity.class);
                intent.putExtra("list", list);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        // Pages advance every 5000 ms.
        banner.startTurning(5000);
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        LogUtil.d("滑动：" + scrollY);
        boolean change = scrollY <= limitHeight;
        if (change != isTrans) {
            isTrans = change;
            titleCenter.setTextColor(Color.argb(255, 255, 255, 255));
            titleLeft.setImageResource(R.mipmap.icon_back);
            rlTop.setBackgroundColor(Color.argb(255, 0, 0, 0));
            titleRight.setImageResource(R.mipmap.icon_share);
        } else {
            if (scrollY <= 0) {
                titleCenter.setTextColor(Color.argb(0, 255, 255, 255));
                rlTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else if (change) {
                //透明部分
                float percent = scrollY / (float) limitHeight;
                int a = (int) (percent * 255);
                rlTop.setBackgroundColor(Color.argb(a, 0, 0, 0));
                titleCenter.setTextColor(Color.argb(a, 255, 255, 255));
                titleLeft.setImageResource(percent > 0.5 ? R.mipmap.icon_back : R.mipmap.icon_back_info);
                titleRight.setImageResource(percent > 0.5 ? R.mipmap.icon_share : R.mipmap.ic_share);
                if (percent < 0.5) {
                    int a1 = (int) ((1 - percent * 2) * 255);
                    titleLeft.setImageAlpha(a1);
                    titleRight.setImageAlpha(a1);
                } else {
                    int a1 = (int) ((percent - 0.5f) * 255 * 2);
                    LogUtil.e("透明度:" + a + "===" + percent);
                    titleLeft.setImageAlpha(a1);
                    titleRight.setImageAlpha(a1);
                }

            }
        }
    }

    /**
     * Back always works; share needs loaded data; buy needs the login flag and loaded data, and
     * otherwise starts the login flow through UserHelper.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                if (dataBean != null) {
                    shareDialog();
                }
                break;
            case R.id.tv_buy:
                if (MyApplication.loginStatus) {
                    if (dataBean != null) {
                        Intent intent = new Intent(context, ProjectCommitActivity.class);
                        // The product info object goes to the order screen under the "data" extra.
                        intent.putExtra("data", dataBean.getInfo());
                        startActivity(intent);
                    }
                } else {
                    UserHelper.loginUser(context);
                }
                break;
        }
    }


    /**
     * The product name becomes the share description and the server-provided share_url the link.
     */
    private void shareDialog() {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setDesc(dataBean.getInfo().getName());
        shareDialog.setUrl(dataBean.getShare_url());
        shareDialog.show();
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Pending ticks are removed before super.onDestroy so no queued countdown message touches this
     * screen's views afterwards.
     */
    @Override
    protected void onDestroy() {
        handler.destroyMessage();
        super.onDestroy();
    }

    /**
     * 秒杀倒计时handle
     */
    private class DownHandler extends Handler {

        private long sub = 0;
        /**
         * Wall-clock time the last tick was scheduled, used to measure how long the tick actually
         * took to arrive.
         */
        private long sendTime = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 10100 messages carry a remaining time in obj; other message codes are ignored.
            if (msg.what == 10100) {
                long initTime = (long) msg.obj;
                updateTime(initTime);
            }
        }

        /**
         * Resets sendTime so the first interval is measured from now, and removes queued ticks so
         * an older chain stops.
         */
        public void start(long initTime) {
            sendTime = System.currentTimeMillis();
            removeMessages(10100);
            updateTime(initTime);
        }

        /**
         * 设置时间
         */
        private void updateTime(long initTime) {
            // E.g. 3,725,400 ms gives s = 3725: hour 1, minute 62 % 60 = 2, second 5, shown as
            // 01:02:05; hours are not wrapped at 24, so 100 hours shows 100.
            if (initTime > 0) {
                long s = initTime / 1000;
                final String hour = s / 3600 + "";
                final String minute = s / 60 % 60 + "";
                final String second = s % 60 + "";

                tvHour.setText(formatTime(hour));
                tvMinute.setText(formatTime(minute));
                tvSecond.setText(formatTime(second));

                // Subtract the real time since the previous tick rather than a fixed 100 ms, so
                // handler delays do not add up into countdown drift. A tick later than the time
                // left leaves 0, so the next tick still shows the end.
                long now = System.currentTimeMillis();
                long down = now - sendTime;
                initTime = Math.max(0, initTime - down);

                //发送延时消息
                if (initTime >= 0) {
                    Message message = Message.obtain();
                    message.what = 10100;
                    message.obj = initTime;
                    // sendTime is reset just before posting, so the next tick measures only its
                    // own delay.
                    sendTime = System.currentTimeMillis();
                    sendMessageDelayed(message, 100);
                }
            } else {
                // At zero the product info is flagged as ended, the timer is replaced by the ended
                // label, and no further message is posted, which ends the chain.
                dataBean.getInfo().setEnd(true);
                changeDownUI(true);
            }
        }

        /**
         * Pads a one-digit value to two digits; empty and longer strings come back unchanged.
         */
        private String formatTime(String b) {
            if (TextUtils.isEmpty(b))
                return b;
            if (b.length() == 1) {
                return "0" + b;
            }
            if (b.length() == 2)
                return b;
            return b;
        }

        private void destroyMessage() {
            removeMessages(10100);
        }
    }


    /**
     * Countdown variant that stores an absolute end time and recomputes the remaining time on each
     * 10010 tick, so its messages carry no payload.
     */
    private class Down2Handler extends Handler {

        private long endTime = 0;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10010) {
                updateTime();
            }
        }

        public void start(long initTime) {
            removeMessages(10010);
            // endTime is wall-clock, so a late tick just shows the correct smaller remainder.
            endTime = System.currentTimeMillis() + initTime;
            updateTime();
        }

        /**
         * 设置时间
         */
        private void updateTime() {
            // Remaining time comes from endTime on each tick, so delays never add up.
            long initTime = endTime - System.currentTimeMillis();
            if (initTime > 0) {
                long s = initTime / 1000;
                final String hour = s / 3600 + "";
                final String minute = s / 60 % 60 + "";
                final String second = s % 60 + "";
                tvHour.setText(formatTime(hour));
                tvMinute.setText(formatTime(minute));
                tvSecond.setText(formatTime(second));

                //发送延时消息
                if (initTime >= 0) {
                    Message message = Message.obtain();
                    message.what = 10010;
                    sendMessageDelayed(message, 100);
                }
            } else {
                // At zero it marks the info ended and shows the ended label without posting again.
                dataBean.getInfo().setEnd(true);
                changeDownUI(true);
            }
        }

        private String formatTime(String b) {
            if (TextUtils.isEmpty(b))
                return b;
            if (b.length() == 1) {
                return "0" + b;
            }
            if (b.length() == 2)
                return b;
            return b;
        }

        /**
         * Removes any queued 10010 tick so the chain stops.
         */
        private void destroyMessage() {
            removeMessages(10010);
        }
    }
}
