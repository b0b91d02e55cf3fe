/*
 * Static readers for org.json objects that return defaults instead of throwing: an empty string
 * for missing or null-like text, and 0 for numbers that cannot be read.
 */
package com.lanlenex.util.JsonHelper.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelperTool {
    public static String getJStr(JSONObject json, String key) {
        String string = "";
        try {
            string = json.getString(key);
            if (isNull(string)) {
                string = "";
            }
        } catch (JSONException e) {
            catchException(e);
        }
        return string;
    }

    /**
     * Returns 0 when the key is missing or getInt cannot convert its value.
     */
    public static Integer getJNum(JSONObject json, String key) {
        Integer integer = 0;
        try {
            integer = json.getInt(key);
            if (isNull(integer))
                integer = toNumber(getJStr(json,key));
        } catch (JSONException e) {
            catchException(e);
        }
        return integer;

    }
    public static boolean isNull(Object obj) {
        return obj == null || obj.equals(null) || "null".equals(obj) || "".equals(obj);
    }

    /**
     * Parses a decimal int. Null-like text, or anything Integer.parseInt rejects, such as "12a" or
     * a value beyond int range, yields 0.
     */
    public static int toNumber(String string) {
        int number = 0;
        if (!isNull(string)) {
            try {
                number = Integer.parseInt(string);
            } catch (Exception e) {
            }
        }
        return number;
    }

    /**
     * Receives the caught JSON exceptions; its body is empty, so they leave no trace.
     */
    public static void catchException(Exception e){
    }
}
