// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * Chat groups (advanced teams). Result codes as the SDK's: 803 no such team, 804 not a member,
 * 802 not allowed, 808 application sent and waiting, 809 already a member, 810 invitation sent.
 */
public interface TeamService {
    /** Any team by id, member or not. */
    InvocationFuture<Team> searchTeam(String tid);

    /** The teams the logged-in account is in. */
    InvocationFuture<List<Team>> queryTeamList();

    InvocationFuture<Team> applyJoinTeam(String tid, String postscript);

    InvocationFuture<Void> acceptInvite(String tid, String inviter);

    InvocationFuture<Void> passApply(String tid, String account);

    InvocationFuture<TeamMember> queryTeamMember(String tid, String account);

    InvocationFuture<Void> quitTeam(String tid);

    /** Invites (or, in a team that needs no consent, adds) the accounts. */
    InvocationFuture<List<String>> addMembers(String tid, List<String> accounts);
}
