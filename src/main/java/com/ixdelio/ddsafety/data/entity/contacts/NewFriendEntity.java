/*
 * One page of friend requests: the list of requests and the total page count.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

import java.util.List;

/**
 * One page of friend requests.
 */
public class NewFriendEntity {

    private List<ListBean> list;
    /**
     * The total number of pages, which callers can compare with the current page before loading
     * more.
     */
    private int total_pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    /**
     * One request: the sender's accid, avatar URL and nickname, and the message they attached.
     */
    public static class ListBean {

        private String accid;
        private String head_url;
        private String nick_name;
        private String request_message;

        public String getAccid() {
            return accid;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRequest_message() {
            return request_message;
        }
    }
}
