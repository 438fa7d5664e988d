/*
 * Holds a WXPayCallBack in a static field for payment results. Every getInstance call creates a
 * new helper and overwrites that field, so only the most recent callback is kept.
 */
package com.lanvaria.mlkl1.manager;

import android.app.Activity;

public class WXPayHelper {

    private Activity context;

    public static WXPayCallBack callBack;

    private WXPayHelper(Activity context, WXPayCallBack callBack) {
        this.context = context;
        WXPayHelper.callBack = callBack;
    }

    public synchronized static WXPayHelper getInstance(Activity context, WXPayCallBack callBack) {
        return new WXPayHelper(context, callBack);
    }

    public interface WXPayCallBack {
        void success();

        void cancel();

        void falure(String code);
    }
}
