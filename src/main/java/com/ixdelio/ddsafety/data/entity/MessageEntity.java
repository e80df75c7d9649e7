/*
 * A system mail that is Serializable as a whole. Only status has a setter, so callers can mark a
 * mail read locally by setting it to 1.
 */
package com.ixdelio.ddsafety.data.entity;

import java.io.Serializable;

/**
 * A system mail. status: 0 = unread, 1 = read. create_time is in seconds.
 */
public class MessageEntity implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * An int that defaults to 0 (unread) when the field is not filled.
     */
    private int status;
    private long create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }
}
