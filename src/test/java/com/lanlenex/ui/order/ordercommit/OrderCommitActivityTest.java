/*
 * Covers the order confirmation screen reached from the cart with toConfirmation. It checks the
 * default address, the summary of the chosen lines, delivery mode and invoice title, and what a
 * commit leaves on the server and opens next. Each test fills the cart and shapes the stored
 * addresses before opening the screen, because the screen reads them when it starts.
 */
package com.lanlenex.ui.order.ordercommit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.cart.HotelBuyingTest;
import com.lanlenex.ui.order.addressmanager.AddressManagerActivity;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrderCommitActivityTest extends HotelBuyingTest {

    @Test
    public void confirmationOrdersTheChosenLinesWhichLeaveTheCartAndOpensTheOrder() {
        hotelUser();
        cartLine(101, 2);
        cartLine(104, 1);
        // The summary counts 2 items for 3.00, which is goods 101 at 1.50 x2. Goods 104 is not
        // ordered and is later found still in the cart.
        OrderCommitActivity confirm = toConfirmation(0);
        waitFor(() -> text(confirm).contains("张经理\n13800000001\n广东省深圳市南山区科技园南路1号"));
        assertTrue(text(confirm).contains("共2件\n￥3.00"));
        tap(confirm.findViewById(R.id.productInfoLayout));
        assertTrue(text(follow(confirm, OrderModifyActivity.class)).contains("山东大白菜\n￥1.50 x2\n￥3.00"));

        tap(confirm.findViewById(R.id.deliveryModeView));
        confirm("上门自取");
        tap(confirm.findViewById(R.id.remarkLayout));
        // The remark layout opens an input dialog. Its text comes back in the order detail as the
        // invoice title.
        Dialog invoice = ShadowDialog.getLatestDialog();
        ((EditText) invoice.findViewById(R.id.inputEt)).setText("深圳湾酒店管理有限公司");
        tap(invoice.findViewById(R.id.sureTv));
        // Created just before the commit, so only the codes the commit sends are collected: "10"
        // then "13".
        Events events = new Events();
        tap(confirm.findViewById(R.id.commitOrderTv));
        waitFor(confirm::isFinishing);
        assertEquals(Arrays.asList("10", "13"), events.codes);

        JsonObject order = server.state().find("orders", "hotelId", 1);
        assertEquals("1", order.get("orderStatus").getAsString());
        // The order holds one line, for goods 101. That line leaves the cart, and the cart keeps
        // only goods 104's line.
        assertEquals(1, order.getAsJsonArray("detailList").size());
        assertNull(server.state().find("carts", "goodsId", 101));
        assertEquals(1, server.state().list("carts").size());

        // The finished confirmation has started the order detail, which shows the order number
        // stored on the server.
        OrderDetailActivity detail = follow(confirm, OrderDetailActivity.class);
        waitFor(() -> text(detail).contains("山东大白菜"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("鲜丰供应链"));
        assertTrue(shown, shown.contains("订单已提交,等待商家接单"));
        assertTrue(shown, shown.contains("订单编号\n" + order.get("orderNo").getAsString()));
        assertTrue(shown, shown.contains("配送方式\n上门自取\n发票抬头\n深圳湾酒店管理有限公司"));
    }

    @Test
    public void withoutAnAddressTheConfirmationAsksForOneAndOrdersNothing() throws InterruptedException {
        hotelUser();
        cartLine(101, 1);
        // This hotel's only address is removed before the screen starts, so the screen finds none
        // and shows the select-area prompt.
        server.state().list("hotelAddresses").remove(server.state().find("hotelAddresses", "hotelId", 1));
        OrderCommitActivity confirm = toConfirmation(0);
        View prompt = confirm.findViewById(R.id.selectAreaTv);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        tap(confirm.findViewById(R.id.deliveryModeView));
        confirm("商家配送");
        tap(confirm.findViewById(R.id.commitOrderTv));
        // The fixed pause gives any request the commit might send time to land before the order
        // count is read.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(0, server.state().list("orders").size());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void anAddressMadeDefaultInTheListReachesTheConfirmation() {
        hotelUser();
        cartLine(101, 1);
        // The copy keeps every field of address 1 but gets id 3, isDefault "0" and another
        // linkman. The list then has two rows, and only the original one is default.
        JsonObject second = server.state().find("hotelAddresses", "id", 1).deepCopy();
        second.addProperty("id", 3);
        second.addProperty("isDefault", "0");
        second.addProperty("linkman", "王五");
        server.state().list("hotelAddresses").add(second);
        OrderCommitActivity confirm = toConfirmation(0);
        waitFor(() -> text(confirm).contains("张经理"));

        tap(confirm.findViewById(R.id.addressLayout));
        AddressManagerActivity list = follow(confirm, AddressManagerActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Tapping the copy makes it the default, so address 1's isDefault becomes "0". It also
        // returns the copy to the confirmation and closes the list.
        tap(row(rows, 1));
        waitFor(() -> text(confirm).contains("王五"));
        assertTrue(list.isFinishing());
        assertEquals("0", server.state().find("hotelAddresses", "id", 1).get("isDefault").getAsString());
    }
}
