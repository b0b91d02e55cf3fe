/*
 * Reads values from a JSONObject without letting JSONException escape. A missing or unreadable key
 * gives "" for strings and 0 for numbers, and the exception is handed to catchException, which
 * does nothing with it.
 */
package com.lanlenex.http.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTool
{

    public static String getJStr(JSONObject jsonObject, String name)
    {
        String data = "";
        try
        {
            data = jsonObject.getString(name);
            // A null-like value comes back as "", so callers never receive the text "null" or a
            // Java null.
            if (isNull(data))
            {
                data = "";
            }
        }
        catch (JSONException e)
        {
            catchException(e);
        }
        return data;
    }

    public static Integer getJNum(JSONObject jsonObject, String name)
    {
        // Stays 0 when getInt throws, for example for a missing key or a value that is not a
        // number.
        Integer data = 0;
        try
        {
            data = jsonObject.getInt(name);
            if (isNull(data))
            {
                data = toNumber(getJStr(jsonObject, name));
            }
        }
        catch (JSONException e)
        {
            catchException(e);
        }
        return data;
    }


    public static boolean isNull(Object data)
    {
        // Counts as null: a Java null, an object that equals null such as JSONObject.NULL, the
        // text "null", or the empty string.
        return data == null || data.equals(null) || "null".equals(data) || ("").equals(data);
    }

    public static int toNumber(String data)
    {
        // Gives 0 for null-like input and for text that Integer.parseInt rejects, such as "12a" or
        // digits beyond the int range.
        int temp = 0;
        if (!isNull(data))
        {
            try
            {
                temp = Integer.parseInt(data);
            }
            catch (Exception e)
            {
            }
        }
        return temp;
    }

    public static void catchException(Exception exception)
    {
    }


}
