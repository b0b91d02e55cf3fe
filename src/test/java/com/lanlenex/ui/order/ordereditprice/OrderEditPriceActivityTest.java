/*
 * Follows one order through a supplier's unit price change and the hotel's agreement. The supplier
 * opens the price editor from the first row of its order tab, sets the line price through an input
 * dialog and commits. The hotel then agrees from its own tab. The stored order is checked after
 * each side acts.
 */
package com.lanlenex.ui.order.ordereditprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.order.OrderTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderEditPriceActivityTest extends OrderTest {

    @Test
    public void supplierChangesAUnitPriceAndTheHotelAgreesToIt() {
        long id = order(2, 101);
        // the line's deal quantity differs from the 2 ordered: it is the one sent, shown and counted
        kept(id).getAsJsonArray("detailList").get(0).getAsJsonObject().addProperty("dealSale", 3);
        // 4.5 is 3 x 1.50, so the opening total matches the deal quantity, not the 2 ordered.
        kept(id).addProperty("realPayTotalPrice", 4.5);
        login(3);
        OrderEditPriceActivity edit = editor(ordersTab(1), OrderEditPriceActivity.class);
        RecyclerView lines = (RecyclerView) edit.findViewById(R.id.recycleView);
        assertEquals("￥4.50\n", text(edit.findViewById(R.id.priceTv)));
        tap(row(lines, 0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputEt)).setText("-");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sureTv));
        assertEquals("请输入正确的单价", ShadowToast.getTextOfLatestToast());
        assertTrue(text(row(lines, 0)).endsWith("山东大白菜\n￥1.50 x3\n"));
        tap(row(lines, 0));
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.inputEt)).setText("2.5");
        tap(price.findViewById(R.id.sureTv));
        // The new total is 2.50 x 3 = 7.50, computed from the deal quantity.
        assertEquals("￥7.50\n", text(edit.findViewById(R.id.priceTv)));
        assertTrue(text(row(lines, 0)).endsWith("山东大白菜\n￥2.50 x3\n"));
        tap(edit.findViewById(R.id.commitBtn));
        waitFor(edit::isFinishing);

        JsonObject o = kept(id);
        // The commit stores status "7", both totals 7.5 and the line's buyPrice 2.5.
        assertEquals("7 7.5 7.5 2.5", o.get("orderStatus").getAsString() + " " + o.get("payTotalPrice") + " "
                + o.get("realPayTotalPrice") + " " + o.getAsJsonArray("detailList").get(0).getAsJsonObject().get("buyPrice"));

        login(1);
        LRecyclerView list = ordersTab(1);
        // The hotel's row shows the new total and offers cancel or agree.
        assertTrue(text(orderRow(list, 0)).contains("共3件商品 合计:￥7.50\n取消订单\n同意报价\n"));
        tap(orderRow(list, 0).findViewById(R.id.agreeTv));
        confirm("是");
        // Agreeing moves the order to status "2". The hotel's row then offers only the reminder.
        waitFor(() -> shown(orderRow(list, 0)).equals("等待商家发货\n提醒发货\n"));
        assertEquals("2", kept(id).get("orderStatus").getAsString());
    }
}
