/*
 * One page of items of any type T, together with the total number of pages the list has.
 */
package com.ixdelio.ddsafety.data.entity;

import java.util.List;

/**
 * One page of a paged list response.
 */
public class PageEntity<T> {

    private List<T> list;
    /**
     * Defaults to 0 when the response does not set it.
     */
    private int total_pages;

    public List<T> getList() {
        return list;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
