// Stand-in for the Umeng share SDK's WeChat callback screen (com.umeng.socialize.weixin.view.WXCallbackActivity),
// the base of the app's wxapi.WXEntryActivity. WeChat can't be had and no share through it is
// ever pending, so the screen has nothing to hand on and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
