/*
 * A read-only detail of one good.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

/**
 * Details of one good (course). active_time is the validity in days after purchase.
 */
public class GoodDetailEntity {

    private String name;
    private String picture;
    private String profile;
    /**
     * A double, unlike the decimal strings used in orders, so format it for display: 199.0 shown
     * with two decimals becomes 199.00.
     */
    private double price;
    private int active_time;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getProfile() {
        return profile;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Counted in days: 365 means the good stays valid for one year after purchase.
     */
    public int getActive_time() {
        return active_time;
    }
}
