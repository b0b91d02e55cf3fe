/*
 * Wraps a JSON response envelope and reads its resultCode, result and data members with defaults
 * instead of exceptions. With no parsed object, the code reads as -1 and the texts read as empty
 * strings.
 */
package com.lanlenex.util.JsonHelper.base_json_entity;

import com.lanlenex.util.JsonHelper.util.JsonHelperTool;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBaseEntity extends IBeanAbs {
    /**
     * These three fields hold key names to look up in the envelope, not values.
     */
    private String data = "data";
    private String result = "result";
    private String resultCode = "resultCode";


    JSONObject jsonObject = null;

    /**
     * Malformed JSON is printed and leaves jsonObject null, so every getter then returns its
     * default.
     */
    public JsonBaseEntity( String result){
        try {
            this.jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public JsonBaseEntity(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }


    /**
     * -1 means no parsed object; 0 means the key is missing or getInt could not read it, since
     * getJNum swallows the exception.
     */
    public int getResultCode() {
        return  isNull(jsonObject) ? -1 : getJNum(jsonObject, resultCode);
    }

    public String getResult() {
        return isNull(jsonObject) ? "" : getJStr(jsonObject, result);
    }

    public String getData() {
        return isNull(jsonObject) ? "" : getJStr(jsonObject, data);
    }

    /**
     * A missing key throws inside getString and is caught, so the result stays "".
     */
    private String getJStr(JSONObject json, String key) {
        String string = "";
        try {
            string = json.getString(key);
            if (isNull(string)) {
                string = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    private Integer getJNum(JSONObject json, String key) {
        Integer integer = 0;
        try {
            integer = json.getInt(key);
            if (isNull(integer))
                integer = JsonHelperTool.toNumber(JsonHelperTool.getJStr(json,key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return integer.intValue();

    }
    private int toNumber(String string) {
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
     * Treats null, JSONObject.NULL (whose equals(null) is true), the text "null" and the empty
     * string all as absent.
     */
    public boolean isNull(Object obj) {
        return obj == null || obj.equals(null) || "null".equals(obj) || "".equals(obj);
    }
}
