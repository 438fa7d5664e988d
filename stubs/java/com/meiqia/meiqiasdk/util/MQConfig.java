// Stand-in for the Meiqia chat SDK's setup (com.meiqia.meiqiasdk.util.MQConfig). The
// customer-service chat service can't be had here, so init reports a failure on the main thread.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, final OnInitCallback onInitCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onInitCallback.onFailure(-1, "chat service unavailable");
            }
        });
    }
}
