package com.lanlenex.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;
import com.lanlenex.R;
import com.lanlenex.ui.cart.HotelBuyingTest;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.order.ordercommit.OrderCommitActivity;
import com.lanlenex.ui.order.orderhotel.OrderHotelFragment;
import com.lanlenex.ui.order.ordershop.OrderShopFragment;

import org.robolectric.shadows.ShadowDialog;

/** Orders placed by hotel user 1 (hotel 1, supplier 1) through cart and confirmation, and the two order tabs. */
public abstract class OrderTest extends HotelBuyingTest {

    /** Hotel user 1 orders n of each goods, delivered by the supplier: the new order's id. */
    protected long order(int n, long... goods) {
        // Logs in hotel user 1.
        hotelUser();
        int[] rows = new int[goods.length];
        for (int i = 0; i < goods.length; i++) {
            cartLine(goods[i], n);
            // Every cart line is chosen for the confirmation.
            rows[i] = i;
        }
        OrderCommitActivity confirm = toConfirmation(rows);
        // The default address (张经理) must be loaded before the delivery mode is chosen.
        waitFor(() -> text(confirm).contains("张经理"));
        tap(confirm.findViewById(R.id.deliveryModeView));
        confirm("商家配送");
        tap(confirm.findViewById(R.id.commitOrderTv));
        waitFor(confirm::isFinishing);
        // The new order is taken to hold the id just below the next free one, so no other order
        // may be added in between.
        return server.state().nextId("orders") - 1;
    }

    /**
     * The server's stored order, which tests change in place; null once deleted.
     */
    protected JsonObject kept(long id) {
        return server.state().find("orders", "id", id);
    }

    /** Copies of the kept order, one per status, added in this order (the lists show the last first). */
    protected void copies(long id, String... statuses) {
        for (String s : statuses) {
            // Copied, so setting the id and status leaves the kept order as it is.
            JsonObject o = kept(id).deepCopy();
            o.addProperty("id", server.state().nextId("orders"));
            o.addProperty("orderStatus", s);
            server.state().list("orders").add(o);
        }
    }

    /** The logged-in user's home screen on its 订单 tab: the order list once it has n orders. */
    protected static LRecyclerView ordersTab(int n) {
        HomeActivity home = start(HomeActivity.class, new Intent());
        tapText(home.findViewById(R.id.tabBar), "订单");
        LRecyclerView list = null;
        // The list comes from the hotel or the supplier fragment, whichever the user's home screen
        // holds; with neither it stays null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderHotelFragment || f instanceof OrderShopFragment) {
                list = (LRecyclerView) f.getView().findViewById(R.id.recycleView);
            }
        }
        // The lambda below needs an effectively final variable, and list is reassigned in the
        // loop.
        LRecyclerView orders = list;
        // n rows plus the refresh header.
        waitFor(() -> orders.getAdapter().getItemCount() == n + 1);
        // The tab's other loads (the user info chain and the reloads it and the events start) end before a row is used.
        waitForLoads();
        settle();
        return orders;
    }

    /** The row of the list's i-th order (the refresh header comes first). */
    protected static View orderRow(LRecyclerView list, int i) {
        // Scrolled first so the row is laid out before it is read.
        list.scrollToPosition(i + 1);
        return row(list, i + 1);
    }

    /** The status text and the actions a row of an order list shows. */
    protected static String shown(View row) {
        return text(row.findViewById(R.id.orderStatusTv)) + text(row.findViewById(R.id.btnLayout))
                + text(row.findViewById(R.id.orderDeleteIv));
    }

    /** Opens the first row's edit action of the supplier's list: the editor it starts. */
    protected static <T extends Activity> T editor(LRecyclerView list, Class<T> editor) {
        tap(orderRow(list, 0).findViewById(R.id.editOrderBtn));
        confirm("修改订单");
        return follow((Activity) list.getContext(), editor);
    }

    /** Runs the looper until no dialog (the loading spinner included) is showing. */
    protected static void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
