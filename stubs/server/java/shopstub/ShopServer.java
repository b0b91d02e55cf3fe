// Stand-in for the shop's backend server (test code): an in-process HTTP server on 127.0.0.1. Tests point
// the JVM's http.proxyHost/http.proxyPort at it, so the app's requests to http://www.shop-api.example:86/...
// arrive here; endpoints are found by the URL's path. Each area class registers its own endpoints.
package shopstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {
    private final State state = new State();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer server;

    private ShopServer() throws IOException {
        HomeApi.register(this);
        AccountApi.register(this);
        UserApi.register(this);
        AreaApi.register(this);
        PagesApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        AddressApi.register(this);
        OrderApi.register(this);
        MessageApi.register(this);
        SupplierGoodsApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Binds 127.0.0.1 on a free port, with fresh state from the seed. */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public State state() {
        return state;
    }

    /** Registers an endpoint by the path part of its UrlManager URL, e.g. "/wap/login.mvc". */
    public void handle(String path, Endpoint e) {
        routes.put(path, e);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Endpoint e = routes.get(path);
        Call c = null;
        Reply r;
        synchronized (state) {
            try {
                c = new Call(ex, state);
                r = path.startsWith("/img/") && path.endsWith(".png") ? Reply.png(png(path))
                        : e == null ? null : e.call(c);
            } catch (Call.TokenException t) {
                r = Reply.fail(t.code, t.getMessage());
            } catch (Exception x) {
                x.printStackTrace();
                r = Reply.fail(99, String.valueOf(x));
            }
        }
        System.out.println("[shopstub] " + ex.getRequestMethod() + " " + path
                + (c == null ? "" : " " + c.params() + (c.files().isEmpty() ? "" : " files=" + c.files().keySet()))
                + " -> " + (r == null ? "HTTP 404" : r.tag));
        if (r == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(200, r.body.length);
            ex.getResponseBody().write(r.body);
        }
        ex.close();
    }

    /** A small solid-colour PNG whose colour comes from the image's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() * 0x9E3779B1) >>> 8;
        for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
