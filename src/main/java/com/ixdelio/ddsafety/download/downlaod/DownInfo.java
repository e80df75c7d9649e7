package com.ixdelio.ddsafety.download.downlaod;

import com.ixdelio.ddsafety.download.listener.HttpProgressOnNextListener;

/**
 * One download: the file URL, where to save it, its listener, and its state and progress as
 * updated by {@link HttpDownManager}.
 */
public class DownInfo {
    private final String url;
    private final HttpProgressOnNextListener<DownInfo> listener;
    private String savePath;
    private DownState state;
    /** Bytes received so far. */
    private long readLength;
    /** Total size in bytes, or -1 while unknown. */
    private long countLength = -1;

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

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }
}
