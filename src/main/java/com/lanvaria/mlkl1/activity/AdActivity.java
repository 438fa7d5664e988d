/*
 * Shows a splash image loaded from a local file path and counts down about three seconds before
 * opening MainActivity, forwarding any EXTRA_BUNDLE it was started with. A main-thread Handler
 * drives the countdown: onResume schedules the first tick, each tick relabels the skip button and
 * reschedules itself, and onPause clears pending ticks so the count stops while the screen is
 * hidden. Tapping the skip label opens MainActivity at once. Tapping the image opens it with a
 * detail bundle built from clickUrl, but only when a click URL was given.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.GlideUtils;

import java.io.File;

public class AdActivity extends BaseActivity {

    private TextView tvTime;
    /**
     * Seconds shown on the skip label; pausing does not reset it, so the countdown resumes where
     * it stopped.
     */
    private int time = 3;
    private static final int TIME = 100;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == TIME){
                // Starting at 3, ticks show 2, then 1, and the third tick finds time == 1 and
                // opens MainActivity, about three seconds after onResume.
                if(time>1){
                    time--;
                    tvTime.setText("跳过\t"+time);
                    handler.sendEmptyMessageDelayed(TIME,1000);
                }else{
                    openMain();
                }
            }
        }
    };
    private String path;
    private String clickUrl;
    @Override
    public void onBackPressed() {
        //禁止手动返回
    }
    private void openMain(){
        // Pending ticks are cleared first so a tick already queued cannot call openMain again and
        // start a second MainActivity.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("item",0);//打开指定界面
        intent.putExtra("EXTRA_BUNDLE", getIntent().getBundleExtra("EXTRA_BUNDLE"));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        path = getIntent().getStringExtra("path");
        clickUrl = getIntent().getStringExtra("clickUrl");
        ImageView ivIcon = findViewById(R.id.iv_icon);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setText("跳过\t"+time);
        // The image comes from the "path" extra as a local file.
        GlideUtils.with(context).load(new File(path)).into(ivIcon);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no click URL the tap is ignored and the countdown keeps running.
                if (!TextUtils.isEmpty(clickUrl)){
                    // Only the tick message is removed here; finish then leads to onPause, which
                    // clears the rest.
                    handler.removeMessages(TIME);
                    Intent intent = new Intent(context, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "详情");
                    bundle.putString("url", clickUrl);
                    bundle.putString("type", getIntent().getStringExtra("type"));
                    bundle.putBoolean("isAd", true);
                    intent.putExtra("EXTRA_BUNDLE", bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMain();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules one tick a second ahead, continuing from the current value of
        // time.
        handler.sendEmptyMessageDelayed(TIME, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }

}
