/*
 * Holds the running Application in a static field and routes login state through UserLocalUtil, so
 * callers read and write the current user and token here instead of touching storage. Unread
 * message counts live only in memory on this object, start as an empty MessageNum and are replaced
 * as a whole by setMessageNum.
 */
package com.lanlenex;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanlenex.entity.User;
import com.lanlenex.ui.message.MessageNum;
import com.lanlenex.util.UserLocalUtil;

public class ShopApplication extends Application {

    private static ShopApplication instance;

    private MessageNum messageNum = new MessageNum();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null until Application.onCreate has run.
        instance = this;
        Fresco.initialize(this);
    }

    public static ShopApplication getInstance() {
        return instance;
    }

    /**
     * 当前登录用户，未登录(游客)返回null
     */
    public User getLoginUser() {
        return UserLocalUtil.getUser(this);
    }

    /**
     * 登录、注册后保存用户和token
     */
    public void putUser(User user, String token) {
        UserLocalUtil.putToken(this, token);
        putUser(user);
    }

    public void putUser(User user) {
        UserLocalUtil.putUser(this, user);
    }

    public void clearUser() {
        UserLocalUtil.clearUser(this);
        UserLocalUtil.clearToken(this);
    }

    public MessageNum getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(MessageNum messageNum) {
        this.messageNum = messageNum;
    }
}
