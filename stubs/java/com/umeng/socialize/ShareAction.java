// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize.ShareAction). The share
// service can't reach WeChat or QQ here, so share() reports on the main thread as the service
// does when the target app is missing: onStart, then onError with the reason.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(platform + " app is not installed; the share was not sent"));
            }
        });
    }
}
