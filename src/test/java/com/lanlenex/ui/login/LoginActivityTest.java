/*
 * Tests LoginActivity's two pager tabs: index 0 logs in hotel users and index 1 logs in suppliers.
 * A valid code login sets the app's login user and token and opens HomeActivity. Bad input, a
 * wrong code or an unknown account is refused with a toast and starts nothing. The tests also
 * cover the agreement page and an expired token, which logs the user out.
 */
package com.lanlenex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.entity.User;
import com.lanlenex.http.UrlManager;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.home.UserInfoHttp;
import com.lanlenex.ui.home.myvisitor.MyVisitorFragment;
import com.lanlenex.util.UserLocalUtil;
import com.lanlenex.widget.CheckPhoneView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class LoginActivityTest extends ShopTest {

    /** The event codes posted on the app's EventBus while a test runs. */
    private final Events events = new Events();

    /**
     * Selects the page, then idles the main looper so the pager attaches that page's fragment
     * before its view is read.
     */
    private static View tab(LoginActivity login, int index) {
        ViewPager pager = (ViewPager) login.findViewById(R.id.vpContainer);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Logs in on the given tab, waits for LoginActivity to finish, and returns the HomeActivity it
     * started.
     */
    private HomeActivity logIn(int tab, String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        passCheck(tab(login, tab), phone, "loginKey", null);
        waitFor(login::isFinishing);
        return follow(login, HomeActivity.class);
    }

    @Test
    public void hotelAndSupplierLogInWithACodeAndGetTheirRole() {
        HomeActivity home = logIn(0, "13800000001");
        User user = ShopApplication.getInstance().getLoginUser();
        assertEquals(1, user.getUserId());
        assertEquals(User.HotelRole, user.getUserType());
        assertEquals("13800000001", user.getMobileNo());
        assertFalse(UserLocalUtil.getToken(home).isEmpty());
        assertEquals("2", events.codes.get(0)); // HomeActivity then fetches the unread counts (17)
        for (Fragment f : home.getSupportFragmentManager().getFragments()) assertFalse(f instanceof MyVisitorFragment);

        // Logging in again on the supplier tab replaces user 1 with supplier user 3.
        logIn(1, "13900000001");
        user = ShopApplication.getInstance().getLoginUser();
        assertEquals(3, user.getUserId());
        assertEquals(User.ShopRole, user.getUserType());
    }

    /**
     * Clears the toast at the end, so the next case's wait cannot match this case's text.
     */
    private static void refused(LoginActivity login, String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        ShadowToast.reset();
    }

    @Test
    public void wrongInputCodeOrAccountIsRefused() {
        // User 1 is logged in first, so the test can show that a wrong code keeps that user while
        // an unknown account removes it.
        login(1);
        LoginActivity login = start(LoginActivity.class, new Intent());
        CheckPhoneView hotel = (CheckPhoneView) tab(login, 0).findViewById(R.id.checkPhoneView);
        TextView phone = (TextView) hotel.findViewById(R.id.phoneEt);
        View commit = hotel.findViewById(R.id.checkCommitBtn);
        // The cases are an empty phone, a ten-digit phone, and a valid phone with no code.
        for (String[] c : new String[][]{{"", "请输入手机号"}, {"1380000000", "请输入正确的手机号"}, {"13800000001", "请输入验证码"}}) {
            phone.setText(c[0]);
            commit.performClick();
            refused(login, c[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The code 00000 is rejected, and user 1 stays logged in.
        passCheck(hotel, "13800000001", "loginKey", "00000");
        refused(login, "验证码错误");
        assertEquals(1, ShopApplication.getInstance().getLoginUser().getUserId());
        // a supplier's phone on the hotel tab, and a phone nobody has: the earlier user is gone as well
        passCheck(hotel, "13900000001", "loginKey", null);
        refused(login, "该账号不存在");
        assertNull(ShopApplication.getInstance().getLoginUser());
        passCheck(tab(login, 1), "13700000000", "loginKey", null);
        refused(login, "该账号不存在");
    }

    @Test
    public void agreementOpensTheWebPage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tab(login, 0).findViewById(R.id.agreementLayout).performClick();
        WebService web = follow(login, WebService.class);
        assertTrue(text(web).contains("用户协议"));
        // The web view loaded exactly the URL from UrlManager.agreement().
        assertEquals(UrlManager.agreement(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void expiredTokenClearsTheUserAndOpensLogin() {
        User user = login(1);
        // The stored token is expired on the server side, so the user-info call that follows gets
        // a token error.
        server.state().expireToken(UserLocalUtil.getToken(ShopApplication.getInstance()));
        HomeActivity home = start(HomeActivity.class, new Intent());
        new UserInfoHttp(home, user).getCurrentInfo();
        waitFor(home::isFinishing);
        assertEquals(home.getString(R.string.token_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShopApplication.getInstance().getLoginUser());
        next(home, LoginActivity.class);
    }
}
