/*
 * A read-only report detail that reuses NoticeEntity.FileBean for both its documents and its
 * pictures, so a file has the same shape in notices and in reports.
 */
package com.ixdelio.ddsafety.data.entity.work;

import java.util.List;

/**
 * Details of one report (or report draft). file holds documents, attach pictures.
 */
public class ReportingDetailEntity {

    private String title;
    private String content;
    private String name;
    private List<NoticeEntity.FileBean> file;
    private List<NoticeEntity.FileBean> attach;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public List<NoticeEntity.FileBean> getFile() {
        return file;
    }

    public List<NoticeEntity.FileBean> getAttach() {
        return attach;
    }
}
