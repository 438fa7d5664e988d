/*
 * Builds the home screen: a banner carousel, a category grid whose positions 0 to 7 open different
 * screens, and promotion and flash-sale grids, all filled from one home-initialization POST.
 * reloadData sends that request on every onResume and on each pull-to-refresh; a successful reply
 * is stored in dataBean, which fillData, initBanner, the click listeners and the update handler
 * all read. Some global values from the reply are handed to UserHelper along the way. checkVersion
 * may then post an update message to the handler, delayed so the dialog appears no sooner than 1.5
 * seconds after the request started. Scrolling fades the top bar's black background from
 * transparent to opaque over the first 100 dp.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ActiveMoreActivity;
import com.lanvaria.mlkl1.activity.AppointTeacherActivity;
import com.lanvaria.mlkl1.activity.CompanyActivity;
import com.lanvaria.mlkl1.activity.OnLineCourseActivity;
import com.lanvaria.mlkl1.activity.OverSeaActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProductShopActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.activity.ProjectServiceACtivity;
import com.lanvaria.mlkl1.activity.PushFirstActivity;
import com.lanvaria.mlkl1.activity.SearchActivity;
import com.lanvaria.mlkl1.activity.ShareBeautyActivity;
import com.lanvaria.mlkl1.activity.StudyActivity;
import com.lanvaria.mlkl1.activity.WhoIsKaActivity;
import com.lanvaria.mlkl1.adapter.HomeActiveAdapter;
import com.lanvaria.mlkl1.adapter.HomeKillAdapter;
import com.lanvaria.mlkl1.adapter.HomeTabAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.BannerManager;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.NetImageHolderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ObservableScrollViewCallbacks {

    /**
     * The annotated views are injected by ButterKnife.bind in onCreateView and are released
     * through unbinder in onDestroyView, so they must not be touched outside that window.
     */
    @BindView(R.id.grid_active)
    MyGridview gridActive;
    @BindView(R.id.grid_Tab)
    GridView gridTab;
    @BindView(R.id.grid_kill)
    MyGridview gridKill;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.card_search)
    CardView cardSearch;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_push)
    ImageView ivPush;
    @BindView(R.id.ll_active_title)
    LinearLayout llActiveTitle;
    @BindView(R.id.ll_active_more)
    LinearLayout llActiveMore;
    /**
     * Returned by ButterKnife.bind and used only in onDestroyView to drop the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_kill_title)
    LinearLayout llKillTitle;
    @BindView(R.id.ll_kill_more)
    LinearLayout llKillMore;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private HomeKillAdapter killAdapter;
    private HomeActiveAdapter activeAdapter;
    private HomeTabAdapter homeTabAdapter;
    /**
     * Labels from R.array.homeTabs, indexed by tab grid position; several tab clicks pass
     * titles[position] as the "title" extra, so the array needs at least five entries.
     */
    private String[] titles;
    /**
     * Null until the first successful load; tabs 0 and 1 and the banner click check it before use,
     * because they can be tapped while loading is still under way.
     */
    private HomeBean.DataBean dataBean;
    //图片高度限制
    private int limitHeight = 0;
    /**
     * The only message code the handler reacts to; checkVersion posts it when the server reports a
     * newer version code.
     */
    private final static int UPDATE_VERSION = 1111;
    /**
     * Runs on the looper of the thread that creates the fragment; it casts the host to
     * MainActivity, so this fragment only works inside that activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VERSION) {//更新版本
                ((MainActivity) getActivity()).showUpdateDialog(dataBean.getVersion().getAndroid());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context field inherited from BaseFragment rather than the given
        // inflater, and without attaching to container.
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        // Read once here; the tab click listener indexes into it by position.
        titles = getResources().getStringArray(R.array.homeTabs);
        //滑动高度限制
        limitHeight = DensityUtil.dip2px(context, 100);
        //banner高度调整
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Keeps the banner at a fixed aspect ratio: for a 1080 px wide window the height is
        // (int)(1080 * 0.66) = 712 px.
        layoutParams.height = (int) (SystemUtil.getWindowWidth() * 0.66);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        banner.setLayoutParams(layoutParams);
        //刷新
        initloadManager(smartLayout);
        //scrollView监听
        scrollView.setScrollViewCallbacks(this);
        //不需要加载
        smartLayout.setEnableLoadmore(false);

        // A pull-down repeats the same request as onResume; the success callback then stops the
        // spinner.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        //适配器
        homeTabAdapter = new HomeTabAdapter(context);
        gridTab.setAdapter(homeTabAdapter);
        // Fixes the tab grid height by hand instead of letting GridView measure itself inside the
        // scroll view.
        measureHomeTab();//测量gridView高度
        //活动促销
        activeAdapter = new HomeActiveAdapter(context);
        gridActive.setAdapter(activeAdapter);
        //设置点击监听
        gridActive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //按类型跳转：1.商品，2.项目服务，3.课程
                switch (activeAdapter.getDataList().get(position).getCategory()) {
                    // Category "2" and any unknown category both open the project detail screen;
                    // only "1" and "3" pick other screens.
                    case "1":
                        Intent intent = new Intent(context, ProductInfoActivity.class);
                        // Every branch passes the item's goods_id under the extra key "id"; only
                        // the target screen differs.
                        intent.putExtra("id", activeAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(context, ProjectInfoActviity.class);
                        intent1.putExtra("id", activeAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent1);
                        break;
                    case "3":
                        Intent intent2 = new Intent(context, OnLineCourseActivity.class);
                        intent2.putExtra("id", activeAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent2);
                        break;
                    default:
                        Intent intent3 = new Intent(context, ProjectInfoActviity.class);
                        intent3.putExtra("id", activeAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent3);
                        break;
                }
            }
        });

        //限时秒杀
        killAdapter = new HomeKillAdapter(context);
        gridKill.setAdapter(killAdapter);
        //设置点击监听
        gridKill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //按类型跳转：1.商品，2.项目服务，3.课程
                switch (killAdapter.getDataList().get(position).getCategory()) {
                    case "1":
                        Intent intent = new Intent(context, ProductInfoActivity.class);
                        intent.putExtra("id", killAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(context, ProjectInfoActviity.class);
                        intent1.putExtra("id", killAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent1);
                        break;
                    case "3":
                        Intent intent2 = new Intent(context, OnLineCourseActivity.class);
                        intent2.putExtra("id", killAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent2);
                        break;
                    default:
                        Intent intent3 = new Intent(context, ProjectInfoActviity.class);
                        intent3.putExtra("id", killAdapter.getDataList().get(position).getGoods_id());
                        startActivity(intent3);
                        break;
                }
            }
        });
        gridTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position alone picks the target screen; positions past 7 do nothing.
                switch (position) {
                    case 0:
                        if (dataBean != null) {
                            Intent intent = new Intent(context, ProductShopActivity.class);
                            intent.putExtra("title", titles[position]);
                            intent.putExtra("type", "1");
                            // The raw ArrayList cast selects the Serializable putExtra overload,
                            // so the list returned by getGoods_cate must really be an ArrayList at
                            // runtime or the cast throws.
                            intent.putExtra("titles", (ArrayList) dataBean.getGoods_cate());
                            startActivity(intent);
                        }

                        break;
                    case 1:
                        if (dataBean != null) {
                            Intent intent = new Intent(context, ProjectServiceACtivity.class);
                            intent.putExtra("title", titles[position]);
                            intent.putExtra("type", "2");
                            intent.putExtra("titles", (ArrayList) dataBean.getProject_service_cate());
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        // The study screen receives no extras, unlike its neighbours.
                        Intent intent = new Intent(context, StudyActivity.class);
                        startActivity(intent);
                        break;

                    case 3:
                        Intent intent1 = new Intent(context, OverSeaActivity.class);
                        intent1.putExtra("title", titles[position]);
                        // Tabs 3 and 4 open the same screen and differ only in the category extra,
                        // "5" versus "6".
                        intent1.putExtra("category", "5");
                        startActivity(intent1);
                        break;

                    case 4:
                        Intent intent2 = new Intent(context, OverSeaActivity.class);
                        intent2.putExtra("title", titles[position]);
                        intent2.putExtra("category", "6");

                        startActivity(intent2);
                        break;
                    case 5:
                        startActivity(new Intent(context, AppointTeacherActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(context, ShareBeautyActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(context, CompanyActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
        // The page stays in its loading state until the request callback switches to content or to
        // retry.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means coming back from any child screen refetches the whole
        // page and rebuilds the banner.
        reloadData();
    }

    //初始化banner
    private void initBanner() {
        // Picture URLs are collected in banner order, so a clicked position maps straight back to
        // the same index in dataBean.getBanner().
        List<String> arrayList = new ArrayList<>();
        for (HomeBean.DataBean.BannerBean bean : dataBean.getBanner()) {
            arrayList.add(bean.getPicture());
        }
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetImageHolderView();
            }
        }, arrayList)
                .setPageIndicator(new int[]{R.drawable.dot_unselected_shape, R.drawable.dot_selected_shape});
        // Looks the clicked entry up in dataBean again at click time, so after a refresh it uses
        // the newest banner list.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (dataBean != null) {
                    BannerManager.openBanner(context, dataBean.getBanner().get(position).getAction_type(), dataBean.getBanner().get(position).getAction_param());
                }
            }
        });
        // Pages turn every 5000 ms; this runs after each successful load, not just the first.
        banner.startTurning(5000);
    }

    //测量首页Tab
    private void measureHomeTab() {
        ViewGroup.LayoutParams layoutParams = gridTab.getLayoutParams();
        // Two rows of 90 dp plus 1 dp, each part converted separately by DensityUtil.dip2px, so
        // rounding can differ by a pixel from converting 181 dp at once.
        layoutParams.height = DensityUtil.dip2px(context, 90) * 2 + DensityUtil.dip2px(context, 1);
        gridTab.setLayoutParams(layoutParams);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Taken before the request is sent, so checkVersion can measure how long the whole load
        // took.
        long startTime = System.currentTimeMillis();
        OkGo.<HomeBean>post(" http://api.example/v1/app/init").tag(this).execute(new DataCallback<HomeBean>() {
            @Override
            protected void success(HomeBean homeBean) {
                // The reply can arrive after the fragment is gone; returning here avoids touching
                // views that ButterKnife has already released.
                if (isDestroy()) {
                    return;
                }
                // Code 0 means success; any other code shows the retry state even though the HTTP
                // call itself worked.
                if (homeBean.getCode() == 0) {
                    showContent();
                    // Only a pull-to-refresh leaves the layout refreshing; loads started from
                    // onResume skip this, and the spinner closes with a 300 ms delay.
                    if (smartLayout.isRefreshing()) {
                        smartLayout.finishRefresh(300);
                    }
                    dataBean = homeBean.getData();
                    // Assumes the reply always holds an html5 object; a missing one would throw
                    // here before fillData runs.
                    UserHelper.setHelp(homeBean.getData().getHtml5().getHelp());
                    UserHelper.setAbout(homeBean.getData().getHtml5().getAbout_us());
                    fillData();
                    //判断版本号
                    if (dataBean.getVersion() != null) {
                        if (dataBean.getVersion().getAndroid() != null) {
                            if (!TextUtils.isEmpty(dataBean.getVersion().getAndroid().getVersion_number())) {
                                //版本号
                                if (!UserHelper.getInstance().isShowUpdate()) {
                                    checkVersion(startTime);
                                }
                            }
                        }
                    }
                } else {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending update message so the handler cannot open the dialog for a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }

    private final static long sleepTime = 1500;

    private void checkVersion(long startTime) {
        // The flag is set before the comparison, so the check is spent even when no update is
        // found.
        UserHelper.getInstance().setShowUpdate(true);
        // The server value must be a plain integer string; anything else makes parseInt throw
        // NumberFormatException.
        int temp = Integer.parseInt(dataBean.getVersion().getAndroid().getVersion_number());

        int version = SystemUtil.getAppVersionCode();
        Log.d("TAG", "当前版本号:" + version);
        // Example: if the load took 400 ms the message is delayed by 1500 - 400 = 1100 ms; if it
        // took 2000 ms it is sent at once.
        if (version < temp) {
            long time = System.currentTimeMillis() - startTime;
            Message message = Message.obtain();
            message.what = UPDATE_VERSION;
            if (time >= sleepTime) {//大于休眠时间，直接发送
                handler.sendMessage(message);
            } else {//小于阻塞时间
                handler.sendMessageDelayed(message, sleepTime - time);
            }
        }
    }

    private void fillData() {
        //其他数据
        UserHelper.setFreight(dataBean.getFreight());
        //大于多少免快递费
        UserHelper.setNoFreight(dataBean.getNo_express_money());
        // The banner is rebuilt first, then each grid gets its list and its section hides itself
        // when empty.
        initBanner();
        activeAdapter.setDataList(dataBean.getPromotion_goods());
        // Title and grid are hidden together, so an empty promotion list leaves no empty heading
        // behind.
        llActiveTitle.setVisibility(activeAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        gridActive.setVisibility(activeAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        killAdapter.setDataList(dataBean.getSeckill_goods());

        llKillTitle.setVisibility(killAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        gridKill.setVisibility(killAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; onDestroy still clears the handler
        // afterwards.
        unbinder.unbind();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, for example by show and hide calls, the carousel is stopped
        // and restarted on return, with the 5000 ms interval used in initBanner.
        if (!hidden) {
            if (!banner.isTurning()) {
                banner.startTurning(5000);
            }
        } else {
            if (banner.isTurning()) {
                banner.stopTurning();
            }
        }
    }

    /**
     * One handler serves the five bound click targets, chosen by view id.
     */
    @OnClick({R.id.card_search, R.id.ll_active_more, R.id.ll_kill_more, R.id.iv_push, R.id.iv_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_search://搜索
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.ll_active_more://活动促销
                Intent intent = new Intent(context, ActiveMoreActivity.class);
                // Both "more" links open the same screen; the "activity" extra, "p" or "s", and
                // the title choose which list it shows.
                intent.putExtra("activity", "p");
                intent.putExtra("title", "活动促销");
                startActivity(intent);
                break;
            case R.id.ll_kill_more://限时秒杀
                Intent intent1 = new Intent(context, ActiveMoreActivity.class);
                intent1.putExtra("activity", "s");
                intent1.putExtra("title", "限时秒杀");
                startActivity(intent1);
                break;
            case R.id.iv_push:
                // Both top icons need a logged-in user; otherwise UserHelper.loginUser is called
                // instead of opening the screen.
                if (MyApplication.loginStatus) {
                    startActivity(new Intent(context, WhoIsKaActivity.class));
                } else {
                    UserHelper.loginUser(context);
                }
                break;
            case R.id.iv_first:
                if (MyApplication.loginStatus) {
                    startActivity(new Intent(context, PushFirstActivity.class));
                } else {
                    UserHelper.loginUser(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True while the last reported scroll position was at or below limitHeight; starts true
     * because the page opens at the top.
     */
    private boolean isTrans = true;

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        //判断状态是否改变
        boolean isT = scrollY <= limitHeight;
        // The background is redrawn fully only when the position crosses limitHeight; otherwise
        // the code below handles the fade inside the limit.
        if (isT != isTrans) {
            isTrans = isT;
            // Crossing the limit downwards makes the bar opaque; crossing it upwards (a fling can
            // land anywhere under it, the top too) fades it by the position, as below.
            llTop.setBackgroundColor(Color.argb(isT ? (int) (255 * ((float) Math.max(scrollY, 0) / limitHeight)) : 255, 0, 0, 0));
        } else {
            // At or above the top the bar is fully transparent; beyond the limit with no crossing
            // nothing is redrawn, since the bar is already opaque.
            if (scrollY <= 0) {
                llTop.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else if (isT) {
                // Alpha grows linearly with the offset: with limitHeight 300 px and scrollY 150 it
                // is (int)(255 * 0.5) = 127.
                int alpha = (int) (255 * ((float) scrollY / limitHeight));
                llTop.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            }
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks; touch-down events are not used.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Required by the same interface; the end of a drag needs no handling because onScrollChanged
     * already set the colour.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
