/*
 * Drives the cart screen for hotel user 1 with lines seeded on the test server, where the totals
 * show goods 101 at 1.50 and goods 104 at 6.80. Each quantity change is checked both in the price
 * and count labels and in the server's buyNum, whether it comes from the plus button, a whole new
 * text or single keystrokes. The chosen lines then carry on to order confirmation. Deleting in
 * edit mode and the empty cart's go-shopping action are covered too.
 */
package com.lanlenex.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import com.lanlenex.R;
import com.lanlenex.ui.order.ordercommit.OrderCommitActivity;

import org.junit.Test;

public class CartActivityTest extends HotelBuyingTest {

    private CartActivity openCart() {
        hotelUser();
        cartLine(101, 2);
        cartLine(104, 1);
        CartActivity cart = start(CartActivity.class, new Intent());
        waitFor(() -> cart.rvCard.getAdapter().getItemCount() == 2);
        assertEquals("鲜丰供应链", cart.shopNameTv.getText().toString());
        tap(cart.selectAllLayout);
        // Select-all counts every line: 2 × 1.50 + 1 × 6.80 = 9.80, and the button shows the
        // quantity sum 2 + 1 = 3.
        assertEquals("￥9.80", cart.priceTv.getText().toString());
        assertEquals("结算(3)", cart.createOrderTv.getText().toString());
        return cart;
    }

    @Test
    public void cartChangesAQuantityAndGoesToOrderConfirmationWithTheChosenLines() {
        CartActivity cart = openCart();
        // Row 0 is goods 101, so one more makes 3 × 1.50 + 6.80 = 11.30 and a count of 4, and the
        // server line rises to 3.
        tap(row(cart.rvCard, 0).findViewById(R.id.addTv));
        waitFor(() -> cart.priceTv.getText().toString().equals("￥11.30"));
        assertEquals("结算(4)", cart.createOrderTv.getText().toString());
        assertEquals(3, server.state().find("carts", "goodsId", 101).get("buyNum").getAsInt());

        // a typed quantity goes to the server and the totals as the buttons' do, larger or smaller
        ((EditText) row(cart.rvCard, 0).findViewById(R.id.showNumEt)).setText("6");
        // Six of goods 101: 6 × 1.50 + 6.80 = 15.80, with a count of 6 + 1 = 7.
        waitFor(() -> cart.priceTv.getText().toString().equals("￥15.80"));
        assertEquals("结算(7)", cart.createOrderTv.getText().toString());
        assertEquals(6, server.state().find("carts", "goodsId", 101).get("buyNum").getAsInt());
        ((EditText) row(cart.rvCard, 0).findViewById(R.id.showNumEt)).setText("2");
        // Back to 2 restores the opening total of 9.80.
        waitFor(() -> cart.priceTv.getText().toString().equals("￥9.80"));
        assertEquals(2, server.state().find("carts", "goodsId", 101).get("buyNum").getAsInt());

        tap(cart.createOrderTv);
        // follow returns the started confirmation screen; the address shows once its data has
        // loaded, and the total matches the 3 pieces chosen.
        OrderCommitActivity confirm = follow(cart, OrderCommitActivity.class);
        waitFor(() -> text(confirm).contains("广东省深圳市南山区科技园南路1号"));
        assertTrue(text(confirm).contains("共3件\n￥9.80"));
    }

    @Test
    public void deletedLinesLeaveTheCartAndTheTotals() {
        CartActivity cart = openCart();
        // In edit mode the tick on row 1, goods 104, marks the line that deleteTv removes.
        tap(cart.editOrCompleteTv);
        tap(row(cart.rvCard, 1).findViewById(R.id.selectCb));
        Events events = new Events();
        tap(cart.deleteTv);
        waitFor(() -> cart.rvCard.getAdapter().getItemCount() == 1);
        assertEquals(1, server.state().list("carts").size());
        // the cart-change event carries what is left: 2 x 1.50
        Bundle left = (Bundle) events.data.get(events.codes.indexOf("13"));
        assertEquals("2 3.0", left.getInt("cartCount") + " " + left.getFloat("cartPrice"));
        tap(cart.editOrCompleteTv);
        // Leaving edit mode shows the remaining line's total, 2 × 1.50 = 3.00.
        assertEquals("￥3.00", cart.priceTv.getText().toString());
        assertEquals("结算(2)", cart.createOrderTv.getText().toString());
    }

    @Test
    public void emptyCartShowsTheEmptyViewWhoseActionGoesShopping() {
        hotelUser();
        CartActivity cart = start(CartActivity.class, new Intent());
        waitFor(() -> cart.emptyView.getVisibility() == View.VISIBLE);
        Events events = new Events();
        tap(cart.emptyView.findViewById(R.id.doSomethingTv));
        assertEquals("15", events.codes.get(0));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void aQuantityTypedDigitByDigitReachesTheServerAsTyped() {
        CartActivity cart = openCart();
        // as a keyboard does: 1 over the selected 2 of line 101, then 2 at the cursor
        Editable typed = ((EditText) row(cart.rvCard, 0).findViewById(R.id.showNumEt)).getText();
        // Replacing the whole text stands for typing over a selection; the total becomes 1 × 1.50
        // + 6.80 = 8.30.
        typed.replace(0, typed.length(), "1");
        waitFor(() -> cart.priceTv.getText().toString().equals("￥8.30"));
        Editable more = ((EditText) row(cart.rvCard, 0).findViewById(R.id.showNumEt)).getText();
        // The Editable is fetched again and the digit inserted at the current cursor, giving 12:
        // 12 × 1.50 + 6.80 = 24.80.
        more.insert(Selection.getSelectionEnd(more), "2");
        waitFor(() -> cart.priceTv.getText().toString().equals("￥24.80"));
        assertEquals(12, server.state().find("carts", "goodsId", 101).get("buyNum").getAsInt());
    }
}
