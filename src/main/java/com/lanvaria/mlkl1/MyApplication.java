/*
 * Sets up process-wide libraries when the app starts. The constructor registers share platform
 * keys and the default header and footer factories used by every SmartRefreshLayout, and
 * attachBaseContext installs MultiDex. onCreate records the login flag from the stored token, then
 * configures toasts, logging, the OkGo HTTP client, the loading, empty and retry layouts, the
 * Meiqia chat SDK, JPush in the main process only, and the crash handler. The static fields are
 * app-wide state read elsewhere, such as loginStatus in MainActivity.
 */
package com.lanvaria.mlkl1;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.lanvaria.mlkl1.manager.CrashHandler;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.manager.load.LoadingAndRetryManager;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    //是否已登录
    public static boolean loginStatus;
    //是否已经上传过设备号
    public static boolean SendBind = false;
    /**
     * Set at the start of onCreate, so it is null before the application has been created.
     */
    public static MyApplication mApp;

    /**
     * Done in the constructor, which runs before onCreate and before any activity inflates a
     * SmartRefreshLayout, so every refresh layout created later uses these default header and
     * footer factories.
     */
    public MyApplication() {
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setDragRate(0.8f);
                // Ends any running refresh with no delay before the header is attached.
                layout.finishRefresh(0);
                ClassicsHeader classicsHeader = new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
                classicsHeader.setEnableLastTime(false);
                classicsHeader.setPrimaryColors(ContextCompat.getColor(context, R.color.bgColor), ContextCompat.getColor(context, R.color.black_32));
                return classicsHeader;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Load-more is allowed even when the content does not fill the screen, and it
                // starts automatically when the list reaches its end.
                layout.setEnableLoadmoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenLoaded(false);
                layout.finishLoadmore(0);
                layout.setEnableAutoLoadmore(true);
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setPrimaryColors(ContextCompat.getColor(context, R.color.bgColor), ContextCompat.getColor(context, R.color.black_32));
                classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
                return classicsFooter;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in this earliest hook, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        MyToast.init(this);//提示信息
        // Logged in means a non-empty stored token when the process starts.
        loginStatus = !TextUtils.isEmpty(UserHelper.getToken());
        //日志
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return super.isLoggable(priority, tag);
            }
        });
        //网络
        initOkGo();
        initLoadManager();
        //美洽
        initMeiQia();
        // Application.onCreate runs in every process of the app, so JPush is set up only when
        // shouldInit finds this is the main process.
        if (shouldInit()) {
            JPushInterface.setDebugMode(false);//设置为true，会有详细日志
            JPushInterface.init(this);
        }
        CrashHandler.getInstance().init(this);//注册崩溃处理
    }

    private void initMeiQia() {
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                LogUtil.d("美洽初始化成功");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.e("美洽初始化失败！" + code + ":" + message);
            }
        });
    }

    private void initOkGo() {
        // The client is built with OkHttp defaults and no custom timeouts or interceptors.
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .build());
    }

    private void initLoadManager() {
        // These static layout ids must be set before any loading/retry manager is created, which
        // is why onCreate sets them early.
        LoadingAndRetryManager.BASE_RETRY_LAYOUT_ID = R.layout.base_retry;
        LoadingAndRetryManager.BASE_EMPTY_LAYOUT_ID = R.layout.base_empty;
        LoadingAndRetryManager.BASE_LOADING_LAYOUT_ID = R.layout.base_loading;
    }

    /**
     * 判断是否为主进程
     */
    private boolean shouldInit() {
        // The main process is the running process whose pid is this one and whose name equals the
        // package name; if no entry matches, the result is false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
