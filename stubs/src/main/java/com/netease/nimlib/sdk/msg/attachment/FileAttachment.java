// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.standin.ImCall;

import java.io.File;

/** A file sent in a message: name, URL and size; it is saved under the app's files folder. */
public class FileAttachment implements MsgAttachment {
    private String name;
    private String url;
    private long size;

    /** The downloaded file, or null while it is not on the device. */
    public String getPath() {
        String path = getPathForSave();
        return new File(path).exists() ? path : null;
    }

    /** Where a download of this file goes. */
    public String getPathForSave() {
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        return new File(ImCall.storageDir, "nim_file/" + Integer.toHexString(String.valueOf(url).hashCode()) + ext).getPath();
    }

    public String getDisplayName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toJson(boolean send) {
        return ImCall.GSON.toJson(this);
    }
}
