/*
 * Pairs one group's details with its member count. The outer class and GroupDetailBean are both
 * Serializable, so the result can be passed on as a whole.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

import java.io.Serializable;

/**
 * Result of searching a NIM group (群) by number: the group plus its member count.
 */
public class MyTeamEntity implements Serializable {

    private GroupDetailBean group_detail;
    /**
     * The member count, kept apart from the group details; it defaults to 0 when absent.
     */
    private int count;

    public GroupDetailBean getGroup_detail() {
        return group_detail;
    }

    public int getCount() {
        return count;
    }

    /**
     * id and number are separate fields; per the note on number, that field is the NIM team id.
     */
    public static class GroupDetailBean implements Serializable {

        private String id;
        private String name;
        private String photo;
        /**
         * The NIM team id.
         */
        private String number;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNumber() {
            return number;
        }
    }
}
