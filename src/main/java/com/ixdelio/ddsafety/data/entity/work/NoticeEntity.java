/*
 * One page of notices, where each ListBean item is also used on its own as the notice detail.
 * ListBean and FileBean are Serializable, so a notice and its files can be passed between screens;
 * the page wrapper itself is not Serializable.
 */
package com.ixdelio.ddsafety.data.entity.work;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices.
 */
public class NoticeEntity {

    private List<ListBean> list;
    /**
     * The totals are only displayed; as strings they accept numbers as well as empty values.
     */
    private String total_pages;
    private String total_object;

    /**
     * null unless the response carries a list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public String getTotal_object() {
        return total_object;
    }

    /**
     * One notice; also the notice detail. create_time is in seconds. file holds documents,
     * attach pictures.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String team_id;
        private String title;
        private String content;
        private String photo;
        private String name;
        private String nick_name;
        /**
         * Seconds, so multiply by 1000 for a Date: 1500000000 gives 1500000000000 ms.
         */
        private long create_time;
        /**
         * Documents and pictures arrive as separate lists of the same FileBean type, so only the
         * list that holds a file tells which kind it is.
         */
        private List<FileBean> file;
        private List<FileBean> attach;
        /**
         * The user's confirmation state: 0 = confirmed, 1 = not confirmed. Read both as
         * getFeed_back() and getFeedback(), and accepted under either key.
         */
        @SerializedName(value = "feed_back", alternate = {"feedback"})
        private int feed_back;

        public String getId() {
            return id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public List<FileBean> getFile() {
            return file;
        }

        public List<FileBean> getAttach() {
            return attach;
        }

        /**
         * Returns 0 when the response has neither key, because an int cannot be null; that value
         * reads as confirmed.
         */
        public int getFeed_back() {
            return feed_back;
        }

        /**
         * Same value as {@link #getFeed_back()}.
         */
        public int getFeedback() {
            return feed_back;
        }
    }

    /**
     * An attached file or picture; head_url is its URL.
     */
    public static class FileBean implements Serializable {

        /**
         * Shared with ReportingDetailEntity, so changing this class also changes how report files
         * are parsed.
         */
        private String head_url;

        public String getHead_url() {
            return head_url;
        }
    }
}
