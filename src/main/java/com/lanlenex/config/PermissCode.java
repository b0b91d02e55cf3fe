/*
 * Tells whether a permission list holds a code; a null list holds none.
 */
package com.lanlenex.config;

import java.util.ArrayList;

/**
 * 权限码判断
 */
public class PermissCode {

    public static boolean hasThePermiss(ArrayList<String> permissions, String code) {
        return permissions != null && permissions.contains(code);
    }
}
