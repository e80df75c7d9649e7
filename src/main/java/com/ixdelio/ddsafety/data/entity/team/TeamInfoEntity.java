/*
 * Holds two lists of the same Bean shape, one for applications and one for invitations. type is
 * the only field the app sets, and it keeps each item's origin once items from both lists are
 * mixed together.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.util.List;

/**
 * Pending team applications and invitations. type is set locally to "apply" or "invite".
 */
public class TeamInfoEntity {

    private List<Bean> apply;
    private List<Bean> invite;

    public List<Bean> getApply() {
        return apply;
    }

    public List<Bean> getInvite() {
        return invite;
    }

    /**
     * One pending person: uid, nick_name, name, company and photo describe that person, and teamId
     * says which team the request concerns.
     */
    public static class Bean {

        private String type;
        private String teamId;
        private String uid;
        private String nick_name;
        private String company;
        private String name;
        private String photo;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getUid() {
            return uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCompany() {
            return company;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
