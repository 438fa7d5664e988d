/*
 * Shows the partnership offer: a banner of cover images, a title, a price split into whole and
 * fractional parts, and a web page of details. Existing partners see their certificate; other
 * users see a pay button. Each onResume posts a request; on success the data is stored in bean and
 * fillData lays out the screen. Tapping pay either sends the user to login or submits an order for
 * one unit and opens PayOnlineActivity with the order number and total. initWebView configures the
 * WebView once, and its client blocks in-page navigation.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CompanyActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.CommitResult;
import com.lanvaria.mlkl1.bean.CompanyInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MyWebView;
import com.lanvaria.mlkl1.widget.NetImageHolderView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class BecomeCompanyFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_price_last)
    TextView tvPriceLast;
    @BindView(R.id.webView)
    MyWebView myWV;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    /**
     * Host activity cast in initView; it provides showDialog and DismissDialog around the order
     * request, so this fragment works only inside CompanyActivity.
     */
    private CompanyActivity activity;
    /**
     * Data from the last successful response. fillData, formatPrice, initBanner and requestBuy all
     * read it, so none of them may run before the first success.
     */
    private CompanyInfo.DataBean bean;
    /**
     * Kept so MyWebViewClient can turn image loading back on after a page finishes.
     */
    private WebSettings settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.fragment_become_company, container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {

        activity = (CompanyActivity) getActivity();
        ViewGroup.LayoutParams linearParams = banner.getLayoutParams();
        // The banner is 66 percent as tall as the window is wide; for example, a width of 1080 px
        // gives (int) 712.8 = 712 px.
        linearParams.height = (int) (SystemUtil.getWindowWidth() * 0.66);
        banner.setLayoutParams(linearParams);

        initloadManager(scrollView);
        initWebView();
        // The first request is sent by onResume, not here; the loading view stays until that
        // request's callback switches it.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched on every resume, so partner status is current after the user returns
        // from login or payment.
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        OkGo.<CompanyInfo>post(" http://api.example/v1/goods/partner")
                .tag(this)
                .execute(new DataCallback<CompanyInfo>() {
                    @Override
                    protected void success(CompanyInfo bean) {
                        if (bean.getCode() == 0) {
                            showContent();
                            // Qualified with the outer class because the callback parameter named
                            // bean hides the field.
                            BecomeCompanyFragment.this.bean = bean.getData();
                            fillData();
                        } else {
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

    private void fillData() {
        // A partner with a non-empty id counts as an existing partner. The offer info and pay
        // button are hidden, and the certificate is shown, with the default image while loading
        // and on failure.
        if (bean.getPartner() != null && !TextUtils.isEmpty(bean.getPartner().getId())) {
            llInfo.setVisibility(View.GONE);
            llCompany.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
            GlideUtils.with(context).load(bean.getPartner().getCertificate())
                    .placeholder(R.mipmap.default_zs)
                    .error(R.mipmap.default_zs)
                    .into(ivIcon);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
        }
        initBanner();
        // getInfo and getCover are used without null checks, so the response data has to include
        // both.
        tvTitle.setText(bean.getInfo().getName());
        formatPrice();
        myWV.loadUrl(bean.getContent());
    }

    private void formatPrice() {
        // An empty or missing price leaves both price views with their previous text.
        if (TextUtils.isEmpty(bean.getInfo().getPrice())) {
            return;
        }
        String price = bean.getInfo().getPrice();
        String rPrice = ".00";
        // Splits at the dot: "199.5" shows "199" and ".5", while "199" shows "199" and ".00".
        if (price.contains(".")) {
            rPrice = "." + price.split("\\.")[1];
            price = price.split("\\.")[0];
        }

        tvPriceFirst.setText(price);
        tvPriceLast.setText(rPrice);
        myWV.loadUrl(bean.getContent());
    }


    private void initBanner() {
        List<String> list = new ArrayList<>();
        // Collects each cover's src, in order, as the banner's page URLs.
        for (CompanyInfo.DataBean.CoverBean temp : bean.getCover()) {
            list.add(temp.getSrc());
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
            public void onItemClick(int position) {

            }
        });
        // Pages turn automatically every 5000 ms.
        banner.startTurning(5000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // Logged-in users order directly; other users are sent to login, and the next onResume
        // reloads the data.
        if (MyApplication.loginStatus) {
            requestBuy();
        } else {
            UserHelper.loginUser(context);
        }
    }

    private void requestBuy() {
        // The dialog is dismissed in onFinish, which OkGo calls after both success and error.
        activity.showDialog();

        // Orders one unit of the goods id taken from the loaded info.
        OkGo.<CommitResult>post(" https://api.example/v1/order/submitOrderByService")
                .params("goods_id", bean.getInfo().getId())
                .params("num", "1")
                .tag(this)
                .execute(new DataCallback<CommitResult>() {
                    @Override
                    protected void success(CommitResult bean) {
                        if (bean.getCode() == 0) {
                            showContent();
                            Intent intent = new Intent(context, PayOnlineActivity.class);
                            intent.putExtra("order_no", bean.getData().getOrder_no());
                            intent.putExtra("price", bean.getData().getTotal_price());
                            intent.putExtra("commit", "CommitCompany");
                            startActivity(intent);
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.DismissDialog();
                    }
                });

    }

    private void initWebView() {
        settings = myWV.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // 设置 Application Caches 缓存目录
        settings.setAppCachePath(context.getFilesDir()+"/"+context.getPackageName()+"/cache");


        // The cache mode is chosen once, at setup. With a network connection the normal policy is
        // used; offline, cached content is used even when it has expired.
        if (SystemUtil.isNetWorkConnected(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置 缓存模式
        }else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
        }
        settings.setDatabaseEnabled(true);

        // 设置此属性，可任意比例缩放。大视图模式
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);
        // 再缩小内容大小以适应WebView
        settings.setLoadWithOverviewMode(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 是否提供缩放使用工具(否)
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(true);

        // On KitKat and later, images load at once. On older versions they stay off until
        // onPageFinished turns them on, so the text appears first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //这是设置是否自动加载图片的
            settings.setLoadsImagesAutomatically(true);
        } else {
            //这是设置是否自动加载图片的
            settings.setLoadsImagesAutomatically(false);
        }

        myWV.setWebViewClient(new MyWebViewClient());
        myWV.setWebChromeClient(new MyWebChromeClient());
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Completes the older-version path in initWebView by enabling images once the page has
            // loaded.
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The WebView is made visible as soon as a page starts loading.
            myWV.setVisibility(View.VISIBLE);
        }

        /**
         * Returning true means links tapped inside the page are never followed; only pages passed
         * to loadUrl are shown.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截页面内的所有跳转
            return true;
        }
    }

    /**
     * Both overrides only call super, so this client keeps the default behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

    }
}
