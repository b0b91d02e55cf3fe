// Stand-in for the shop's backend server (test code): an answer, either the JSON envelope
// {"resultCode", "result", "data"} the app reads, an HTML page or a PNG image.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** What the request log shows: the resultCode, or "html" / "png". */
    final String tag;
    final String type;
    final byte[] body;

    private Reply(String tag, String type, byte[] body) {
        this.tag = tag;
        this.type = type;
        this.body = body;
    }

    /** resultCode 200; data is serialised with Gson (JsonObject, Map or bean), null gives {}. */
    public static Reply ok(Object data) {
        return json(200, "成功", data);
    }

    /** Another resultCode (3, 4, 99, 401, 402, 202 ...) with its message and an empty data object. */
    public static Reply fail(int code, String message) {
        return json(code, message, null);
    }

    public static Reply html(String page) {
        return new Reply("html", "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] png) {
        return new Reply("png", "image/png", png);
    }

    private static Reply json(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("result", message);
        o.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        return new Reply(String.valueOf(code), "application/json; charset=UTF-8",
                GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
