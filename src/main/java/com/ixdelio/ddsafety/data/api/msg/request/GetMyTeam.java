/*
 * Request body posted by both getMyTeam endpoints; unless setters change it, it asks for start
 * page 0 with page length 10000.
 */
package com.ixdelio.ddsafety.data.api.msg.request;

public class GetMyTeam {

    private int start_page = 0;
    private int pages = 10000;

    public int getStart_page() {
        return start_page;
    }

    public void setStart_page(int start_page) {
        this.start_page = start_page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
