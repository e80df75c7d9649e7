// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat-group paths of MsgApi (group/group-base-api/...) that the group screens call, on the
 * IM's teams (Store.im): "number" and "team_id" are the team id. Joining and leaving through the
 * IM (accept an invitation, pass an application, quit) change the membership; group-add-people
 * and quit-group only check and record on the backend's side, as the app calls both. Also the
 * friend list the member picker reads.
 */
public final class MsgEndpoints implements Endpoints {
    /** The errcode the app reads as "refused, show errmsg" (TeamInformActivity, NewTeamActivity). */
    public static final int REFUSED = 10000;

    @Override
    public void register(Router r) {
        String g = "group/group-base-api/";
        r.authed(g + "query-group", this::queryGroup);
        r.authed(g + "group-user", this::members);
        r.authed(g + "view-announcement", this::viewAnnouncement);
        r.authed(g + "update-announcement", this::updateAnnouncement);
        r.authed(g + "update-group-data", this::updateGroup);
        r.authed(g + "update-group-nick", this::updateNick);
        r.authed(g + "add-group-manager", req -> setManagers(req, true));
        r.authed(g + "remove-group-manager", req -> setManagers(req, false));
        r.authed(g + "kill-group-user", this::kick);
        r.authed(g + "group-add-people", this::addPeople);
        r.authed(g + "disband-group", this::disband);
        r.authed(g + "quit-group", this::quit);
        r.authed(g + "change-group-owner", this::changeOwner);
        r.authed(g + "file-list", this::files);
        r.authed(g + "upload-file", this::uploadFile);
        r.authed(g + "delete-file", this::deleteFile);
        r.authed(g + "friends-list", this::friends);
    }

    /** The team, which the caller must be in. */
    private static Im.ChatTeam myTeam(Request req, String param) {
        Im.ChatTeam t = req.store().im.team(req.need(param, "缺少群号"));
        if (t == null) {
            throw new ApiError(ApiError.NOT_FOUND, "群不存在");
        }
        if (t.member(req.user().accid) == null) {
            throw new ApiError(ApiError.DENIED, "你不在该群中");
        }
        return t;
    }

    private static String administrator(String type) {
        return Im.OWNER.equals(type) ? "1" : Im.MANAGER.equals(type) ? "2" : "3";
    }

    private Object queryGroup(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        List<Object> heads = new ArrayList<>();
        for (Im.Member m : t.members.values()) {
            User u = Im.user(req.store(), m.accid);
            heads.add(Json.map("head_url", u == null ? "" : u.headUrl));
        }
        return Json.map("id", t.tid, "number", t.tid, "name", t.name, "photo", t.icon, "announcement", t.announcement,
                "introduce", t.introduce, "count", t.members.size(), "type", "0", "head_url", heads);
    }

    private Object members(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        List<Object> out = new ArrayList<>();
        for (Im.Member m : t.members.values()) {
            User u = Im.user(req.store(), m.accid);
            if (u != null) {
                out.add(Json.map("uid", u.uid, "accid", u.accid, "nick_name", m.teamNick.isEmpty() ? u.nickName : m.teamNick,
                        "head_url", u.headUrl, "administrator", administrator(m.type)));
            }
        }
        return out;
    }

    private Object viewAnnouncement(Request req) {
        Im.ChatTeam t = myTeam(req, "team_id");
        User by = t.announcer == null ? null : Im.user(req.store(), t.announcer);
        return Json.map("content", t.announcement, "name", by == null ? "" : by.nickName,
                "head_url", by == null ? "" : by.headUrl, "update_time", String.valueOf(t.announceTime));
    }

    private Object updateAnnouncement(Request req) {
        Im.ChatTeam t = myTeam(req, "team_id");
        if (!t.manages(req.user().accid)) {
            throw new ApiError(REFUSED, "只有群主和管理员可以编辑公告");
        }
        announce(t, req.need("announcement", "请输入公告"), req.user());
        return new Router.Reply(null, "公告已发布");
    }

    private static void announce(Im.ChatTeam t, String text, User by) {
        t.announcement = text;
        t.announcer = by.accid;
        t.announceTime = System.currentTimeMillis();
    }

    /** Name, announcement, introduction and picture; blank values leave a field as it is. */
    private Object updateGroup(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        if (!t.manages(req.user().accid)) {
            throw new ApiError(ApiError.DENIED, "只有群主和管理员可以修改群资料");
        }
        String name = req.str("name"), announcement = req.str("announcement");
        String introduce = req.str("introduce"), head = req.str("head_url");
        if (name != null && !name.isBlank()) {
            t.name = name.trim();
        }
        if (announcement != null && !announcement.isBlank() && !announcement.equals(t.announcement)) {
            announce(t, announcement, req.user());
        }
        if (introduce != null && !introduce.isBlank()) {
            t.introduce = introduce;
        }
        if (head != null && !head.isBlank()) {
            t.icon = head;
        }
        return new Router.Reply(null, "修改成功");
    }

    private Object updateNick(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        t.member(req.user().accid).teamNick = req.need("nick_name", "请输入群昵称");
        return new Router.Reply(null, "修改成功");
    }

    /** Owner only; the listed members become managers, or managers become ordinary members. */
    private Object setManagers(Request req, boolean add) {
        Im.ChatTeam t = myTeam(req, "number");
        if (!Im.OWNER.equals(t.member(req.user().accid).type)) {
            throw new ApiError(ApiError.DENIED, "只有群主可以设置管理员");
        }
        List<String> accids = req.list("members");
        for (String accid : accids) {
            if (t.member(accid) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "该用户不在群里");
            }
        }
        for (String accid : accids) {
            Im.Member m = t.member(accid);
            if (add && Im.NORMAL.equals(m.type)) {
                m.type = Im.MANAGER;
            } else if (!add && Im.MANAGER.equals(m.type)) {
                m.type = Im.NORMAL;
            }
        }
        return new Router.Reply(null, add ? "设置管理员成功" : "已取消管理员");
    }

    /** The owner removes anyone else; a manager removes ordinary members only. */
    private Object kick(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        Im.Member me = t.member(req.user().accid);
        if (Im.NORMAL.equals(me.type)) {
            throw new ApiError(ApiError.DENIED, "只有群主和管理员可以移除成员");
        }
        List<String> accids = req.list("members");
        if (accids.isEmpty()) {
            throw ApiError.param("请选择要移除的成员");
        }
        for (String accid : accids) {
            Im.Member m = t.member(accid);
            if (m != null && (m == me || Im.OWNER.equals(m.type) || Im.MANAGER.equals(me.type) && Im.MANAGER.equals(m.type))) {
                throw new ApiError(ApiError.DENIED, "不能移除群主或管理员");
            }
        }
        accids.forEach(t.members::remove);
        return new Router.Reply(null, "移除成功");
    }

    /**
     * Checks that the accounts may join (the caller is in the group, or is adding only itself
     * after an invitation); they join through the IM afterwards. Someone already in: REFUSED.
     */
    private Object addPeople(Request req) {
        Im.ChatTeam t = req.store().im.team(req.need("number", "缺少群号"));
        if (t == null) {
            throw new ApiError(REFUSED, "群不存在");
        }
        List<String> accids = req.list("accids");
        String me = req.user().accid;
        boolean self = accids.equals(List.of(me));
        if (t.member(me) == null && !self) {
            throw new ApiError(ApiError.DENIED, "你不在该群中");
        }
        for (String accid : accids) {
            User u = Im.user(req.store(), accid);
            if (u == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            if (t.member(accid) != null) {
                throw new ApiError(REFUSED, u.nickName + "已经在群里了");
            }
        }
        return new Router.Reply(null, "操作成功");
    }

    private Object disband(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        if (!Im.OWNER.equals(t.member(req.user().accid).type)) {
            throw new ApiError(ApiError.DENIED, "只有群主可以解散群");
        }
        req.store().im.teams.remove(t.tid);
        return new Router.Reply(null, "群已解散");
    }

    private Object quit(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        if (Im.OWNER.equals(t.member(req.user().accid).type)) {
            throw new ApiError(ApiError.DENIED, "群主不能退出群,请先转让群主");
        }
        return new Router.Reply(null, "已退出该群");
    }

    private Object changeOwner(Request req) {
        Im.ChatTeam t = myTeam(req, "number");
        Im.Member me = t.member(req.user().accid);
        if (!Im.OWNER.equals(me.type)) {
            throw new ApiError(ApiError.DENIED, "只有群主可以转让群");
        }
        Im.Member next = t.member(req.need("accid", "请选择新群主"));
        if (next == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该用户不在群里");
        }
        if (next != me) {
            next.type = Im.OWNER;
            me.type = Im.NORMAL;
        }
        return new Router.Reply(null, "群主已转让");
    }

    /** Page "start" (from 0) of "limit" files, newest first. */
    private Object files(Request req) {
        Im.ChatTeam t = myTeam(req, "team_id");
        int limit = Math.max(1, req.integer("limit", 10));
        int start = Math.max(0, req.integer("start", 0)) * limit;
        List<Object> page = new ArrayList<>();
        for (int i = start; i < Math.min(start + limit, t.files.size()); i++) {
            Im.GroupFile f = t.files.get(i);
            page.add(Json.map("id", f.id, "uid", f.uid, "file_name", f.name, "file_url", f.url, "size", f.size,
                    "status", f.ext));
        }
        return Json.map("file", page, "total_pages", (t.files.size() + limit - 1) / limit);
    }

    private Object uploadFile(Request req) {
        Im.ChatTeam t = myTeam(req, "to");
        String name = req.need("file_name", "缺少文件名");
        String url = req.need("file_url", "缺少文件地址");
        Integer size = req.integer("size");
        t.addFile(req.user().uid, name, url, String.valueOf(req.str("status")), size == null ? 0 : size, req.store().nextId());
        return new Router.Reply(null, "上传成功");
    }

    /** Owners and managers delete any file; others only their own. */
    private Object deleteFile(Request req) {
        Im.ChatTeam t = myTeam(req, "team_id");
        String id = req.need("file_id", "缺少文件编号");
        Im.GroupFile f = t.files.stream().filter(x -> x.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "文件不存在"));
        if (!t.manages(req.user().accid) && !f.uid.equals(req.user().uid)) {
            throw new ApiError(ApiError.DENIED, "非群主和管理员只能删除自己的文件");
        }
        t.files.remove(f);
        return new Router.Reply(null, "删除成功");
    }

    /** The caller's friends (FriendEntity). */
    private Object friends(Request req) {
        List<Object> out = new ArrayList<>();
        for (String accid : req.store().im.friends.getOrDefault(req.user().accid, java.util.Set.of())) {
            User u = Im.user(req.store(), accid);
            if (u != null) {
                Map<String, Object> f = u.profile();
                f.put("sex", String.valueOf(u.gender));
                f.put("alias", req.store().im.alias(req.user().accid, accid));
                out.add(f);
            }
        }
        return out;
    }
}
