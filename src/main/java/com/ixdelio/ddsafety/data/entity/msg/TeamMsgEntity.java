/*
 * A read-only view of a group's details: its name, photo, announcement, number, member count and
 * type, plus a list of member avatar URLs.
 */
package com.ixdelio.ddsafety.data.entity.msg;

import java.util.List;

/**
 * A group's details with the avatars of its members. number is the group number, count the
 * member count.
 */
public class TeamMsgEntity {

    private String id;
    private String name;
    private String photo;
    private String announcement;
    private String number;
    private int count;
    /**
     * A string code that is not interpreted here.
     */
    private String type;
    /**
     * The list of avatars may be shorter than count, since the two arrive as separate fields.
     */
    private List<HeadUrlBean> head_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getNumber() {
        return number;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public List<HeadUrlBean> getHead_url() {
        return head_url;
    }

    /**
     * Wraps one avatar URL in its own object, one per list entry.
     */
    public static class HeadUrlBean {

        private String head_url;

        public String getHead_url() {
            return head_url;
        }
    }
}
