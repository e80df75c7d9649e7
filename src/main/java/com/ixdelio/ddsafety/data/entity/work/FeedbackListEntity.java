/*
 * A read-only row of a notice's feedback list.
 */
package com.ixdelio.ddsafety.data.entity.work;

/**
 * A member's feedback on a notice. feedback: 0 = confirmed, otherwise not confirmed.
 * nick_name and head_url show the member (LeaguerAdapter).
 */
public class FeedbackListEntity {

    private String accid;
    /**
     * An int, so a missing value reads as 0 and the member shows as confirmed.
     */
    private int feedback;
    private String nick_name;
    private String head_url;

    public String getAccid() {
        return accid;
    }

    public int getFeedback() {
        return feedback;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }
}
