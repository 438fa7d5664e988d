/*
 * Runs the settings screen. It computes the image cache size on a worker thread and shows it,
 * opens RegisterActivity in a password-reset or pay-password mode, clears the cache, and logs out.
 * Logout needs a confirmation in ExitDialog before the request is sent. On response code 0 it
 * clears the stored login through UserHelper and finishes; otherwise it shows the server message.
 * The "data" extra supplies the user record, which is read only to pass the mobile number on for
 * the pay-password flow.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.UserInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.DataCleanManager;
import com.lanvaria.mlkl1.widget.ExitDialog;
import com.lzy.okgo.OkGo;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.ll_resetPwd)
    LinearLayout llResetPwd;
    @BindView(R.id.ll_clearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;
    @BindView(R.id.ll_resetPayPwd)
    LinearLayout llResetPayPwd;
    private UserInfo.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        titleCenter.setText("设置");
        // May be null when the caller passes no "data" extra; the only use below is null-checked.
        dataBean = (UserInfo.DataBean) getIntent().getSerializableExtra("data");
        //显示当前缓存大小
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final String sizes = DataCleanManager.getGlideCacheSize(context);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvCacheSize.setText(sizes);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @OnClick({R.id.title_left, R.id.ll_resetPwd, R.id.ll_clearCache, R.id.tv_exit, R.id.ll_resetPayPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.ll_resetPwd:
                // RegisterActivity serves several flows; the "type" extra selects the
                // forgot-password flow here.
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra("type", "forgetPassword");
                startActivity(intent);
                break;
            case R.id.ll_clearCache:
                clearCache();
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            case R.id.ll_resetPayPwd:
                Intent intent1 = new Intent(context, RegisterActivity.class);
                intent1.putExtra("type", "editChargePassword");
                // Without user data the "tel" extra is left out, and RegisterActivity receives
                // only the type.
                if (dataBean != null) {
                    intent1.putExtra("tel", dataBean.getMobile());
                }
                startActivity(intent1);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog(context);
        // The logout request is sent only if the dialog calls exit; dismissing it another way
        // sends nothing.
        exitDialog.setExitListener(new ExitDialog.ExitListener() {
            @Override
            public void exit() {
                requestExit();
            }
        });
        exitDialog.show();
    }

    /**
     * 请求退出登录
     */
    private void requestExit() {
        showLoadingDialog();

        OkGo.<BaseBean>post(" http://app.example/v1/user/logout")
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean baseBean) {
                        // On success the local login is cleared before finishing, so the next
                        // screen sees the logged-out state; on any other code the server message
                        // is shown and the user stays here.
                        if (baseBean.getCode() == 0) {
                            showToast("退出成功");
                            UserHelper.clearLogin();
                            finish();
                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the loading dialog opened in requestExit
                        // is always closed.
                        dismissLoadingDialog();
                    }
                });

    }

    private void clearCache() {
        // Runs on the calling thread, and the label is then set to a fixed "0.0KB" rather than
        // measured again.
        DataCleanManager.cleanInternalCache(context);
        tvCacheSize.setText("0.0KB");
    }
}
