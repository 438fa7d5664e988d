/*
 * Checks the daily sign-in button on the "my" tab against the backend. A first tap adds 10 points
 * and a history record, and a second sign-in the same day is refused by the backend even though
 * the tab still offers it.
 */
package com.lanvaria.mlkl1.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;

import org.junit.Test;

import stubserver.Store;

public class SignInTest extends AccountTestBase {

    @Test
    public void signInEarnsPointsOnceADay() {
        final MainActivity main = loggedInOnMyTab();
        assertEquals("签到送积分", text(main, R.id.tv_sign));
        click(main, R.id.tv_sign);
        waitFor("the sign-in", () -> "已签到".equals(text(main, R.id.tv_sign)));
        assertFalse(main.findViewById(R.id.tv_sign).isEnabled());
        assertEquals(Store.today(), user(PHONE).get("sign_date").getAsString());
        // One tap raises the seed's 5000 points by 10 to 5010.
        assertEquals("5010", user(PHONE).get("integral").getAsString());
        JsonArray history = Store.filter("integral_records", "user_id", "1");
        // The newest record is the last one in the user's filtered history.
        JsonObject record = history.get(history.size() - 1).getAsJsonObject();
        assertEquals("签到", record.get("remark").getAsString());
        assertEquals("+10", record.get("integral").getAsString());
        // shown again later the same day: the backend says signed
        tab(main, 0);
        tab(main, 3);
        assertEquals("已签到", text(main, R.id.tv_sign));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        MainActivity main = loggedInOnMyTab();
        // signed in today on another phone, after this tab was shown
        user(PHONE).addProperty("sign_date", Store.today());
        click(main, R.id.tv_sign);
        awaitToast("今天已经签到过了");
        assertEquals("签到送积分", text(main, R.id.tv_sign));
        // After the refusal the button stays as it was, enabled, and no points were added.
        assertTrue(main.findViewById(R.id.tv_sign).isEnabled());
        assertEquals("5000", user(PHONE).get("integral").getAsString());
    }
}
