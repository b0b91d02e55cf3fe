/*
 * Shares one Gson instance for turning objects into JSON and back.
 */
package com.lanlenex.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 序列化与反序列化
 */
public class JSONUtil {

    private static final Gson gson = new Gson();

    public static String toJSON(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Type form for generic targets such as lists, where a Class cannot carry the element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
