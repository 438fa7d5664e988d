/*
 * Exercises the checkout screen and the address book through the stub server's Store. The checkout
 * tests reach CommitOrderActivity through buyNow and read its filled-in fields. They swap the
 * address through AddressListActivity and submit, which ends on PayOnlineActivity with the order
 * read back from the Store. The address test walks the list, add and edit forms, supplies the
 * location picker's result and confirms a delete dialog.
 */
package com.lanvaria.mlkl1.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.AddNewAddressActivity;
import com.lanvaria.mlkl1.activity.AddressListActivity;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.activity.LocationActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class CheckoutTest extends BuyTestBase {

    @Test
    public void checkoutFillsInTheOrderTakesAPickedAddressAndSubmits() {
        MainActivity main = launchMain();
        login(main);
        final CommitOrderActivity checkout = buyNow(main);
        waitFor("the first address", () -> "小美".equals(text(checkout, R.id.tv_address_name)));
        assertEquals("13800000001", text(checkout, R.id.tv_address_tel));
        assertTrue(text(checkout, R.id.tv_integral).contains("5.0积分"));
        assertEquals("快递 ￥15", text(checkout, R.id.tv_pushPrice));
        // The 54.0 total is the item's 39 sale price plus the 15 freight shown just above.
        assertEquals("54.0", total(checkout.getWindow().getDecorView(), R.id.tv_commit));

        click(checkout, R.id.fl_addAddress);
        AddressListActivity list = follow(checkout, AddressListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        waitFor("the addresses", () -> rows.getAdapter().getCount() == 2);
        // Picking row 1 hands that address back to checkout, replacing the first one shown.
        rows.performItemClick(null, 1, 1);
        back(list, checkout);
        assertEquals("小美妈妈", text(checkout, R.id.tv_address_name));

        click(checkout, R.id.tv_commit);
        PayOnlineActivity pay = awaitScreen(checkout, PayOnlineActivity.class);
        JsonObject order = lastOrder();
        assertEquals(order.get("order_no").getAsString(), pay.getIntent().getStringExtra("order_no"));
        assertEquals("54.00", pay.getIntent().getStringExtra("price"));
        assertEquals("小美妈妈", order.get("consignee").getAsString());
        assertEquals("0", order.get("status").getAsString());
        // Both the address fetch and the order submit are checked to have used https.
        assertEquals("https", schemeOf("/v1/address/getAddress"));
        assertEquals("https", schemeOf("/v1/order/submitOrderByEntityV2"));
    }

    @Test
    public void aPriceChangedSinceThePageIsConfirmedThenResubmitted() {
        MainActivity main = launchMain();
        login(main);
        final CommitOrderActivity checkout = buyNow(main);
        waitFor("the first address", () -> !text(checkout, R.id.tv_address_name).isEmpty());
        // Ending the goods' sale a second ago makes the submit price it at its normal 59.00, so
        // the total becomes 59 + 15 = 74.00.
        Store.find("goods", "goods_id", "101").addProperty("activity_end_time", String.valueOf(Store.now() - 1));
        int orders = Store.list("orders").size();
        click(checkout, R.id.tv_commit);
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("74.00"));
        // No order is stored until the dialog is confirmed.
        assertEquals(orders, Store.list("orders").size());
        // Confirming resubmits at the new price, which both the payment screen and the stored
        // goods line then carry.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        PayOnlineActivity pay = awaitScreen(checkout, PayOnlineActivity.class);
        assertEquals("74.00", pay.getIntent().getStringExtra("price"));
        assertEquals("59.00", lastOrder().getAsJsonArray("goods").get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void checkoutWithoutAnAddressIsRefused() {
        MainActivity main = launchMain();
        // This account is expected to have no address, so submitting is refused with a toast.
        login(main, "13800000003", PASSWORD);
        CommitOrderActivity checkout = buyNow(main);
        assertEquals("请先选择收货地址", toastAfter(checkout.findViewById(R.id.tv_commit)));
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        MainActivity main = launchMain();
        login(main);
        GridView grid = main.findViewById(R.id.gridView);
        // Grid position 6 on the main screen opens the address list.
        grid.performItemClick(null, 6, 6);
        AddressListActivity list = follow(main, AddressListActivity.class);
        final ListView rows = list.findViewById(R.id.listView);
        waitFor("the addresses", () -> rows.getAdapter().getCount() == 2);

        click(list, R.id.tv_add);
        AddNewAddressActivity add = follow(list, AddNewAddressActivity.class);
        // Saving an empty form only shows a toast and stays open.
        assertEquals("请将信息填写完整", toastAfter(add.findViewById(R.id.tv_save)));
        type(add, R.id.et_name, "小丽");
        type(add, R.id.et_tel, "13700000007");
        click(add, R.id.tv_address);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        // Hands the form a location result with a title, a street, coordinates and a city code.
        // The street fills et_info, and the title and latitude are later stored as position and
        // latitude.
        shadowOf(add).receiveResult(pick, 0, new Intent().putExtra("title", "北京市北京市东城区").putExtra("address", "王府井大街1号")
                .putExtra("lat", 39.915).putExtra("lon", 116.411).putExtra("cityCode", "010"));
        assertEquals("王府井大街1号", text(add, R.id.et_info));
        save(add, list);
        waitFor("the new address", () -> rows.getAdapter().getCount() == 3);
        JsonObject added = Store.find("addresses", "linkman", "小丽");
        assertEquals("北京市北京市东城区", added.get("position").getAsString());
        assertEquals("39.915", added.get("latitude").getAsString());

        // Row 0 is the seeded address with user_address_id 1, whose linkman the wait below checks
        // after the edit.
        click(row(rows, 0).findViewById(R.id.tv_edit));
        AddNewAddressActivity edit = follow(list, AddNewAddressActivity.class);
        assertEquals("修改收货地址", text(edit, R.id.title_center));
        type(edit, R.id.et_name, "小美本人");
        save(edit, list);
        waitFor("the edit", () -> "小美本人".equals(Store.find("addresses", "user_address_id", "1").get("linkman").getAsString()));

        // Row 2 is the newly added third address. Its delete goes through only after the dialog's
        // right button is tapped.
        click(row(rows, 2).findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_right));
        waitFor("the delete", () -> rows.getAdapter().getCount() == 2);
        assertNull(Store.find("addresses", "linkman", "小丽"));
    }

    /**
     * Saves the form and waits until it finishes. It then returns to the list so the list's reload
     * can be awaited.
     */
    private static void save(final AddNewAddressActivity form, AddressListActivity list) {
        click(form, R.id.tv_save);
        waitFor("the save", form::isFinishing);
        back(form, list);
    }

    /**
     * Builds a fresh row view from the adapter with no convertView, so its buttons carry the
     * listeners the adapter binds.
     */
    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }
}
