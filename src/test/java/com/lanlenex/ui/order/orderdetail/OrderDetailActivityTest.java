/*
 * Checks the order detail screen from both sides of one order: the hotel that placed it (user 1)
 * and the supplier (user 3). The tests switch between them with login. Each step taps one action,
 * confirms it and waits for the log's new first entry, then reads orderStatus from the kept server
 * record. Both sides must see each status change as it happens.
 */
package com.lanlenex.ui.order.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlenex.R;
import com.lanlenex.ui.order.OrderListInfoData;
import com.lanlenex.ui.order.OrderTest;
import com.lanlenex.ui.order.orderedit.OrderEditActivity;

import java.util.List;

import org.junit.Test;

public class OrderDetailActivityTest extends OrderTest {

    private static OrderDetailActivity detail(long id, String actions) {
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("orderId", String.valueOf(id)));
        // The detail counts as ready once its button bar text is exactly the given labels, each
        // ending in a newline. settle then lets remaining work finish, so later reads see a stable
        // screen.
        waitFor(() -> actions.equals(text(d.findViewById(R.id.btnLayout))));
        settle();
        return d;
    }

    /** Taps an action of the detail, confirms it and waits for the log's new first entry. */
    private static void act(OrderDetailActivity d, int button, String logged) {
        tap(d.findViewById(button));
        confirm("是");
        // The newest log entry leads the view pager's text, so a prefix match shows the action
        // reached the server and the screen reloaded.
        waitFor(() -> text(d.findViewById(R.id.viewPager)).startsWith(logged));
    }

    @Test
    public void detailShowsTheLogAndTheOrderWithTheOtherPartyAndItsActions() {
        // Goods 101 x2 is shown as 1.50 x2 for 3.00. A fresh order offers the hotel only the
        // cancel action.
        long id = order(2, 101);
        OrderDetailActivity d = detail(id, "取消订单\n");
        String shown = text(d);
        assertTrue(shown, shown.startsWith("鲜丰供应链\n订单状态\n订单详情\n订单已提交,等待商家接单\n"));
        assertTrue(shown, shown.contains("山东大白菜\n￥1.50 x2\n￥3.00"));
        tap(d.findViewById(R.id.rightIv));
        // The phone icon starts a dial intent with the other party's number; it does not place a
        // call.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000001", dial.getAction() + " " + dial.getData());

        Events events = new Events();
        act(d, R.id.cancelBtn, "酒店已取消订单\n");
        // A cancelled order shows no buttons. Its stored status is "6", and the only event code
        // sent is "12".
        assertEquals("", text(d.findViewById(R.id.btnLayout)));
        assertEquals("6", kept(id).get("orderStatus").getAsString());
        assertEquals(List.of("12"), events.codes);
    }

    @Test
    public void theStatusFlowIsSeenByBothSides() {
        long id = order(1, 101);
        login(3);
        // The supplier's view leads with the hotel's name and offers both cancel and accept.
        OrderDetailActivity shop = detail(id, "取消订单\n接单\n");
        assertTrue(text(shop).startsWith("深圳湾大酒店\n"));
        act(shop, R.id.getOrderBtn, "商家已接单,等待发货\n");
        login(1);
        // Once the order is accepted, the hotel's only action is the reminder. This detail is
        // opened only for that check.
        detail(id, "提醒发货\n");
        login(3);
        act(shop, R.id.deliverBtn, "商家已发货\n");
        // The button bar reloads after delivery. Waiting for it keeps the next tap from hitting a
        // stale button.
        waitFor(() -> "修改订单\n".equals(text(shop.findViewById(R.id.btnLayout))));
        tap(shop.findViewById(R.id.editOrderBtn));
        confirm("修改订单");
        // The edit screen gets the whole order as a serializable extra, and its id must be this
        // order's.
        assertEquals(id, ((OrderListInfoData) next(shop, OrderEditActivity.class).getSerializableExtra("orderData")).getId());

        login(1);
        act(detail(id, "确认收货\n"), R.id.confirmReceipBtn, "酒店已确认收货\n");
        // Confirming receipt from a freshly opened hotel detail leaves the order in status "4".
        assertEquals("4", kept(id).get("orderStatus").getAsString());
    }
}
