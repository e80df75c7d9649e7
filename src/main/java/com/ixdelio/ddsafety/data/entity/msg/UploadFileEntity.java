/*
 * Holds the url field of an upload response; it has no setter.
 */
package com.ixdelio.ddsafety.data.entity.msg;

/**
 * Response of a single file upload: the stored file's URL.
 */
public class UploadFileEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
