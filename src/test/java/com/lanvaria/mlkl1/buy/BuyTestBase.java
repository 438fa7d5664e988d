package com.lanvaria.mlkl1.buy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.lanvaria.mlkl1.AppTestBase;
import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.activity.LoginActivity;
import com.lanvaria.mlkl1.activity.ProductInfoActivity;
import com.lanvaria.mlkl1.activity.ProjectCommitActivity;
import com.lanvaria.mlkl1.activity.ProjectInfoActviity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The buying area's way around the app: the home tab's promotions, the buy sheet, the checkout. */
abstract class BuyTestBase extends AppTestBase {
    /** Positions in the home tab's promotion grid (the seed's "p" goods in order). */
    static final int SERUM = 0, SUNSCREEN = 1, FACIAL = 2;

    /** Taps a promotion on the home tab and waits for its page to fill. */
    static <T extends Activity> T openPromotion(MainActivity main, int position, Class<T> type) {
        tab(main, 0);
        GridView grid = main.findViewById(R.id.grid_active);
        grid.performItemClick(grid.getChildAt(position), position, position);
        final T page = follow(main, type);
        waitFor("the goods page", () -> !text(page, R.id.tv_title).isEmpty());
        settle();
        return page;
    }

    /** The bottom sheet of the product page: {@code extra} more than one, then its button. */
    static void buySheet(int extra) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int i = 0; i < extra; i++) {
            click(sheet.findViewById(R.id.iv_add));
        }
        click(sheet.findViewById(R.id.tv_buy));
        later(500);
    }

    /** Buy now from the serum's page: the checkout with that one item. */
    static CommitOrderActivity buyNow(MainActivity main) {
        ProductInfoActivity page = openPromotion(main, SERUM, ProductInfoActivity.class);
        click(page, R.id.tv_buy);
        buySheet(0);
        CommitOrderActivity checkout = follow(page, CommitOrderActivity.class);
        settle();
        return checkout;
    }

    /** Orders one facial (a service) from its page, on to the payment screen. */
    static PayOnlineActivity orderFacial(MainActivity main) {
        ProjectInfoActviity page = openPromotion(main, FACIAL, ProjectInfoActviity.class);
        click(page, R.id.tv_buy);
        ProjectCommitActivity confirm = follow(page, ProjectCommitActivity.class);
        click(confirm, R.id.tv_commit);
        PayOnlineActivity pay = awaitScreen(confirm, PayOnlineActivity.class);
        settle();
        return pay;
    }

    /** The newest order in the backend. */
    static JsonObject lastOrder() {
        JsonArray orders = Store.list("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Logs the seed's user in on the login screen {@code from} opened, back on {@code from}. */
    static void loginFrom(Activity from) {
        final LoginActivity login = follow(from, LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_login);
        waitFor("the login", login::isFinishing);
        back(login, from);
    }

    /** The total in the bar beside the button {@code button} (a list row above holds a tv_price too). */
    static String total(View root, int button) {
        return text((View) root.findViewById(button).getParent(), R.id.tv_price);
    }
}
