// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uploads (UserAboutApi.upload and uploadFile = batch-upload) and serving them back with GET
 * files/ID/NAME. Multipart bodies carry no access_token (the interceptor only adds it to form and
 * JSON bodies), so the uploads need none.
 */
public final class FileEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
        r.open("/user/user-base-api/upload", this::upload);
        r.open("/user/user-base-api/batch-upload", this::batchUpload);
        r.open("/files/*", this::serve);
    }

    /** One part (named "file" in the app); data {"url":..} which UserPresenterImpl reads. */
    private Object upload(Request req) {
        Request.Part part = req.file("file") != null ? req.file("file")
                : req.files().isEmpty() ? null : req.files().get(0);
        if (part == null) {
            throw ApiError.param("请选择上传文件");
        }
        return saved(req, part);
    }

    /** Any number of parts; data {"uploaded_files":[{"url":..},..]} (BatchFileEntity). */
    private Object batchUpload(Request req) {
        if (req.files().isEmpty()) {
            throw ApiError.param("请选择上传文件");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Request.Part part : req.files()) {
            list.add(saved(req, part));
        }
        return Json.map("uploaded_files", list);
    }

    private static Map<String, Object> saved(Request req, Request.Part part) {
        String url = req.store().saveFile(part, req.baseUrl());
        return Json.map("url", url, "name", part.filename(), "size", part.bytes().length);
    }

    private Object serve(Request req) throws java.io.IOException {
        String[] segments = Router.normalize(req.path()).split("/");
        if (segments.length > 1 && segments[1].equals("default")) {
            try (java.io.InputStream in = FileEndpoints.class.getResourceAsStream("/default-head.png")) {
                return new Router.Raw(200, "image/png", in.readAllBytes());
            }
        }
        Store.StoredFile f = segments.length > 1 ? req.store().file(segments[1]) : null;
        if (f == null) {
            return new Router.Raw(404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
        return new Router.Raw(200, f.contentType(), f.bytes());
    }
}
