/*
 * Exercises the supplier's quantity editor for an order in status "3", opened from the supplier's
 * order tab. editor() builds that order and stores the tab and order id in fields, which the tests
 * read after a commit. step taps one line's plus or minus button. Totals are checked both on
 * screen and in the stored order.
 */
package com.lanlenex.ui.order.orderedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.order.OrderTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderEditActivityTest extends OrderTest {
    /**
     * Set by editor(), so every test must call editor() before reading these fields.
     */
    private LRecyclerView list;
    private long id;

    /** An order of 2 x 山东大白菜 (1.50) and 2 x 烟台红富士苹果 (6.80) on its way, paying realPay; the supplier's quantity editor. */
    private OrderEditActivity editor(double realPay) {
        id = order(2, 101, 104);
        // Status "3" is the state in which the supplier's row offers the quantity editor. realPay
        // lets a test price the order below its line sum.
        kept(id).addProperty("orderStatus", "3");
        kept(id).addProperty("realPayTotalPrice", realPay);
        login(3);
        list = ordersTab(1);
        return editor(list, OrderEditActivity.class);
    }

    private static void step(OrderEditActivity edit, int line, int button) {
        tap(row((RecyclerView) edit.findViewById(R.id.recycleView), line).findViewById(button));
    }

    @Test
    public void supplierChangesDeliveredQuantitiesAndTheTotalsFollow() {
        // The lines sum to 2x1.50 + 2x6.80 = 16.60, which equals realPay, so this order has no
        // discount.
        OrderEditActivity edit = editor(16.6);
        assertEquals("￥16.60", text(edit.findViewById(R.id.buyPriceTv)).trim());
        step(edit, 0, R.id.addTv);
        step(edit, 1, R.id.subTv);
        step(edit, 1, R.id.subTv);
        assertEquals("￥4.50", text(edit.findViewById(R.id.buyPriceTv)).trim());
        tap(edit.findViewById(R.id.commitBtn));
        waitFor(edit::isFinishing);
        assertEquals("订单修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject o = kept(id);
        assertEquals("3 4.5 4.5 3", o.get("goodsCount") + " " + o.get("payTotalPrice") + " " + o.get("realPayTotalPrice")
                + " " + o.getAsJsonArray("detailList").get(0).getAsJsonObject().get("dealSale"));
        waitFor(() -> text(orderRow(list, 0)).contains("共3件商品 合计:￥4.50"));
    }

    @Test
    public void aTotalOfZeroIsRefusedAndTheDiscountOutlivesIt() {
        // realPay 14.6 is 2.00 below the 16.60 line sum.
        OrderEditActivity edit = editor(14.6);
        for (int line = 0; line < 2; line++) {
            step(edit, line, R.id.subTv);
            step(edit, line, R.id.subTv);
        }
        tap(edit.findViewById(R.id.commitBtn));
        assertEquals("商品总数量不能为0", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The refused commit leaves the stored total as it was, above 16.
        assertTrue(kept(id).get("payTotalPrice").getAsDouble() > 16);
        // the order's 2.00 off is still taken once a quantity is back
        step(edit, 1, R.id.addTv);
        // One apple back: 6.80 less the order's 2.00 off gives 4.80.
        assertEquals("￥4.80", text(edit.findViewById(R.id.buyPriceTv)).trim());
    }
}
