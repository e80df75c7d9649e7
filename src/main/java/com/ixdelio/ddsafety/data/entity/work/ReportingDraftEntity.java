package com.ixdelio.ddsafety.data.entity.work;

/**
 * A draft. Report drafts are opened by team_report_id, notice drafts by id.
 */
public class ReportingDraftEntity {

    private String id;
    private String team_report_id;

    public String getId() {
        return id;
    }

    public String getTeam_report_id() {
        return team_report_id;
    }
}
