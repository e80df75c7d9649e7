/*
 * Wraps the upload response as a list of entries, each of which carries only the URL of one stored
 * file.
 */
package com.ixdelio.ddsafety.data.entity;

import java.util.List;

/**
 * Response of the batch file upload: one entry per uploaded file.
 */
public class BatchFileEntity {

    private List<BatchFileList> uploaded_files;

    public List<BatchFileList> getUploaded_files() {
        return uploaded_files;
    }

    /**
     * One uploaded file; url is its only field.
     */
    public static class BatchFileList {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
