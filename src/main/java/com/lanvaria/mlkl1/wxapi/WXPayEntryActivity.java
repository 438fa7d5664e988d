/*
 * Entry activity that WeChat starts with a pay result. The intent is parsed in onCreate, or in
 * onNewIntent when the activity is reused, and every delivery ends in finish. Only pay responses
 * reach WXPayHelper's static callback, which must be set before WeChat answers; any other response
 * just closes the screen.
 */
package com.lanvaria.mlkl1.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvaria.mlkl1.manager.WXPayHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's pay result and hands it to the callback registered with WXPayHelper:
 * errCode 0 is success, -2 is cancel, anything else a failure with WeChat's message.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused instance before the new result is
        // parsed.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                WXPayHelper.callBack.success();
            } else if (resp.errCode == -2) {
                WXPayHelper.callBack.cancel();
            } else {
                WXPayHelper.callBack.falure(resp.errStr);
            }
        }
        // The activity finishes after any response, so this screen never stays on top of the app.
        finish();
    }
}
