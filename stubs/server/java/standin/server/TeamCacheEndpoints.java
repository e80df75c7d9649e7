// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The tranining TeamAboutApi paths that the static TeamAboutPresenterImpl.allGroup() and allTeam()
 * call after login: gb/all-group (the user's work teams with their organizations, which the app
 * caches in its local database) and tt/my-team-list (the user's teams, kept in Constant.teams).
 * Both are computed from Store.teams.
 */
public final class TeamCacheEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
        r.authed("/group/group-base-api/all-group", this::allGroup);
        r.authed("/train/train-api/my-team-list", this::myTeamList);
    }

    /** TeamDetailEntity per team: the caller's alias and role, and the team's organizations. */
    private Object allGroup(Request req) {
        List<Object> out = new ArrayList<>();
        for (Team t : req.store().teamsOf(req.user())) {
            Team.Member me = t.member(req.user().uid);
            out.add(Json.map("id", Long.parseLong(t.id), "photo", t.photo, "name", t.name,
                    "number", t.number, "introduce", t.introduce, "alias", me.alias,
                    "administrator", String.valueOf(me.role), "group", groups(req.store(), t)));
        }
        return out;
    }

    /**
     * The organizations members are placed in, in first-seen order, as GroupBean. No unread
     * counts are kept here, so unreadNum is 0. Also the work team's team-organization-list.
     */
    static List<Object> groups(Store store, Team t) {
        List<Object> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Team.Member m : t.members.values()) {
            if (m.organization.isBlank() || seen.contains(m.organization)) continue;
            seen.add(m.organization);
            long id = t.organizationIds.computeIfAbsent(m.organization, k -> store.nextId());
            out.add(Json.map("id", id, "name", m.organization, "photo", "", "unreadNum", 0,
                    "number", 200000 + id));
        }
        return out;
    }

    /** TeamEntity per team the caller belongs to; id and team_id are both the team id. */
    private Object myTeamList(Request req) {
        List<Object> out = new ArrayList<>();
        for (Team t : req.store().teamsOf(req.user())) {
            out.add(Json.map("id", t.id, "team_id", t.id, "name", t.name));
        }
        return out;
    }
}
