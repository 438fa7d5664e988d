/*
 * Shows a QR code for the "url" intent extra and lets the user leave or share that same url.
 * initView reads the extra and sizes the code to 150 by 151 dp. It then builds the bitmap on a new
 * thread and posts it back through mHandler before setting it on ivEr. If the bitmap is null, the
 * image stays empty. The title buttons route to going back or to share.
 */
package com.lanvaria.mlkl1.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.ShareDialog;

/**
 * 直接推广
 */
public class PusherActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.iv_er)
    ImageView ivEr;
    @BindView(R.id.title_right)
    ImageView titleRight;

    /**
     * Read once in initView and used by both the QR code and the share dialog; it is null when the
     * intent has no "url" extra.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_er);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("推广二维码");
        url = getIntent().getStringExtra("url");

        final int width = DensityUtil.dip2px(context, 150);
        final int height = DensityUtil.dip2px(context, 151);

        // 在子线程中根据链接生成二维码位图
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Bitmap generation runs on the worker thread; only setting the image is posted
                // back through mHandler.
                final Bitmap bitmap = SystemUtil.generateBitmap(url, width, height);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            ivEr.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Both title buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                share();
                break;
        }
    }

    /**
     * A new dialog is built on every tap and given the same url shown in the QR code.
     */
    private void share() {
        ShareDialog dialog = new ShareDialog(context);
        dialog.setUrl(url);
        dialog.show();
    }
}
