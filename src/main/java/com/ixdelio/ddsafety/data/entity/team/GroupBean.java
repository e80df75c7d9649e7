/*
 * A greenDAO entity: each instance is one row of a local table keyed by id. It is also
 * Serializable, so a group can be passed between screens.
 */
package com.ixdelio.ddsafety.data.entity.team;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 团队中的组织（群），缓存在本地数据库
 */
@Entity
public class GroupBean implements Serializable {
    /**
     * A Long rather than a long, so that a new row can be inserted with a null id and have one
     * assigned by the database.
     */
    @Id
    private Long id;
    private String name;
    private String photo;
    private int unreadNum;
    /**
     * unreadNum and number are primitives, so they are 0 rather than null when they have not been
     * set.
     */
    private long number;

    public GroupBean() {
    }

    public GroupBean(Long id, String name, String photo, int unreadNum, long number) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.unreadNum = unreadNum;
        this.number = number;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
