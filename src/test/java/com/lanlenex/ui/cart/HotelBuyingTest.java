package com.lanlenex.ui.cart;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.entity.User;
import com.lanlenex.ui.order.ordercommit.OrderCommitActivity;

/** Hotel user 1 logged in, with hotel 1 and its supplier 1 current as the user info screens store them. */
public abstract class HotelBuyingTest extends ShopTest {

    protected void hotelUser() {
        // The changed user is stored again so that screens reading it find hotel 1 and supplier 1
        // as current.
        User u = login(1);
        u.setCurrentHotelId(1);
        u.setCurrentShopId(1);
        ShopApplication.getInstance().putUser(u);
    }

    /** Puts a line into hotel 1's cart on the stand-in. */
    protected void cartLine(long goodsId, int buyNum) {
        JsonObject l = new JsonObject();
        // nextId keeps line ids distinct when several lines are added.
        l.addProperty("id", server.state().nextId("carts"));
        l.addProperty("hotelId", 1);
        l.addProperty("supplierId", 1);
        l.addProperty("goodsId", goodsId);
        l.addProperty("buyNum", buyNum);
        server.state().list("carts").add(l);
    }

    /** Opens the cart, ticks the lines at these positions and goes to order confirmation. */
    protected static OrderCommitActivity toConfirmation(int... positions) {
        CartActivity cart = start(CartActivity.class, new Intent());
        // The rows must be shown before any position can be ticked.
        waitFor(() -> cart.rvCard.getAdapter().getItemCount() > 0);
        for (int p : positions) tap(row(cart.rvCard, p).findViewById(com.lanlenex.R.id.selectCb));
        tap(cart.createOrderTv);
        return follow(cart, OrderCommitActivity.class);
    }
}
