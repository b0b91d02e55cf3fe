/*
 * Tests the message screens against pushes seeded through MessageApi.notify before the user logs
 * in. The seeded arguments show a user id, a type ("2" for goods, "1" for orders), a title, a
 * text, an order id and a goods id. The tests check HomeActivity's unread counts, the summary rows
 * of MessageActivity and their dots, and the goods and order lists those rows open. They also
 * check read backgrounds and loading in pages of ten.
 */
package com.lanlenex.ui.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.message.goods.MessageGoodsActivity;
import com.lanlenex.ui.message.order.MessageOrderActivity;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;

import org.junit.Test;

import shopstub.MessageApi;
import shopstub.State;

public class MessageActivityTest extends ShopTest {

    /** The list once it shows this many rows (plus the pull-to-refresh header). */
    private static RecyclerView list(android.app.Activity a, int rows) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.mainLayout).getBackground()).getColor();
    }

    private static boolean dot(View row) {
        return row.findViewById(R.id.newPointIv).getVisibility() == View.VISIBLE;
    }

    /** The picture a goods row's image asks for (its controller's request), or "none". */
    private static String picture(View row) {
        // Reads the controller's toString; when it contains "request=", the text from there to the
        // end is returned.
        String c = String.valueOf(((SimpleDraweeView) row.findViewById(R.id.goodsIv)).getController());
        return c.contains("request=") ? c.substring(c.indexOf("request=")) : "none";
    }

    /** Waits for HomeActivity's unread counts ("goods/orders"). */
    private static void counts(String expected) {
        // A newly started HomeActivity fetches the counts. For example, "1/11" means one unread
        // goods push and eleven unread order pushes.
        start(HomeActivity.class, new Intent());
        waitFor(() -> {
            MessageNum n = ShopApplication.getInstance().getMessageNum();
            return expected.equals(n.getGoodsCount() + "/" + n.getOrderCount());
        });
    }

    @Test
    public void notificationsAreSummedUpListedAndOpened() {
        MessageApi.notify(server.state(), 1, "2", "商品调价", "山东大白菜价格由1.5元调整为1.2元", 0, 101);
        MessageApi.notify(server.state(), 1, "1", "订单已发货", "订单201已发货", 201, 0);

        login(1);
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitFor(() -> home.findViewById(R.id.messageIv).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.rightIv));
        MessageActivity messages = follow(home, MessageActivity.class);
        RecyclerView rows = list(messages, 2);
        // Rows 1 and 2 follow the header at position 0: goods reminders first, then order
        // tracking.
        assertEquals("商品提醒\n刚刚\n山东大白菜价格由1.5元调整为1.2元\n", text(row(rows, 1)));
        assertEquals("订单跟踪\n刚刚\n订单201已发货\n", text(row(rows, 2)));
        assertEquals("true true", dot(row(rows, 1)) + " " + dot(row(rows, 2)));

        // Tapping the goods summary hides its dot only; the order summary keeps its dot.
        tap(row(rows, 1).findViewById(R.id.mainLayout));
        assertEquals("false true", dot(row(rows, 1)) + " " + dot(row(rows, 2)));
        MessageGoodsActivity goods = follow(messages, MessageGoodsActivity.class);
        assertEquals("刚刚\n商品调价\n山东大白菜价格由1.5元调整为1.2元\n", text(row(list(goods, 1), 1)));
        // A goods push with goods id 0 is added, and after the refresh it is the first of two
        // rows. The recycled row that showed 山东大白菜's picture must now request none.
        MessageApi.notify(server.state(), 1, "2", "商品下架", "一次性牙刷已下架", 0, 0); // no goods, no picture
        ((LRecyclerView) list(goods, 1)).forceToRefresh();
        assertEquals("none", picture(row(list(goods, 2), 1))); // the row that showed 山东大白菜's picture

        tap(row(rows, 2).findViewById(R.id.mainLayout));
        MessageOrderActivity orders = follow(messages, MessageOrderActivity.class);
        View order = row(list(orders, 1), 1);
        assertEquals("订单已发货\n刚刚\n订单201已发货\n", text(order));
        // An unread order row is white. After its detail is opened, the push is marked read ("1")
        // and a freshly loaded list paints it with R.color.interval.
        assertEquals(0xFFFFFFFF, background(order));
        tap(order.findViewById(R.id.clickLayout));
        assertEquals("201", next(orders, OrderDetailActivity.class).getStringExtra("orderId"));
        waitFor(() -> server.state().find("pushes", "orderId", 201).get("isRead").getAsString().equals("1"));
        View read = row(list(start(MessageOrderActivity.class, new Intent()), 1), 1);
        assertEquals(orders.getResources().getColor(R.color.interval), background(read));
    }

    @Test
    public void unreadCountsFollowWhatWasReadAndListsComeInPages() {
        State st = server.state();
        // Eleven order pushes for user 1, one for user 3, and one goods push for user 1 give the
        // counts "1/11".
        for (int i = 1; i <= 11; i++) MessageApi.notify(st, 1, "1", "订单" + i, "订单" + i + "已接单", i, 0);
        MessageApi.notify(st, 3, "1", "新订单", "订单1待接单", 1, 0);
        MessageApi.notify(st, 1, "2", "商品调价", "山东大白菜价格由1.5元调整为1.2元", 0, 101);
        login(1);
        counts("1/11");

        MessageOrderActivity orders = start(MessageOrderActivity.class, new Intent());
        // The first page holds ten rows, newest first, so 订单11 leads.
        RecyclerView list = list(orders, 10);
        assertEquals("订单11\n", text(row(list, 1).findViewById(R.id.orderTitleTv)));
        // A fixed 1080×300 layout lets the scroll reach the list's end, which loads the eleventh
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 10000);
        list(orders, 11);
        // Opening 订单11 and then the goods list marks both read. That leaves eleven unread pushes
        // (ten for user 1, one for user 3) and the counts "0/10".
        tap(row(list, 1).findViewById(R.id.clickLayout));
        list(start(MessageGoodsActivity.class, new Intent()), 1);
        waitFor(() -> st.filter("pushes", "isRead", "0").size() == 11); // user 3's order stays unread
        counts("0/10");
    }
}
