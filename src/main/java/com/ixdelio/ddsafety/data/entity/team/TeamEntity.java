/*
 * A Serializable team reference in which id is the only field with a setter.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.io.Serializable;

/**
 * A team the user belongs to. The list response carries team_id, which is copied into id.
 */
public class TeamEntity implements Serializable {

    private String id;
    private String team_id;
    private String name;

    /**
     * Read id, not team_id, for the team's key. Until the copy has been made, id can be null for
     * list entries.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getName() {
        return name;
    }
}
