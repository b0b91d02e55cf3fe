// Stand-in for the shop's backend server (test code): its data, loaded fresh from seed.json for each
// server, plus the login tokens and SMS verification codes it has issued.
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class State {
    /** The whole seed; endpoints read and change it in place. Collections are arrays of objects with an "id". */
    public final JsonObject db;

    private final Map<String, Long> tokens = new HashMap<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    State() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The named collection, created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The objects of a collection whose key holds value; numbers and text compare as text. */
    public synchronized List<JsonObject> filter(String list, String key, Object value) {
        String want = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(want)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of filter(...), or null. */
    public JsonObject find(String list, String key, Object value) {
        List<JsonObject> found = filter(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the highest "id" in the collection. */
    public synchronized long nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        return max + 1;
    }

    /** A new login token for the user, as login answers it; the app sends it back in the "token" header. */
    public synchronized String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** From now on the token is answered with 202 (expired). */
    public synchronized void expireToken(String token) {
        expired.add(token);
    }

    synchronized long userOf(String token) throws Call.TokenException {
        if (token == null || token.isEmpty()) throw new Call.TokenException(401, "token缺失");
        Long id = tokens.get(token);
        if (id == null) throw new Call.TokenException(402, "token错误");
        if (expired.contains(token)) throw new Call.TokenException(202, "登录已过期,请重新登录");
        return id;
    }

    /** The code kept for this phone and key, or a new 4-digit one when none is kept (a test may call it to learn the code). */
    public synchronized String makeVerCode(String mobileNo, String codeKey) {
        return codes.computeIfAbsent(mobileNo + "/" + codeKey, k -> String.format("%04d", random.nextInt(10000)));
    }

    /** True when verCode is the kept code for this phone and key; a matching code is used up. */
    public synchronized boolean checkVerCode(String mobileNo, String codeKey, String verCode) {
        return verCode != null && codes.remove(mobileNo + "/" + codeKey, verCode);
    }
}
