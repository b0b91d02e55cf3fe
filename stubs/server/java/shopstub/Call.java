// Stand-in for the shop's backend server (test code): one parsed request. Parameters come from the
// query string and from a form or multipart/form-data body; the login token from the "token" header.
package shopstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Call {

    /** Thrown by userId(); the server answers with its code: 401 missing, 402 unknown, 202 expired. */
    public static class TokenException extends Exception {
        public final int code;

        public TokenException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final State state;
    private final String token;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Call(HttpExchange ex, State state) throws IOException {
        this.state = state;
        token = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else {
            form(new String(body, UTF_8));
        }
    }

    /** The parameter's text, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter as a number; 0 when it was not sent or is empty. */
    public long longParam(String name) {
        String v = param(name);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
    }

    public int intParam(String name) {
        return (int) longParam(name);
    }

    public double doubleParam(String name) {
        String v = param(name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim());
    }

    public Map<String, String> params() {
        return params;
    }

    /** The file parts of a multipart request, by part name. */
    public Map<String, byte[]> files() {
        return files;
    }

    /** The id of the user whose token came with the request. */
    public long userId() throws TokenException {
        return state.userOf(token);
    }

    /** The users record of userId(). */
    public JsonObject user() throws TokenException {
        return state.find("users", "id", userId());
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        // ISO-8859-1 maps every byte to one char, so the parts can be cut as text and turned back into bytes.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] value = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            String name = attr(head, "name");
            if (attr(head, "filename") == null) {
                params.put(name, new String(value, UTF_8));
            } else {
                files.put(name, value);
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
