/*
 * A read-only list of the user's teams, each with the user's role as a string code.
 */
package com.ixdelio.ddsafety.data.entity.msg;

import java.util.List;

/**
 * The user's teams. id is the team id; administrator is the user's role in each team as a string
 * code ("1" captain, "2" admin, "3" member).
 */
public class MyTeamEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String photo;
        /**
         * Compare it as a string ("1", "2", "3"), not as an int.
         */
        private String administrator;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAdministrator() {
            return administrator;
        }
    }
}
