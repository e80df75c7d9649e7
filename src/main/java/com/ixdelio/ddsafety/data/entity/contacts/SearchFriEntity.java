/*
 * Wraps user search results; each entry holds only the fields needed to show the user and address
 * them by accid.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

import java.io.Serializable;
import java.util.List;

/**
 * Result of searching users.
 */
public class SearchFriEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so one found user can be passed on as a whole.
     */
    public static class ListBean implements Serializable {

        private String accid;
        private String head_url;
        private String nick_name;

        public String getAccid() {
            return accid;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
