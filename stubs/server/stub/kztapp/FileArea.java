// Stand-in for the app's own backend (test code): the file server behind /bgfile (uploads, and the uploaded files)
// and the upload host of web pages (https://uploads.portal.example/).
package stub.kztapp;

import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * POST /bgfile/upload takes the multipart part "file" and keeps its bytes ("kzt.files": fileName, visitURL,
 * size, bytes); the answer carries visitURL both at the top (the pickers' UpdateFileRes) and in "data" (the
 * app's FileUploader, which also reads success "1"). GET visitURL gives the bytes back. POST / on
 * uploads.portal.example (a web page's picture through the bridge without its own address) is the same upload.
 */
final class FileArea {
    private FileArea() {
    }

    static void register(Router r) {
        r.post("/bgfile/upload", FileArea::upload);
        r.post("/", req -> "uploads.portal.example".equals(req.host) ? upload(req) : Reply.json(404, Map.of("code", "404", "msg", "没有此接口")));
        r.get("/bgfile/files/*", req -> {
            Map<String, Object> file = Store.find("kzt.files", "id", req.seg(0));
            if (file == null) return Reply.json(404, Map.of("code", "404", "msg", "文件不存在"));
            String type = URLConnection.guessContentTypeFromName(Kzt.str(file.get("fileName")));
            return new Reply(200, type == null ? "application/octet-stream" : type, (byte[]) file.get("bytes"));
        });
    }

    private static Reply upload(Req req) {
        for (Req.Part p : req.parts()) {
            if (p.filename == null) continue;
            Map<String, Object> file = save(p.filename, p.data);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "200");
            m.put("success", "1");
            m.put("msg", "上传成功");
            m.put("fileName", file.get("fileName"));
            m.put("visitURL", file.get("visitURL"));
            m.put("data", Map.of("fileName", file.get("fileName"), "visitURL", file.get("visitURL")));
            return Reply.json(m);
        }
        return Reply.json(Map.of("code", "500", "success", "0", "msg", "没有上传文件"));
    }

    /** Keeps the bytes; the record (with its visitURL "/bgfile/files/{id}/{name}") is returned. */
    static Map<String, Object> save(String name, byte[] bytes) {
        String id = Store.newId();
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", id);
        f.put("fileName", name);
        f.put("visitURL", "/bgfile/files/" + id + "/" + name);
        f.put("size", bytes.length);
        f.put("bytes", bytes);
        return Store.add("kzt.files", f);
    }
}
