/*
 * Carries just one picture URL for a work-tab banner.
 */
package com.ixdelio.ddsafety.data.entity.banner;

import java.io.Serializable;

/**
 * One banner of the work tab. image_url is the picture NetImageHolderView shows; WorkFragment
 * also creates empty placeholders, whose image_url is null.
 */
public class BannerEntity implements Serializable {

    private String image_url;

    public BannerEntity() {
    }

    public String getImage_url() {
        return image_url;
    }
}
