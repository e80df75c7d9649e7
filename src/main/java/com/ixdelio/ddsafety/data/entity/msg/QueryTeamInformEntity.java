/*
 * A group announcement: the poster's avatar URL and name, the text, and an update time.
 */
package com.ixdelio.ddsafety.data.entity.msg;

/**
 * A group's announcement. update_time is a numeric string (milliseconds, read via Long.valueOf).
 */
public class QueryTeamInformEntity {

    private String head_url;
    private String name;
    private String content;
    /**
     * A string that must parse as a long; Long.valueOf throws NumberFormatException on a
     * non-numeric or null value.
     */
    private String update_time;

    public String getHead_url() {
        return head_url;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
