// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Notices of work teams (NoticeAboutApi): ti/received, publish, create, inform-confirm,
 * feedback-list, and trp/inform-view, inform-to-draft. A notice goes to the members its team has
 * when it is published (the publisher aside), each of whom confirms it once; each also gets it as
 * an IM message from the publisher with the INFORM custom attachment ({id, uid, title, content}).
 * Notice drafts are kept by {@link ReportingEndpoints}, which also sends them (trp/send-draft).
 */
public final class NoticeEndpoints implements Endpoints {
    private static final String TI = "group/team-inform-api/";
    private static final String TRP = "group/team-report-api/";

    /** A published notice. confirmed: recipient uid to whether they confirmed, in team order. */
    public static final class Notice {
        public final String id;
        public final String teamId;
        public final String uid;
        public final String title;
        public final String content;
        public final List<String> attach;
        public final List<String> file;
        public final long createTime;
        public final Map<String, Boolean> confirmed = new LinkedHashMap<>();

        Notice(String id, String teamId, String uid, String title, String content, List<String> attach,
               List<String> file, long createTime) {
            this.id = id;
            this.teamId = teamId;
            this.uid = uid;
            this.title = title;
            this.content = content;
            this.attach = attach;
            this.file = file;
            this.createTime = createTime;
        }
    }

    /** Published notices, oldest first. */
    public final List<Notice> notices = new ArrayList<>();

    @Override
    public void register(Router r) {
        ReportingEndpoints.of(r.store()).onSendNotice((req, d) ->
                publish(req.store(), req.user(), d.teamId, d.title, d.content, d.attach, d.file));
        r.authed(TI + "received", this::received);
        r.authed(TI + "publish", this::published);
        r.authed(TI + "create", this::create);
        r.authed(TI + "inform-confirm", this::confirm);
        r.authed(TI + "feedback-list", this::feedbackList);
        r.authed(TRP + "inform-view", this::view);
        r.authed(TRP + "inform-to-draft", this::toDraft);
    }

    @Override
    public void reset() {
        notices.clear();
    }

    /** type 1 publishes the notice to the team; type 0 keeps it as my notice draft instead. */
    private Object create(Request req) {
        String teamId = req.need("team_id", "缺少团队相关参数");
        String title = req.need("title", "请输入标题");
        String content = req.need("content", "请输入内容");
        List<String> attach = urls(req, "attachment");
        List<String> file = urls(req, "file");
        if (req.integer("type", 1) == 0) {
            req.store().memberTeam(teamId, req.user());
            ReportingEndpoints.of(req.store()).addDraft(ReportingEndpoints.NOTICE, req.user().uid, teamId, title,
                    content, attach, file);
        } else {
            publish(req.store(), req.user(), teamId, title, content, attach, file);
        }
        return null;
    }

    /** The captain or an admin publishes; every other member gets the notice and its message. */
    public Notice publish(Store store, User me, String teamId, String title, String content, List<String> attach,
                          List<String> file) {
        Team team = store.memberTeam(teamId, me);
        if (team.member(me.uid).role == Team.MEMBER) {
            throw new ApiError(ApiError.DENIED, "只有队长和管理员可以发布通知");
        }
        Notice n = new Notice(String.valueOf(store.nextId()), teamId, me.uid, title, content,
                List.copyOf(attach), List.copyOf(file), Store.now());
        String inform = Json.GSON.toJson(Json.map("id", n.id, "uid", me.uid, "title", title, "content", content));
        for (String uid : team.members.keySet()) {
            User u = store.users.get(uid);
            if (uid.equals(me.uid) || u == null) continue;
            n.confirmed.put(uid, false);
            store.im.send(me.accid, me.nickName, Im.P2P, u.accid, "custom", title, inform);
        }
        notices.add(n);
        return n;
    }

    /** One page of the notices sent to me; people counts their publishers. */
    private Object received(Request req) {
        String me = req.user().uid;
        List<Notice> found = filter(req, n -> n.confirmed.containsKey(me));
        Set<String> people = new HashSet<>();
        found.forEach(n -> people.add(n.uid));
        return page(req, found, people.size());
    }

    /** One page of the notices I published; people counts their recipients. */
    private Object published(Request req) {
        List<Notice> found = filter(req, n -> n.uid.equals(req.user().uid));
        Set<String> people = new HashSet<>();
        found.forEach(n -> people.addAll(n.confirmed.keySet()));
        return page(req, found, people.size());
    }

    /** Newest first; team_id narrows it, start_time/end_time (epoch seconds, the end day included) too. */
    private List<Notice> filter(Request req, Predicate<Notice> keep) {
        String teamId = req.str("team_id") == null || req.str("team_id").isBlank() ? null : req.str("team_id").trim();
        Integer start = req.integer("start_time");
        Integer end = req.integer("end_time");
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (keep.test(n) && (teamId == null || n.teamId.equals(teamId))
                    && (start == null || n.createTime >= start) && (end == null || n.createTime < end + 86400L)) {
                out.add(0, n);
            }
        }
        return out;
    }

    /** NoticeEntity: the page's rows, total_pages the row count, total_object the people. */
    private Object page(Request req, List<Notice> all, int people) {
        List<Object> list = new ArrayList<>();
        for (Notice n : req.page(all, "start_page", "pages", 20)) {
            Map<String, Object> row = row(req, n.id, n.teamId, n.uid, n.title, n.content, n.createTime);
            row.put("feed_back", feedback(req, n));
            list.add(row);
        }
        return Json.map("list", list, "total_pages", all.size(), "total_object", people);
    }

    /** NoticeEntity.ListBean without the files; photo and nick_name are the publisher's, name the team's. */
    private static Map<String, Object> row(Request req, String id, String teamId, String uid, String title,
                                           String content, long time) {
        User by = req.store().users.get(uid);
        Team t = teamId == null ? null : req.store().teams.get(teamId);
        return Json.map("id", id, "team_id", teamId, "title", title, "content", content,
                "photo", by == null ? "" : by.headUrl, "name", t == null ? "" : t.name,
                "nick_name", by == null ? "" : by.nickName, "create_time", time);
    }

    /** 1 while the caller has a notice to confirm, otherwise 0. */
    private static int feedback(Request req, Notice n) {
        return Boolean.FALSE.equals(n.confirmed.get(req.user().uid)) ? 1 : 0;
    }

    /** A notice I published or received, or one of my notice drafts, with its files. */
    private Object view(Request req) {
        String id = req.need("id", "缺少通知的相关参数");
        ReportingEndpoints.Draft d = ReportingEndpoints.of(req.store()).draft(id);
        Map<String, Object> out;
        if (d != null && d.type == ReportingEndpoints.NOTICE && d.uid.equals(req.user().uid)) {
            out = row(req, d.id, d.teamId, d.uid, d.title, d.content, d.createTime);
            out.put("feedback", 0);
            out.put("attach", files(d.attach));
            out.put("file", files(d.file));
            return out;
        }
        Notice n = visible(req, id);
        out = row(req, n.id, n.teamId, n.uid, n.title, n.content, n.createTime);
        out.put("feedback", feedback(req, n));
        out.put("attach", files(n.attach));
        out.put("file", files(n.file));
        return out;
    }

    private Object confirm(Request req) {
        Notice n = notice(req.need("inform_id", "缺少通知的相关参数"));
        if (!n.confirmed.containsKey(req.user().uid)) {
            throw new ApiError(ApiError.DENIED, "您不是该通知的接收人");
        }
        n.confirmed.put(req.user().uid, true);
        return null;
    }

    /** The publisher's view of who has confirmed (feedback 0) and who has not (1). */
    private Object feedbackList(Request req) {
        Notice n = notice(req.need("inform_id", "缺少通知的相关参数"));
        if (!n.uid.equals(req.user().uid)) {
            throw new ApiError(ApiError.DENIED, "只有发布人可以查看");
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : n.confirmed.entrySet()) {
            User u = req.store().users.get(e.getKey());
            out.add(Json.map("accid", u.accid, "nick_name", u.nickName, "head_url", u.headUrl,
                    "feedback", e.getValue() ? 0 : 1));
        }
        return out;
    }

    /** Copies a notice I can see into my notice drafts. */
    private Object toDraft(Request req) {
        Notice n = visible(req, req.need("inform_id", "缺少通知的相关参数"));
        ReportingEndpoints.of(req.store()).addDraft(ReportingEndpoints.NOTICE, req.user().uid, n.teamId, n.title,
                n.content, n.attach, n.file);
        return null;
    }

    private Notice notice(String id) {
        for (Notice n : notices) {
            if (n.id.equals(id)) return n;
        }
        throw new ApiError(ApiError.NOT_FOUND, "通知不存在");
    }

    /** The notice, if I published or received it. */
    private Notice visible(Request req, String id) {
        Notice n = notice(id);
        if (!n.uid.equals(req.user().uid) && !n.confirmed.containsKey(req.user().uid)) {
            throw new ApiError(ApiError.DENIED, "您不是该通知的接收人");
        }
        return n;
    }

    /** The non-blank entries of a list field (attachment[] / file[]). */
    static List<String> urls(Request req, String name) {
        List<String> out = new ArrayList<>();
        for (String s : req.list(name)) {
            if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }

    /** NoticeEntity.FileBean list: {head_url}. */
    static List<Object> files(List<String> urls) {
        List<Object> out = new ArrayList<>();
        urls.forEach(u -> out.add(Json.map("head_url", u)));
        return out;
    }
}
