package com.ixdelio.ddsafety.data.entity.banner;

import java.io.Serializable;

/**
 * One banner of the work tab. Existing code only creates empty placeholders.
 */
public class BannerEntity implements Serializable {

    public BannerEntity() {
    }
}
