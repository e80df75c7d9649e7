// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
// It also stands in for the IM cloud (NetEase NIM): the app's IM stand-in (stubs/src/main/java,
// com.netease.nimlib.sdk.standin.ImCall) posts im/<method> here, so that the IM and the backend
// share one state (Store.im).
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM cloud's calls. The caller is the account in "im_account" (set by the IM login). Errors
 * carry the SDK's result codes: 803 no such team, 804 not a member, 802 not allowed, 808
 * application sent, 809 already a member, 810 invitation sent, 404 no such request or user.
 */
public final class ImEndpoints implements Endpoints {
    public static final int NOT_ALLOWED = 802, NO_TEAM = 803, NOT_MEMBER = 804, APPLIED = 808, IN_TEAM = 809,
            INVITED = 810;

    @Override
    public void register(Router r) {
        r.open("im/login", req -> {
            String accid = req.need("accid");
            String token = req.need("token");
            for (User u : req.store().users.values()) {
                if (u.accid.equalsIgnoreCase(accid) && u.yunxinToken.equals(token)) {
                    return Map.of("account", u.accid);
                }
            }
            throw new ApiError(302, "账号或密码错误");
        });
        r.open("im/team/search", req -> teamJson(team(req.store().im, req.need("tid"))));
        r.open("im/team/list", this::myTeams);
        r.open("im/team/apply", this::apply);
        r.open("im/team/accept-invite", this::acceptInvite);
        r.open("im/team/pass-apply", this::passApply);
        r.open("im/team/member", this::member);
        r.open("im/team/quit", this::quit);
        r.open("im/team/add-members", this::addMembers);
        r.open("im/sysmsg/query", this::querySystemMessages);
        r.open("im/sysmsg/reset-unread", req -> {
            String me = me(req);
            List<String> types = req.list("types");
            req.store().im.systemMessages.stream().filter(m -> m.to.equals(me) && types.contains(m.type))
                    .forEach(m -> m.unread = false);
            return null;
        });
        r.open("im/sysmsg/delete", req -> {
            String me = me(req);
            String id = req.need("id");
            req.store().im.systemMessages.removeIf(m -> m.to.equals(me) && String.valueOf(m.id).equals(id));
            return null;
        });
        r.open("im/sysmsg/clear", req -> {
            String me = me(req);
            List<String> types = req.list("types");
            req.store().im.systemMessages.removeIf(m -> m.to.equals(me) && types.contains(m.type));
            return null;
        });
        r.open("im/user/fetch", this::fetchUsers);
        r.open("im/friend/is-friend", req -> req.store().im.areFriends(me(req), req.need("account")));
        r.open("im/msg/recent", this::recent);
        r.open("im/msg/list", this::messages);
        r.open("im/msg/send", this::send);
        r.open("im/msg/clear-unread", req -> {
            req.store().im.markRead(me(req), req.need("session_type"), req.need("session_id"));
            return null;
        });
    }

    static String me(Request req) {
        String me = req.str("im_account");
        if (me == null || Im.user(req.store(), me) == null) {
            throw new ApiError(ApiError.DENIED, "未登录");
        }
        return me;
    }

    static Im.ChatTeam team(Im im, String tid) {
        Im.ChatTeam t = im.team(tid);
        if (t == null) {
            throw new ApiError(NO_TEAM, "群不存在");
        }
        return t;
    }

    static Map<String, Object> teamJson(Im.ChatTeam t) {
        return Json.map("id", t.tid, "name", t.name, "icon", t.icon, "memberCount", t.members.size());
    }

    private Object myTeams(Request req) {
        String me = me(req);
        List<Object> out = new ArrayList<>();
        for (Im.ChatTeam t : req.store().im.teams.values()) {
            if (t.member(me) != null) {
                out.add(teamJson(t));
            }
        }
        return out;
    }

    private Object apply(Request req) {
        String me = me(req);
        Im im = req.store().im;
        Im.ChatTeam t = team(im, req.need("tid"));
        if (t.member(me) != null) {
            throw new ApiError(IN_TEAM, "已经在群里");
        }
        if (!t.applyNeedsAgreement) {
            t.add(me, Im.NORMAL);
            return teamJson(t);
        }
        for (Im.Member m : t.members.values()) {
            if (!Im.NORMAL.equals(m.type)) {
                im.addSystemMessage(m.accid, Im.APPLY_JOIN_TEAM, me, t.tid, req.str("postscript"));
            }
        }
        throw new ApiError(APPLIED, "申请已发出,等待验证");
    }

    /** The pending request of the given type to "to" from "from" about the team, or 404. */
    private static Im.SystemMessage request(Im im, String to, String type, String from, String tid) {
        return im.systemMessages.stream()
                .filter(m -> m.to.equals(to) && m.type.equals(type) && m.from.equals(from) && m.target.equals(tid))
                .findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "没有这条请求"));
    }

    private Object acceptInvite(Request req) {
        String me = me(req);
        Im im = req.store().im;
        Im.ChatTeam t = team(im, req.need("tid"));
        if (t.member(me) != null) {
            throw new ApiError(IN_TEAM, "已经在群里");
        }
        request(im, me, Im.TEAM_INVITE, req.need("inviter"), t.tid);
        t.add(me, Im.NORMAL);
        return null;
    }

    private Object passApply(Request req) {
        String me = me(req);
        Im im = req.store().im;
        Im.ChatTeam t = team(im, req.need("tid"));
        String account = req.need("account");
        if (!t.manages(me)) {
            throw new ApiError(NOT_ALLOWED, "只有群主和管理员可以通过申请");
        }
        if (t.member(account) != null) {
            throw new ApiError(IN_TEAM, "已经在群里");
        }
        request(im, me, Im.APPLY_JOIN_TEAM, account, t.tid);
        t.add(account, Im.NORMAL);
        return null;
    }

    private Object member(Request req) {
        me(req);
        Im.ChatTeam t = team(req.store().im, req.need("tid"));
        Im.Member m = t.member(req.need("account"));
        if (m == null) {
            throw new ApiError(NOT_MEMBER, "不是群成员");
        }
        return Json.map("tid", t.tid, "account", m.accid, "type", m.type, "teamNick", m.teamNick);
    }

    private Object quit(Request req) {
        String me = me(req);
        Im.ChatTeam t = team(req.store().im, req.need("tid"));
        Im.Member m = t.member(me);
        if (m == null) {
            throw new ApiError(NOT_MEMBER, "不是群成员");
        }
        if (Im.OWNER.equals(m.type)) {
            throw new ApiError(NOT_ALLOWED, "群主不能退群");
        }
        t.members.remove(me);
        return null;
    }

    /** Invites the accounts not yet in the team (810), or adds them if the team needs no consent. */
    private Object addMembers(Request req) {
        String me = me(req);
        Im im = req.store().im;
        Im.ChatTeam t = team(im, req.need("tid"));
        if (t.member(me) == null) {
            throw new ApiError(NOT_MEMBER, "不是群成员");
        }
        List<String> fresh = new ArrayList<>();
        for (String accid : req.list("accounts")) {
            if (Im.user(req.store(), accid) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            if (t.member(accid) == null && !fresh.contains(accid)) {
                fresh.add(accid);
            }
        }
        if (fresh.isEmpty()) {
            throw new ApiError(IN_TEAM, "已经在群里");
        }
        for (String accid : fresh) {
            if (t.inviteNeedsAgreement) {
                im.addSystemMessage(accid, Im.TEAM_INVITE, me, t.tid, "");
            } else {
                t.add(accid, Im.NORMAL);
            }
        }
        if (t.inviteNeedsAgreement) {
            throw new ApiError(INVITED, "邀请已发出,等待对方同意");
        }
        return List.of();
    }

    private Object querySystemMessages(Request req) {
        String me = me(req);
        List<String> types = req.list("types");
        int offset = req.integer("offset", 0);
        int limit = req.integer("limit", 100);
        List<Object> out = new ArrayList<>();
        List<Im.SystemMessage> all = req.store().im.systemMessages;
        for (int i = all.size() - 1; i >= 0; i--) {
            Im.SystemMessage m = all.get(i);
            if (m.to.equals(me) && types.contains(m.type)) {
                out.add(Json.map("messageId", m.id, "type", m.type, "targetId", m.target, "fromAccount", m.from,
                        "content", m.content, "time", m.time, "unread", m.unread));
            }
        }
        return out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size()));
    }

    private Object fetchUsers(Request req) {
        List<Object> out = new ArrayList<>();
        for (String accid : req.list("accounts")) {
            User u = Im.user(req.store(), accid);
            if (u != null) {
                out.add(Json.map("account", u.accid, "name", u.nickName, "avatar", u.headUrl));
            }
        }
        return out;
    }

    static Map<String, Object> messageJson(Im.Message m) {
        return Json.map("uuid", String.valueOf(m.id), "sessionType", m.sessionType, "fromAccount", m.from,
                "fromNick", m.fromNick, "msgType", m.msgType, "content", m.content, "attach", m.attach, "time", m.time);
    }

    /** One entry per session the caller takes part in, newest first. */
    private Object recent(Request req) {
        String me = me(req);
        Im im = req.store().im;
        Map<String, Im.Message> last = new LinkedHashMap<>();
        for (Im.Message m : im.messages) {
            if (im.sees(me, m)) {
                String key = m.sessionType + "/" + m.contactFor(me);
                last.remove(key);
                last.put(key, m);
            }
        }
        List<Object> out = new ArrayList<>();
        List<Im.Message> newestFirst = new ArrayList<>(last.values());
        java.util.Collections.reverse(newestFirst);
        for (Im.Message m : newestFirst) {
            Map<String, Object> r = messageJson(m);
            r.put("sessionId", m.contactFor(me));
            r.put("contactId", m.contactFor(me));
            r.put("recentMessageId", r.remove("uuid"));
            r.put("msgStatus", "success");
            r.put("unreadCount", im.unread(me, m.sessionType, m.contactFor(me)));
            out.add(r);
        }
        return out;
    }

    private void checkSession(Request req, String me, String type, String contact) {
        if (Im.TEAM.equals(type)) {
            if (team(req.store().im, contact).member(me) == null) {
                throw new ApiError(NOT_MEMBER, "不是群成员");
            }
        } else if (!Im.P2P.equals(type)) {
            throw ApiError.param("会话类型不正确");
        } else if (Im.user(req.store(), contact) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
    }

    /** The session's last "limit" messages sent before "before" (epoch ms, 0 = now), oldest first. */
    private Object messages(Request req) {
        String me = me(req);
        String type = req.need("session_type");
        String contact = req.need("session_id");
        checkSession(req, me, type, contact);
        long before = Long.parseLong(req.str("before") == null ? "0" : req.str("before"));
        int limit = req.integer("limit", 100);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Im.Message m : req.store().im.messages) {
            if (m.sessionType.equals(type) && m.contactFor(me).equals(contact) && (before <= 0 || m.time < before)) {
                Map<String, Object> j = messageJson(m);
                j.put("sessionId", contact);
                out.add(j);
            }
        }
        return out.subList(Math.max(0, out.size() - limit), out.size());
    }

    private Object send(Request req) {
        String me = me(req);
        String type = req.need("session_type");
        String contact = req.need("session_id");
        checkSession(req, me, type, contact);
        String msgType = req.need("msg_type");
        if ("text".equals(msgType) && (req.str("content") == null || req.str("content").isBlank())) {
            throw ApiError.param("消息内容为空");
        }
        req.store().im.send(me, Im.user(req.store(), me).nickName, type, contact, msgType, req.str("content"), req.str("attach"));
        return null;
    }
}
