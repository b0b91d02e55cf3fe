/*
 * Runs the launch screen twice. On a first run it waits for the splash image address to be stored,
 * then counts down by seconds to the guide and from there to home. On a later run, marked by
 * app_version 1 in preferences, tapping the countdown skips straight to home. The guide's start
 * button is what writes app_version.
 */
package com.lanlenex.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanlenex.ShopTest;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.util.PreferencesUtil;
import com.lanlenex.widget.RoundProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class SplashActivityTest extends ShopTest {

    @Test
    public void firstRunShowsSplashCountsDownThenGuideThenHome() {
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(() -> PreferencesUtil.getString(splash, Contants.splash_img) != null);
        assertEquals("http://www.shop-api.example:86/img/splash.png", PreferencesUtil.getString(splash, Contants.splash_img));

        RoundProgressBar bar = (RoundProgressBar) splash.findViewById(com.lanlenex.R.id.roundProgressBar);
        // After 1.1 s the label reads 2s, so the count starts from 3 and drops once a second. Two
        // more seconds bring it to 0s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2s", label(bar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1s", label(bar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0s", label(bar));

        GuideActivity guide = follow(splash, GuideActivity.class);
        guide.findViewById(com.lanlenex.R.id.startBtn).performClick();
        assertEquals(1, PreferencesUtil.getInt(guide, "app_version"));
        follow(guide, HomeActivity.class);
    }

    private static String label(RoundProgressBar bar) {
        // The label is read from the bar's private text field by reflection.
        return ReflectionHelpers.getField(bar, "text");
    }

    @Test
    public void laterRunSkipsToHomeWhenTheBarIsTapped() {
        PreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "app_version", 1);
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        tap(splash.findViewById(com.lanlenex.R.id.roundProgressBar));
        follow(splash, HomeActivity.class);
    }
}
