package com.lanlenex.ui.home.mygeneral;

import com.lanlenex.ShopApplication;
import com.lanlenex.util.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Records the app's events while registered: "code" or "code@stored current hotel id", and each event's data. */
public class Events {
    final List<String> codes = new ArrayList<>();
    final List<Object> data = new ArrayList<>();

    Events() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(EventCenter<?> e) {
        codes.add(e.getEventCode() + (e.getEventCode() == 5 ? "@" + ShopApplication.getInstance().getUser_2().getCurrentHotelId() : ""));
        data.add(e.getData());
    }

    void stop() {
        EventBus.getDefault().unregister(this);
    }
}
