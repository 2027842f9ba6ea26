// Stand-in for the app's own backend (test code): news details and lists, messages and reminders, search,
// the web pages and pictures the app shows, and the install packages of new versions.
package stub.kztapp;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: content.json ("kzt.messages", "kzt.images", "kzt.pages") and the news of home.json. Business
 * messages (msgType 1) belong to a user, system notices (msgType 2) to all; what a user has read is kept in
 * "kzt.msgRead" under the user id. Reminders are "kzt.reminders" of home.json. Pictures are drawn from their
 * record (colour, size); pages are served as stored; install packages ("kzt.packages": name, bytes) are
 * served with byte ranges.
 */
final class ContentArea {
    private ContentArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/content.json");
        // news: one article by id (read count goes up), the same for a media article (the app sends its id), a page of a kind, the featured list
        r.get("/common/read/*", req -> article("id", req.seg(0)));
        r.get("/common/getNewsInfoByMedia/*", req -> article("id", req.seg(0)));
        r.get("/common/getNewsListByMedia/*", req -> Kzt.ok(page(Store.where("kzt.news",
                n -> Store.eq(n.get("newsTypeId"), req.param("newsKindId"))), req)));
        r.get("/office/getNewsList", req -> Kzt.ok(after(Store.where("kzt.frontNews", n -> true), req.param("lastFileID"))));
        r.get("/office/getArticleDetail", req -> {
            Map<String, Object> n = Store.find("kzt.frontNews", "fileID", req.param("aid"));
            if (n == null) return Kzt.fail("500", "文章不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fileId", Kzt.str(n.get("fileID")));
            d.put("title", n.get("title"));
            d.put("articlePath", n.get("contentUrl"));
            d.put("pic1", n.get("pic1"));
            d.put("columnName", n.get("originColumnName"));
            return Kzt.ok(d);
        });
        // messages of the signed-in user: business ones (his own) and system notices, 20 a page; unread counts; one read
        r.get("/office/getOfficeBusinessMsgList/*", req -> messages(req, 1));
        r.get("/office/getOfficeMsgList/*", req -> messages(req, 2));
        r.get("/office/getOfficeUnreadMsgCount", req -> {
            Map<String, Object> user = Kzt.user(req);
            if (user == null) return Kzt.notLoggedIn();
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("businessCount", visible(user, 1).stream().filter(m -> !read(user, m)).count());
            counts.put("systemCount", visible(user, 2).stream().filter(m -> !read(user, m)).count());
            return Kzt.ok(counts);
        });
        r.get("/office/getOfficeMsgInfo", req -> {
            Map<String, Object> user = Kzt.user(req);
            if (user == null) return Kzt.notLoggedIn();
            Map<String, Object> m = Store.find("kzt.messages", "id", req.param("id"));
            if (m == null || !(visible(user, 1).contains(m) || visible(user, 2).contains(m))) return Kzt.fail("500", "消息不存在");
            List<Object> ids = readIds(user);
            if (!ids.contains(m.get("id"))) ids.add(m.get("id"));
            return Kzt.ok(view(user, m));
        });
        // one reminder (the app opens it when its warmRemindStatus is "3", published)
        r.get("/common/getOfficeMsgInfo", req -> {
            Map<String, Object> m = Store.find("kzt.reminders", "id", req.param("id"));
            if (m == null) return Kzt.fail("500", "该数据已删除");
            m.put("viewCount", ((Number) m.getOrDefault("viewCount", 0)).intValue() + 1);
            return Kzt.ok(m);
        });
        // search over the featured news (title) and the apps (name)
        r.get("/office/queryGlobalData", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("newsList", searchNews(req.param("key", "")));
            d.put("appList", searchApps(req.param("key", "")));
            return Kzt.ok(d);
        });
        r.get("/office/queryNewsData/*", req -> Kzt.ok(page(searchNews(req.param("key", "")), req)));
        r.get("/office/queryAppData/*", req -> Kzt.ok(page(searchApps(req.param("key", "")), req)));
        // pictures, web pages, install packages
        r.get("/upload/*", ContentArea::picture);
        r.get("/apk/*", ContentArea::apk);
        for (String p : new String[] {"/ui/*", "/app/ui/*", "/klmy/ui/*", "/digitcitizen/*", "/home/*", "/article/*"}) r.get(p, ContentArea::webPage);
    }

    private static stub.Reply article(String field, String value) {
        Map<String, Object> n = Store.find("kzt.news", field, value);
        if (n == null) return Kzt.fail("500", "资讯不存在");
        n.put("readCount", String.valueOf(Long.parseLong(Kzt.str(n.getOrDefault("readCount", "0"))) + 1));
        return Kzt.ok(n);
    }

    /** The rows after the one whose fileID is lastFileID (all when absent or "0"), ten at most. */
    private static List<Map<String, Object>> after(List<Map<String, Object>> all, String lastFileId) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (Store.eq(all.get(i).get("fileID"), lastFileId)) from = i + 1;
        return all.subList(from, Math.min(all.size(), from + 10));
    }

    /** Paths ending in /{pageSize}/{pageNo}. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Req req) {
        int size = Integer.parseInt(req.seg(0)), no = Integer.parseInt(req.seg(1));
        int from = Math.min(all.size(), Math.max(0, (no - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Reply messages(Req req, int type) {
        Map<String, Object> user = Kzt.user(req);
        if (user == null) return Kzt.notLoggedIn();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : visible(user, type)) out.add(view(user, m));
        out.sort((a, b) -> Kzt.str(b.get("pushTime")).compareTo(Kzt.str(a.get("pushTime"))));
        int no = Integer.parseInt(req.seg(1)), size = Integer.parseInt(req.seg(0));
        return Kzt.ok(out.subList(Math.min(out.size(), (no - 1) * size), Math.min(out.size(), no * size)));
    }

    private static List<Map<String, Object>> visible(Map<String, Object> user, int type) {
        return Store.where("kzt.messages", m -> Store.eq(m.get("msgType"), type)
                && (type == 2 || Store.eq(m.get("userId"), user.get("id"))));
    }

    private static Map<String, Object> view(Map<String, Object> user, Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.put("readStatus", read(user, m) ? 1 : 0);
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> readIds(Map<String, Object> user) {
        return (List<Object>) Store.one("kzt.msgRead").computeIfAbsent(Kzt.str(user.get("id")),
                k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static boolean read(Map<String, Object> user, Map<String, Object> m) {
        return readIds(user).contains(m.get("id"));
    }

    private static List<Map<String, Object>> searchNews(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : Store.where("kzt.frontNews", matches("title", key))) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", n.get("title"));
            s.put("articleUrl", n.get("contentUrl"));
            out.add(s);
        }
        return out;
    }

    private static List<Map<String, Object>> searchApps(String key) {
        return HomeArea.sorted(Store.where("kzt.apps", matches("appName", key)), "appSort");
    }

    private static Predicate<Map<String, Object>> matches(String field, String key) {
        return m -> !key.isEmpty() && Kzt.str(m.get(field)).contains(key);
    }

    /** A picture of the stored colour and size (PNG). */
    private static Reply picture(Req req) throws Exception {
        Map<String, Object> p = Store.find("kzt.images", "path", req.path);
        if (p == null) return Reply.json(404, Map.of("code", "404", "msg", "图片不存在"));
        int w = ((Number) p.get("width")).intValue(), h = ((Number) p.get("height")).intValue();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(Kzt.str(p.get("color"))));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static Reply webPage(Req req) {
        Map<String, Object> p = Store.find("kzt.pages", "path", req.path);
        if (p == null) return Reply.text(404, "text/html;charset=UTF-8", "<html><body>404</body></html>");
        return Reply.text(200, "text/html;charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + p.get("title")
                + "</title></head><body>" + p.get("body") + "</body></html>");
    }

    /** The stored package; "Range: bytes=a-b" gives 206 with that part. */
    private static Reply apk(Req req) {
        Map<String, Object> p = Store.find("kzt.packages", "name", req.seg(0));
        if (p == null) return Reply.json(404, Map.of("code", "404", "msg", "安装包不存在"));
        byte[] all = (byte[]) p.get("bytes");
        String range = req.header("Range");
        if (range == null || !range.startsWith("bytes=")) return new Reply(200, "application/vnd.android.package-archive", all);
        String[] ab = range.substring(6).split("-", -1);
        int from = Integer.parseInt(ab[0]), to = ab[1].isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(ab[1]));
        return new Reply(206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(all, from, to + 1))
                .header("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
    }
}
