/*
 * Wraps a single count, which stays 0 when the response leaves it out.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

/**
 * Response of the unread mark of the user's teams: count is the number of work-team applications
 * and invitations waiting for the user (shown on the contacts tab's team-application entry).
 */
public class DTeamUnRead {

    private int count;

    public int getCount() {
        return count;
    }
}
