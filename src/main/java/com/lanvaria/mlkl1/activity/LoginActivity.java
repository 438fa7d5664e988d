/*
 * Logs a user in with phone and password, and links to the sign-up and forgot-password screens.
 * All bound clicks go through one handler that switches on the view id. Sign-up and
 * forgot-password open the same RegisterActivity, told apart by the "type" extra. A login whose
 * response code is 0 sets MyApplication.loginStatus, stores the token and alias through
 * UserHelper, returns RESULT_OK and finishes. The loading dialog is closed in onFinish whatever
 * the outcome.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.RegBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * 登录: phone and password. Started for a result by UserHelper.loginUser; a successful login keeps
 * the token and returns RESULT_OK to the caller.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_showOrHide)
    ImageView ivShowOrHide;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * false means the password is masked, which is the state the screen starts in.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_reg, R.id.tv_forgetPwd, R.id.tv_login, R.id.iv_close, R.id.iv_showOrHide, R.id.ll_parent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg:
                Intent intent = new Intent(context, RegisterActivity.class);
                // The "type" extra picks the mode of the shared RegisterActivity: "signUp" here,
                // "forgetPassword" below.
                intent.putExtra("type", "signUp");
                startActivity(intent);
                break;
            case R.id.tv_forgetPwd:
                Intent intent1 = new Intent(context, RegisterActivity.class);
                intent1.putExtra("type", "forgetPassword");
                startActivity(intent1);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_showOrHide:
                // The flag flips before changePwdStatus, which reads the new value.
                isShow = !isShow;
                changePwdStatus();
                break;
            case R.id.ll_parent:
                // A tap on the background layout hides the soft keyboard.
                SystemUtil.hideSoftBoard(this);
                break;
        }
    }

    private void changePwdStatus() {
        // The hide icon shows while masked and the show icon while visible.
        ivShowOrHide.setImageResource(!isShow ? R.mipmap.icon_pwd_hide : R.mipmap.icon_pwd_show);
        if (isShow) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end after the transformation changes. For a 6-character
        // password that is selection 6.
        etPwd.setSelection(etPwd.getText().length());
    }

    /**
     * 登录
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        // Surrounding spaces are trimmed from both fields before the check and before sending.
        String pwd = etPwd.getText().toString().trim();
        // A rejected form returns before the dialog or the request, so only the toast appears.
        if (SystemUtil.isEmpty(phone, pwd)) {
            showToast("请将信息填写完整");
            return;
        }
        showLoadingDialog();
        PostRequest<RegBean> request = OkGo.<RegBean>post(" https://app.shop.example/v1/public/login")
                .params("mobile", phone)
                .params("password", pwd).tag(this);
        request.execute(new DataCallback<RegBean>() {
            @Override
            protected void success(RegBean bean) {
                // The server message is shown for every code. Only code 0 goes on to log in.
                showToast(bean.getMessage());
                if (bean.getCode() == 0) {
                    // Login state, token and alias are all set before RESULT_OK, so the caller
                    // sees a complete session when it resumes.
                    MyApplication.loginStatus = true;
                    UserHelper.setToken(bean.getData().getToken()); //保存token
                    UserHelper.setAlias(bean.getData().getUuid());
                    setResult(RESULT_OK);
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
}
