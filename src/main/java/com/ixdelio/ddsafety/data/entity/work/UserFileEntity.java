/*
 * One page of files. Each FileClass is Serializable, so a file can be passed between screens,
 * while the page wrapper is not.
 */
package com.ixdelio.ddsafety.data.entity.work;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a team's cloud files.
 */
public class UserFileEntity {

    private List<FileClass> list;

    public List<FileClass> getList() {
        return list;
    }

    /**
     * One file; size is in bytes.
     */
    public static class FileClass implements Serializable {

        private String id;
        private String file_name;
        private String file_url;
        /**
         * Counted in bytes: 1536 is 1.5 KiB and 1048576 is 1 MiB.
         */
        private long size;

        public String getId() {
            return id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFile_url() {
            return file_url;
        }

        public long getSize() {
            return size;
        }
    }
}
