/*
 * One FAQ item: an id and a title, plus an answer that only the detail call fills.
 */
package com.ixdelio.ddsafety.data.entity.mine;

/**
 * One FAQ entry.
 */
public class FAQListEntity {

    private String id;
    private String title;
    /** The answer; only the detail call (common-problem-api/view) sends it. */
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
