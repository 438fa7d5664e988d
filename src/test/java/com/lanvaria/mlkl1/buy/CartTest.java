/*
 * Drives the cart tab end to end against the Store of the stub server: select-all totals, a
 * quantity step, saving when the tab is left, deleting a line and handing the checked line to
 * checkout. Each step builds on the one before, since the same two seeded cart lines are edited in
 * place.
 */
package com.lanvaria.mlkl1.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.mlkl1.MainActivity;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;

import org.junit.Test;

import java.util.List;

import stubserver.Store;

public class CartTest extends BuyTestBase {

    @Test
    public void cartSelectsCountsDeletesSavesAndChecksOut() {
        MainActivity main = launchMain();
        login(main);
        tab(main, 2);
        final View cart = main.getSupportFragmentManager().findFragmentByTag("ShopCArtFragment").getView();
        final RecyclerView lines = cart.findViewById(R.id.recyclerView);
        waitFor("the cart", () -> lines.getAdapter().getItemCount() == 2);
        // With nothing checked, tapping buy only shows a toast.
        assertEquals("请选择结算的商品", toastAfter(cart.findViewById(R.id.tv_buy)));

        CheckBox all = cart.findViewById(R.id.check_all);
        click(all);
        assertEquals("￥177.0", total(cart, R.id.tv_buy));
        click(line(lines, 0).findViewById(R.id.iv_add));
        assertEquals("2", text(line(lines, 0), R.id.tv_number));
        assertEquals("￥276.0", total(cart, R.id.tv_buy));
        click(all);
        assertEquals("￥0.0", total(cart, R.id.tv_buy));

        tab(main, 0);
        waitFor("the cart saved", () -> "2".equals(Store.find("carts", "goods_id", "103").get("num").getAsString()));
        tab(main, 2);
        waitFor("the cart again", () -> lines.getAdapter().getItemCount() == 2);
        assertEquals("2", text(line(lines, 0), R.id.tv_number));

        assertEquals("操作成功", toastAfter(line(lines, 1).findViewById(R.id.tv_delete)));
        waitFor("the line gone", () -> lines.getAdapter().getItemCount() == 1);
        assertNull(Store.find("carts", "goods_id", "101"));

        // Tapping the row body checks it again: 2 × 99 gives 198.0.
        click(line(lines, 0).findViewById(R.id.ll_content));
        assertEquals("￥198.0", total(cart, R.id.tv_buy));
        click(cart.findViewById(R.id.tv_buy));
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", checkout.getStringExtra("is_cart"));
        assertEquals(1, ((List<?>) checkout.getSerializableExtra("list")).size());
    }

    /**
     * Pauses briefly so the RecyclerView can lay out, because findViewHolderForAdapterPosition
     * returns null for a position that is not laid out.
     */
    private static View line(RecyclerView lines, int position) {
        later(20);
        return lines.findViewHolderForAdapterPosition(position).itemView;
    }
}
