/*
 * Exposes openImage to JavaScript in a WebView; the tapped image address is wrapped in a one-item
 * list and sent as the list extra to BigImgActivity.
 */
package com.lanvaria.mlkl1.listener;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lanvaria.mlkl1.activity.BigImgActivity;

import java.util.ArrayList;

public class MJavascriptInterface {

    /**
     * Used to build and start the intent, so it must be able to start activities.
     */
    private  Context context;
    private String[] imgUrls;
    public MJavascriptInterface(Context context,String[] imags) {
        this.context = context;
        this.imgUrls = imags;
    }
    public MJavascriptInterface(Context context){
        this.context=context;
    }

    /**
     * 点击图片触发该方法打开大图效果
     *
     * @param img 图片地址
     */
    @JavascriptInterface
    public void openImage(String img) {
        ArrayList<String> list=new ArrayList<>();
        list.add(img);
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra("list",list);
        context.startActivity(intent);
    }
}
