/*
 * Tests the supplier's order tab (user 3): the row text for each status, accept and deliver, and
 * which editors open with which order. It also checks that a shop with no orders gets the empty
 * view, and that accepting an order the hotel has already cancelled is refused. Orders are built
 * and changed directly in the server state.
 */
package com.lanlenex.ui.order.ordershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.R;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.OrderTest;
import com.lanlenex.ui.order.orderedit.OrderEditActivity;
import com.lanlenex.ui.order.ordereditprice.OrderEditPriceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderShopFragmentTest extends OrderTest {

    /**
     * Opens the given editor from the first row and returns the order it was handed, so a test can
     * check which order the editor got and with what quantities.
     */
    private static OrderListInfoData edit(LRecyclerView list, Class<? extends Activity> editor) {
        return (OrderListInfoData) editor(list, editor).getIntent().getSerializableExtra("orderData");
    }

    @Test
    public void supplierTabAcceptsDeliversAndOpensTheEditors() {
        long id = order(2, 101);
        login(3);
        LRecyclerView list = ordersTab(1);
        String row = text(orderRow(list, 0));
        // Before acceptance, the supplier can cancel, accept or change the unit price.
        assertTrue(row, row.startsWith("深圳湾大酒店\n酒店已下单\n"));
        assertTrue(row, row.endsWith("山东大白菜\nx2\n共2件商品 合计:￥3.00\n取消订单\n接单\n修改单价\n"));
        assertEquals(id, edit(list, OrderEditPriceActivity.class).getId());

        tap(orderRow(list, 0).findViewById(R.id.getOrderBtn));
        confirm("是");
        // Accepting leads to the waiting-to-ship label with a deliver action; delivering leads to
        // status "3".
        waitFor(() -> shown(orderRow(list, 0)).equals("等待发货\n发货\n"));
        tap(orderRow(list, 0).findViewById(R.id.deliverBtn));
        confirm("是");
        waitFor(() -> shown(orderRow(list, 0)).equals("正在配送中\n修改数量\n"));
        assertEquals("3", kept(id).get("orderStatus").getAsString());
        // The quantity editor receives dealSale 2, the ordered quantity, because no one has
        // changed it.
        assertEquals(2, edit(list, OrderEditActivity.class).getDetailList().get(0).getDealSale());
    }

    @Test
    public void eachStatusShowsTheSupplierItsActionsAndOtherShopsSeeNone() {
        // These are the same eight statuses as in the hotel tab test, newest copy first. Here
        // status "8" and status "5" both read as completed with delete.
        copies(order(1, 101), "8", "7", "6", "5", "4", "3", "2");
        login(3);
        LRecyclerView list = ordersTab(8);
        String[] expected = {"等待发货\n发货\n", "正在配送中\n修改数量\n", "等待酒店支付\n", "订单已完成\n删除\n",
                "订单已取消\n删除\n", "等待酒店确认单价\n取消订单\n", "订单已完成\n删除\n", "酒店已下单\n取消订单\n接单\n修改单价\n"};
        for (int i = 0; i < 8; i++) assertEquals(expected[i], shown(orderRow(list, i)));

        // User 4 is another shop, so its tab shows the empty view.
        login(4);
        View empty = ((Activity) ordersTab(0).getContext()).findViewById(R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOrderTheHotelCancelledMeanwhileCannotBeAccepted() {
        long id = order(1, 101);
        login(3);
        LRecyclerView list = ordersTab(1);
        // The order is cancelled after the list loaded, so the row still offers accept.
        kept(id).addProperty("orderStatus", "6");
        tap(orderRow(list, 0).findViewById(R.id.getOrderBtn));
        confirm("是");
        waitFor(() -> shown(orderRow(list, 0)).equals("订单已取消\n删除\n"));
        assertEquals("订单状态已变更,不能操作", ShadowToast.getTextOfLatestToast());
        // The refused accept adds no log entry; the log keeps its single first entry.
        assertEquals(1, kept(id).getAsJsonArray("logList").size());
    }
}
