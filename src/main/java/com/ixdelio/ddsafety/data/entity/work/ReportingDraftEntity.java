/*
 * A read-only draft list item that carries both ids, because which id opens the draft depends on
 * its kind.
 */
package com.ixdelio.ddsafety.data.entity.work;

/**
 * A draft. Report drafts are opened by team_report_id, notice drafts by id. name is the team's
 * name; create_time is in seconds.
 */
public class ReportingDraftEntity {

    private String id;
    private String team_report_id;
    private String title;
    private String name;
    private long create_time;

    public String getId() {
        return id;
    }

    public String getTeam_report_id() {
        return team_report_id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    /**
     * Seconds: 1500000000 is 1500000000000 ms.
     */
    public long getCreate_time() {
        return create_time;
    }
}
