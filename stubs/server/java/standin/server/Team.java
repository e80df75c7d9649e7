// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A work team (团队, team_id; the tu/ and trp/ paths), not an IM chat group. Roles follow the
 * app: 1 captain, 2 admin, 3 member.
 */
public final class Team {
    public static final int CAPTAIN = 1, ADMIN = 2, MEMBER = 3;

    /** A member's place in the team. */
    public static final class Member {
        public final String uid;
        public int role;
        public String alias = "";
        public String organization = "";

        Member(String uid, int role) {
            this.uid = uid;
            this.role = role;
        }
    }

    public final String id;
    public String name;
    public String photo = "";
    public String number;
    public String introduce = "";
    public final long createTime;
    /** uid to member, in joining order. */
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** Files shared in the team, in upload order. */
    public final List<TeamFile> files = new ArrayList<>();
    /** Organization name to the group id it was given when first listed. */
    public final Map<String, Long> organizationIds = new HashMap<>();

    Team(String id, String name, String number, long createTime) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.createTime = createTime;
    }

    public Member add(String uid, int role) {
        Member m = new Member(uid, role);
        members.put(uid, m);
        return m;
    }

    public Member member(String uid) {
        return members.get(uid);
    }
}
