/*
 * Hosts the app's four main pages under a fixed bottom TabLayout, with one fragment per tab in the
 * fl_container frame. The starting tab comes from the intent's "item" extra. After that, tab
 * clicks update selectItem, and changeChecked hides every tagged fragment and shows or lazily adds
 * the chosen one, so pages keep their state across switches. selectItem is shared state that
 * onActivityResult reads to forward results to the visible page. The activity also sends an
 * incoming "EXTRA_BUNDLE" to a banner target or, after a delay, to messages, asks for a second
 * back press before exiting, and passes logout on to the cart and profile pages.
 */
package com.lanvaria.mlkl1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.activity.BaseActivity;
import com.lanvaria.mlkl1.activity.MessageActivity;
import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.fragment.HomeFragment;
import com.lanvaria.mlkl1.fragment.MyFragment;
import com.lanvaria.mlkl1.fragment.NewsFragment;
import com.lanvaria.mlkl1.fragment.ShopCartFragment;
import com.lanvaria.mlkl1.manager.BannerManager;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.widget.UpdateDialog;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private String[] titles;
    /**
     * Tab icons in tab order. Their length sets the tab count in initView, and each index matches
     * the titles array and the cases 0 to 3 in the switches below.
     */
    private int imgs[] = {R.drawable.tab_home_selector, R.drawable.tab_share_beauty_selector, R.drawable.tab_shopcart_selector, R.drawable.tab_my_selector};
    /**
     * fm and ft are reassigned on every tab switch, and fm is fetched lazily wherever it may still
     * be null.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Position of the current tab, normally 0 to 3. Both changeChecked and onActivityResult read
     * it.
     */
    private int selectItem = 0;
    //上一次按返回键的时间
    private long firstTime = 0L;
    //两次返回键的间隔
    private static final long TIME = 1500L;
    //标识Fragment的tag
    private static final String TAG0 = "HomeFragment";//首页
    /**
     * Tag under which the tab-1 page, a NewsFragment, is stored. After recreation, all pages are
     * found again only through these tags.
     */
    private static final String TAG1 = "ShareBeautyFragment";
    private static final String TAG2 = "ShopCArtFragment";
    private static final String TAG3 = "MyFragment";//我的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding and the titles loaded next must both come before initView, which reads tabLayout
        // and titles.
        ButterKnife.bind(this);
        //解析字符串数组
        titles = getResources().getStringArray(R.array.tabs);
        //找View
        initView();
        //将事物添加到容器中
        initData(savedInstanceState, getIntent());
        // A bundle carrying "type" and "url" can open a banner target directly. When openBanner
        // reports that it handled it, onCreate returns and the delayed initOpen below is never
        // scheduled.
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (bundle != null) {
            String type = bundle.getString("type");
            String url = bundle.getString("url");

            if (BannerManager.openBanner(context, type, url)) {
                return;
            }
        }
        //延迟打开
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after creation, and only when no banner was opened.
                initOpen();
            }
        }, 1000);
    }

    /**
     * 显示更新窗口
     */
    public void showUpdateDialog(HomeBean.DataBean.VersionBean.AndroidBean bean) {
        UpdateDialog updateDialog = new UpdateDialog(context, bean);
        // Not cancelable, so neither the back key nor an outside tap can dismiss the update
        // prompt.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    /**
     * Opens MessageActivity only when the launch intent carried EXTRA_BUNDLE and loginStatus is
     * true at the moment this runs.
     */
    private void initOpen() {
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (bundle != null && MyApplication.loginStatus) {
            startActivity(new Intent(context, MessageActivity.class));
        }
    }

    private void initView() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //让tabLayout创建Tab页签
        if (tabLayout.getTabCount() == 0) {
            // Tabs are built only when the layout has none, one custom-view tab per icon, four in
            // all.
            for (int i = 0; i < imgs.length; i++) {
                TabLayout.Tab tab = tabLayout.newTab().setCustomView(getTabView(i));
                tabLayout.addTab(tab);
            }
        }
        UserHelper.setAlias(UserHelper.getUUId());

    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    /**
     * 自定义布局文件
     */
    private View getTabView(int index) {
        // Inflated without a parent; the TabLayout gives the view its layout when the tab is
        // added. The bounds checks below leave the text or icon empty if titles or imgs is shorter
        // than index.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab);
        ImageView img = (ImageView) v.findViewById(R.id.iv_tab);
        if (index < titles.length) {
            tv.setText(titles[index]);
        }
        if (index < imgs.length) {
            img.setImageResource(imgs[index]);
        }
        return v;
    }

    /**
     * Switches pages without destroying them: every existing tagged fragment is hidden, then the
     * one for selectItem is shown, or created and added on its first visit. For example, going
     * from tab 0 to tab 2 for the first time hides HomeFragment and adds a new ShopCartFragment
     * under TAG2; going back to 0 hides that and shows the kept HomeFragment. A selectItem outside
     * 0 to 3 hides all pages and shows none.
     */
    private void changeChecked() {
        fm = getSupportFragmentManager();

        // A fresh transaction is needed on each call because a committed one cannot be reused.
        ft = fm.beginTransaction();
        //1.找到Fragment
        Fragment homeFragment = fm.findFragmentByTag(TAG0);
        Fragment newsFragment = fm.findFragmentByTag(TAG1);
        Fragment shopCartFragment = fm.findFragmentByTag(TAG2);
        Fragment myFragment = fm.findFragmentByTag(TAG3);
        //2.隐藏
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }

        if (newsFragment != null) {
            ft.hide(newsFragment);
        }
        if (shopCartFragment != null) {
            ft.hide(shopCartFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
        //3.显示
        switch (selectItem) {

            case 0:

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_container, homeFragment, TAG0);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    ft.add(R.id.fl_container, newsFragment, TAG1);
                } else {
                    ft.show(newsFragment);
                }
                break;
            case 2:
                if (shopCartFragment == null) {
                    shopCartFragment = new ShopCartFragment();
                    ft.add(R.id.fl_container, shopCartFragment, TAG2);
                } else {
                    ft.show(shopCartFragment);
                }
                break;

            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.fl_container, myFragment, TAG3);
                } else {
                    ft.show(myFragment);
                }
                break;
        }
        //4.提交事物
        ft.commit();
    }

    /**
     * Reads the starting tab from the "item" extra, 0 when absent, and selects it before the
     * listener is attached, so on first creation that selection does not run changeChecked. The
     * container is filled with a new fragment only when there is no saved state; after recreation
     * the fragment manager restores the tagged fragments itself. commitAllowingStateLoss lets the
     * replace go through even after state has been saved.
     */
    private void initData(Bundle savedInstanceState, Intent intent) {
        Fragment fragment = null;
        String tag = null;
        selectItem = intent.getIntExtra("item", 0);
        // getTabAt returns null for an index outside the tabs, so an invalid extra selects no tab,
        // while the default case below still puts a HomeFragment under TAG0.
        if (tabLayout.getTabAt(selectItem) != null) {
            tabLayout.getTabAt(selectItem).select();
        }
        //添加页签的状态改变监听
        tabLayout.addOnTabSelectedListener(this);
        if (savedInstanceState == null) {
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            switch (selectItem) {
                case 0:
                    tag = TAG0;
                    fragment = new HomeFragment();
                    ft.replace(R.id.fl_container, fragment, tag).commitAllowingStateLoss();
                    break;
                case 1:
                    tag = TAG1;
                    fragment = new NewsFragment();
                    ft.replace(R.id.fl_container, fragment, tag).commitAllowingStateLoss();

                    break;
                case 2:
                    tag = TAG2;
                    fragment = new ShopCartFragment();
                    ft.replace(R.id.fl_container, fragment, tag).commitAllowingStateLoss();

                    break;
                case 3:
                    tag = TAG3;
                    fragment = new MyFragment();
                    ft.replace(R.id.fl_container, fragment, tag).commitAllowingStateLoss();
                    break;
                default:
                    fragment = new HomeFragment();
                    tag = TAG0;
                    ft.replace(R.id.fl_container, fragment, tag).commitAllowingStateLoss();
                    break;
            }

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is the same index that changeChecked switches on.
        selectItem = tab.getPosition();
        changeChecked();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Calls initData with no saved state, so a new intent selects its "item" tab and puts a new
     * fragment for it in the container.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(null, intent);
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within TIME of the last one. For example, a press at 10000
        // ms shows the toast; a press at 11200 ms (1200 ≤ 1500) exits; but a press at 11600 ms
        // (1600 > 1500) restarts the wait and toasts again.
        long secondTime = System.currentTimeMillis();
        if (firstTime == 0) {
            firstTime = secondTime;
            showToast("再按一次返回键退出应用");
        } else {
            if (secondTime - firstTime > TIME) {
                firstTime = secondTime;
                showToast("再按一次返回键退出应用");
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Activity启动登录后 返回之前的状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TAG0 is also the fallback when selectItem is outside 0 to 3.
        String tag = TAG0;
        switch (selectItem) {
            case 0:
                tag = TAG0;
                break;
            case 1:
                tag = TAG1;
                break;
            case 2:
                tag = TAG2;
                break;
            case 3:
                tag = TAG3;
                break;
        }
        // fm is set only after a tab switch, or after initData ran with no saved state, so it can
        // still be null here.
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        //要显示的fragment已经找到 回调到该fragment的方法中
        if (fragment != null) {
            // Only the current tab's fragment gets the result; pages on other tabs never receive
            // it.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loginOut() {
        super.loginOut();
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        // Only fragments still added are told. The casts hold because TAG2 and TAG3 are only ever
        // used with ShopCartFragment and MyFragment.
        Fragment fragment = fm.findFragmentByTag(TAG2);
        if (fragment != null) {
            if (fragment.isAdded()) {
                ((ShopCartFragment) fragment).loginOut();
            }
        }
        fragment = fm.findFragmentByTag(TAG3);
        if (fragment != null) {
            if (fragment.isAdded()) {
                ((MyFragment) fragment).loginOut();
            }
        }

    }
}
