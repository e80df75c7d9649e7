/*
 * A read-only record of one bought good, with string fields only.
 */
package com.ixdelio.ddsafety.data.entity.mine;

/**
 * A good the user has bought (train-api/my-goods): its name, picture URL and kind.
 */
public class MyGoodEntity {

    private String name;
    private String image;
    private String type_name;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType_name() {
        return type_name;
    }
}
