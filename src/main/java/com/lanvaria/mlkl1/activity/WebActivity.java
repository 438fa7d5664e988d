/*
 * Shows the page given by the "url" extra in a WebView, with the "title" extra as the header.
 * initWebView configures the shared settings field before loading, and the WebViewClient reads
 * that field again when a page finishes. The cache mode depends on connectivity at launch: default
 * when connected, cache first when not.
 */
package com.lanvaria.mlkl1.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;

public class WebActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.webView)
    WebView myWV;

    /**
     * Set in initWebView before loadUrl, so MyWebViewClient can rely on it being non-null when its
     * callbacks run.
     */
    private WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        titleCenter.setText(title);
        settings = myWV.getSettings();
        //如果访问的页面中有 Javascript 则 webview 必须设置支持 Javascript
        settings.setJavaScriptEnabled(true);
        // 不允许 JS 自动打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        //设置 WebView 是否启用缓存
        settings.setAppCacheEnabled(true);
        //设置缓存目录
        settings.setAppCachePath(context.getFilesDir() + context.getPackageName() + "/cache");
        //根据是否连接到了网络选择缓存模式
        if (SystemUtil.isNetWorkConnected(context)) {
            //默认缓存模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //优先使用缓存
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //启用数据库存储 API
        settings.setDatabaseEnabled(true);
        // 缩放操作
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        //设置WebView推荐使用的窗口
        settings.setUseWideViewPort(true);
        //与 setUseWideViewPort(true) 一起使用，会让加载的网页画面 缩放至全屏幕
        settings.setLoadWithOverviewMode(true);
        // SINGLE_COLUMN reflows page content to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 隐藏 缩放工具栏
        settings.setDisplayZoomControls(false);
        // 设置 可以访问文件
        settings.setAllowFileAccess(true);
        //低版本先不加载图片，页面加载完成后再加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        myWV.setWebViewClient(new MyWebViewClient());
        myWV.setWebChromeClient(new MyWebChromeClient());
        myWV.loadUrl(url);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //这里设置自动加载图片,防止网页无法加载图片
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the clicked URL, and nothing else loads
            // it, so link taps leave the current page in place.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Makes the WebView visible as each page starts loading.
            myWV.setVisibility(View.VISIBLE);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            //newProgress 表示进度的变化,100表示加载完毕
        }

        //获取Web页中的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Page titles are only logged, never shown; the header keeps the "title" extra.
            if (!TextUtils.isEmpty(title)) {
                LogUtil.e(title);
            }
        }
    }
}
