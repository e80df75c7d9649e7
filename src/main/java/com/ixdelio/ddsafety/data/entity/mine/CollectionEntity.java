/*
 * A read-only collection record. It carries two ids, and type decides which list the article
 * belongs to.
 */
package com.ixdelio.ddsafety.data.entity.mine;

/**
 * A collected work guide or law. type: 1 = work guide, 2 = law. guide_id is the id of the
 * collected article; id is the id of the collection itself. update_time is in seconds.
 */
public class CollectionEntity {

    private String id;
    private String guide_id;
    /**
     * Any value other than 1 or 2 matches neither documented kind; the int default is 0.
     */
    private int type;
    private String title;
    private String content;
    /**
     * Stored in seconds, so it must be multiplied by 1000 before use as a Java millisecond time.
     */
    private long update_time;

    public String getId() {
        return id;
    }

    public String getGuide_id() {
        return guide_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
