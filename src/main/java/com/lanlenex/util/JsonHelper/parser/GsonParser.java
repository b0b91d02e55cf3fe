/*
 * Gson-backed IParser that maps a JSON string onto the given bean class, building a new Gson on
 * each call.
 */
package com.lanlenex.util.JsonHelper.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import com.lanlenex.util.JsonHelper.protocol.ProtocolJson;

public class GsonParser<T extends IBeanAbs> extends IParser<T> {

    @Override
    public int getProtocol() {
        return ProtocolJson.PROTOCOL_GSON;
    }

    @Override
    public T parse(String data, Class<T> beanClass) throws Exception{
        GsonBuilder g = new GsonBuilder();
        g.serializeNulls();
        Gson gson =  g.create();
        // Gson returns null for empty input and throws on malformed JSON, which reaches the caller
        // through the throws clause.
        return gson.fromJson(data, beanClass);
    }
}
