/*
 * A read-only list item in which a single type serves both kinds of article.
 */
package com.ixdelio.ddsafety.data.entity.work;

/**
 * A work guide or law article. type: 1 = work guide, 2 = law. collection: 1 = collected by the
 * user. create_time is in seconds.
 */
public class GuideLawEntity {

    private String id;
    /**
     * Values other than 1 and 2 match neither kind.
     */
    private int type;
    private String title;
    /**
     * 0 when the value is missing, so the article counts as not collected.
     */
    private int collection;
    private long create_time;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCollection() {
        return collection;
    }

    public long getCreate_time() {
        return create_time;
    }
}
