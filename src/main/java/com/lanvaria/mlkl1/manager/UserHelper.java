/*
 * Central store for login and shop settings. Most values live in SharedPreferences through SPUtils
 * under the application context, while a lazily created singleton holds the freight values and the
 * update-dialog flag in memory. Login state flows through setToken, whose token JsonCallback
 * reads, and through clearLogin, which resets MyApplication.loginStatus, removes the token and
 * unbinds the push alias. setAlias binds the push alias and analytics profile once per
 * MyApplication.SendBind cycle, and setBind records the push results.
 */
package com.lanvaria.mlkl1.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

public class UserHelper {
    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls share one object.
     */
    private static UserHelper instance;

    private static final String Token = "token";
    private static final String LiveToken = "live_token";
    private static final String LiveSig ="userSig";
    private static final String HasPayPwd ="HasPayPwd";
    private static final String Help="help_url";
    private static final String About="about_url";
    private static final String UUID="UUID";
    private static final String Send="send";
    private static final String WXLogin="weixin_Login";

    /**
     * In-memory copy of the freight setting; when non-empty it takes precedence over the stored
     * value.
     */
    private String freight;

    /**
     * Held only in memory, so after a process restart it is empty until setNoFreight runs again,
     * and isNeedFreight then charges freight.
     */
    private String noExpressMoney;//免运费的最低金额

    public static synchronized UserHelper getInstance() {
        if (instance == null) {
            instance = new UserHelper();
        }
        return instance;
    }

    // 当前页面是否显示更新弹窗
    private boolean isShowUpdate = false;

    public void setShowUpdate(boolean isShow) {
        getInstance().isShowUpdate = isShow;
    }

    public boolean isShowUpdate() {
        return getInstance().isShowUpdate;
    }

    public static void setPayPwd(boolean isHasPwd){
        SPUtils.putBoolean(MyApplication.mApp, HasPayPwd, isHasPwd);
    }
    public static boolean getPayPwd(){
        return SPUtils.getBoolean(MyApplication.mApp, HasPayPwd, false);
    }
    public static void setHelp(String help){
        SPUtils.putString(MyApplication.mApp,Help,help);
    }
    public static String getHelp(){
        return SPUtils.getString(MyApplication.mApp,Help,"");
    }
    public static void setAbout(String About){
        SPUtils.putString(MyApplication.mApp,UserHelper.About,About);
    }
    public static String getAbout(){
        return SPUtils.getString(MyApplication.mApp,About,"");
    }

    //******************运费相关******************/
    public static void setFreight(String freight){
        // Sets both the memory copy and the stored preference, so getFreight still has a value
        // after a restart.
        getInstance().freight=freight;
        SPUtils.putString(MyApplication.mApp,"freight",freight);
    }

    public static String getFreight(){
        // Uses the memory copy first; if it is empty, uses the stored value, defaulting to "15"
        // when nothing was ever saved.
        if (TextUtils.isEmpty(getInstance().freight)){
            return SPUtils.getString(MyApplication.mApp,"freight","15");
        }
        return getInstance().freight;
    }


    public static void  setNoFreight(String noExpressMoney){
        getInstance().noExpressMoney=noExpressMoney;
    }

    /**
     * With noExpressMoney "99": a price of "120" gives false (free delivery), while "50" or an
     * empty price gives true. A non-numeric string in either value throws NumberFormatException
     * from parseDouble.
     */
    public static boolean  isNeedFreight(String price) {
        if(!TextUtils.isEmpty(getInstance().noExpressMoney)) {
            Double limit = Double.parseDouble(getInstance().noExpressMoney);
            if (TextUtils.isEmpty(price)) {
                return true;
            } else {
                Double amount = Double.parseDouble(price);
                if (amount >= limit) {
                    return false;
                } else {
                    return true;
                }
            }
        }else{//未获取到商城配置时一律需要运费
            return true;
        }
    }
    //*****************token**************************
    public static String getToken() {
        // Returns "" when nobody has logged in, which JsonCallback treats as no Authorization
        // header.
        String token = SPUtils.getString(MyApplication.mApp, Token, "");
        return token;
    }

    public static void setToken(String token) {
        // Empty tokens are ignored, so the previous token is kept; clearToken is the way to remove
        // it.
        if (TextUtils.isEmpty(token))
            return;
        SPUtils.putString(MyApplication.mApp, Token, token);
    }

    public static void clearToken() {
        SPUtils.remove(MyApplication.mApp, Token);
    }

    public static void loginUser(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("result", true);
        // Request code 100 lets the caller's onActivityResult pick out the login result.
        context.startActivityForResult(intent,100);
        context.overridePendingTransition(R.anim.activity_open, R.anim.hold);
    }
    public static void loginUser(Activity context, boolean isClear){
        // With isClear, the login screen starts in a new task and is left out of recents;
        // otherwise this is the same as the one-argument call.
        if (isClear){
            Intent intent = new Intent(context,LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("result", true);
            context.startActivityForResult(intent,100);
            context.overridePendingTransition(R.anim.activity_open, R.anim.hold);
        }else{
            UserHelper.loginUser(context);
        }
    }
    public static void clearLogin(){
        // Called from DataCallback when the server returns a login error code.
        MyApplication.loginStatus = false;
        clearToken();
        // 在退出登录时清除JPush绑定的别名
        clearAlias();
    }

    /**
     * UUID
     * @param uuid 用户标识
     */
    private static void setUUId(String uuid){
        SPUtils.putString(MyApplication.mApp, UUID, uuid);
    }

    public static String getUUId(){
        return SPUtils.getString(MyApplication.mApp, UUID,"");
    }

    public static void setAlias(String id){
        // Does nothing while logged out or when the id is empty.
        if (!MyApplication.loginStatus)
            return;
        if (TextUtils.isEmpty(id))
            return;
        MobclickAgent.onProfileSignIn(id);
        // SendBind lets the push alias call run once until clearAlias succeeds and resets it; the
        // flag is set before the asynchronous result arrives.
        if(!MyApplication.SendBind){
            MobclickAgent.onProfileSignIn(id);
            setUUId(id);
            MyApplication.SendBind=true;
            JPushInterface.setAlias(MyApplication.mApp, id, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    setBind(i==0?true:false);
                    if(i==0){
                        LogUtil.d("推送绑定成功");
                    }else{
                        LogUtil.d("推送绑定失败");
                    }
                }
            });
        }
    }

    public static void clearAlias(){
        MobclickAgent.onProfileSignOff();
            JPushInterface.setAlias(MyApplication.mApp, "", new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // A successful unbind stores false and resets SendBind, so the next setAlias
                    // binds again; a failed unbind stores true, keeping the bound status.
                    setBind(i==0?false:true);
                    if(i==0){
                        MyApplication.SendBind=false;
                        LogUtil.d("推送解绑成功");
                    }else{
                        LogUtil.e("推送解绑失败");
                    }
                }
            });
    }

    public static void setBind(boolean status) {
        SPUtils.putBoolean(MyApplication.mApp, Send, status);
    }

    public static boolean GetBindStatus() {
        return SPUtils.getBoolean(MyApplication.mApp, Send, false);
    }

    /**
     * Empty values are ignored, keeping whatever was stored before.
     */
    public static void setAdUrl(String s) {
        if(TextUtils.isEmpty(s))return;
        SPUtils.putString(MyApplication.mApp, "AdUrl", s);
    }

    public static String getAdUrl() {
     return SPUtils.getString(MyApplication.mApp, "AdUrl","");
    }

    public static String getAdPath() {
        return SPUtils.getString(MyApplication.mApp, "Ad","");
    }

    public static void setAdPath(String path) {
        if(TextUtils.isEmpty(path))return;
        SPUtils.putString(MyApplication.mApp,"Ad",path);
    }
}
