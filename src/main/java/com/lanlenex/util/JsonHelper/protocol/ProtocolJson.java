/*
 * Int codes that select which JSON library JsonParserHelper parses with.
 */
package com.lanlenex.util.JsonHelper.protocol;

public class ProtocolJson {
    public static final int PROTOCOL_GSON = 1;
    public static final int PROTOCOL_FAST_JSON = 2;
}
