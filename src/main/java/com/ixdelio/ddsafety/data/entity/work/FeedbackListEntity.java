package com.ixdelio.ddsafety.data.entity.work;

/**
 * A member's feedback on a notice. feedback: 0 = confirmed, otherwise not confirmed.
 */
public class FeedbackListEntity {

    private String accid;
    private int feedback;

    public String getAccid() {
        return accid;
    }

    public int getFeedback() {
        return feedback;
    }
}
