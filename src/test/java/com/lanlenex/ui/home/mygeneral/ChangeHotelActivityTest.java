package com.lanlenex.ui.home.mygeneral;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.entity.User;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChangeHotelActivityTest extends ShopTest {

    private static ChangeHotelActivity open() {
        ChangeHotelActivity a = start(ChangeHotelActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangeHotelActivity.class));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotelList);
        waitFor(() -> list.getChildCount() > 0);
        return a;
    }

    /** Each row's name, with "*" where the check mark shows. */
    private static String rows(ChangeHotelActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.hotelList);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(text(row.findViewById(R.id.hotelNameTv)).trim())
                    .append(row.findViewById(R.id.isSelectIv).getVisibility() == View.VISIBLE ? "* " : " ");
        }
        return sb.toString();
    }

    @Test
    public void theChosenHotelIsCurrentEverywhere() {
        User user = login(1);
        user.setCurrentHotelId(1);
        ShopApplication.getInstance().putUser(user);
        ChangeHotelActivity a = open();
        assertEquals("深圳湾大酒店\n", text(a.findViewById(R.id.currentHotelTv)));
        assertEquals("深圳湾大酒店* 广州花园酒店 ", rows(a));

        Events events = new Events();
        ((RecyclerView) a.findViewById(R.id.hotelList)).getChildAt(1).findViewById(R.id.mainLayout).performClick();
        waitFor(() -> events.codes.size() == 2);
        // Screens that follow event 5 read the stored user at once: it must already hold the new hotel.
        assertEquals("[5@2, 16]", events.codes.toString());
        assertEquals("广州花园酒店\n", text(a.findViewById(R.id.currentHotelTv)));
        assertEquals("深圳湾大酒店 广州花园酒店* ", rows(a));

        assertEquals("深圳湾大酒店 广州花园酒店* ", rows(open()));
        StoreManagerActivity store = start(StoreManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreManagerActivity.class));
        EditText name = (EditText) store.findViewById(R.id.storeNameEt);
        waitFor(() -> name.length() > 0);
        assertEquals("广州花园酒店", name.getText().toString());
    }
}
