/*
 * Holds the list of teams a number search found. Each TeamBean is Serializable, so a single result
 * can be passed on as a whole.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

import java.io.Serializable;
import java.util.List;

/**
 * Result of searching teams (团队) by number. getTeam is null when nothing was found.
 */
public class MyDTeamEntity {

    /**
     * Callers must check for null before iterating, because an empty search leaves the list unset.
     */
    private List<TeamBean> team;

    public List<TeamBean> getTeam() {
        return team;
    }

    /**
     * One found team: its id, name, photo URL and number, with getters only.
     */
    public static class TeamBean implements Serializable {

        private String id;
        private String name;
        private String photo;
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
