package com.ixdelio.ddsafety.data.entity.msg;

import java.util.List;

/**
 * The user's teams. administrator is the user's role in each team as a string code.
 */
public class MyTeamEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String photo;
        private String administrator;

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
