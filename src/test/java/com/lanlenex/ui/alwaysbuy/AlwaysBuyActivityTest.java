/*
 * Checks the often-bought screen of a logged-in hotel user against past orders written straight
 * into the test server's state. ordered adds one past order per call, so the first test gives
 * goods 104 two orders and goods 101 one. Ticking both goods rows and committing must, after a
 * confirm dialog, open the cart and leave two cart lines of quantity 1. The second test starts
 * with no orders and expects the empty view, whose action posts event 15 and closes the screen.
 */
package com.lanlenex.ui.alwaysbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.cart.CartActivity;
import com.lanlenex.ui.cart.HotelBuyingTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AlwaysBuyActivityTest extends HotelBuyingTest {

    /** An earlier order of hotel 1 from supplier 1 with these goods. */
    private void ordered(long... goodsIds) {
        // Each order carries hotel 1 and supplier 1, the ids hotelUser makes current, and one
        // detail line per goods id holding only that id.
        JsonObject o = new JsonObject();
        o.addProperty("id", server.state().nextId("orders"));
        o.addProperty("hotelId", 1);
        o.addProperty("supplierId", 1);
        JsonArray lines = new JsonArray();
        for (long id : goodsIds) {
            JsonObject l = new JsonObject();
            l.addProperty("goodsId", id);
            lines.add(l);
        }
        o.add("detailList", lines);
        server.state().list("orders").add(o);
    }

    @Test
    public void oftenBoughtGoodsAreAddedToTheCart() {
        hotelUser();
        ordered(101, 104);
        ordered(104);
        AlwaysBuyActivity always = start(AlwaysBuyActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) always.findViewById(R.id.recycleView);
        // Three adapter items for two distinct goods; the goods are the rows at positions 1 and 2
        // checked below.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(text(row(rows, 1)).contains("烟台红富士苹果\n￥6.80"));
        assertTrue(text(row(rows, 2)).contains("山东大白菜\n￥1.50"));

        tap(row(rows, 1).findViewById(R.id.selectCb));
        tap(row(rows, 2).findViewById(R.id.selectCb));
        tap(always.findViewById(R.id.commitTv));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && confirm("确定"));
        follow(always, CartActivity.class);
        assertTrue(always.isFinishing());
        assertEquals(2, server.state().filter("carts", "buyNum", 1).size());
    }

    @Test
    public void noOftenBoughtGoodsShowTheEmptyViewWhoseActionGoesShopping() {
        hotelUser();
        AlwaysBuyActivity always = start(AlwaysBuyActivity.class, new Intent());
        View empty = always.findViewById(R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Created just before the tap, so the first code it records is the one the tap posts.
        Events events = new Events();
        tap(empty.findViewById(R.id.doSomethingTv));
        assertEquals("15", events.codes.get(0));
        assertTrue(always.isFinishing());
    }
}
