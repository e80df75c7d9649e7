/*
 * Callback taking bytes finished, total content length, and whether the download completed.
 */
package com.ixdelio.ddsafety.download.downlaod.DownLoadListener;

public interface DownloadProgressListener {
    void update(long finishedBytes, long contentLength, boolean completed);
}
