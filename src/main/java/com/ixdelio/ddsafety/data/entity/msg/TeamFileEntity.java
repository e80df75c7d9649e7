/*
 * One class serves both directions of team file transfer. Responses fill file and total_pages, and
 * requests set team_id and files. Because the two lists are separate fields, a response's files
 * are never sent back in a request unless they are copied into files.
 */
package com.ixdelio.ddsafety.data.entity.msg;

import java.io.Serializable;
import java.util.List;

/**
 * Team files. As a response (one page of a group's files) the list arrives as "file"; as the
 * upload request body the list is sent as "files" together with team_id.
 */
public class TeamFileEntity {

    /**
     * Set only, since it is used on the request side.
     */
    private String team_id;
    /**
     * Response side: the files of this page.
     */
    private List<FileBean> file;
    /**
     * Request side: the files to add to the team.
     */
    private List<FileBean> files;
    /**
     * The total number of pages of the response; it defaults to 0.
     */
    private int total_pages;

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    /**
     * One file. status holds the file extension; size is in bytes; uid is the uploader.
     */
    public static class FileBean implements Serializable {

        /**
         * id and uid are read-only; the other fields have setters so a request body can be built.
         */
        private String id;
        private String uid;
        private String file_name;
        private String file_url;
        /**
         * In bytes, as a long, so sizes above the int range still fit.
         */
        private long size;
        /**
         * Holds the file extension even though it is named status.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
