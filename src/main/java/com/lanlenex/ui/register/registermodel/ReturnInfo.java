/*
 * Read-only registration reply; userId is a long like LoginTokenData's, and userType is text
 * compared as a string.
 */
package com.lanlenex.ui.register.registermodel;

/**
 * 注册成功后返回的用户信息
 */
public class ReturnInfo {

    private String mobileNo;
    private long userId;
    private String userType;
    private String token;

    public String getMobileNo() {
        return mobileNo;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getToken() {
        return token;
    }
}
