// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The work TeamAboutApi paths of team management (tu/ = group/team-user-api): create a team, its
 * details and members, rename/icon/introduction, invite and remove, admins, captain transfer,
 * alias, quit and disband, its organizations, and its cloud file list (trp/team-file-list; the
 * upload and delete paths are in ShareFileEndpoints). Who may do what follows the roles the team
 * holds: 1 captain, 2 admin, 3 member.
 */
public final class WorkTeamEndpoints implements Endpoints {
    private static final String TU = "group/team-user-api/";

    @Override
    public void register(Router r) {
        r.authed(TU + "create-team", this::createTeam);
        r.authed(TU + "query-team", this::queryTeam);
        r.authed(TU + "team-member-list", this::memberList);
        r.authed(TU + "team-organization-list", this::organizationList);
        r.authed(TU + "update-team-data", this::updateTeamData);
        r.authed(TU + "update-team-alias", this::updateAlias);
        r.authed(TU + "team-add-people", this::addPeople);
        r.authed(TU + "team-kick", this::kick);
        r.authed(TU + "add-team-manager", this::addManager);
        r.authed(TU + "remove-team-manager", this::removeManager);
        r.authed(TU + "captain-tranfer", this::captainTransfer);
        r.authed(TU + "quit-team", this::quit);
        r.authed(TU + "disband-team", this::disband);
        r.authed("group/team-report-api/team-file-list", this::fileList);
    }

    /** name, members[] (uids): a new team with me as captain and the others as members. */
    private Object createTeam(Request req) {
        String name = req.need("name", "请输入团队名称");
        List<User> others = users(req, req.list("members"));
        Team t = req.store().addTeam(name, req.user());
        for (User u : others) {
            if (t.member(u.uid) == null) t.add(u.uid, Team.MEMBER);
        }
        return Json.map("team_id", t.id);
    }

    /** BaseTeamDetailEntity: the team with my alias and role, the member count; no chat group. */
    private Object queryTeam(Request req) {
        Team t = team(req);
        Team.Member me = member(req, t);
        return Json.map("grop_detail", Json.map("id", Long.parseLong(t.id), "photo", t.photo, "name", t.name,
                        "number", t.number, "introduce", t.introduce, "alias", me.alias,
                        "administrator", String.valueOf(me.role)),
                "count", t.members.size(), "group_number", "");
    }

    /**
     * One page (start_page from 0, pages each) of the members, captain first, then admins, then
     * members, split into "admin" (captain and admins) and "member"; judge is my role.
     */
    private Object memberList(Request req) {
        Team t = team(req);
        Team.Member me = member(req, t);
        List<Team.Member> all = new ArrayList<>(t.members.values());
        all.sort(Comparator.comparingInt(m -> m.role));
        List<Object> admin = new ArrayList<>();
        List<Object> member = new ArrayList<>();
        for (Team.Member m : req.page(all, "start_page", "pages", 20)) {
            User u = req.store().users.get(m.uid);
            Map<String, Object> row = u.profile();
            row.put("alias", m.alias);
            row.put("organization_name", m.organization);
            row.put("administrator", m.role);
            (m.role == Team.MEMBER ? member : admin).add(row);
        }
        return Json.map("admin", admin, "member", member, "judge", me.role);
    }

    /** OrganizationListEntity: the organizations the members belong to, as GroupBean. */
    private Object organizationList(Request req) {
        Team t = team(req);
        member(req, t);
        List<Object> all = TeamCacheEndpoints.groups(req.store(), t);
        return Json.map("list", req.page(all, "start_page", "pages", 20));
    }

    /**
     * photo, name, introduce: each one sent is changed. Admins may change the introduction; the
     * name and icon are the captain's.
     */
    private Object updateTeamData(Request req) {
        Team t = team(req);
        Team.Member me = member(req, t);
        if (me.role == Team.MEMBER) {
            throw new ApiError(ApiError.DENIED, "您没有修改的权限");
        }
        if (!req.has("photo") && !req.has("name") && !req.has("introduce")) {
            throw ApiError.param("缺少需要修改的内容");
        }
        if ((req.has("photo") || req.has("name")) && me.role != Team.CAPTAIN) {
            throw new ApiError(ApiError.DENIED, "只有队长可以修改团队名称和头像");
        }
        if (req.has("name")) t.name = req.need("name", "请输入团队名称");
        if (req.has("photo")) t.photo = req.str("photo");
        if (req.has("introduce")) t.introduce = req.str("introduce");
        return null;
    }

    /** alias, accid: my own alias in the team. */
    private Object updateAlias(Request req) {
        Team t = team(req);
        Team.Member me = member(req, t);
        String alias = req.need("alias", "请输入新的昵称");
        String accid = req.str("accid");
        if (accid != null && !accid.isBlank() && !accid.trim().equals(req.user().accid)) {
            throw new ApiError(ApiError.DENIED, "只能修改自己的团队昵称");
        }
        me.alias = alias;
        return null;
    }

    /** members[]: users to add as members (captain or admin). */
    private Object addPeople(Request req) {
        Team t = team(req);
        manager(req, t);
        List<User> add = users(req, req.list("members"));
        if (add.isEmpty()) {
            throw ApiError.param("缺少需要添加的成员");
        }
        add.removeIf(u -> t.member(u.uid) != null);
        if (add.isEmpty()) {
            throw new ApiError(ApiError.CONFLICT, "所选用户已在团队中");
        }
        add.forEach(u -> t.add(u.uid, Team.MEMBER));
        return null;
    }

    /** members[]: members to remove. The captain removes anyone but himself; admins remove members. */
    private Object kick(Request req) {
        Team t = team(req);
        Team.Member me = manager(req, t);
        List<Team.Member> out = members(req, t, "缺少需要删除的成员");
        for (Team.Member m : out) {
            if (m == me) throw new ApiError(ApiError.DENIED, "不能移除自己");
            if (m.role == Team.CAPTAIN) throw new ApiError(ApiError.DENIED, "不能移除团队队长");
            if (m.role == Team.ADMIN && me.role != Team.CAPTAIN) {
                throw new ApiError(ApiError.DENIED, "管理员不能移除其他管理员");
            }
        }
        out.forEach(m -> t.members.remove(m.uid));
        return null;
    }

    /** members[]: members to make admins (captain only). */
    private Object addManager(Request req) {
        Team t = team(req);
        captain(req, t);
        List<Team.Member> list = members(req, t, "缺少用户相关参数");
        for (Team.Member m : list) {
            if (m.role == Team.CAPTAIN) throw new ApiError(ApiError.DENIED, "团队队长不能设为管理员");
        }
        list.forEach(m -> m.role = Team.ADMIN);
        return null;
    }

    /** members[]: admins to make plain members again (captain only). */
    private Object removeManager(Request req) {
        Team t = team(req);
        captain(req, t);
        List<Team.Member> list = members(req, t, "缺少用户相关参数");
        for (Team.Member m : list) {
            if (m.role != Team.ADMIN) throw ApiError.param("所选成员不是管理员");
        }
        list.forEach(m -> m.role = Team.MEMBER);
        return null;
    }

    /** uid: the member who becomes captain; the old captain becomes a plain member. */
    private Object captainTransfer(Request req) {
        Team t = team(req);
        Team.Member me = captain(req, t);
        Team.Member to = t.member(req.need("uid", "缺少用户相关参数"));
        if (to == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该用户不是团队成员");
        }
        if (to == me) {
            throw ApiError.param("您已经是团队队长");
        }
        to.role = Team.CAPTAIN;
        me.role = Team.MEMBER;
        return null;
    }

    /** Leaves the team; the captain has to transfer the team or disband it instead. */
    private Object quit(Request req) {
        Team t = team(req);
        Team.Member me = member(req, t);
        if (me.role == Team.CAPTAIN) {
            throw new ApiError(ApiError.DENIED, "队长不能退出团队,请先转让队长或解散团队");
        }
        t.members.remove(me.uid);
        return null;
    }

    /** Deletes the team with its files (captain only). */
    private Object disband(Request req) {
        Team t = team(req);
        captain(req, t);
        req.store().teams.remove(t.id);
        return null;
    }

    /** UserFileEntity: page start (from 0) of limit files of the team, newest first. */
    private Object fileList(Request req) {
        Team t = team(req);
        member(req, t);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = t.files.size() - 1; i >= 0; i--) {
            TeamFile f = t.files.get(i);
            all.add(Json.map("id", f.id, "file_name", f.name, "file_url", f.url, "size", f.size,
                    "status", f.ext, "uid", f.uid, "create_time", f.createTime));
        }
        return Json.map("list", req.page(all, "start", "limit", 20));
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static Team team(Request req) {
        return req.store().team(req.need("team_id", "缺少团队相关参数"));
    }

    private static Team.Member member(Request req, Team t) {
        Team.Member me = t.member(req.user().uid);
        if (me == null) {
            throw new ApiError(ApiError.DENIED, "您不是该团队成员");
        }
        return me;
    }

    private static Team.Member manager(Request req, Team t) {
        Team.Member me = member(req, t);
        if (me.role == Team.MEMBER) {
            throw new ApiError(ApiError.DENIED, "普通成员没有管理权限");
        }
        return me;
    }

    private static Team.Member captain(Request req, Team t) {
        Team.Member me = member(req, t);
        if (me.role != Team.CAPTAIN) {
            throw new ApiError(ApiError.DENIED, "只有团队队长可以进行此操作");
        }
        return me;
    }

    /** The users of the uids (duplicates dropped); an unknown uid is an error. */
    private static List<User> users(Request req, List<String> uids) {
        Set<User> out = new LinkedHashSet<>();
        for (String uid : uids) {
            User u = req.store().users.get(uid.trim());
            if (u == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            out.add(u);
        }
        return new ArrayList<>(out);
    }

    /** The team members of members[]; none, or one who is not a member, is an error. */
    private static List<Team.Member> members(Request req, Team t, String emptyMessage) {
        List<Team.Member> out = new ArrayList<>();
        for (String uid : new LinkedHashSet<>(req.list("members"))) {
            Team.Member m = t.member(uid.trim());
            if (m == null) {
                throw new ApiError(ApiError.NOT_FOUND, "所选用户不是团队成员");
            }
            out.add(m);
        }
        if (out.isEmpty()) {
            throw ApiError.param(emptyMessage);
        }
        return out;
    }
}
