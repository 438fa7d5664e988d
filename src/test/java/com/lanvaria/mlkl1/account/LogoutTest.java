/*
 * Covers two ways the app leaves the logged-in state: the settings screen's exit button, reached
 * after that screen has measured and emptied the cache, and a backend call refused because the
 * token was dropped. Both end with the global flag false, an empty token and the "my" tab back on
 * its not-logged-in view.
 */
package com.lanvaria.mlkl1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.SettingActivity;
import com.lanvaria.mlkl1.manager.UserHelper;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.Store;

public class LogoutTest extends AccountTestBase {

    @Test
    public void settingsShowAndClearTheCacheAndLogOut() throws IOException {
        MainActivity main = loggedInOnMyTab();
        // Writes one 2048-byte file into Glide's default disk cache folder so the settings screen
        // has something to measure: 2048 / 1024 shows as "2.0KB".
        File cache = new File(main.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        click(main, R.id.iv_setting);
        final SettingActivity setting = follow(main, SettingActivity.class);
        waitFor("the cache size", () -> "2.0KB".equals(text(setting, R.id.tv_cacheSize)));
        click(setting, R.id.ll_clearCache);
        assertEquals("0.0KB", text(setting, R.id.tv_cacheSize));
        // Zero entries means the cache folder itself is gone too, not only the picture in it.
        assertEquals(0, main.getCacheDir().listFiles().length);

        click(setting, R.id.tv_exit);
        // The exit button only opens a confirmation dialog; the logout runs after its OK.
        clickInDialog(R.id.tv_ok);
        awaitToast("退出成功");
        assertTrue(setting.isFinishing());
        assertFalse(MyApplication.loginStatus);
        assertEquals("", UserHelper.getToken());
        back(setting, main);
        assertTrue(visible(main, R.id.tv_unlogin));
        assertFalse(visible(main, R.id.ll_info));
    }

    /** A call answered "login no longer valid" (codes 1-20) logs the app out (DataCallback's "OutOfLogin"). */
    @Test
    public void aLoginTheBackendDroppedLogsTheAppOutOnTheNextCall() {
        MainActivity main = loggedInOnMyTab();
        // The backend forgets the token the app still holds, so the next signed call is refused.
        Store.dropToken(UserHelper.getToken());
        click(main, R.id.tv_sign);
        awaitToast("登录已失效，请重新登录");
        assertFalse(MyApplication.loginStatus);
        assertEquals("", UserHelper.getToken());
        assertTrue(visible(main, R.id.tv_unlogin));
        assertFalse(visible(main, R.id.ll_info));
        // The refused sign-in left the user's sign date empty.
        assertEquals("", Store.find("users", "mobile", PHONE).get("sign_date").getAsString());
    }
}
