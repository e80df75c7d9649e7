// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The contacts paths. ContactsApi: friends (search by phone, requests, phone-contact invitations),
 * chat groups (my groups, search, create) and work teams (search by number, apply); MsgApi's
 * friend paths (view-data, delete-friend, update-alias) and its list of the user's work teams;
 * the work TeamAboutApi paths for applications and invitations. Friends, remarks and chat groups
 * are the IM's (Store.im), so the IM stand-in sees them; work teams are Store.teams.
 */
public final class ContactsEndpoints implements Endpoints {
    private static final String G = "group/group-base-api/";
    private static final String TU = "group/team-user-api/";
    /** agree-add-team: the organisation named is already in the team (the app asks to join it). */
    public static final int ORG_EXISTS = 1;

    /** A friend request between IM accounts, waiting for the receiver's answer. */
    public static final class FriendRequest {
        public final String from;
        public final String to;
        public final String message;

        FriendRequest(String from, String to, String message) {
            this.from = from;
            this.to = to;
            this.message = message;
        }
    }

    /**
     * An application of uid to join a work team (with the organisation it names), or an
     * invitation of uid by inviter.
     */
    public static final class TeamRequest {
        public final String teamId;
        public final String uid;
        public final String company;
        public final String inviter;

        TeamRequest(String teamId, String uid, String company, String inviter) {
            this.teamId = teamId;
            this.uid = uid;
            this.company = company;
            this.inviter = inviter;
        }

        public boolean invite() {
            return inviter != null;
        }
    }

    public final List<FriendRequest> friendRequests = new ArrayList<>();
    public final List<TeamRequest> teamRequests = new ArrayList<>();
    /** Unregistered phone numbers the app invited (search or phone contacts). */
    public final List<String> invitedPhones = new ArrayList<>();

    @Override
    public void reset() {
        friendRequests.clear();
        teamRequests.clear();
        invitedPhones.clear();
    }

    @Override
    public void register(Router r) {
        r.authed(G + "apply-friend", this::applyFriend);
        r.authed(G + "iphone-list", this::phoneList);
        r.authed(G + "request-list", this::requestList);
        r.authed(G + "agree-friend-request", this::agreeFriendRequest);
        r.authed(G + "view-data", this::viewData);
        r.authed(G + "delete-friend", this::deleteFriend);
        r.authed(G + "update-alias", this::updateAlias);
        r.authed(G + "my-group", this::myGroups);
        r.authed(G + "search-group", this::searchGroup);
        r.authed(G + "create-group", this::createGroup);
        r.authed(G + "search-team", this::searchTeam);
        r.authed(G + "mark", req -> Json.map("count", pendingFor(req.store(), req.user()).size()));
        r.authed(TU + "apply-add-team", this::applyAddTeam);
        r.authed(TU + "user-team-list", this::userTeamList);
        r.authed(TU + "team-apply-list", this::teamApplyList);
        r.authed(TU + "agree-apply", this::agreeApply);
        r.authed(TU + "agree-add-team", this::agreeAddTeam);
        r.authed(TU + "refuse-add-group", this::refuseAddGroup);
    }

    // ---- friends --------------------------------------------------------------------------------

    /** A friend request from one user to another; the IM tells the receiver (AddFriend). */
    public FriendRequest requestFriend(Store store, User from, User to, String message) {
        friendRequests.removeIf(f -> f.from.equals(from.accid) && f.to.equals(to.accid));
        FriendRequest f = new FriendRequest(from.accid, to.accid, message);
        friendRequests.add(f);
        store.im.addSystemMessage(to.accid, Im.ADD_FRIEND, from.accid, from.accid, message);
        return f;
    }

    private Object applyFriend(Request req) {
        User me = req.user();
        User to = Im.user(req.store(), req.need("accid", "缺少好友账号"));
        String message = req.need("msg", "请输入验证信息");
        if (to == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该用户不存在");
        }
        if (to == me) {
            throw ApiError.param("不能添加自己为好友");
        }
        if (req.store().im.areFriends(me.accid, to.accid)) {
            throw new ApiError(ApiError.CONFLICT, "对方已经是你的好友");
        }
        requestFriend(req.store(), me, to, message);
        return new Router.Reply(null, "好友申请已发送");
    }

    /** Phones from the address book: users get a friend request, unregistered numbers an invitation. */
    private Object phoneList(Request req) {
        List<String> phones = req.list("members");
        String message = req.need("msg", "请输入验证信息");
        if (phones.isEmpty()) {
            throw ApiError.param("请选择一位好友");
        }
        User me = req.user();
        for (String phone : phones) {
            User u = req.store().userByPhone(phone);
            if (u == null) {
                invitedPhones.add(phone);
            } else if (u != me && !req.store().im.areFriends(me.accid, u.accid)) {
                requestFriend(req.store(), me, u, message);
            }
        }
        return new Router.Reply(null, "发送成功");
    }

    /** Requests to the caller, newest first (NewFriendEntity). */
    private Object requestList(Request req) {
        String me = req.user().accid;
        List<Object> all = new ArrayList<>();
        for (int i = friendRequests.size() - 1; i >= 0; i--) {
            FriendRequest f = friendRequests.get(i);
            User from = Im.user(req.store(), f.from);
            if (f.to.equals(me) && from != null) {
                all.add(Json.map("accid", from.accid, "nick_name", from.nickName, "head_url", from.headUrl,
                        "request_message", f.message));
            }
        }
        int limit = Math.max(1, req.integer("limit", 10));
        return Json.map("list", req.page(all, "start", "limit", 10), "total_pages", (all.size() + limit - 1) / limit);
    }

    /** type 0 agrees (both become friends), 1 rejects; either way the request is gone. */
    private Object agreeFriendRequest(Request req) {
        String me = req.user().accid;
        String from = req.need("accid", "缺少好友账号");
        Integer type = req.integer("type");
        if (type == null || type < 0 || type > 1) {
            throw ApiError.param("参数 type 不正确");
        }
        FriendRequest f = friendRequests.stream().filter(x -> x.from.equals(from) && x.to.equals(me))
                .findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "没有这条好友申请"));
        friendRequests.remove(f);
        if (type == 1) {
            return new Router.Reply(null, "已拒绝");
        }
        req.store().im.makeFriends(me, from);
        friendRequests.removeIf(x -> x.from.equals(me) && x.to.equals(from));
        return new Router.Reply(null, "已添加好友");
    }

    /** A user's card (FriendMsgEntity), with the remark the caller gave them. */
    private Object viewData(Request req) {
        User u = Im.user(req.store(), req.need("accid", "缺少好友账号"));
        if (u == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该用户不存在");
        }
        return Json.map("head_url", u.headUrl, "nick_name", u.nickName, "company", u.company,
                "personal_signature", u.signature, "phone", u.phone, "gender", u.gender,
                "alias", req.store().im.alias(req.user().accid, u.accid));
    }

    private static String friend(Request req) {
        String accid = req.need("accid", "缺少好友账号");
        if (!req.store().im.areFriends(req.user().accid, accid)) {
            throw new ApiError(ApiError.NOT_FOUND, "对方不是你的好友");
        }
        return accid;
    }

    private Object deleteFriend(Request req) {
        req.store().im.unfriend(req.user().accid, friend(req));
        return new Router.Reply(null, "删除成功");
    }

    /** A blank alias removes the remark. */
    private Object updateAlias(Request req) {
        String accid = friend(req);
        String alias = req.str("alias") == null ? "" : req.str("alias").trim();
        Map<String, String> mine = req.store().im.aliases.computeIfAbsent(req.user().accid, k -> new java.util.HashMap<>());
        if (alias.isEmpty()) {
            mine.remove(accid);
        } else {
            mine.put(accid, alias);
        }
        return new Router.Reply(null, "修改成功");
    }

    // ---- chat groups (the IM's teams) --------------------------------------------------------

    private Object myGroups(Request req) {
        List<Object> out = new ArrayList<>();
        for (Im.ChatTeam t : req.store().im.teams.values()) {
            if (t.member(req.user().accid) != null) {
                out.add(Json.map("name", t.name, "photo", t.icon, "number", t.tid));
            }
        }
        return out;
    }

    private Object searchGroup(Request req) {
        Im.ChatTeam t = req.store().im.team(req.need("number", "请输入群号"));
        if (t == null) {
            throw new ApiError(ApiError.NOT_FOUND, "群不存在");
        }
        return new Router.Reply(Json.map("group_detail", Json.map("id", t.tid, "name", t.name, "photo", t.icon,
                "number", t.tid), "count", t.members.size()), "查询成功");
    }

    /** A group owned by the caller; the members are invited with msg (TeamInvite), as the IM does. */
    private Object createGroup(Request req) {
        String name = req.need("name", "请输入群名称");
        User me = req.user();
        Im im = req.store().im;
        List<String> invited = new ArrayList<>();
        for (String accid : req.list("members")) {
            if (Im.user(req.store(), accid) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
            }
            if (!accid.equals(me.accid) && !invited.contains(accid)) {
                invited.add(accid);
            }
        }
        Im.ChatTeam t = im.createTeam(name, me.accid);
        for (String accid : invited) {
            if (t.inviteNeedsAgreement) {
                im.addSystemMessage(accid, Im.TEAM_INVITE, me.accid, t.tid, req.str("msg"));
            } else {
                t.add(accid, Im.NORMAL);
            }
        }
        return new Router.Reply(Json.map("tid", t.tid), "创建成功");
    }

    // ---- work teams ----------------------------------------------------------------------------

    /** An application of uid to join the team, naming its organisation. */
    public TeamRequest apply(Team t, String uid, String company) {
        TeamRequest r = new TeamRequest(t.id, uid, company, null);
        teamRequests.add(r);
        return r;
    }

    /** An invitation of uid to join the team (what inviting someone to a work team leaves). */
    public TeamRequest invite(Team t, String inviterUid, String uid) {
        TeamRequest r = new TeamRequest(t.id, uid, "", inviterUid);
        teamRequests.add(r);
        return r;
    }

    /** Applications to teams the user leads (captain or admin) and invitations to the user. */
    private List<TeamRequest> pendingFor(Store store, User u) {
        List<TeamRequest> out = new ArrayList<>();
        for (TeamRequest r : teamRequests) {
            Team t = store.teams.get(r.teamId);
            if (t == null) {
                continue;
            }
            Team.Member m = t.member(u.uid);
            if (r.invite() ? r.uid.equals(u.uid) : m != null && m.role != Team.MEMBER) {
                out.add(r);
            }
        }
        return out;
    }

    private static Team team(Request req) {
        return req.store().team(req.need("team_id", "缺少团队相关参数"));
    }

    /** Work teams whose number starts with the text typed (MyDTeamEntity). */
    private Object searchTeam(Request req) {
        String number = req.need("number", "请输入团队号码");
        List<Object> found = new ArrayList<>();
        for (Team t : req.store().teams.values()) {
            if (t.number.startsWith(number)) {
                found.add(Json.map("id", t.id, "name", t.name, "photo", t.photo, "number", t.number));
            }
        }
        if (found.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "没有找到该团队");
        }
        return Json.map("team", found);
    }

    private Object applyAddTeam(Request req) {
        Team t = team(req);
        String company = req.need("name", "请输入组织名称");
        String uid = req.user().uid;
        if (t.member(uid) != null) {
            throw new ApiError(ApiError.CONFLICT, "您已经在该团队中");
        }
        if (teamRequests.stream().anyMatch(r -> !r.invite() && r.uid.equals(uid) && r.teamId.equals(t.id))) {
            throw new ApiError(ApiError.CONFLICT, "已申请,请等待审核");
        }
        apply(t, uid, company);
        return new Router.Reply(null, "申请已提交,等待审核");
    }

    /**
     * The caller's teams and its role in each (msg MyTeamEntity); paged by the JSON body. The
     * tranining TeamAboutApi.getMyTeam reads the same list as MyTeamEntity2 and takes team_id.
     */
    private Object userTeamList(Request req) {
        List<Object> all = new ArrayList<>();
        for (Team t : req.store().teamsOf(req.user())) {
            all.add(Json.map("id", t.id, "team_id", t.id, "name", t.name, "photo", t.photo,
                    "administrator", String.valueOf(t.member(req.user().uid).role)));
        }
        return Json.map("list", req.page(all, "start_page", "pages", 10000));
    }

    /** TeamInfoEntity: applications (the applicant shown) and invitations (the inviter shown). */
    private Object teamApplyList(Request req) {
        List<Object> apply = new ArrayList<>(), invite = new ArrayList<>();
        for (TeamRequest r : pendingFor(req.store(), req.user())) {
            Team t = req.store().teams.get(r.teamId);
            User who = req.store().users.get(r.invite() ? r.inviter : r.uid);
            if (who == null) {
                continue;
            }
            (r.invite() ? invite : apply).add(Json.map("teamId", t.id, "uid", who.uid, "nick_name", who.nickName,
                    "company", r.company, "name", t.name, "photo", who.headUrl));
        }
        return Json.map("apply", apply, "invite", invite);
    }

    /** A captain or admin answers an application: type 1 lets uid in with its organisation. */
    private Object agreeApply(Request req) {
        Team t = team(req);
        Team.Member me = t.member(req.user().uid);
        if (me == null || me.role == Team.MEMBER) {
            throw new ApiError(ApiError.DENIED, "只有队长和管理员可以审核申请");
        }
        String uid = req.need("uid", "缺少用户相关参数");
        TeamRequest r = teamRequests.stream().filter(x -> !x.invite() && x.uid.equals(uid) && x.teamId.equals(t.id))
                .findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "没有这条申请"));
        teamRequests.remove(r);
        if (req.integer("type", 0) != 1) {
            return new Router.Reply(null, "已拒绝");
        }
        join(t, uid, r.company);
        return new Router.Reply(null, "已同意");
    }

    private TeamRequest invitation(Request req, Team t) {
        String uid = req.user().uid;
        return teamRequests.stream().filter(x -> x.invite() && x.uid.equals(uid) && x.teamId.equals(t.id))
                .findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "没有这条邀请"));
    }

    private static void join(Team t, String uid, String organization) {
        if (t.member(uid) == null) {
            t.add(uid, Team.MEMBER).organization = organization;
        }
    }

    /**
     * The invitee answers: type 1 joins under the organisation named, unless a member already
     * names it (ORG_EXISTS: the app asks, then joins it through refuse-add-group); 0 declines.
     */
    private Object agreeAddTeam(Request req) {
        Team t = team(req);
        TeamRequest r = invitation(req, t);
        if (req.integer("type", 0) != 1) {
            teamRequests.remove(r);
            return new Router.Reply(null, "已拒绝");
        }
        String organization = req.need("name", "请输入公司/组织名");
        if (t.members.values().stream().anyMatch(m -> m.organization.equals(organization))) {
            throw new ApiError(ORG_EXISTS, "该组织群已成立");
        }
        teamRequests.remove(r);
        join(t, req.user().uid, organization);
        return new Router.Reply(null, "已加入团队");
    }

    /** After ORG_EXISTS: type true joins the existing organisation, false declines the invitation. */
    private Object refuseAddGroup(Request req) {
        Team t = team(req);
        TeamRequest r = invitation(req, t);
        if (!"true".equals(req.str("type"))) {
            teamRequests.remove(r);
            return new Router.Reply(null, "已拒绝");
        }
        String organization = req.need("name", "请输入公司/组织名");
        teamRequests.remove(r);
        join(t, req.user().uid, organization);
        return new Router.Reply(null, "已加入团队");
    }
}
