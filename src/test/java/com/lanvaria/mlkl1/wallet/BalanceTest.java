/*
 * Opens the balance screen from the "my" tab against the stub backend and checks both the screens
 * and the backend's Store. One test reads the balance and pages the spending history. The other
 * tries a top-up with no amount, with Alipay, and with WeChat cancelled, and finds each attempt
 * booked unpaid with the balance untouched.
 */
package com.lanvaria.mlkl1.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.BalanceActivity;
import com.lanvaria.mlkl1.activity.ConsumHisActivity;
import com.lanvaria.mlkl1.activity.RechageActivity;

import org.junit.Test;

import stubserver.Store;

public class BalanceTest extends WalletTestBase {

    @Test
    public void theBalanceAndItsHistoryPageByPage() {
        BalanceActivity balance = openFromMy(BalanceActivity.class, BALANCE);
        waitFor("the balance", () -> "1000.00".equals(text(balance, R.id.tv_balance)));
        assertEquals("https", schemeOf("/v1/user/asset"));
        click(balance, R.id.title_right);
        ConsumHisActivity history = follow(balance, ConsumHisActivity.class);
        ListView list = history.findViewById(R.id.listView);
        // The first page has 10 rows; loadMore's scroll to the last row brings the second page, 12
        // rows in all.
        rows(list, 10);
        assertEquals("+40.00", text(list.getAdapter().getView(0, null, list), R.id.tv_number));
        assertEquals("订单支付 100002", text(list.getAdapter().getView(1, null, list), R.id.tv_content));
        loadMore(list, 12);
    }

    @Test
    public void aTopUpByAlipayOrWechatEndsUnpaidAndTheUserIsTold() {
        BalanceActivity balance = openFromMy(BalanceActivity.class, BALANCE);
        click(balance, R.id.ll_rechage);
        RechageActivity topUp = follow(balance, RechageActivity.class);
        assertEquals("请输入充值金额", toastAfter(topUp.findViewById(R.id.tv_pay)));
        // With no amount typed, the screen only asks for one, and no recharge reaches the backend.
        assertEquals(0, Store.list("recharges").size());

        type(topUp, R.id.et_content, "100");
        assertEquals("支付失败", toastAfter(topUp.findViewById(R.id.tv_pay)));
        ListView methods = topUp.findViewById(R.id.listView);
        methods.performItemClick(null, 1, 1);
        click(topUp, R.id.tv_pay);
        waitFor("the WeChat request", () -> Store.list("recharges").size() == 2);
        settle();
        // -2 is the WeChat SDK's code for a payment the user cancelled, and the screen answers it
        // with the cancel toast.
        wechatAnswers(-2, "");
        assertEquals("取消支付", lastToast());

        JsonArray recharges = Store.list("recharges");
        for (int i = 0; i < 2; i++) {
            JsonObject r = recharges.get(i).getAsJsonObject();
            // Row 0 was Alipay ("ali_app") and row 1 WeChat; both stay at status 0 for 100.00.
            assertEquals(i == 0 ? "ali_app" : "wx_app", r.get("payment").getAsString());
            assertEquals("100.00", r.get("money").getAsString());
            assertEquals("0", r.get("status").getAsString());
        }
        assertEquals("1000.00", user("balance"));
        back(topUp, balance);
        settle();
        assertEquals("1000.00", text(balance, R.id.tv_balance));
    }
}
