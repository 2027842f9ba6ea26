// Stand-in for the SDK's backend (test code): the address book (contacts with their organizations, the
// organization tree, head pictures), groups (list, create, rename, members join and leave) and group notices
// (list, detail, receipts).
package stub.sdk;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.ApiCipher;
import stub.Json;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: contact.json ("sdk.contacts": address-book entries without an SDK account, beside the accounts of
 * "sdk.users"; "sdk.organizations"; "sdk.groups" {id, name, contactIds, status, conferenceId};
 * "sdk.groupNotices" with their receipts in "sure"). Lists are paged (page from 0, per_page) with the
 * x-page / x-total-pages headers the SDK reads. A change of the address book (a group created, renamed,
 * joined or left, its conference started or ended) gives "sdk.version" a new versionId, which makes the SDK
 * load the address book again.
 * A user sees only the groups he is a member of; only members change a group. Code 101: no permission.
 */
final class ContactArea {
    private ContactArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/contact.json");
        r.get("/nuas/api/v1/contacts_with_organization", req -> signedIn(req, u -> page(req, contacts())));
        r.get("/nuas/api/v1/organization", req -> signedIn(req, u -> page(req, Store.list("sdk.organizations"))));
        r.get("/nuas/api/v1/groups", req -> signedIn(req, u -> page(req, Store.where("sdk.groups", g -> member(g, u)))));
        r.post("/nuas/api/v1/groups", req -> signedIn(req, u -> {
            Map<String, Object> b = Sdk.body(req);
            List<Object> ids = new ArrayList<>(list(b.get("contactIds")));
            if (!ids.contains(u.get("id"))) ids.add(0, u.get("id"));
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("name", Sdk.str(b.get("name")));
            g.put("contactIds", ids);
            g.put("status", 0);
            g.put("ownerId", u.get("id"));
            g = Store.add("sdk.groups", g);
            changed();
            return Sdk.ok(req, g);
        }));
        r.get("/nuas/api/v1/groups/*", req -> signedIn(req, u -> {
            String[] p = req.tail.split("/");
            Map<String, Object> g = Store.find("sdk.groups", "id", p[0]);
            if (g == null || !member(g, u)) return Sdk.fail(req, 101, "请求失败，无操作权限");
            if (p.length == 1) return Sdk.ok(req, g);
            List<Object> members = new ArrayList<>();
            for (Object id : list(g.get("contactIds"))) {
                Map<String, Object> c = contact(id);
                if (c != null) members.add(c);
            }
            return Sdk.ok(req, members);
        }));
        // rename: the body is the group as the SDK holds it, with the new name
        r.on("PUT", "/nuas/api/v1/groups/*", req -> signedIn(req, u -> {
            Map<String, Object> g = Store.find("sdk.groups", "id", req.tail);
            if (g == null || !member(g, u)) return Sdk.fail(req, 101, "请求失败，无操作权限");
            String name = Sdk.str(Sdk.body(req).get("name")).trim();
            if (name.isEmpty()) return Sdk.fail(req, 200, "参数无效");
            g.put("name", name);
            changed();
            return Sdk.ok(req, g);
        }));
        // invite: the body is "[id1, id2]" (the ids without quotes)
        r.post("/nuas/api/v1/groups/*", req -> signedIn(req, u -> {
            String[] p = req.tail.split("/");
            Map<String, Object> g = Store.find("sdk.groups", "id", p[0]);
            if (g == null || !member(g, u) || p.length != 2 || !"contacts".equals(p[1])) return Sdk.fail(req, 101, "请求失败，无操作权限");
            String body = text(req).trim().replaceAll("^\\[|\\]$", "");
            List<Object> ids = list(g.get("contactIds"));
            for (String id : body.split(",")) {
                String t = id.trim().replace("\"", "");
                if (!t.isEmpty() && contact(t) != null && !ids.contains(t)) ids.add(t);
            }
            changed();
            return Sdk.ok(req, null);
        }));
        // leave: /groups/{id}/contacts/{userId}, the user himself
        r.on("DELETE", "/nuas/api/v1/groups/*", req -> signedIn(req, u -> {
            String[] p = req.tail.split("/");
            Map<String, Object> g = Store.find("sdk.groups", "id", p[0]);
            if (g == null || p.length != 3 || !member(g, u) || !Store.eq(u.get("id"), p[2])) return Sdk.fail(req, 101, "请求失败，无操作权限");
            list(g.get("contactIds")).remove(p[2]);
            if (list(g.get("contactIds")).isEmpty()) Store.remove("sdk.groups", "id", p[0]);
            changed();
            return Sdk.ok(req, null);
        }));
        r.get("/nuas/api/v1/headpicture", req -> signedIn(req, u -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> pic : Store.list("sdk.headPictures")) {
                Map<String, Object> user = Store.find("sdk.users", "headPictureId", pic.get("id"));
                if (user == null) user = Store.find("sdk.contacts", "headPictureId", pic.get("id"));
                if (user == null) continue; // a picture that is no longer anyone's head picture
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("pictureId", pic.get("id"));
                h.put("contactId", user.get("id"));
                h.put("url", "/nuas/api/v1/headpicture/file/" + pic.get("id"));
                l.add(h);
            }
            return page(req, l);
        }));
        r.get("/nuas/api/v1/headpicture/innerpicture", req -> signedIn(req, u -> page(req, List.of())));
        r.get("/nuas/api/v1/headpicture/file/*", req -> {
            Map<String, Object> pic = Store.find("sdk.headPictures", "id", req.tail);
            if (pic == null) return Reply.text(404, "text/plain", "no such picture");
            return new Reply(200, "image/jpeg", Base64.getDecoder().decode(Sdk.str(pic.get("data"))));
        });
        // group notices of a group the user is in; type 1: all of them, newest first
        r.get("/nuas/api/v1/group_notice", req -> signedIn(req, u -> {
            Map<String, Object> g = Store.find("sdk.groups", "id", req.param("group_id"));
            if (g == null || !member(g, u)) return Sdk.fail(req, 101, "请求失败，无操作权限");
            List<Map<String, Object>> l = Store.where("sdk.groupNotices", n -> Store.eq(n.get("groupId"), g.get("id")) && !Store.eq(n.get("status"), 1));
            l.sort((a, b) -> Long.compare(((Number) b.get("publishTime")).longValue(), ((Number) a.get("publishTime")).longValue()));
            return page(req, l);
        }));
        r.get("/nuas/api/v1/group_notice/*", req -> signedIn(req, u -> {
            Map<String, Object> n = notice(req.tail, u);
            return n == null ? Sdk.fail(req, 101, "请求失败，无操作权限") : Sdk.ok(req, n);
        }));
        // a receipt: once per member, not by the author
        r.post("/nuas/api/v1/group_notice/sure", req -> signedIn(req, u -> {
            Map<String, Object> n = notice(req.param("id"), u);
            if (n == null || Store.eq(n.get("authorId"), u.get("id")) || Store.eq(n.get("status"), 1)) return Sdk.fail(req, 101, "请求失败，无操作权限");
            List<Object> sure = list(n.get("sure"));
            for (Object s : sure) if (Store.eq(((Map<?, ?>) s).get("sureId"), u.get("id"))) return Sdk.ok(req, null);
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", Long.valueOf(Store.newId()));
            s.put("noticeId", n.get("id"));
            s.put("sureId", u.get("id"));
            s.put("sureName", u.get("displayName"));
            s.put("sureTime", System.currentTimeMillis());
            sure.add(s);
            return Sdk.ok(req, null);
        }));
    }

    private interface Work {
        Reply run(Map<String, Object> user) throws Exception;
    }

    private static Reply signedIn(Req req, Work work) throws Exception {
        Map<String, Object> u = Sdk.user(req);
        return u == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : work.run(u);
    }

    /** The records of one page, with the SDK's paging headers. */
    private static Reply page(Req req, List<Map<String, Object>> all) throws Exception {
        int page = Integer.parseInt(req.param("page", "0"));
        int per = Math.max(1, Integer.parseInt(req.param("per_page", "100")));
        List<Map<String, Object>> l;
        synchronized (all) {
            l = new ArrayList<>(all.subList(Math.min(all.size(), page * per), Math.min(all.size(), (page + 1) * per)));
        }
        int total = Math.max(1, (all.size() + per - 1) / per);
        return Sdk.ok(req, l).header("x-page", String.valueOf(page)).header("x-total-pages", String.valueOf(total));
    }

    /** Everyone in the address book: the accounts (as contact records) and the other entries. */
    private static List<Map<String, Object>> contacts() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> u : Store.where("sdk.users", u -> true)) l.add(AuthArea.contact(u));
        l.addAll(Store.where("sdk.contacts", c -> true));
        return l;
    }

    private static Map<String, Object> contact(Object id) {
        Map<String, Object> u = Store.find("sdk.users", "id", id);
        return u != null ? AuthArea.contact(u) : Store.find("sdk.contacts", "id", id);
    }

    private static Map<String, Object> notice(String id, Map<String, Object> user) {
        Map<String, Object> n = Store.find("sdk.groupNotices", "id", id);
        Map<String, Object> g = n == null ? null : Store.find("sdk.groups", "id", n.get("groupId"));
        return g != null && member(g, user) ? n : null;
    }

    private static boolean member(Map<String, Object> group, Map<String, Object> user) {
        for (Object id : list(group.get("contactIds"))) if (Store.eq(id, user.get("id"))) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** The body as text (decrypted when the SDK encrypted it). */
    private static String text(Req req) throws Exception {
        String t = req.text();
        return "encrypt".equalsIgnoreCase(req.header("X-Encrypt-Type")) && !t.isEmpty() ? ApiCipher.app().decrypt(t) : t;
    }

    static void changed() {
        Store.one("sdk.version").put("versionId", Store.newId());
    }
}
