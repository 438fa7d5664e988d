/*
 * Gives every activity subclass shared lifecycle handling: onCreate stores the activity as
 * context, adds it to ActivityManager and listens for the "OutOfLogin" broadcast, and onDestroy
 * undoes each of these, cancels OkGo requests tagged with the activity and closes the loading
 * dialog. A resumed flag makes the broadcast reach loginOut only while the activity is in the
 * foreground. It also wraps a blocking LoadingDialog and an optional LoadingAndRetryManager.
 * Subclasses call initloadManager with their content view first, then switch states with
 * showLoading, showContent, showEmpty and showRetry, and override reloadData, which the retry
 * view's reload button calls.
 */
package com.lanvaria.mlkl1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ConsumAdapter;
import com.lanvaria.mlkl1.manager.ActivityManager;
import com.lanvaria.mlkl1.manager.load.LoadingAndRetryManager;
import com.lanvaria.mlkl1.manager.load.OnLoadingAndRetryListener;
import com.lanvaria.mlkl1.utils.MyToast;
import com.lanvaria.mlkl1.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

/**
 * Common base for the app's activities
 */
public class  BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used wherever a Context or the activity is needed; it is null
     * until onCreate runs.
     */
    protected BaseActivity context;
    private ConsumAdapter adapter;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    protected Handler               mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with removeBaseActivity in onDestroy, so the manager holds the activity only
        // between create and destroy.
        ActivityManager.addBaseActivity(this);
        // Registers once per onCreate; the single unregisterReceiver in onDestroy balances it.
        initOutOfBrocast();
    }

    /**
     * Registers the receiver for the logout broadcast
     */
    private void initOutOfBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OutOfLogin");

        registerReceiver(outOfReceiver, intentFilter);
    }
    /**
     * Called when a logout broadcast arrives while the activity is resumed
     */
    public void loginOut() {
        if (!this.isFinishing() && context == null)
            return;
    }

    /**
     * Broadcast receiver
     */
    private BroadcastReceiver outOfReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("OutOfLogin".equals(action)) {
                String outOfMsg = intent.getStringExtra("outOfMsg");
                // isResume starts as true, so a broadcast that arrives after onCreate but before
                // the first onResume still reaches loginOut.
                if (isResume)
                    loginOut();
            }
        }
    };

    /**
     * True from construction and after onResume, false after onPause; read by the logout receiver.
     */
    private boolean isResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Paired with MobclickAgent.onPause in onPause so each resumed period is reported as one
        // span.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels only requests built with .tag(this), so their callbacks do not run against a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
        ActivityManager.removeBaseActivity(this);
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(outOfReceiver);
        // Closes a still-showing dialog before super.onDestroy, so its window is not left attached
        // after the activity is gone.
        dismissLoadingDialog();
        super.onDestroy();
    }

    private LoadingDialog loadingDialog;
    protected View Viewloading;
    /**
     * Show DialogLoading Load data
     */
    protected void showLoadingDialog() {
        // A dialog that is already showing is kept, so repeated calls never stack dialogs;
        // otherwise a new one replaces the stored reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new LoadingDialog(BaseActivity.this);
        loadingDialog.show();
    }
    /**
     * Cancel DialogLoading Load data
     */
    protected void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden, so it may be
        // called repeatedly, as finish and onDestroy both do.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Show DialogLoading Load data
     */
    public void showDialog() {
        showLoadingDialog();
    }

    /**
     * Cancel DialogLoading Load data
     */
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    /**
     * Simplified Toast
     */
    protected void showToast(String msg) {
        MyToast.show(context, msg);
    }

    private LoadingAndRetryManager loadingAndRetryManager;
    /**
     * Makes the retry view's reload button show loading and request again
     */
    protected void setRetryView(View v) {
        // The retry view must contain R.id.tv_reLoad; if it does not, findViewById returns null
        // and setting the listener throws.
        v.findViewById(R.id.tv_reLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading view before the request starts, so it replaces the retry view
                // while the request is running.
                showLoading();
                reloadData();
            }
        });
    }

    /**
     * Sets up the manager that switches between loading, content, empty and retry views
     *
     * @param holdingView view wrapped by the manager
     */
    protected void initloadManager(View holdingView) {
        // The listener wires the reload button of the retry view and keeps a reference to the
        // loading view once the manager creates them.
        loadingAndRetryManager = LoadingAndRetryManager.generate(holdingView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                setRetryView(retryView);
            }
            @Override
            public void setLoadingEvent(View loadingView) {
                super.setLoadingEvent(loadingView);
                // Exposed to subclasses through the protected Viewloading field.
                Viewloading = loadingView;
            }

        });

    }
    /**
     * Resend a request
     */
    protected void reloadData() {}
    /**
     * Each of the four state switches does nothing until initloadManager has created the manager.
     */
    public void showLoading() {
        if (this.loadingAndRetryManager != null) {
            this.loadingAndRetryManager.showLoading();
        }
    }
    public void showContent() {
        if (this.loadingAndRetryManager != null) {
            this.loadingAndRetryManager.showContent();
        }
    }
    public void showEmpty() {
        if (this.loadingAndRetryManager != null) {
            this.loadingAndRetryManager.showEmpty();
        }
    }
    public void showRetry() {
        if (this.loadingAndRetryManager != null) {
            this.loadingAndRetryManager.showRetry();
        }
    }

    @Override
    public void finish() {
        // Closes the dialog as soon as finish is requested rather than waiting for onDestroy.
        dismissLoadingDialog();
        super.finish();
    }
}
