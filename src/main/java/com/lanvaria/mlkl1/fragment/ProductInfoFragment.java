/*
 * Shows a product detail page in a WebView. newInstance stores the URL; onCreateView binds and
 * configures the WebView, and onViewCreated then loads the URL, so every setting is in place
 * before the first request. initWebView turns on JavaScript, app cache with a cache mode chosen by
 * connectivity, zoom and wide viewport, and exposes MJavascriptInterface to page scripts as
 * "imagelistener". The host can later call loadUrl to show another page while the fragment is
 * added. Below KitKat, images are held back during the first load and turned on by MyWebViewClient
 * when the page finishes.
 */
package com.lanvaria.mlkl1.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.listener.MJavascriptInterface;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MyWebView;

public class ProductInfoFragment extends BaseFragment {

    @BindView(R.id.webView)
    MyWebView myWV;
    /**
     * Kept as a field so MyWebViewClient can switch image loading on after a page finishes.
     */
    private WebSettings settings;
    private String url;
    Unbinder unbinder;

    public  ProductInfoFragment() {
        super();
    }

    public static ProductInfoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments().getString("url");
        // Loads only after initWebView has run in onCreateView, so the settings apply to this
        // first page.
        myWV.loadUrl(url);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_product_info, container, false);
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        initWebView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initWebView() {
        settings = myWV.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(false);// 不允许js自动打开窗口
        settings.setAppCacheEnabled(true);// 把H5的一些数据缓存到本地
        settings.setAppCachePath(context.getFilesDir() + context.getPackageName() + "/cache");// 设置缓冲数据的存放地址
        // Connectivity is checked once, when the view is set up; later network changes do not
        // switch the cache mode.
        if (SystemUtil.isNetWorkConnected(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网，则从本地获取，即离线加载
        }
        settings.setDatabaseEnabled(true);// 启用数据库
        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);// 启用内置缩放
        settings.setUseWideViewPort(true);// 支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);// 允许访问文件
        // Below KitKat, images start off and onPageFinished switches them on, so the page text
        // loads before its images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) settings.setLoadsImagesAutomatically(true);
        else settings.setLoadsImagesAutomatically(false);

        /*
		 * 让页面中的JS调用Android方法
		 */
        myWV.addJavascriptInterface(new MJavascriptInterface(context), "imagelistener");
        // Both clients are set after the settings so they apply to the first page load.
        myWV.setWebViewClient(new MyWebViewClient());
        myWV.setWebChromeClient(new MyWebChromeClient());
    }


    public void loadUrl(String url) {
        // Empty or null URLs are ignored, and so are calls made while the fragment is not added
        // and myWV may not be bound.
        if (TextUtils.isEmpty(url)) return;
        if (isAdded()) {
            myWV.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true tells WebView the app handled the navigation, and nothing here loads
            // the new URL, so links inside the page do not navigate.
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished page, but it changes the setting only the first time on older
            // devices where it started off.
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
        }

        // 注入js函数监听
        private void addImageClickListener(WebView webView) {
            // Collects each img element's src and sets its onclick to call openImage on
            // window.imagelistener, the name the interface is registered under in initWebView.
            webView.loadUrl("javascript:(function(){ " +
                    "var objs = document.getElementsByTagName(\"img\"); "
                    + "var imgs = new Array();"
                    + "for(var i=0;i<objs.length;i++){imgs[i]=objs[i].src;}"
                    + "for(var i=0;i<objs.length;i++)"
                    + "{objs[i].onclick=function(){window.imagelistener.openImage(this.src);}}"
                    + " " +
                    "})()");
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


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
