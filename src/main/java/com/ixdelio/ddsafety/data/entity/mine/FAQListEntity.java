package com.ixdelio.ddsafety.data.entity.mine;

/**
 * One FAQ entry.
 */
public class FAQListEntity {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
