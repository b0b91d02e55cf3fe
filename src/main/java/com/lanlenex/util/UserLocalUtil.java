/*
 * Keeps the logged-in user and the token in preferences: the user is stored as JSON text under
 * "user_json" and the token as a plain string under "token". Clearing writes an empty string
 * instead of removing the key.
 */
package com.lanlenex.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanlenex.entity.User;

/**
 * 本地数据存储工具类
 */
public class UserLocalUtil {

    /**
     * 保存用户
     *
     * @param context
     * @param user
     */
    public static void putUser(Context context, User user) {
        String user_json = JSONUtil.toJSON(user);
        PreferencesUtil.putString(context, "user_json", user_json);
    }

    /**
     * 获取用户
     *
     * @param context
     * @return
     */
    public static User getUser(Context context) {
        String user_json = PreferencesUtil.getString(context, "user_json");
        // An empty or missing value, including the "" written by clearUser, yields null without
        // calling JSONUtil.
        return !TextUtils.isEmpty(user_json) ? JSONUtil.fromJson(user_json, User.class) : null;
    }

    /**
     * 清空用户
     *
     * @param context
     */
    public static void clearUser(Context context) {
        PreferencesUtil.putString(context, "user_json", "");
    }

    /**
     * 保存Token
     *
     * @param context
     * @param token
     */
    public static void putToken(Context context, String token) {
        PreferencesUtil.putString(context, "token", token);
    }

    /**
     * 获取token
     *
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        return PreferencesUtil.getString(context, "token");
    }

    /**
     * 清空token
     *
     * @param context
     */
    public static void clearToken(Context context) {
        // Writes "" the same way clearUser does, so a cleared token has to be detected with an
        // emptiness test and not only a null test.
        PreferencesUtil.putString(context, "token", "");
    }
}
