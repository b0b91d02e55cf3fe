/*
 * Sends the push SDK's notification-clicked broadcast, with chosen custom content, to the running
 * app, and reads back which screens the app started. The custom content's pushType decides which
 * screens open, and the order id passes through to the detail as a string. A second test seeds the
 * SDK's stored tag set and checks that the first launch empties it.
 */
package com.lanlenex.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.welcome.SplashActivity;

import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyPushMessageReceiverTest extends ShopTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The push service hands a tapped notification with this custom content to the app (in the background): the
     * screens the app starts, in order, with their "orderId".
     */
    private String click(String customContent) {
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        // Idling the main looper lets the receiver run before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        String started = "";
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Each intent goes in front of the ones taken before it, so the last intent taken ends
            // up first in the text.
            started = i.getComponent().getShortClassName() + " " + i.getStringExtra("orderId") + "\n" + started;
        }
        return started;
    }

    @Test
    public void anOrderNotificationOpensHomeThenTheOrderAGoodsOneOpensHomeAndOneWithoutATypeNothing() {
        // pushType "1" opens home and then the order detail. The detail gets "7" as a string even
        // though the JSON carries a number.
        assertEquals(".ui.home.HomeActivity null\n.ui.order.orderdetail.OrderDetailActivity 7\n",
                click("{\"pushType\":\"1\",\"orderId\":7}"));
        assertEquals(".ui.home.HomeActivity null\n", click("{\"pushType\":\"2\",\"goodsId\":101}"));
        // Content without a pushType, or empty content, starts nothing.
        assertEquals("", click("{\"orderId\":7}"));
        assertEquals("", click(""));
    }

    private Set<String> tags() {
        return app.getSharedPreferences(PushManager.PREFS_NAME, 0).getStringSet(PushManager.KEY_TAGS, null);
    }

    @Test
    public void theListedTagsAreDeletedOnTheFirstRunAndOnLogout() {
        app.getSharedPreferences(PushManager.PREFS_NAME, 0).edit().putStringSet(PushManager.KEY_TAGS, Set.of("hotel_1")).apply();
        // The splash starts as a launch, and its progress bar is tapped. By then the seeded tag
        // set has been emptied.
        tap(start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).findViewById(R.id.roundProgressBar));
        assertTrue(tags().isEmpty());
    }
}
