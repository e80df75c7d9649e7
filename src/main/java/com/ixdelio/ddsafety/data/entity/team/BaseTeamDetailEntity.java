/*
 * Serializable holder for a team's TeamDetailEntity details plus a member count and a group
 * number.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.io.Serializable;

public class BaseTeamDetailEntity implements Serializable {

    /**
     * count : 9
     * group_number : 10110000100
     */

    private TeamDetailEntity grop_detail;
    private int count;
    /**
     * Kept as a String: the 11-digit sample 10110000100 is larger than the int maximum of
     * 2147483647, and text also keeps any leading zeros.
     */
    private String group_number;
    public TeamDetailEntity getGrop_detail() {
        return grop_detail;
    }

    public void setGrop_detail(TeamDetailEntity grop_detail) {
        this.grop_detail = grop_detail;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }
}
