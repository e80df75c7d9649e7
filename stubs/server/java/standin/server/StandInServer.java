// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's Retrofit interfaces from in-memory
 * state. Every API answer is HTTP 200 with {"errcode":..,"errmsg":..,"data":..}; an unknown path
 * is HTTP 404 (logged, so missing endpoints are easy to spot).
 *
 * <pre>
 * server = StandInServer.start(8089);   // base URL "http://127.0.0.1:8089/"
 * server.lastSmsCode("13800000001");    // the code "texted" by send-verify
 * server.reset();                       // back to the seed data
 * server.stop();
 * </pre>
 */
public final class StandInServer {
    private static final String JSON_TYPE = "application/json;charset=UTF-8";

    private final Store store = new Store();
    private final Router router = new Router(store);
    private final List<Endpoints> groups = Groups.all();
    private final HttpServer http;
    private final ExecutorService pool;

    private StandInServer(int port) throws IOException {
        groups.forEach(g -> g.register(router));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port; see {@link #port()}). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            System.out.println("[standin] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the stand-in server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Forgets everything the requests did: users, tokens, codes, files, group state. */
    public void reset() {
        synchronized (store) {
            store.reset();
            groups.forEach(Endpoints::reset);
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** Makes every token issued so far expired: the next authed call gets errcode -10000. */
    public void expireTokens() {
        synchronized (store) {
            store.expireTokens();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Direct access to the state for tests; lock on it if the server is busy. */
    public Store store() {
        return store;
    }

    /** The running instance of an endpoint group, e.g. group(UserEndpoints.class).feedbacks. */
    public <T extends Endpoints> T group(Class<T> type) {
        return groups.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private void handle(HttpExchange ex) {
        int status = 200;
        String type = JSON_TYPE;
        byte[] out;
        int errcode = 0;
        try {
            Object result;
            try {
                Request req = new Request(ex, store);
                Router.Route route = router.find(req.path());
                if (route == null) {
                    status = 404;
                    throw new ApiError(ApiError.NOT_FOUND, "接口不存在: " + req.path());
                }
                synchronized (store) {
                    req.user = store.userForToken(req.token());
                    if (route.authed() && req.user == null) {
                        throw new ApiError(ApiError.TOKEN, "登录已失效,请重新登录");
                    }
                    result = route.handler().handle(req);
                }
            } catch (ApiError e) {
                errcode = e.errcode;
                result = e;
            } catch (Exception e) {
                e.printStackTrace();
                errcode = 500;
                result = new ApiError(500, "服务器内部错误: " + e);
            }
            if (result instanceof Router.Raw raw) {
                status = raw.status();
                type = raw.contentType();
                out = raw.bytes();
            } else {
                Map<String, Object> env;
                if (result instanceof ApiError e) {
                    env = Json.map("errcode", e.errcode, "errmsg", e.getMessage(), "data", null);
                } else if (result instanceof Router.Reply r) {
                    env = Json.map("errcode", 0, "errmsg", r.errmsg(), "data", r.data());
                } else {
                    env = Json.map("errcode", 0, "errmsg", "操作成功", "data", result);
                }
                out = Json.GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                    + " -> " + (status != 200 ? "HTTP " + status : "errcode " + errcode));
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                ex.getResponseBody().write(out);
            }
        } catch (IOException e) {
            System.out.println("[standin] could not answer " + ex.getRequestURI() + ": " + e);
        } finally {
            ex.close();
        }
    }

    /** Runs the server until the process is killed: java ... standin.server.StandInServer PORT */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Thread.currentThread().join();
    }
}
