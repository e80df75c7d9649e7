/*
 * Groups file records under one label: the name field is read and written through getTimeType and
 * setTimeType, and the file list through getFiles and setFiles.
 */
package com.ixdelio.ddsafety.data.entity.work;

import java.io.Serializable;
import java.util.List;

/**
 * description: 档案的时间分类的model
 */

public class UserFileEntity2 implements Serializable {

    private String name;
    private List<UserFileEntity.FileClass> file;

    public String getTimeType() {
        return name;
    }

    public void setTimeType(String timeType) {
        this.name = timeType;
    }

    public List<UserFileEntity.FileClass> getFiles() {
        return file;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setFiles(List<UserFileEntity.FileClass> files) {
        this.file = files;
    }
}
