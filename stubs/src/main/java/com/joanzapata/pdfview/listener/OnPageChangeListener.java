// Stand-in for the com.joanzapata PDFView library, which no registry serves: only the members this app calls.
package com.joanzapata.pdfview.listener;

/** Told the shown page (1-based) and the page count whenever the page changes or a file loads. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
