/*
 * String helpers for empty checks, masked phone numbers and comma-separated lists.
 */
package com.lanlenex.util;

/**
 * 字符串工具
 */
public class StrUtils {

    /**
     * null、""、"null" 都视为空
     */
    public static boolean isEmpty(String str) {
        return Tools.isNull(str);
    }

    /**
     * 手机号中间四位隐藏：138****0000
     */
    public static String getPhoneFormat(String phone) {
        if (isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from the eighth on: "13800001234"
        // becomes "138****1234".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 以逗号分隔的字符串转为数组
     */
    public static String[] convertStrToArray(String str) {
        if (isEmpty(str)) {
            return new String[0];
        }
        // split drops trailing empty parts: "a,b," gives two items.
        return str.split(",");
    }
}
