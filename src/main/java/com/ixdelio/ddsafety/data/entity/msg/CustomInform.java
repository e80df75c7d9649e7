/*
 * A read-only notice payload with a title and content.
 */
package com.ixdelio.ddsafety.data.entity.msg;

/**
 * Payload of the custom "inform" (notice) chat attachment. uid is the publisher, id the notice.
 */
public class CustomInform {

    private String id;
    private String uid;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
