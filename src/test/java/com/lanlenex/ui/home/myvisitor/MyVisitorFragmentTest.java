/*
 * With no user logged in, HomeActivity's 我的 tab shows MyVisitorFragment. Its settings icon opens
 * SettingActivity, and its login row finishes the home screen and opens LoginActivity.
 */
package com.lanlenex.ui.home.myvisitor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanlenex.R;
import com.lanlenex.ShopTest;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.login.LoginActivity;
import com.lanlenex.ui.settings.SettingActivity;

import org.junit.Test;

public class MyVisitorFragmentTest extends ShopTest {

    @Test
    public void visitorsMineTabOpensSettingsAndLogin() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        tapText(home.findViewById(R.id.tabBar), "我的");
        MyVisitorFragment fragment = null;
        // Keeps the MyVisitorFragment found among the attached fragments; if none is found,
        // fragment stays null and isVisible() fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyVisitorFragment) fragment = (MyVisitorFragment) f;
        }
        assertTrue(fragment.isVisible());
        fragment.getView().findViewById(R.id.leftIv).performClick();
        follow(home, SettingActivity.class);
        fragment.getView().findViewById(R.id.loginLayout).performClick();
        assertTrue(home.isFinishing());
        follow(home, LoginActivity.class);
    }
}
