// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: parameters from the query string and from a form, JSON or multipart body, uploaded
 * files, and the user the access_token belongs to. The body kind is taken from Content-Type and,
 * failing that, sniffed, because AccessTokenInterceptor labels every request as JSON.
 */
public final class Request {
    /** An uploaded multipart part that has a filename. */
    public record Part(String name, String filename, String contentType, byte[] bytes) {
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern INDEXED = Pattern.compile("(.+)\\[\\d*]");

    private final String method;
    private final String path;
    private final String baseUrl;
    private final Store store;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    private JsonObject json;
    User user;

    Request(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/") || text.startsWith("--")) {
            parseMultipart(body, type);
        } else if (text.startsWith("{")) {
            parseJson(text);
        } else {
            parseForm(text);
        }
    }

    public String method() { return method; }

    public String path() { return path; }

    /** "http://host:port/" as the client addressed this server; use it to build file URLs. */
    public String baseUrl() { return baseUrl; }

    public Store store() { return store; }

    /** The logged-in user: never null on authed routes; null on open routes without a valid token. */
    public User user() { return user; }

    /**
     * The access_token; when the form has it twice (the app's own, often empty, field and the one
     * its interceptor appends), the last one counts, as on the real server.
     */
    public String token() {
        List<String> v = params.get("access_token");
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    /** The JSON body, or null if the body was not JSON. Top-level fields are also params. */
    public JsonObject json() { return json; }

    public List<Part> files() { return files; }

    public Part file(String name) {
        return files.stream().filter(p -> p.name().equals(name)).findFirst().orElse(null);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** First value of a parameter, or null. */
    public String str(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** A parameter that must be present and not blank, else errcode 400 with errmsg. */
    public String need(String name, String errmsg) {
        String v = str(name);
        if (v == null || v.isBlank()) {
            throw ApiError.param(errmsg);
        }
        return v.trim();
    }

    public String need(String name) {
        return need(name, "缺少参数 " + name);
    }

    /** Integer parameter, or null if absent or blank; a non-number is errcode 400. */
    public Integer integer(String name) {
        String v = str(name);
        if (v == null || v.isBlank()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.param("参数 " + name + " 格式不正确");
        }
    }

    public int integer(String name, int defaultValue) {
        Integer v = integer(name);
        return v == null ? defaultValue : v;
    }

    /** Page number indexParam (from 0) of sizeParam entries (defaultSize if not given) of all. */
    public <T> List<T> page(List<T> all, String indexParam, String sizeParam, int defaultSize) {
        int size = Math.max(1, integer(sizeParam, defaultSize));
        int from = Math.min(all.size(), Math.max(0, integer(indexParam, 0)) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** All values of a list parameter: name=..&name=.., name[]=.., name[0]=.. or a JSON array. */
    public List<String> list(String name) {
        List<String> v = params.get(name);
        return v == null ? List.of() : List.copyOf(v);
    }

    private void add(String name, String value) {
        Matcher m = INDEXED.matcher(name);
        String key = m.matches() ? m.group(1) : name;
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                add(k, v);
            }
        } catch (IllegalArgumentException e) {
            throw ApiError.param("表单格式错误");
        }
    }

    private void parseJson(String s) {
        // The interceptor turns "{}" into "{,"access_token":"..."}", which is not JSON.
        if (s.startsWith("{,")) {
            s = "{" + s.substring(2);
        }
        try {
            json = new JsonParser().parse(s).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw ApiError.param("JSON格式错误");
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive()) {
                add(e.getKey(), v.getAsString());
            } else if (v.isJsonArray()) {
                params.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                v.getAsJsonArray().forEach(x -> { if (x.isJsonPrimitive()) add(e.getKey(), x.getAsString()); });
            }
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int b = type.toLowerCase().indexOf("boundary=");
        String boundary = b >= 0 ? type.substring(b + 9).split(";")[0].replace("\"", "").trim()
                : raw.trim().substring(2).split("\r\n", 2)[0];
        int at = raw.indexOf("--" + boundary);
        if (boundary.isEmpty() || at < 0) {
            throw ApiError.param("上传格式错误");
        }
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = at + 2 + boundary.length();
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2;                                  // skip CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, next, start);
            if (headEnd < 0 || end < 0) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, Math.min(headEnd + 4, end), end);
            String name = null, filename = null, contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line.substring(20).trim());
                    name = n.find() ? n.group(1) : "";
                    Matcher f = FILENAME.matcher(line);
                    filename = f.find() ? f.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            if (filename != null) {
                files.add(new Part(name, filename, contentType, content));
            } else if (name != null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
