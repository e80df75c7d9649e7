/*
 * A read-only member record. It is Serializable, so a member can be passed between screens.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.io.Serializable;

/**
 * A user of a team. administrator: 1 = captain, 2 = admin, 3 = member.
 */
public class TeamUserEntity implements Serializable {

    private String uid;
    private String nick_name;
    private String head_url;
    private String organization_name;
    /**
     * An int, so a missing value reads as 0, which matches none of the three roles.
     */
    private int administrator;

    public String getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public int getAdministrator() {
        return administrator;
    }
}
