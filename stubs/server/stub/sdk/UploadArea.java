// Stand-in for the SDK's backend (test code): the emergency module's reports (topic templates, uploaded files,
// topics made of them) and the signed-in user's multimedia files.
package stub.sdk;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: upload.json. "sdk.topicTemplates" (UploadTypeInfo: name, title, description, topicMedias
 * [{mediaType 0 image, 1 video, 2 audio, 3 text; mediaDesc}]); "sdk.files" (uploaded files: ftpPath
 * "/upload/{parentUuid}/{name}" or "/multimedia/{userId}/{name}", parentUuid, userId, fileType, fileSize,
 * createdTime, data in Base64), read back by GET /files?path=a,b,c (which also serves MapArea's offline map
 * packages); "sdk.topics" (Topic: its files are those uploaded under its guid). Topics list newest first:
 * /topics/last?size=n; /topics/{id}/nodes?upper=0 the ones newer than {id}, upper=1 the older ones. Codes: 200 a report of an unknown template or with fewer files than it
 * counts, 404 no such file.
 */
final class UploadArea {
    private UploadArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/upload.json");
        r.get("/nuas/api/v1/topics/templates", req -> EmergencyArea.signedIn(req, u -> EmergencyArea.page(Store.list("sdk.topicTemplates"), req, "per_page")));
        r.post("/nuas/api/v1/files/batch", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            String parent = req.param("parentUuid", "");
            List<String> paths = new ArrayList<>();
            for (Req.Part p : req.parts()) {
                if ("files".equals(p.name) && p.filename != null) paths.add(store(u, "/upload/" + parent + "/" + p.filename, parent, p).get("ftpPath").toString());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("filePath", paths);
            data.put("parentUuid", parent);
            return Sdk.ok(req, data);
        });
        // a file by its path ("/" written as ","): the uploaded files and MapArea's offline map packages (one route)
        r.get("/nuas/api/v1/files", req -> {
            if (Sdk.user(req) == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            String path = req.param("path", "").replace(',', '/');
            Map<String, Object> f = Store.find("sdk.files", "ftpPath", "/" + path);
            Map<String, Object> map = f != null ? null : Store.find("sdk.offlineMaps", "path", path);
            if (f == null && map == null) return Reply.text(404, "text/plain", "no such file");
            return new Reply(200, "application/octet-stream", Base64.getDecoder().decode(Sdk.str(f != null ? f.get("data") : map.get("content"))));
        });
        r.post("/nuas/api/v1/topics", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> t = Sdk.body(req);
            List<Map<String, Object>> files = Store.where("sdk.files", f -> Store.eq(f.get("parentUuid"), t.get("guid")));
            if (Store.find("sdk.topicTemplates", "id", t.get("templateId")) == null || files.size() < ((Number) t.get("filesCount")).intValue()) {
                return Sdk.fail(req, 200, "参数无效");
            }
            t.put("createdUserId", u.get("id"));
            t.put("createdUserDisplayName", u.get("displayName"));
            t.put("createTime", System.currentTimeMillis());
            t.put("filePaths", views(files));
            Map<String, Object> stored = Store.add("sdk.topics", t);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", stored.get("id"));
            return Sdk.ok(req, data);
        });
        r.get("/nuas/api/v1/topics/last", req -> EmergencyArea.signedIn(req, u -> {
            List<Map<String, Object>> all = newestFirst();
            return all.subList(0, Math.min(all.size(), Integer.parseInt(req.param("size", "10"))));
        }));
        r.get("/nuas/api/v1/topics/*", req -> EmergencyArea.signedIn(req, u -> {
            List<Map<String, Object>> all = newestFirst();
            int at = -1;
            for (int i = 0; i < all.size(); i++) if (Store.eq(all.get(i).get("id"), req.seg(0))) at = i;
            int size = Integer.parseInt(req.param("size", "10"));
            if (at < 0) return List.of();
            return "1".equals(req.param("upper")) ? all.subList(at + 1, Math.min(all.size(), at + 1 + size))
                    : all.subList(Math.max(0, at - size), at);
        }));

        r.get("/nuas/api/v1/multimedia", req -> EmergencyArea.signedIn(req, u -> views(Store.where("sdk.files", f -> Store.eq(f.get("userId"), u.get("id")) && f.get("ftpPath").toString().startsWith("/multimedia/")))));
        r.post("/nuas/api/v1/multimedia", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            for (Req.Part p : req.parts()) {
                if (!"file".equals(p.name) || p.filename == null) continue;
                String name = java.net.URLDecoder.decode(req.param("name", p.filename), java.nio.charset.StandardCharsets.UTF_8);
                Store.remove("sdk.files", "ftpPath", "/multimedia/" + u.get("id") + "/" + name);
                return Sdk.ok(req, views(List.of(store(u, "/multimedia/" + u.get("id") + "/" + name, "", p))).get(0));
            }
            return Sdk.fail(req, 200, "参数无效");
        });
    }

    private static Map<String, Object> store(Map<String, Object> user, String ftpPath, String parent, Req.Part p) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("guid", Store.newId());
        f.put("ftpPath", ftpPath);
        f.put("parentUuid", parent);
        f.put("userId", user.get("id"));
        f.put("createdTime", System.currentTimeMillis());
        f.put("fileSize", p.data.length);
        f.put("fileType", fileType(ftpPath));
        f.put("state", 0);
        f.put("data", Base64.getEncoder().encodeToString(p.data));
        Store.list("sdk.files").add(f);
        return f;
    }

    /** The file type the app groups files by (SsFileInfo): 3 picture, 4 video, 2 audio, 5 text, 0 other. */
    private static int fileType(String name) {
        String n = name.toLowerCase();
        if (n.matches(".*\\.(jpg|jpeg|png|gif|bmp)$")) return 3;
        if (n.matches(".*\\.(mp4|3gp|avi|mov)$")) return 4;
        if (n.matches(".*\\.(amr|mp3|aac|wav|m4a)$")) return 2;
        if (n.endsWith(".txt")) return 5;
        return 0;
    }

    /** The files as the app reads them (SsFileInfo): without their content. */
    private static List<Map<String, Object>> views(List<Map<String, Object>> files) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : files) {
            Map<String, Object> v = new LinkedHashMap<>(f);
            v.remove("data");
            v.remove("parentUuid");
            out.add(v);
        }
        return out;
    }

    private static List<Map<String, Object>> newestFirst() {
        List<Map<String, Object>> all = new ArrayList<>(Store.where("sdk.topics", t -> true));
        all.sort((a, b) -> Long.compare(((Number) b.get("createTime")).longValue(), ((Number) a.get("createTime")).longValue()));
        return all;
    }
}
