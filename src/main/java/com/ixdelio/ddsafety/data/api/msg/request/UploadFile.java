/*
 * A plain request body with setters only. The Gson converter that RetrofitApiFactory installs
 * serializes the private fields by name, so file_name and file_url are the JSON keys as written.
 */
package com.ixdelio.ddsafety.data.api.msg.request;

/**
 * Request body for group-base-api/upload-file, which records an already uploaded file in a group.
 * to is the group (team) id, size is in bytes and status is the lowercased file extension.
 */
public class UploadFile {

    private boolean type;
    private String to;
    /**
     * Held as a long, so byte counts beyond the int range fit.
     */
    private long size;
    private String file_name;
    private String status;
    private String file_url;

    public void setType(boolean type) {
        this.type = type;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
