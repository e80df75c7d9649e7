/*
 * Wraps the team list as team.TeamEntity items instead of the ListBean of msg.MyTeamEntity.
 */
package com.ixdelio.ddsafety.data.entity.msg;

import com.ixdelio.ddsafety.data.entity.team.TeamEntity;

import java.util.List;

/**
 * The user's teams, as used by the team spinners.
 */
public class MyTeamEntity2 {

    private List<TeamEntity> list;

    public List<TeamEntity> getList() {
        return list;
    }
}
