/*
 * Holds the returnInfo block of a successful registration response, from which RegisterPresent
 * reads the new user's id, type, mobile number and token.
 */
package com.lanlenex.ui.register.registermodel;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

/**
 * 用于注册数据返回成功后,接收register注册成功的用户的数据信息
 */
public class RegisterUser extends IBeanAbs {
    private ReturnInfo returnInfo;

    public ReturnInfo getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(ReturnInfo returnInfo) {
        this.returnInfo = returnInfo;
    }

}
