/*
 * Holds one sortLetters string for subclasses to sort or group by; it is null after the
 * no-argument constructor until setSortLetters is called.
 */
package com.ixdelio.ddsafety.data.entity;

public class BaseSortEntity {
    protected String sortLetters;  //显示数据拼音的首字母

    public BaseSortEntity(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public BaseSortEntity() {

    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
