// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Files shared in work teams: ShareFileApi (trp/user-file, the files of my teams grouped by day)
 * and the file paths of the work TeamAboutApi that the shared-file screens call
 * (trp/upload-team-file, trp/delete-team-file). Files live in {@link Team#files}; the bytes were
 * uploaded before through ub/upload (FileEndpoints).
 */
public final class ShareFileEndpoints implements Endpoints {
    private static final String TRP = "group/team-report-api/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public void register(Router r) {
        r.authed(TRP + "user-file", this::userFile);
        r.authed(TRP + "upload-team-file", this::uploadTeamFile);
        r.authed(TRP + "delete-team-file", this::deleteTeamFile);
    }

    /**
     * One page (start_page from 0, pages per page) of the files of team_id, or of all my teams
     * when it is blank, newest first, as [{name: day, file: [files of that day]}].
     */
    private Object userFile(Request req) {
        List<Team> teams;
        String teamId = req.str("team_id");
        if (teamId == null || teamId.isBlank()) {
            teams = req.store().teamsOf(req.user());
        } else {
            teams = List.of(req.store().memberTeam(teamId.trim(), req.user()));
        }
        List<TeamFile> all = new ArrayList<>();
        teams.forEach(t -> all.addAll(t.files));
        all.sort(Comparator.comparingLong((TeamFile f) -> Long.parseLong(f.id)).reversed());
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (TeamFile f : req.page(all, "start_page", "pages", 20)) {
            String day = DAY.format(Instant.ofEpochSecond(f.createTime).atZone(ZoneId.systemDefault()));
            byDay.computeIfAbsent(day, d -> new ArrayList<>()).add(Json.map("id", f.id, "file_name", f.name,
                    "file_url", f.url, "size", f.size, "status", f.ext, "uid", f.uid, "create_time", f.createTime));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        byDay.forEach((day, files) -> out.add(Json.map("name", day, "file", files)));
        return out;
    }

    /** JSON {team_id, files: [{file_url, file_name, size, status}]}: shares the files in the team. */
    private Object uploadTeamFile(Request req) {
        Team team = req.store().memberTeam(req.need("team_id", "缺少团队相关参数"), req.user());
        JsonElement files = req.json() == null ? null : req.json().get("files");
        if (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0) {
            throw ApiError.param("请选择上传文件");
        }
        List<TeamFile> added = new ArrayList<>();
        for (JsonElement e : (JsonArray) files) {
            JsonObject o = e.getAsJsonObject();
            String url = text(o, "file_url");
            String name = text(o, "file_name");
            if (url.isEmpty() || name.isEmpty()) {
                throw ApiError.param("文件信息不完整");
            }
            long size = o.has("size") && !o.get("size").isJsonNull() ? o.get("size").getAsLong() : 0;
            added.add(new TeamFile(String.valueOf(req.store().nextId()), req.user().uid, name, url, size,
                    text(o, "status"), Store.now()));
        }
        team.files.addAll(added);
        return null;
    }

    /**
     * file[]: ids of files to delete. Each must exist, and the user must have shared it or be the
     * captain or an admin of its team; otherwise nothing is deleted.
     */
    private Object deleteTeamFile(Request req) {
        List<String> ids = req.list("file");
        if (ids.isEmpty()) {
            throw ApiError.param("请选择需要删除的文件");
        }
        Map<TeamFile, Team> found = new LinkedHashMap<>();
        for (String id : ids) {
            Map.Entry<TeamFile, Team> hit = find(req, id);
            if (hit == null) {
                throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
            }
            Team.Member me = hit.getValue().member(req.user().uid);
            boolean manager = me != null && (me.role == Team.CAPTAIN || me.role == Team.ADMIN);
            if (!manager && !hit.getKey().uid.equals(req.user().uid)) {
                throw new ApiError(ApiError.DENIED, "只能删除自己上传的文件");
            }
            found.put(hit.getKey(), hit.getValue());
        }
        found.forEach((f, t) -> t.files.remove(f));
        return null;
    }

    private static Map.Entry<TeamFile, Team> find(Request req, String id) {
        for (Team t : req.store().teams.values()) {
            for (TeamFile f : t.files) {
                if (f.id.equals(id)) {
                    return Map.entry(f, t);
                }
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }
}
