/*
 * Runs the set-payment-password screen, where the user enters a phone number, an SMS code and the
 * new password twice. getCode posts an SMS request. On success it starts a 60-second countdown:
 * the handler re-delivers GET_CODE every second to updateTime, and isGetCode blocks repeat
 * requests while it runs. commitPayPwd validates the form and posts the password. On code 0 it
 * marks the pay password as set in UserHelper, passes the bonus and msg extras on to
 * ApplyCrashActivity and finishes. onDestroy drops any pending countdown message.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;

public class SetPayPwdActivity extends BaseActivity {
    /**
     * Message id used both when scheduling a countdown tick and when filtering it in
     * handleMessage.
     */
    private static final int GET_CODE = 101;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_repwd)
    EditText etRepwd;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String bonus;
    private String msg;

    /**
     * Created during construction with no Looper argument, so it is bound to the looper of the
     * thread that builds the activity, and updateTime runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==GET_CODE){
                updateTime();
            }
        }
    };
    /**
     * A value of -1 means no countdown is running; otherwise it holds the seconds shown on
     * tvGetCode.
     */
    private int time = -1;
    private boolean isGetCode=false;

    /**
     * Each tick either counts down and schedules the next tick, or ends the countdown. Starting
     * from 60, ticks show 59s down to 01s, then the tick that finds time at 1 restores the label
     * and clears isGetCode.
     */
    private void updateTime() {
        if (time<=1){
            time = -1;
            tvGetCode.setText("获取验证码");
            isGetCode = false;
        }else{
            time--;
            // Pads single digits, so 9 shows as "09s" while 10 stays "10s".
            if (String.valueOf(time).length()<2){
                tvGetCode.setText("0"+time+"s");
            }else{
                tvGetCode.setText(time+"s");
            }
            handler.sendEmptyMessageDelayed(GET_CODE,1000);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        // Kept only to forward to ApplyCrashActivity after success; null if the caller did not
        // supply them.
        bonus = getIntent().getStringExtra("bonus");
        msg = getIntent().getStringExtra("msg");
        // Must run after setContentView, because the binding looks views up in the window, and
        // before initView, which uses titleCenter.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("设置支付密码");
    }

    @OnClick({R.id.title_left, R.id.tv_getCode, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.tv_pay:
                commitPayPwd();
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void commitPayPwd() {
        String tel = etTel.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String repwd = etRepwd.getText().toString().trim();
        // Values are trimmed first, so whitespace-only input counts as empty here and no request
        // is sent.
        if (SystemUtil.isEmpty(tel,code,pwd,repwd)){
            showToast("请将信息填写完整");
            return;
        }
        // Compares the trimmed strings, so "123456 " and "123456" are accepted as equal.
        if (!TextUtils.equals(pwd,repwd)){
            showToast("两次密码不一致");
            return;
        }
        // Dismissed in onFinish whatever the outcome of the request.
        showLoadingDialog();

        OkGo.<BaseBean>post(" https://app.example/v1/user/editChargePassword")
                .params("mobile",tel)
                .params("charge_password",pwd)
                .params("code",code)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean baseBean) {
                        // The server message is shown for every response code, not only on
                        // success.
                        showToast(baseBean.getMessage());
                        // Only code 0 updates local state and navigates; any other code leaves the
                        // form as it is so the user can retry.
                        if (baseBean.getCode() == 0) {
                            //更新支付密码字段
                            UserHelper.setPayPwd(true);

                            Intent intent = new Intent(context,ApplyCrashActivity.class);
                            intent.putExtra("bonus",bonus);
                            intent.putExtra("msg",msg);
                            startActivity(intent);

                            // Finishing removes this screen, so going back from ApplyCrashActivity
                            // does not return to the form.
                            finish();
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
        // While a countdown is running, taps on the code button do nothing.
        if (isGetCode){
            return;
        }
        String tel = etTel.getText().toString().trim();
        if (SystemUtil.isEmpty(tel)){
            showToast("请输入手机号");
            return;
        }
        showLoadingDialog();

        OkGo.<BaseBean>post(" https://app.example/v1/public/sendSms")
                .tag(this)
                .params("mobile", tel)
                .params("mark", "editChargePassword")
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean baseBean) {
                        // The countdown starts only on code 0, so a failed send leaves the button
                        // usable at once.
                        if (baseBean.getCode() == 0) {
                            showToast("验证码已发送到手机，请注意查收");
                            time = 60;
                            tvGetCode.setText(time+"s");
                            handler.sendEmptyMessageDelayed(GET_CODE,1000);

                            // Set after the first tick is scheduled; both steps run on the
                            // callback thread before any tick can be handled.
                            isGetCode = true;
                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears every pending GET_CODE message so no tick touches tvGetCode after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
