/*
 * Tests the hotel's order tab: the row text for each status, cancel, delete, opening a detail, the
 * shipping reminder, and paging. Orders are built in the server state with order and copies. Their
 * status is sometimes changed behind the list's back to test how the server refuses stale actions.
 * ordersTab's argument is the number of rows the tests wait for.
 */
package com.lanlenex.ui.order.orderhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.order.OrderTest;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderHotelFragmentTest extends OrderTest {

    @Test
    public void hotelTabListsItsOrdersCancelsDeletesAndOpensOne() {
        long id = order(2, 101);
        LRecyclerView list = ordersTab(1);
        String row = text(orderRow(list, 0));
        // A row reads, in order: supplier, status, creation time, goods, quantity, summary, then
        // actions.
        assertTrue(row, row.startsWith("鲜丰供应链\n等待商家接单\n" + kept(id).get("orderCreateTime").getAsString()
                + "\n山东大白菜\nx2\n共2件商品 合计:￥3.00\n取消订单\n"));

        tap(orderRow(list, 0).findViewById(R.id.cancelBtn));
        confirm("是");
        // After the cancel, the stored status is "6" and the row offers only delete.
        waitFor(() -> shown(orderRow(list, 0)).equals("订单已取消\n删除\n"));
        assertEquals("6", kept(id).get("orderStatus").getAsString());

        tap(orderRow(list, 0));
        OrderDetailActivity detail = follow((Activity) list.getContext(), OrderDetailActivity.class);
        // Tapping a row opens the detail with the order id as a string extra.
        assertEquals(String.valueOf(id), detail.getIntent().getStringExtra("orderId"));

        tap(orderRow(list, 0).findViewById(R.id.orderDeleteIv));
        confirm("是");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After the delete the stored order is gone and the adapter count drops to 1.
        assertNull(kept(id));
    }

    @Test
    public void eachStatusShowsTheHotelItsActions() {
        // Rows come in the reverse of the order they were made: the last copy ("2") first, and the
        // original order, in status "1", last. So row i has status i+2 for the first seven rows.
        copies(order(1, 101), "8", "7", "6", "5", "4", "3", "2");
        LRecyclerView list = ordersTab(8);
        String[] expected = {"等待商家发货\n提醒发货\n", "商家配送中\n确认收货\n", "订单待支付\n",
                "订单已完成\n删除\n", "订单已取消\n删除\n", "等待您确认单价\n取消订单\n同意报价\n", "待评价\n删除\n",
                "等待商家接单\n取消订单\n"};
        for (int i = 0; i < 8; i++) assertEquals(expected[i], shown(orderRow(list, i)));
    }

    @Test
    public void aReminderReachesTheSupplierUnlessTheOrderHasMovedOn() {
        long id = order(1, 101);
        // Status "2" is where the row offers the reminder.
        kept(id).addProperty("orderStatus", "2");
        LRecyclerView list = ordersTab(1);
        tap(orderRow(list, 0).findViewById(R.id.remindBtn));
        confirm("是");
        waitFor(() -> "提醒商家发货成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder is stored as a push to supplier user 3, carrying the order id.
        JsonObject push = server.state().find("pushes", "userId", 3);
        assertEquals("酒店提醒您尽快发货", push.get("content").getAsString());
        assertEquals(id, push.get("orderId").getAsLong());

        // The order moves on behind the list. The server refuses the reminder, adds no push, and
        // the row reloads to the new status.
        kept(id).addProperty("orderStatus", "3");
        tap(orderRow(list, 0).findViewById(R.id.remindBtn));
        confirm("是");
        waitFor(() -> shown(orderRow(list, 0)).equals("商家配送中\n确认收货\n"));
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().list("pushes").size());
    }

    @Test
    public void afterTheTwoFirstLoadsOfALoginLoadingMoreFetchesPage2AndStops() {
        long id = order(1, 101);
        // 15 copies in status "2" plus the original in status "1" make 16 orders.
        copies(id, "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2", "2");
        LRecyclerView list = ordersTab(15);
        orderRow(list, 0);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        // Scrolling to the end loads page 2, which holds only the original order, now at row 15.
        assertEquals("等待商家接单", text(orderRow(list, 15).findViewById(R.id.orderStatusTv)).trim());
        orderRow(list, 0);
        list.scrollBy(0, 100000);
        // A second scroll to the end must load nothing more. settle lets any request finish before
        // the count is read.
        settle();
        assertEquals(17, list.getAdapter().getItemCount());
    }
}
