package com.lanlenex.ui.cart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.entity.User;
import com.lanlenex.ui.order.ordercommit.OrderCommitActivity;

import com.lanlenex.util.event.EventCenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Hotel user 1 logged in, with hotel 1 and its supplier 1 current as the user info screens store them. */
public abstract class HotelBuyingTest extends ShopTest {

    /** Codes of the events posted while it is registered. */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(EventCenter e) {
            codes.add(e.getEventCode());
        }
    }

    protected void hotelUser() {
        User u = login(1);
        u.setCurrentHotelId(1);
        u.setCurrentShopId(1);
        ShopApplication.getInstance().putUser(u);
    }

    /** Puts a line into hotel 1's cart on the stand-in. */
    protected void cartLine(long goodsId, int buyNum) {
        JsonObject l = new JsonObject();
        l.addProperty("id", server.state().nextId("carts"));
        l.addProperty("hotelId", 1);
        l.addProperty("supplierId", 1);
        l.addProperty("goodsId", goodsId);
        l.addProperty("buyNum", buyNum);
        server.state().list("carts").add(l);
    }

    /** Clicks, then lets the looper run past the double-click guard. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The view of the list's row at an adapter position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the cart, ticks the lines at these positions and goes to order confirmation. */
    protected static OrderCommitActivity toConfirmation(int... positions) {
        CartActivity cart = start(CartActivity.class, new Intent());
        waitFor(() -> cart.rvCard.getAdapter().getItemCount() > 0);
        for (int p : positions) tap(row(cart.rvCard, p).findViewById(com.lanlenex.R.id.selectCb));
        tap(cart.createOrderTv);
        return follow(cart, OrderCommitActivity.class);
    }

    /** Clicks the visible TextView under root that shows exactly this text (as a list's item, in a list). */
    protected static boolean tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            if (root.getParent() instanceof ListView) {
                ListView list = (ListView) root.getParent();
                list.performItemClick(root, list.getPositionForView(root), 0);
            } else {
                root.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }
}
