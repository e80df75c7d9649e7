// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * State shared by all endpoint groups, held in memory: users, tokens, SMS codes, uploaded files,
 * and the admin-made content read from /standin-data.json. Handlers run one at a time (the server
 * locks the store around each one), so no further locking is needed.
 */
public final class Store {
    public record StoredFile(String name, String contentType, byte[] bytes) {
    }

    private record Session(String uid, long endTime) {
    }

    private record Sms(String code, int type, long expires) {
    }

    /** Token lifetime in seconds. The app re-logs in when less than 180 s are left. */
    public long tokenLifetime = 7200;
    /** How long an SMS code stays valid, in seconds. */
    public long smsLifetime = 600;

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Work teams by team id. */
    public final Map<String, Team> teams = new LinkedHashMap<>();
    /** The IM cloud's state: chat groups, system messages, messages, friends. */
    public final Im im = new Im();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject seed = new JsonObject();
    private long nextUid;
    private long nextId;

    Store() {
        reset();
    }

    /** Current time in epoch seconds (java.time, which Robolectric does not fake). */
    public static long now() {
        return Instant.now().getEpochSecond();
    }

    void reset() {
        users.clear();
        teams.clear();
        im.clear();
        sessions.clear();
        sms.clear();
        files.clear();
        nextUid = 10001;
        nextId = 1;
        seed = loadSeed();
        for (JsonElement e : seedArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("phone").getAsString(),
                    o.has("password") && !o.get("password").isJsonNull() ? o.get("password").getAsString() : null);
            u.fill(o);
        }
    }

    /** A fresh id for anything a group creates (orders, reports, ...). */
    public long nextId() {
        return nextId++;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- seed data -------------------------------------------------------------------------

    /** A copy of a top-level array of standin-data.json; empty if the key is missing. */
    public JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    public JsonObject seed() {
        return seed.deepCopy();
    }

    private static JsonObject loadSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json")) {
            if (in != null) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path file = Path.of(System.getProperty("standin.data", "stubs/server/resources/standin-data.json"));
            if (Files.exists(file)) {
                return new JsonParser().parse(Files.readString(file)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read standin-data.json", e);
        }
        System.out.println("[standin] standin-data.json not found; starting without seed data");
        return new JsonObject();
    }

    // ---- users and tokens ------------------------------------------------------------------

    public User addUser(String phone, String password) {
        User u = new User(String.valueOf(nextUid++), phone, password, randomHex(16), now());
        users.put(u.uid, u);
        return u;
    }

    public User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    public User userByOpenId(String openId) {
        return users.values().stream().filter(u -> openId.equals(u.openId)).findFirst().orElse(null);
    }

    /** Starts a session and gives the AccessToken entity the app caches. */
    public Map<String, Object> issueToken(User u) {
        String token = randomHex(16);
        long start = now();
        long end = start + tokenLifetime;
        sessions.put(token, new Session(u.uid, end));
        return Json.map("access_token", token, "start_time", String.valueOf(start), "end_time", end,
                "uid", u.uid, "accid", u.accid, "yunxintoken", u.yunxinToken,
                "username", u.phone, "password", u.password);
    }

    /** The user a token belongs to, or null if it is unknown or expired. */
    public User userForToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.endTime() <= now()) {
            return null;
        }
        return users.get(s.uid());
    }

    /** Makes every token issued so far expired (tests of the re-login path). */
    public void expireTokens() {
        sessions.replaceAll((t, s) -> new Session(s.uid(), now() - 1));
    }

    // ---- work teams -------------------------------------------------------------------------

    /** A new work team with its creator as captain; its number is what others search for. */
    public Team addTeam(String name, User captain) {
        String id = String.valueOf(nextId());
        Team t = new Team(id, name, String.valueOf(100000 + Long.parseLong(id)), now());
        t.add(captain.uid, Team.CAPTAIN);
        teams.put(id, t);
        return t;
    }

    /** The team, which must exist (errcode 404). */
    public Team team(String teamId) {
        Team t = teams.get(teamId);
        if (t == null) {
            throw new ApiError(ApiError.NOT_FOUND, "团队不存在");
        }
        return t;
    }

    /** The team, which must exist and have the user as a member. */
    public Team memberTeam(String teamId, User u) {
        Team t = team(teamId);
        if (t.member(u.uid) == null) {
            throw new ApiError(ApiError.DENIED, "您不是该团队成员");
        }
        return t;
    }

    /** The teams a user belongs to, in creation order. */
    public java.util.List<Team> teamsOf(User u) {
        java.util.List<Team> out = new java.util.ArrayList<>();
        for (Team t : teams.values()) {
            if (t.members.containsKey(u.uid)) out.add(t);
        }
        return out;
    }

    // ---- SMS codes ---------------------------------------------------------------------------

    /** "Texts" a 6-digit code: keeps it for the phone and prints it. */
    public String sendSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new Sms(code, type, now() + smsLifetime));
        System.out.println("[standin] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    public String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code();
    }

    /** Checks the code last sent to the phone; consume=true makes it single-use. */
    public void checkSms(String phone, String code, boolean consume) {
        if (code == null || code.isBlank()) {
            throw new ApiError(ApiError.CODE, "请输入验证码");
        }
        Sms s = sms.get(phone);
        if (s == null) {
            throw new ApiError(ApiError.CODE, "请先获取验证码");
        }
        if (s.expires() <= now()) {
            throw new ApiError(ApiError.CODE, "验证码已过期,请重新获取");
        }
        if (!s.code().equals(code.trim())) {
            throw new ApiError(ApiError.CODE, "验证码错误");
        }
        if (consume) {
            sms.remove(phone);
        }
    }

    // ---- files -------------------------------------------------------------------------------

    /** Keeps an upload and returns the URL it is served at (GET files/ID/NAME). */
    public String saveFile(Request.Part part, String baseUrl) {
        String id = String.valueOf(nextId());
        String name = part.filename().isBlank() ? "file" + id : part.filename().replaceAll(".*[/\\\\]", "");
        String type = part.contentType();
        if (type == null || type.contains("*")) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        files.put(id, new StoredFile(name, type != null ? type : "application/octet-stream", part.bytes()));
        return baseUrl + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public StoredFile file(String id) {
        return files.get(id);
    }
}
