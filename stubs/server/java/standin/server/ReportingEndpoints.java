// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static standin.server.NoticeEndpoints.files;
import static standin.server.NoticeEndpoints.urls;

/**
 * Hazard reports sent to work teams and the drafts of reports and notices (ReportingAboutApi:
 * trp/received, report, create, report-view, report-to-draft, draft, save-draft, send-draft,
 * delete-draft), and the exam-result export (tt/export), which is recorded instead of mailed.
 * <p>
 * For the notice side (NoticeAboutApi's ti/ paths and trp/inform-view, inform-to-draft, which are
 * not registered here): {@link #of(Store)} gives this group, {@link #addDraft} keeps a notice
 * draft (type 1), {@link #draft(String)} finds one, and {@link #onSendNotice} says how
 * trp/send-draft publishes a notice draft. For the training side: {@link #addExamReport} lists an
 * exam result (status 1) among the team's reports.
 */
public final class ReportingEndpoints implements Endpoints {
    private static final String TRP = "group/team-report-api/";
    /** Draft types, as the app sends them. */
    public static final int REPORT = 0, NOTICE = 1;
    /** The same rule as the app's check (Strings.isEmail). */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");
    private static final Map<Store, ReportingEndpoints> BY_STORE = new WeakHashMap<>();

    /** A report sent to a team. status 0 hazard report, 1 exam result (trainId set). */
    public static final class Report {
        public final String id;
        public final String teamId;
        public final String uid;
        public final String title;
        public final String content;
        public final List<String> attach;
        public final List<String> file;
        public final int status;
        public final String trainId;
        public final long createTime;

        public Report(String id, String teamId, String uid, String title, String content, List<String> attach,
               List<String> file, int status, String trainId, long createTime) {
            this.id = id;
            this.teamId = teamId;
            this.uid = uid;
            this.title = title;
            this.content = content;
            this.attach = attach;
            this.file = file;
            this.status = status;
            this.trainId = trainId;
            this.createTime = createTime;
        }
    }

    /** A report (type 0) or notice (type 1) draft, kept for its owner. */
    public static final class Draft {
        public final String id;
        public final int type;
        public final String uid;
        public String teamId;
        public String title;
        public String content;
        public List<String> attach;
        public List<String> file;
        public long createTime;

        Draft(String id, int type, String uid) {
            this.id = id;
            this.type = type;
            this.uid = uid;
        }
    }

    /** What tt/export would have mailed: one line per team member with their results. */
    public record Export(String email, String teamId, String trainId, List<String> lines) {
    }

    /** Publishes a notice draft sent through trp/send-draft (the notice side supplies it). */
    @FunctionalInterface
    public interface NoticeSender {
        void send(Request req, Draft draft);
    }

    /** Sent reports, oldest first. */
    public final List<Report> reports = new ArrayList<>();
    /** Drafts of both types by id, oldest first. */
    public final Map<String, Draft> drafts = new LinkedHashMap<>();
    public final List<Export> exports = new ArrayList<>();
    private NoticeSender noticeSender;
    private Store store;

    /** The running group of the server that owns store. */
    public static ReportingEndpoints of(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.get(store);
        }
    }

    @Override
    public void register(Router r) {
        store = r.store();
        synchronized (BY_STORE) {
            BY_STORE.put(store, this);
        }
        r.authed(TRP + "received", this::received);
        r.authed(TRP + "report", this::published);
        r.authed(TRP + "create", this::create);
        r.authed(TRP + "report-view", this::view);
        r.authed(TRP + "report-to-draft", this::toDraft);
        r.authed(TRP + "draft", this::draftList);
        r.authed(TRP + "save-draft", req -> updateDraft(req, false));
        r.authed(TRP + "send-draft", req -> updateDraft(req, true));
        r.authed(TRP + "delete-draft", this::deleteDraft);
        r.authed("/train/train-api/export", this::export);
    }

    @Override
    public void reset() {
        reports.clear();
        drafts.clear();
        exports.clear();
    }

    // ---- the API for the notice and training sides -------------------------------------------

    /** Keeps a new draft of the type for its owner, dated now. */
    public Draft addDraft(int type, String uid, String teamId, String title, String content,
                          List<String> attach, List<String> file) {
        Draft d = new Draft(String.valueOf(store.nextId()), type, uid);
        fill(d, teamId, title, content, attach, file);
        drafts.put(d.id, d);
        return d;
    }

    /** The draft with this id, of either type, or null. */
    public Draft draft(String id) {
        return id == null ? null : drafts.get(id.trim());
    }

    public void onSendNotice(NoticeSender sender) {
        noticeSender = sender;
    }

    /** Lists an exam result as a report (status 1) of the team; the app opens it by examId. */
    public Report addExamReport(String examId, String teamId, String uid, String trainId, String title) {
        Report r = new Report(examId, teamId, uid, title, "", List.of(), List.of(), 1, trainId, Store.now());
        reports.add(r);
        return r;
    }

    // ---- reports -------------------------------------------------------------------------------

    /**
     * One page of the reports others sent to my teams: organization_id (a team id) and uid (the
     * sender) narrow it, start_time/end_time (epoch seconds, the end day included) too.
     */
    private Object received(Request req) {
        String teamId = blankToNull(req.str("organization_id"));
        if (teamId != null) {
            req.store().memberTeam(teamId, req.user());
        }
        String sender = blankToNull(req.str("uid"));
        Set<String> mine = new HashSet<>();
        req.store().teamsOf(req.user()).forEach(t -> mine.add(t.id));
        List<Report> found = filter(req, r -> mine.contains(r.teamId) && !r.uid.equals(req.user().uid)
                && (teamId == null || r.teamId.equals(teamId)) && (sender == null || r.uid.equals(sender)));
        Set<String> people = new HashSet<>();
        found.forEach(r -> people.add(r.uid));
        return page(req, found, people.size());
    }

    /** One page of the reports I sent, to team_id when given; the people are their recipients. */
    private Object published(Request req) {
        String teamId = blankToNull(req.str("team_id"));
        List<Report> found = filter(req, r -> r.uid.equals(req.user().uid)
                && (teamId == null || r.teamId.equals(teamId)));
        Set<String> people = new HashSet<>();
        for (Report r : found) {
            Team t = req.store().teams.get(r.teamId);
            if (t != null) t.members.keySet().stream().filter(u -> !u.equals(req.user().uid)).forEach(people::add);
        }
        return page(req, found, people.size());
    }

    private List<Report> filter(Request req, Predicate<Report> keep) {
        Long start = seconds(req, "start_time");
        Long end = seconds(req, "end_time");
        List<Report> out = new ArrayList<>();
        for (Report r : reports) {
            if (keep.test(r) && (start == null || r.createTime >= start)
                    && (end == null || r.createTime < end + 86400)) {
                out.add(0, r);   // newest first
            }
        }
        return out;
    }

    /** ReportingEntity: the page's rows; count_pages and total_pages both carry the row count. */
    private Object page(Request req, List<Report> all, int people) {
        List<Object> list = new ArrayList<>();
        for (Report r : req.page(all, "start_page", "pages", 10)) {
            User sender = req.store().users.get(r.uid);
            String team = teamName(req, r.teamId);
            list.add(Json.map("id", r.id, "status", r.status, "title", r.title, "name", team, "team_name", team,
                    "nick_name", sender == null ? "" : sender.nickName, "photo", sender == null ? "" : sender.headUrl,
                    "create_time", r.createTime));
        }
        return Json.map("list", list, "count_pages", all.size(), "total_pages", all.size(), "total_people", people);
    }

    /** type 1 sends the report to the team; type 0 keeps it as my report draft instead. */
    private Object create(Request req) {
        String teamId = req.need("team_id", "缺少团队相关参数");
        String title = req.need("title", "请输入标题");
        String content = req.need("content", "请输入内容");
        req.store().memberTeam(teamId, req.user());
        List<String> attach = urls(req, "attachment");
        List<String> file = urls(req, "file");
        if (req.integer("type", 1) == 0) {
            addDraft(REPORT, req.user().uid, teamId, title, content, attach, file);
        } else {
            reports.add(new Report(String.valueOf(req.store().nextId()), teamId, req.user().uid, title, content,
                    attach, file, 0, null, Store.now()));
        }
        return null;
    }

    /** A report of one of my teams, or one of my report drafts, by id; name is the team's. */
    private Object view(Request req) {
        String id = req.need("id", "缺少上报的相关参数");
        Draft d = drafts.get(id);
        if (d != null && d.type == REPORT && d.uid.equals(req.user().uid)) {
            return detail(req, d.id, d.teamId, d.title, d.content, d.attach, d.file, d.createTime);
        }
        Report r = visibleReport(req, id);
        return detail(req, r.id, r.teamId, r.title, r.content, r.attach, r.file, r.createTime);
    }

    private Object detail(Request req, String id, String teamId, String title, String content,
                          List<String> attach, List<String> file, long time) {
        return Json.map("id", id, "team_id", teamId, "name", teamName(req, teamId), "title", title,
                "content", content, "attach", files(attach), "file", files(file), "create_time", time);
    }

    /** Copies a report of one of my teams into my report drafts. */
    private Object toDraft(Request req) {
        Report r = visibleReport(req, req.need("report_id", "缺少上报的相关参数"));
        addDraft(REPORT, req.user().uid, r.teamId, r.title, r.content, r.attach, r.file);
        return null;
    }

    private Report visibleReport(Request req, String id) {
        for (Report r : reports) {
            if (r.id.equals(id)) {
                Team t = req.store().teams.get(r.teamId);
                if (!r.uid.equals(req.user().uid) && (t == null || t.member(req.user().uid) == null)) {
                    throw new ApiError(ApiError.DENIED, "您不是该团队成员");
                }
                return r;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
    }

    // ---- drafts --------------------------------------------------------------------------------

    /** My drafts of the type, newest first; report drafts carry team_report_id, their key. */
    private Object draftList(Request req) {
        int type = req.integer("type", REPORT);
        List<Object> out = new ArrayList<>();
        List<Draft> mine = new ArrayList<>();
        for (Draft d : drafts.values()) {
            if (d.type == type && d.uid.equals(req.user().uid)) mine.add(0, d);
        }
        for (Draft d : mine) {
            Map<String, Object> row = Json.map("id", d.id, "title", d.title, "team_id", d.teamId,
                    "name", teamName(req, d.teamId), "create_time", d.createTime);
            if (type == REPORT) {
                row.put("team_report_id", d.id);
            }
            out.add(row);
        }
        return out;
    }

    /**
     * save-draft changes my draft; send-draft changes it, then sends it (a report to its team, a
     * notice through the notice side) and drops it. Checked as create is, then the draft.
     */
    private Object updateDraft(Request req, boolean send) {
        String teamId = req.need("team_id", "缺少团队相关参数");
        String title = req.need("title", "请输入标题");
        String content = req.need("content", "请输入内容");
        Draft d = myDraft(req);
        req.store().memberTeam(teamId, req.user());
        fill(d, teamId, title, content, urls(req, "attachment"), urls(req, "file"));
        if (send) {
            if (d.type == REPORT) {
                reports.add(new Report(String.valueOf(req.store().nextId()), d.teamId, d.uid, d.title, d.content,
                        d.attach, d.file, 0, null, Store.now()));
            } else if (noticeSender != null) {
                noticeSender.send(req, d);
            } else {
                throw new ApiError(ApiError.NOT_FOUND, "通知功能不可用");
            }
            drafts.remove(d.id);
        }
        return null;
    }

    private Object deleteDraft(Request req) {
        drafts.remove(myDraft(req).id);
        return null;
    }

    /** The caller's draft named by draft_id, of the type sent. */
    private Draft myDraft(Request req) {
        Draft d = drafts.get(req.need("draft_id", "缺少草稿的相关参数"));
        if (d == null || !d.uid.equals(req.user().uid) || d.type != req.integer("type", REPORT)) {
            throw new ApiError(ApiError.NOT_FOUND, "草稿不存在");
        }
        return d;
    }

    private static void fill(Draft d, String teamId, String title, String content, List<String> attach, List<String> file) {
        d.teamId = teamId;
        d.title = title;
        d.content = content;
        d.attach = attach == null ? List.of() : List.copyOf(attach);
        d.file = file == null ? List.of() : List.copyOf(file);
        d.createTime = Store.now();
    }

    // ---- export --------------------------------------------------------------------------------

    /** Records the team's results of the theme train_id for the address (one line per member). */
    private Object export(Request req) {
        String teamId = req.need("team_id", "缺少团队相关参数");
        String trainId = req.need("train_id", "缺少主题相关参数");
        String email = req.str("email") == null ? "" : req.str("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw ApiError.param("请输入正确邮箱格式");
        }
        Team team = req.store().memberTeam(teamId, req.user());
        List<String> lines = new ArrayList<>();
        for (String uid : team.members.keySet()) {
            User u = req.store().users.get(uid);
            List<String> results = new ArrayList<>();
            for (Report r : reports) {
                if (r.status == 1 && r.teamId.equals(teamId) && r.uid.equals(uid) && trainId.equals(r.trainId)) {
                    results.add(r.title);
                }
            }
            lines.add((u == null ? uid : u.nickName) + ": " + (results.isEmpty() ? "未考核" : String.join("; ", results)));
        }
        exports.add(new Export(email, teamId, trainId, lines));
        return null;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static String teamName(Request req, String teamId) {
        Team t = teamId == null ? null : req.store().teams.get(teamId);
        return t == null ? "" : t.name;
    }

    private static Long seconds(Request req, String name) {
        Integer v = req.integer(name);
        return v == null ? null : v.longValue();
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
