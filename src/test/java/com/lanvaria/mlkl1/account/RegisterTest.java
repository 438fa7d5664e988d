/*
 * Runs RegisterActivity in its three modes: sign-up and login-password reset are reached from the
 * login screen's links, and pay-password reset from the settings. Each test asks for an SMS code
 * and reads the real code back from the backend's sms records. It first submits something the
 * screen or backend must refuse and checks that nothing changed, then submits the right code and
 * checks the backend record. The two login-screen modes end logged in and back on MainActivity
 * through submitLogsIn.
 */
package com.lanvaria.mlkl1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.activity.RegisterActivity;
import com.lanvaria.mlkl1.activity.SettingActivity;
import com.lanvaria.mlkl1.activity.WebActivity;
import com.lanvaria.mlkl1.manager.UserHelper;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

/** RegisterActivity's three jobs: sign up, reset the login password, reset the pay password. */
public class RegisterTest extends AccountTestBase {
    /**
     * A number absent from the seed users, used for sign-up and for the not-registered refusal.
     */
    private static final String NEW_PHONE = "13900000009";
    /**
     * Set by registerFromLogin and read by submitLogsIn, so submitLogsIn needs registerFromLogin
     * to have run first in the same test.
     */
    private LoginActivity login;

    /** From the "my" tab's login screen, its link ("注册" or "忘记密码") to RegisterActivity. */
    private RegisterActivity registerFromLogin(MainActivity main, int link) {
        tab(main, 3);
        click(main, R.id.iv_head);
        login = follow(main, LoginActivity.class);
        click(login, link);
        return follow(login, RegisterActivity.class);
    }

    private static String wrong(String code) {
        // Any six-digit code other than the real one: "111111" gives "222222", and every other
        // code gives "111111".
        return code.equals("111111") ? "222222" : "111111";
    }

    /** The form sent: the screen closes, logs in and goes back to the main screen's first tab. */
    private void submitLogsIn(RegisterActivity register, MainActivity main) {
        click(register, R.id.tv_reg);
        waitFor("the form's reply", register::isFinishing);
        assertTrue(MyApplication.loginStatus);
        assertFalse(UserHelper.getToken().isEmpty());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Item 0 asks MainActivity for its first tab.
        assertEquals(0, next.getIntExtra("item", -1));
        // The login screen below closes too, so both are popped before MainActivity gets the
        // intent.
        assertTrue(login.isFinishing());
        back(register, login);
        back(login, main);
        // MainActivity is singleTask: the system closes what is above it and hands it the intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next);
        settle();
        // The intent switched MainActivity to tab 0, so the test goes back to the "my" tab.
        tab(main, 3);
    }

    @Test
    public void signUpWithAnSmsCodeStoresTheUserAndLogsIn() throws Exception {
        MainActivity main = launchMain();
        RegisterActivity register = registerFromLogin(main, R.id.tv_reg);
        assertEquals("注册", text(register, R.id.title_center));
        assertTrue(visible(register, R.id.ll_other));

        click(register, R.id.tv_clause);
        WebActivity terms = follow(register, WebActivity.class);
        assertEquals("注册条款", terms.getIntent().getStringExtra("title"));
        String url = shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl().trim();
        // The terms page URL must answer with HTTP 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        click(register, R.id.tv_reg);
        assertEquals("请将信息填写完整", lastToast());
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.tv_getCode);
        awaitToast("该手机号已注册");
        // A refused number starts no countdown, so the button keeps its label.
        assertEquals("获取验证码", text(register, R.id.tv_getCode));

        type(register, R.id.et_phone, NEW_PHONE);
        String code = getCode(register, NEW_PHONE, "signUp");
        // One second later the countdown has moved from 60s to 59s.
        later(1000);
        assertEquals("59s", text(register, R.id.tv_getCode));

        type(register, R.id.et_code, wrong(code));
        type(register, R.id.et_pwd, "abc12345");
        // This referee field is saved as the new user's referee_id, checked below as "2".
        type(register, R.id.et_otherCode, "2");
        // This tap unticks the terms box, which starts ticked; the next tap ticks it again.
        click(register, R.id.iv_clause);
        click(register, R.id.tv_reg);
        assertEquals("需要同意注册条款才能注册", lastToast());
        click(register, R.id.iv_clause);
        click(register, R.id.tv_reg);
        awaitToast("验证码错误");
        // A wrong code creates no user.
        assertNull(user(NEW_PHONE));

        type(register, R.id.et_code, code);
        submitLogsIn(register, main);
        assertEquals("https", schemeOf("/v1/public/sendSms"));
        assertEquals("https", schemeOf("/v1/public/signUp"));
        assertNotNull(user(NEW_PHONE));
        assertEquals("2", user(NEW_PHONE).get("referee_id").getAsString());
        // The default name ends in the new phone's last four digits, 0009.
        waitFor("the new user on the my tab", () -> "用户0009".equals(text(main, R.id.tv_username)));
        assertEquals("普通用户", text(main, R.id.tv_userType));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        MainActivity main = launchMain();
        RegisterActivity register = registerFromLogin(main, R.id.tv_forgetPwd);
        assertEquals("重置登录密码", text(register, R.id.title_center));
        // The referee row is hidden in this mode.
        assertFalse(visible(register, R.id.ll_other));
        type(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_getCode);
        awaitToast("该手机号未注册");

        type(register, R.id.et_phone, PHONE);
        type(register, R.id.et_code, getCode(register, PHONE, "forgetPassword"));
        type(register, R.id.et_pwd, "new654321");
        submitLogsIn(register, main);
        assertEquals("https", schemeOf("/v1/public/forgetPassword"));
        assertEquals("new654321", user(PHONE).get("password").getAsString());
        // Resetting the login password leaves the pay password as seeded.
        assertEquals(PAY_PASSWORD, user(PHONE).get("charge_password").getAsString());
        waitFor("the user on the my tab", () -> "小美".equals(text(main, R.id.tv_username)));
    }

    @Test
    public void payPasswordIsResetFromTheSettings() {
        MainActivity main = loggedInOnMyTab();
        click(main, R.id.iv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.ll_resetPayPwd);
        RegisterActivity register = follow(setting, RegisterActivity.class);
        assertEquals("重置支付密码", text(register, R.id.title_center));
        assertEquals(PHONE, text(register, R.id.et_phone));
        // The pay-password mode fills in the logged-in phone and locks it.
        assertFalse(register.findViewById(R.id.et_phone).isEnabled());

        String code = getCode(register, PHONE, "editChargePassword");
        type(register, R.id.et_code, code);
        type(register, R.id.et_pwd, "12345");
        click(register, R.id.tv_reg);
        // Five digits are refused.
        awaitToast("支付密码须为6位数字");
        type(register, R.id.et_code, wrong(code));
        type(register, R.id.et_pwd, "888888");
        click(register, R.id.tv_reg);
        awaitToast("验证码错误");
        assertEquals(PAY_PASSWORD, user(PHONE).get("charge_password").getAsString());

        type(register, R.id.et_code, code);
        click(register, R.id.tv_reg);
        waitFor("the reset", register::isFinishing);
        assertEquals("https", schemeOf("/v1/user/editChargePassword"));
        // This mode does not log in again; it closes with the success toast.
        assertEquals("操作成功", lastToast());
        assertEquals("888888", user(PHONE).get("charge_password").getAsString());
    }
}
