/*
 * Turns a JSON string into an instance of a given IBeanAbs subclass, choosing the parser from an
 * int protocol code. The code defaults to the GSON constant and can be changed after construction.
 * getBean builds a fresh parser on every call, so the protocol in effect at call time is the one
 * used.
 */
package com.lanlenex.util.JsonHelper;

import android.util.Log;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;
import com.lanlenex.util.JsonHelper.parser.GsonParser;
import com.lanlenex.util.JsonHelper.parser.IParser;
import com.lanlenex.util.JsonHelper.protocol.ProtocolJson;

public class JsonParserHelper<T extends IBeanAbs> {
    protected Class<T> beanClass;
    protected int protocol = ProtocolJson.PROTOCOL_GSON;   // 默认GSON


    public JsonParserHelper(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    public JsonParserHelper(Class<T> beanClass, int protocol) {
        this.beanClass = beanClass;
        this.protocol = protocol;
    }


    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    /**
     * Returns the parsed bean, or null when parsing throws; the exception is only printed, so
     * callers must check for null. An empty-looking result is logged but still returned.
     */
    public T getBean(String data) {
        T result = null;
        try {
            IParser<T> parser = null;
            switch (protocol) {
                case ProtocolJson.PROTOCOL_GSON:
                    parser = new GsonParser<>();
                    break;
                case ProtocolJson.PROTOCOL_FAST_JSON:
                    break;
            }

            result = parser.parse(data, beanClass);
            if (result == null ||
                    result.equals(null) ||
                    "null".equals(result) ||
                    "".equals(result)) {
                Log.e("lzyshop", "the result json is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
