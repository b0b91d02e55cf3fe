/*
 * Contract for a JSON parser: it reports its ProtocolJson code and turns a string into an instance
 * of the given bean class.
 */
package com.lanlenex.util.JsonHelper.parser;

import com.lanlenex.util.JsonHelper.base_json_entity.IBeanAbs;

public abstract class IParser<T extends IBeanAbs> {
    public abstract int getProtocol();
    public abstract T parse(String data, Class<T> beanClass) throws Exception;
}
