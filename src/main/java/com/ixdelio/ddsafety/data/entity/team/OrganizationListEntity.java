/*
 * Wraps the list of GroupBean organizations. The list has no default value and stays null until it
 * is filled.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.util.List;

/**
 * The organizations (groups) of a team.
 */
public class OrganizationListEntity {

    private List<GroupBean> list;

    public List<GroupBean> getList() {
        return list;
    }
}
