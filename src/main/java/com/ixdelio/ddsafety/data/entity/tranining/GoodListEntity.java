/*
 * A page holds only the goods list, with no page count or total.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import java.util.List;

/**
 * A page of goods (courses for sale).
 */
public class GoodListEntity {

    private List<GoodListBean> good_list;

    public List<GoodListBean> getGood_list() {
        return good_list;
    }

    public static class GoodListBean {

        private String id;
        private String name;
        private String picture;
        /**
         * A double, as in GoodDetailEntity, and not a decimal string as in the order entities.
         */
        private double price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public double getPrice() {
            return price;
        }
    }
}
