/*
 * Tests changing the bound phone number of user 1. verify passes the phone check view with the
 * given number, the changeMobileNo code type and the code the server sent, then waits for a toast.
 * A new number is stored in the logged-in user and on the server, posts event 4 carrying the
 * number and closes the screen. The old number, or one held by another user, is refused and
 * changes nothing.
 */
package com.lanlenex.ui.home.mygeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.home.mygeneral.changephone.BindPhoneActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneActivityTest extends ShopTest {

    private static BindPhoneActivity open() {
        return start(BindPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
    }

    /** Passes the phone check with the code the server sent; waits for the answer. */
    private void verify(BindPhoneActivity a, String phone, String expectedToast) {
        passCheck(a.findViewById(R.id.checkPhoneView), phone, "changeMobileNo", null);
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String serverPhone() {
        return server.state().find("users", "id", 1).get("mobileNo").getAsString();
    }

    @Test
    public void newVerifiedNumberIsStoredAndNamesTheNextLogin() {
        login(1);
        // Created before the screen opens, so event 4 must be the only code recorded.
        Events events = new Events();
        BindPhoneActivity a = open();
        assertTrue(text(a).contains("您当前的手机号为'138****0001'"));
        verify(a, "13800000009", "更换成功,下次请用新手机号登陆");
        assertTrue(a.isFinishing());
        assertEquals("13800000009", ShopApplication.getInstance().getLoginUser().getMobileNo());
        assertEquals("[4]", events.codes.toString());
        // The bundle key is read as spelled, mobleNo.
        assertEquals("13800000009", ((Bundle) events.data.get(0)).getString("mobleNo"));
        assertEquals("13800000009", serverPhone());
    }

    @Test
    public void theSameNumberAndAnotherUsersNumberAreRefused() {
        login(1);
        BindPhoneActivity a = open();
        verify(a, "13800000001", "该手机号码和旧号码相同");
        // The refusal ends the countdown, so a code can be asked for again at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.findViewById(R.id.getCodeBtn).isEnabled());

        verify(a, "13900000001", "该手机号已被使用");
        assertFalse(a.isFinishing());
        assertEquals("13800000001", ShopApplication.getInstance().getLoginUser().getMobileNo());
        assertEquals("13800000001", serverPhone());
    }
}
