/*
 * Both lists use TrainBean, but they keep the theme's id in different fields.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import java.util.List;

/**
 * Training themes: train is the (paged) theme list, browser the recently viewed ones.
 */
public class TrainListEntity {

    private List<TrainBean> train;
    private List<TrainBean> browser;

    public List<TrainBean> getTrain() {
        return train;
    }

    public List<TrainBean> getBrowser() {
        return browser;
    }

    /**
     * One theme. In the browser list train_id is the theme's id.
     */
    public static class TrainBean {

        /**
         * In the train list, id is the theme's id. For a browser entry, read train_id instead.
         */
        private String id;
        private String train_id;
        private String title;
        private String picture;

        public String getId() {
            return id;
        }

        public String getTrain_id() {
            return train_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }
    }
}
