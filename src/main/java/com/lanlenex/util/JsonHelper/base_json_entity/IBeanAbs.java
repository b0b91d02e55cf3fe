/*
 * Base type for parsed beans whose toString renders the object's fields as JSON through Gson.
 */
package com.lanlenex.util.JsonHelper.base_json_entity;

import com.google.gson.Gson;

public abstract class IBeanAbs {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
