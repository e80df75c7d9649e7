// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps a path to a handler. Paths are written as in the Retrofit interface; a leading "/" does not
 * matter, because the base URL is the host root. A path ending in "/*" matches every path under it.
 * A handler returns the "data" of the envelope, a {@link Reply} to set errmsg too, or a {@link Raw}
 * to send bytes without the envelope; it throws {@link ApiError} for an errcode other than 0.
 */
public final class Router {
    @FunctionalInterface
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** Data plus a success message other than the default. */
    public record Reply(Object data, String errmsg) {
    }

    /** A non-JSON answer, e.g. an uploaded file served back. */
    public record Raw(int status, String contentType, byte[] bytes) {
    }

    record Route(boolean authed, Handler handler) {
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** No token needed (login-type endpoints, uploads, files). */
    public void open(String path, Handler handler) {
        add(path, new Route(false, handler));
    }

    /** Needs a valid access_token; an unknown or expired one gets errcode -10000. */
    public void authed(String path, Handler handler) {
        add(path, new Route(true, handler));
    }

    private void add(String path, Route route) {
        String p = normalize(path);
        Map<String, Route> target = exact;
        if (p.endsWith("/*")) {
            p = p.substring(0, p.length() - 1);
            target = prefixes;
        }
        if (target.put(p, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    Route find(String path) {
        String p = normalize(path);
        Route r = exact.get(p);
        if (r == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (p.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return r;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }
}
