/*
 * A read-only theme detail holding the header data and the section list.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import java.util.List;

/**
 * A training theme with its sections. pay: 1 = free (no exam), 2 = paid for, 3 = not paid for.
 */
public class TrainDetailEntity {

    /**
     * An int, so a missing value reads as 0, which is none of the three codes.
     */
    private int pay;
    private String title;
    private String picture;
    private String profile;
    private List<SectionBean> trainSections;

    public int getPay() {
        return pay;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getProfile() {
        return profile;
    }

    public List<SectionBean> getTrainSections() {
        return trainSections;
    }

    /**
     * One section. type: 1 = courseware, otherwise exercise questions.
     */
    public static class SectionBean {

        private String id;
        private String name;
        /**
         * Any value other than 1, including 0 when the value is missing, counts as exercise
         * questions.
         */
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
