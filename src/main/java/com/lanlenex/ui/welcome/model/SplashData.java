/*
 * Data holder extending IBeanAbs that carries one string, the splash screen image value, through a
 * plain getter and setter.
 */
package com.lanlenex.ui.welcome.model;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public class SplashData extends IBeanAbs {

    private String splashScreenImage;

    public String getSplashScreenImage() {
        return splashScreenImage;
    }

    public void setSplashScreenImage(String splashScreenImage) {
        this.splashScreenImage = splashScreenImage;
    }
}
