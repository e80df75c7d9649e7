/*
 * Turns local files into multipart parts, all under the same form field name, for a single batch
 * upload request.
 */
package com.ixdelio.ddsafety.data.api.base;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart parts for the batch upload (UserAboutApi.uploadFile).
 */
public class FilesUploadUtils {

    /**
     * One "file[]" part per file, typed with the MIME type at the same index.
     */
    public static List<MultipartBody.Part> multiPartFiles(List<File> files, List<String> mimeTypes) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Both lists are read by the same index, so mimeTypes needs at least files.size() entries
        // or get throws IndexOutOfBoundsException; an empty files list yields an empty part list.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody body = RequestBody.create(MediaType.parse(mimeTypes.get(i)), file);
            parts.add(MultipartBody.Part.createFormData("file[]", file.getName(), body));
        }
        return parts;
    }
}
