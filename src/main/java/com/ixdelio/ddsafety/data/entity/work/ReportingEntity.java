/*
 * One page of reports plus three totals. Unlike the notice items, this ListBean is not
 * Serializable, so a report item cannot be put whole into a Serializable extra.
 */
package com.ixdelio.ddsafety.data.entity.work;

import java.util.List;

/**
 * One page of reports with the totals shown above the list.
 */
public class ReportingEntity {

    private List<ListBean> list;
    /**
     * The totals are only displayed; as strings they accept numbers as well as empty values.
     */
    private String count_pages;
    private String total_pages;
    private String total_people;

    public List<ListBean> getList() {
        return list;
    }

    public String getCount_pages() {
        return count_pages;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public String getTotal_people() {
        return total_people;
    }

    /**
     * One report. status: 1 = exam report. create_time is in seconds.
     */
    public static class ListBean {

        private String id;
        /**
         * 0 when the value is missing, so the item is not treated as an exam report.
         */
        private int status;
        private String photo;
        private String title;
        private String name;
        private String team_name;
        private String nick_name;
        /**
         * Seconds: 1500000000 is 1500000000000 ms.
         */
        private long create_time;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
