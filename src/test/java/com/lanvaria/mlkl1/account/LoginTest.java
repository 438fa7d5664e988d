/*
 * Drives the login screen from the "my" tab through a half-filled form, a wrong password and the
 * right one. After each attempt it checks the screen, the global login flag in MyApplication and
 * the token UserHelper holds. After success it goes back to MainActivity and waits for the tab to
 * swap its not-logged-in view for the user's details.
 */
package com.lanvaria.mlkl1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.manager.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AccountTestBase {

    @Test
    public void loginIsRefusedUntilRightThenTheMyTabShowsTheUser() {
        MainActivity main = launchMain();
        tab(main, 3);
        assertTrue(visible(main, R.id.tv_unlogin));
        assertFalse(visible(main, R.id.ll_info));
        click(main, R.id.iv_head);
        // Tapping the avatar while logged out starts LoginActivity for a result, and the test pins
        // its request code at 100.
        assertEquals(100, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        LoginActivity login = follow(main, LoginActivity.class);

        // an empty field is refused on the screen: no request goes out (no loading dialog)
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_login);
        assertEquals("请将信息填写完整", lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        // a wrong password: the backend's message
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.tv_login);
        awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves the token as the empty string, not null, and keeps the screen
        // open.
        assertEquals("", UserHelper.getToken());

        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_login);
        waitFor("the login", login::isFinishing);
        assertEquals("https", schemeOf("/v1/public/login"));
        assertTrue(MyApplication.loginStatus);
        assertFalse(UserHelper.getToken().isEmpty());
        back(login, main);
        // The user details load after the return, so the tab is polled until the nickname appears.
        waitFor("the user info", () -> "小美".equals(text(main, R.id.tv_username)));
        assertTrue(visible(main, R.id.ll_info));
        assertFalse(visible(main, R.id.tv_unlogin));
        assertEquals("分销商", text(main, R.id.tv_userType));
        assertEquals("签到送积分", text(main, R.id.tv_sign));
        assertTrue(main.findViewById(R.id.tv_sign).isEnabled());
    }
}
