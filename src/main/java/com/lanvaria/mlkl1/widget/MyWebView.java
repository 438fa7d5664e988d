package com.lanvaria.mlkl1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, declared in layouts for HTML detail pages; the screens configure it.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
