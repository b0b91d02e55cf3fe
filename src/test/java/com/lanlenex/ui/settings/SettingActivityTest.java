/*
 * Checks the settings screen and its about page. It covers the cache size row and clearing it,
 * logging out with its confirmation and everything logout removes, and the logout row hidden from
 * visitors. On the about page it checks the version, the dial link and the agreement. The logout
 * test opens a home screen first so that logout can be seen to finish it. It also writes a
 * 2048-byte file to the cache directory before settings opens.
 */
package com.lanlenex.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.baidu.android.pushservice.PushManager;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.ShopTest;
import com.lanlenex.http.UrlManager;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.login.LoginActivity;
import com.lanlenex.util.UserLocalUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends ShopTest {

    /**
     * The right-hand text of a settings row, trimmed of surrounding spaces.
     */
    private static String rightText(View row) {
        return text(row.findViewById(R.id.rightTv)).trim();
    }

    @Test
    public void showsAndClearsTheCacheThenLogsOut() throws IOException {
        login(1);
        HomeActivity home = start(HomeActivity.class, new Intent());
        // 2048 bytes are shown as 2.00KB: 2048 / 1024 = 2, shown with two decimals.
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "img.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = start(SettingActivity.class, new Intent());
        View cache = settings.findViewById(R.id.clearCacheView);
        assertEquals("2.00KB", rightText(cache));
        cache.performClick();
        // Clearing updates the row at once, without reopening the screen.
        assertEquals("0B", rightText(cache));
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.aboutUsView).performClick();
        follow(settings, AboutUsActivity.class);

        // The home screen's loads end first, so that no late reply's loading dialog hides the confirmation.
        waitForLoads();
        // Two push tags are stored beforehand so that logout can be seen to delete them all.
        Set<String> tags = new HashSet<>(Set.of("hotel_1", "shop_1"));
        settings.getSharedPreferences(PushManager.PREFS_NAME, 0).edit().putStringSet(PushManager.KEY_TAGS, tags).apply();
        // Events collects codes from this point on; logout must add exactly one, "3".
        Events events = new Events();
        tap(settings.findViewById(R.id.exitLoginLayout));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否确定退出当前账号\n是\n否"));
        confirm("是");
        // Confirming finishes both screens, clears the logged-in user, token and push tags, and
        // opens the login screen.
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertEquals(List.of("3"), events.codes);
        assertNull(ShopApplication.getInstance().getLoginUser());
        assertTrue(TextUtils.isEmpty(UserLocalUtil.getToken(settings)));
        assertTrue(settings.getSharedPreferences(PushManager.PREFS_NAME, 0).getStringSet(PushManager.KEY_TAGS, null).isEmpty());
        follow(settings, LoginActivity.class);
    }

    @Test
    public void visitorHasNoLogout() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        // With no login, the logout row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.exitLoginLayout).getVisibility());
    }

    @Test
    public void aboutShowsVersionAgreementAndDialsService() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        assertEquals("酒店采购V1.0", text(about.findViewById(R.id.versionTv)).trim());
        about.findViewById(R.id.phoneTv).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0000-00000000"), dial.getData());
        about.findViewById(R.id.checkVersionView).performClick();
        assertEquals("检查版本", ShadowToast.getTextOfLatestToast());
        // Idling lets a frame pass so that the next click is not ignored right after the previous
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.serviceProtocolView).performClick();
        WebService web = follow(about, WebService.class);
        // The agreement is shown by loading the address from UrlManager.agreement() into the web
        // view.
        assertEquals(UrlManager.agreement(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
