/*
 * Wraps one list of TeamDetailEntity items, which stays null until setTeam stores a reference.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.util.List;

/**
 * description:获取全部团队
 */

public class AllGroupEntity {

    private List<TeamDetailEntity> team;

    public List<TeamDetailEntity> getTeam() {
        return team;
    }

    public void setTeam(List<TeamDetailEntity> team) {
        this.team = team;
    }
}
