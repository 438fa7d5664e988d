/*
 * Pays a service order made by orderFacial through each of PayOnlineActivity's payment methods and
 * checks the order and the user's balance in the Store. A balance payment sets the order status to
 * 1, issues a redemption code and opens ServerOrderActivity. A failed Alipay or WeChat payment
 * sets the status to 2 and leaves the balance alone.
 */
package com.lanvaria.mlkl1.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;

import org.junit.Test;

import stubserver.Store;

public class PaymentTest extends BuyTestBase {

    @Test
    public void balancePaysTheOrderAndOpensTheUsableServiceOrders() {
        MainActivity main = launchMain();
        login(main);
        PayOnlineActivity pay = orderFacial(main);
        click(pay, R.id.tv_confirm);
        waitFor("the payment", pay::isFinishing);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("status").getAsString());
        assertFalse(order.getAsJsonObject("secret_key").get("code").getAsString().isEmpty());
        // The seeded balance of 1000.00 less the 98.00 service order leaves 902.00.
        assertEquals("902.00", Store.find("users", "id", "1").get("balance").getAsString());
        Intent list = shadowOf(pay).getNextStartedActivity();
        assertEquals(ServerOrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("item", 0));
    }

    @Test
    public void aBalanceTooSmallCannotBeChosenSoAlipayIsTried() {
        // At 10.00 the balance cannot cover the 98.00 order, so its row is labelled insufficient
        // and cannot be chosen.
        Store.find("users", "id", "1").addProperty("balance", "10.00");
        MainActivity main = launchMain();
        login(main);
        PayOnlineActivity pay = orderFacial(main);
        ListView methods = pay.findViewById(R.id.listView);
        assertEquals("余额支付（余额不足）", text(methods.getAdapter().getView(0, null, methods), R.id.tv_name));
        // Tapping the balance row leaves row 1 selected, so confirming tries Alipay.
        methods.performItemClick(null, 0, 0);
        assertFalse(methods.getAdapter().getView(0, null, methods).findViewById(R.id.iv_select).isSelected());
        assertTrue(methods.getAdapter().getView(1, null, methods).findViewById(R.id.iv_select).isSelected());
        assertEquals("支付失败", toastAfter(pay.findViewById(R.id.tv_confirm)));
        assertEquals("2", lastOrder().get("status").getAsString());
        // The failed payment leaves the balance untouched.
        assertEquals("10.00", Store.find("users", "id", "1").get("balance").getAsString());
    }

    @Test
    public void alipayAndWechatPaymentsEndUnpaidAndTheUserIsTold() {
        MainActivity main = launchMain();
        login(main);
        PayOnlineActivity pay = orderFacial(main);
        ListView methods = pay.findViewById(R.id.listView);
        methods.performItemClick(null, 1, 1);
        assertEquals("支付失败", toastAfter(pay.findViewById(R.id.tv_confirm)));
        assertEquals("2", lastOrder().get("status").getAsString());

        methods.performItemClick(null, 2, 2);
        click(pay, R.id.tv_confirm);
        settle();
        // Answers the WeChat SDK callback with error code -1 and a message, which the toast
        // appends after the failure text.
        wechatAnswers(-1, "签名错误");
        assertEquals("支付失败:签名错误", lastToast());
        assertEquals("2", lastOrder().get("status").getAsString());
    }
}
