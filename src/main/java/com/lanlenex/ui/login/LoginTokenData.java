/*
 * Login reply holder; userId is a long, so keeping it in an int could lose large ids.
 */
package com.lanlenex.ui.login;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

/**
 * 登录返回的用户id和token
 */
public class LoginTokenData extends IBeanAbs {

    private long userId;
    private String token;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
