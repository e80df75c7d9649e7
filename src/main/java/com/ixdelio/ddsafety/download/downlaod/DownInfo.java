/*
 * Describes one download and serves as the key HttpDownManager uses to track running downloads.
 */
package com.ixdelio.ddsafety.download.downlaod;

import com.ixdelio.ddsafety.download.listener.HttpProgressOnNextListener;

/**
 * One download for {@link HttpDownManager}: the file URL, where to save it, and its listener.
 */
public class DownInfo {
    /**
     * DownInfo does not override equals or hashCode, so two instances with the same URL are
     * different keys and both download.
     */
    private final String url;
    private final HttpProgressOnNextListener<DownInfo> listener;
    /**
     * Must be set before startDown is called; a null path makes startDown report an error instead
     * of downloading.
     */
    private String savePath;

    public DownInfo(String url, HttpProgressOnNextListener<DownInfo> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public HttpProgressOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
