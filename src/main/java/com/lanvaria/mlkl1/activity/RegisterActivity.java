/*
 * Drives one screen that serves three flows, chosen by the "type" intent extra: sign-up,
 * login-password reset ("forgetPassword") and payment-password reset ("editChargePassword").
 * initView shapes the layout and hints for the flow, and onViewClicked routes each tap. getCode
 * posts an SMS request tagged with the same type, then starts a once-per-second countdown driven
 * by the handler. The submit button goes to resetPayPwd for the payment flow and to reg otherwise.
 * The countdown state in time and isGetCode is shared by getCode, updateTime and the handler, and
 * onDestroy removes pending ticks.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.RegBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.ActivityManager;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class RegisterActivity extends BaseActivity {

    /**
     * Message code for a countdown tick; handleMessage reacts only to this value, and onDestroy
     * removes messages carrying it.
     */
    private static final int GET_CODE = 101;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_showOrHide)
    ImageView ivShowOrHide;
    @BindView(R.id.et_otherCode)
    ClearEditText etOtherCode;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_clause)
    LinearLayout llClause;
    @BindView(R.id.iv_clause)
    ImageView ivClause;
    @BindView(R.id.tv_clause)
    TextView tvClause;
    /**
     * Phone number from the caller; used only to prefill and lock the phone field in the
     * payment-password flow.
     */
    private String tel;
    private boolean isSelect = true;
    /**
     * The initializer is overwritten in onCreate by the intent extra, which may be null; any value
     * other than the two reset flows is laid out as sign-up.
     */
    private String type = "signUp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        tel = getIntent().getStringExtra("tel");
        initView();
    }

    private void initView() {
        // The clause icon starts selected, so sign-up passes the clause check unless the user taps
        // it off.
        ivClause.setSelected(true);
        if (TextUtils.equals(type, "forgetPassword")) {
            llOther.setVisibility(View.GONE);
            llClause.setVisibility(View.GONE);
            titleCenter.setText("重置登录密码");
            etPhone.setHint("手机号");
            etPwd.setHint("新密码(至少6位)");
        } else if (TextUtils.equals(type, "editChargePassword")) {
            llOther.setVisibility(View.GONE);
            llClause.setVisibility(View.GONE);
            titleCenter.setText("重置支付密码");
            etPhone.setHint("手机号");
            etPwd.setHint("新密码(输入6位新支付密码)");
            // The number comes from the caller and the field is disabled, so the SMS code and the
            // reset always target that number.
            etPhone.setText(tel);
            etPhone.setEnabled(false);
            etCode.requestFocus();
        } else {
            llOther.setVisibility(View.VISIBLE);
            llClause.setVisibility(View.VISIBLE);
            titleCenter.setText("注册");
            etPhone.setHint("注册手机号");
            etPwd.setHint("设置密码(至少6位)");
        }

    }

    /**
     * Created on the activity's thread, so updateTime can change tvGetCode directly inside
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_CODE) {
                updateTime();
            }
        }
    };

    /**
     * Seconds left on the resend countdown; -1 means no countdown is running.
     */
    private int time = -1;
    /**
     * True while a countdown runs; getCode returns early while it is set, so no second SMS can be
     * requested until the countdown ends.
     */
    private boolean isGetCode = false;

    /**
     * Each tick lowers time by one and schedules the next tick a second later. When a tick finds
     * time at 1 or below, it resets to idle and restores the button text instead of scheduling
     * again. Starting from 60, the label shows 59s down to 10s, then 09s to 01s, and the tick
     * after 01s ends the countdown.
     */
    private void updateTime() {
        if (time <= 1) {
            time = -1;
            tvGetCode.setText("获取验证码");
            isGetCode = false;
        } else {
            time--;
            // Pads single-digit counts with a zero, so 9 is shown as 09s.
            if (String.valueOf(time).length() < 2) {
                tvGetCode.setText("0" + time + "s");
            } else {
                tvGetCode.setText(time + "s");
            }
            handler.sendEmptyMessageDelayed(GET_CODE, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so no update runs against this activity's views after it is
        // destroyed.
        handler.removeMessages(GET_CODE);
        super.onDestroy();
    }


    @OnClick({R.id.tv_getCode, R.id.iv_showOrHide, R.id.title_left, R.id.tv_reg,R.id.iv_clause,R.id.tv_clause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.tv_clause:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "注册条款");
                intent.putExtra("url", " http://app.shop.example/view/23");
                startActivity(intent);
                break;
            case R.id.iv_clause:
                // isSelect is flipped together with the icon, but reg reads only the icon's
                // selected state.
                isSelect=!isSelect;
                ivClause.setSelected(!ivClause.isSelected());
                break;
            case R.id.iv_showOrHide:
                isShow = !isShow;
                changePwdStatus();
                break;
            case R.id.title_left:
                onBackPressed();
                break;

            case R.id.tv_reg:
                // Only the payment flow uses resetPayPwd; sign-up and login reset both go through
                // reg.
                if (TextUtils.equals(type, "editChargePassword")) {
                    resetPayPwd();
                } else {
                    reg();
                }

                break;
        }
    }

    /**
     * 重置支付密码
     */
    private void resetPayPwd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // All three fields are required; if any is blank, a toast is shown and nothing is sent.
        if (SystemUtil.isEmpty(phone, code, pwd)) {
            showToast("请将信息填写完整");
            return;
        }
        String url = " https://app.shop.example/v1/user/editChargePassword";

        PostRequest<BaseBean> request = OkGo.<BaseBean>post(url)
                .params("mobile", phone)
                .params("charge_password", pwd)
                .params("code", code);
        // The server message is shown whatever the result, and the screen closes only on code 0.
        // No loading dialog is used for this request.
        request.execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean bean) {
                showToast(bean.getMessage());
                if (bean.getCode() == 0) {
                    finish();
                }
            }

        });

    }

    /**
     * Whether the password is shown as plain text; it starts hidden and is toggled by
     * iv_showOrHide.
     */
    private boolean isShow = false;

    private void changePwdStatus() {
        ivShowOrHide.setImageResource(!isShow ? R.mipmap.icon_pwd_hide : R.mipmap.icon_pwd_show);
        if (isShow) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method resets the cursor, so it is put back at the end of
        // the text.
        etPwd.setSelection(etPwd.getText().length());
    }

    /**
     * 注册
     */
    private void reg() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String otherCode = etOtherCode.getText().toString().trim();
        // Sign-up is the default endpoint for any other type
        String url = " https://app.shop.example/v1/public/signUp";
        // The referee code is added for every flow, even when its row is hidden.
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", pwd);
        params.put("referee", otherCode);
        // Validation differs by flow. Sign-up needs all four fields and the accepted clause. The
        // reset flows need phone, code and password.
        switch (type) {

            case "signUp":
                if (SystemUtil.isEmpty(phone, code, pwd, otherCode)) {
                    showToast("请将信息填写完整");
                    return;
                }
                if (!ivClause.isSelected()){
                    showToast("需要同意注册条款才能注册");
                    return;
                }

                break;
            case "forgetPassword":
                url = " https://app.shop.example/v1/public/forgetPassword";
                // The login reset sends the new password twice, as password and as
                // charge_password.
                params.put("charge_password", pwd);
                if (SystemUtil.isEmpty(phone, code, pwd)) {
                    showToast("请将信息填写完整");
                    return;
                }
                break;
            case "editChargePassword":
                url = " https://app.shop.example/v1/user/editChargePassword";
                if (SystemUtil.isEmpty(phone, code, pwd)) {
                    showToast("请将信息填写完整");
                    return;
                }
                break;
        }
        // Shown only after validation passes; onFinish dismisses it once the request ends, whether
        // it succeeded or failed.
        showLoadingDialog();
        PostRequest<RegBean> request = OkGo.<RegBean>post(url)
                .params(params).tag(this);
        request.execute(new DataCallback<RegBean>() {
            @Override
            protected void success(RegBean bean) {
                // On code 0 the data must carry a token and a uuid. The user is marked logged in,
                // and the token and alias are stored. The main screen then opens on item 0, and
                // both the login screen and this one are closed, so Back does not return to them.
                if (bean.getCode() == 0) {
                    showToast(bean.getMessage());
                    MyApplication.loginStatus = true;
                    UserHelper.setToken(bean.getData().getToken()); //保存token
                    UserHelper.setAlias(bean.getData().getUuid());


                    Intent intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("item", 0);
                    startActivity(intent1);
                    ActivityManager.finishActivity(LoginActivity.class);
                    finish();
                } else {
                    showToast(bean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    private void getCode() {
        if (isGetCode) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (SystemUtil.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        showLoadingDialog();
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(" https://app.shop.example/v1/public/sendSms")
                .params("mobile", phone)
                .params("mark", type).tag(this);
        request.execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean bean) {
                if (bean.getCode() == 0) {
                    showToast("验证码已发送到手机，请注意查收");
                    // The countdown starts only after the server accepts the request; a failed
                    // send leaves the button ready for another try.
                    time = 60;
                    tvGetCode.setText(time + "s");
                    handler.sendEmptyMessageDelayed(GET_CODE, 1000);
                    // Set after the first tick is queued; from now on getCode ignores taps until
                    // updateTime clears it.
                    isGetCode = true;
                } else {
                    showToast(bean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

        });
    }
}
