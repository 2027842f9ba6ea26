// Stand-in for the SDK's backend (test code): video conferences of groups (no media server behind them: the
// members the conference calls join at once, as the audio bridge's do).
package stub.sdk;

import java.util.ArrayList;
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
 * Conferences in "sdk.videoConferences" ({conferenceNumber, conferenceName, groupId, host, config, live,
 * members: [{type, id, name, silence, mute, online, compere, zoom}]}): type 4 a contact (id its contact id),
 * type 3 a phone number (id and name the number); compere 1 for the host. A running conference marks its
 * group (ContactArea's "sdk.groups") with status 2 and its number (a new address-book version at its start and
 * end). A conference "without a group" gets a group of its own for its members (a new version too). Codes:
 * 1000 the conference does not exist (any more), 404 no such group, 405 the group's conference is already
 * running, 101 only the host may do that. A member's mute 1: gagged (静音, gag_members),
 * silence 1: isolated (隔离, mute_members); oneclick mutes or isolates all but the host at once, kept as the
 * conference's "mute" or "isolate" that its detail reports.
 */
final class VideoConferenceArea {
    private VideoConferenceArea() {
    }

    static void register(Router r) {
        r.post("/nuas/api/v1/video/conference/create/*", req -> signedIn(req, user -> {
            Map<String, Object> group = Store.find("sdk.groups", "id", req.tail);
            if (group == null) return Sdk.fail(req, 404, "群组不存在");
            if (Store.find("sdk.videoConferences", "groupId", group.get("id")) != null) return Sdk.fail(req, 405, "会议正在进行");
            Map<String, Object> conf = new LinkedHashMap<>();
            conf.put("conferenceNumber", String.valueOf(60000000 + Long.parseLong(Store.newId())));
            conf.put("conferenceName", Sdk.str(group.get("name")));
            conf.put("groupId", group.get("id"));
            conf.put("host", user.get("id"));
            conf.put("config", Sdk.str(Sdk.body(req).get("config")));
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object id : (List<?>) group.get("contactIds")) members.add(contactMember(Sdk.str(id), user));
            conf.put("members", members);
            Store.list("sdk.videoConferences").add(conf);
            ConferenceArea.mark(group, 2, conf.get("conferenceNumber"));
            return Sdk.ok(req, view(conf));
        }));
        r.post("/nuas/api/v1/video/conferences/no_group", req -> signedIn(req, user -> {
            List<Object> ids = new ArrayList<>();
            for (Object o : (List<?>) Sdk.body(req).getOrDefault("contact2NumberInfos", List.of())) ids.add(((Map<?, ?>) o).get("id"));
            if (ids.isEmpty()) return Sdk.fail(req, 200, "参数无效");
            if (!ids.contains(user.get("id"))) ids.add(0, user.get("id"));
            Map<String, Object> group = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            for (Object id : ids) {
                Map<String, Object> c = contact(Sdk.str(id));
                names.add(c == null ? Sdk.str(id) : Sdk.str(c.get("displayName")));
            }
            group.put("name", String.join("、", names));
            group.put("contactIds", ids);
            group.put("status", 0);
            group.put("ownerId", user.get("id"));
            group = Store.add("sdk.groups", group);
            ContactArea.changed();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groupId", group.get("id"));
            data.put("conferenceName", group.get("name"));
            return Sdk.ok(req, data);
        }));
        r.get("/nuas/api/v1/video/conference/group/*", req -> signedIn(req, user -> {
            Map<String, Object> conf = Store.find("sdk.videoConferences", "groupId", req.tail.replace("/detail", ""));
            return conf == null ? Sdk.fail(req, 1000, "会议不存在") : Sdk.ok(req, view(conf));
        }));
        r.on("DELETE", "/nuas/api/v1/video/conference/stop/*", req -> signedIn(req, user -> {
            Map<String, Object> conf = Store.find("sdk.videoConferences", "conferenceNumber", req.tail);
            if (conf == null) return Sdk.fail(req, 1000, "会议不存在");
            if (!Store.eq(conf.get("host"), user.get("id"))) return Sdk.fail(req, 101, "请求失败，无操作权限");
            end(conf);
            return Sdk.ok(req, null);
        }));
        r.post("/nuas/api/v1/video/conference/invite/*", req -> signedIn(req, user -> {
            String[] p = req.tail.split("/");
            Map<String, Object> conf = Store.find("sdk.videoConferences", "conferenceNumber", p[0]);
            if (conf == null) return Sdk.fail(req, 1000, "会议不存在");
            for (Object o : (List<?>) json(req)) {
                Map<?, ?> invitee = (Map<?, ?>) o;
                String id = Sdk.str(invitee.get("id"));
                members(conf).removeIf(m -> id.equals(m.get("id")));
                members(conf).add(contact(id) != null ? contactMember(id, null) : phoneMember(id));
            }
            return Sdk.ok(req, null);
        }));
        r.any("/nuas/api/v1/video/conference/*", req -> signedIn(req, user -> {
            String[] p = req.tail.split("/");
            Map<String, Object> conf = Store.find("sdk.videoConferences", "conferenceNumber", p[0]);
            if (conf == null) return Sdk.fail(req, 1000, "会议不存在");
            String what = p.length > 1 ? p[1] : "";
            boolean on = "POST".equals(req.method);
            switch (what) {
                case "members":
                    if (p.length > 2 && "status".equals(p[2])) return Sdk.ok(req, members(conf));
                    if (p.length > 2) { // another number for the member
                        for (Map<String, Object> m : members(conf)) if (p[2].equals(m.get("id"))) m.put("phoneName", Sdk.str(Sdk.body(req).get("number")));
                        return Sdk.ok(req, null);
                    }
                    for (Object id : (List<?>) json(req)) members(conf).removeIf(m -> Sdk.str(id).equals(m.get("id")));
                    return Sdk.ok(req, null);
                case "mute_members":
                case "gag_members":
                    for (Object id : (List<?>) json(req)) {
                        for (Map<String, Object> m : members(conf)) if (Sdk.str(id).equals(m.get("id"))) m.put(what.startsWith("gag") ? "mute" : "silence", on ? 1 : 0);
                    }
                    return Sdk.ok(req, null);
                case "oneclick": // all but the host: GET sets, DELETE cancels
                    boolean all = !"DELETE".equals(req.method);
                    conf.put("mute".equals(p[2]) ? "mute" : "isolate", all);
                    for (Map<String, Object> m : members(conf)) if (!Store.eq(conf.get("host"), m.get("id"))) m.put("mute".equals(p[2]) ? "mute" : "silence", all ? 1 : 0);
                    return Sdk.ok(req, null);
                case "owner":
                    if (!Store.eq(conf.get("host"), user.get("id"))) return Sdk.fail(req, 101, "请求失败，无操作权限");
                    String host = Sdk.str(Sdk.body(req).get("contactId"));
                    conf.put("host", host);
                    for (Map<String, Object> m : members(conf)) m.put("compere", host.equals(m.get("id")) ? 1 : 0);
                    return Sdk.ok(req, null);
                case "live":
                    conf.put("live", Sdk.body(req));
                    return Sdk.ok(req, null);
                case "frame":
                    for (Map<String, Object> m : members(conf)) m.put("zoom", p.length > 2 && p[2].equals(m.get("id")) ? 1 : 0);
                    return Sdk.ok(req, null);
                default:
                    return Sdk.fail(req, 404, "不支持的操作");
            }
        }));
    }

    /** Ends the conference; its group is free again. */
    static void end(Map<String, Object> conf) {
        Store.list("sdk.videoConferences").remove(conf);
        Map<String, Object> group = Store.find("sdk.groups", "id", conf.get("groupId"));
        if (group != null) ConferenceArea.mark(group, 0, null);
    }

    private interface Action {
        Reply run(Map<String, Object> user) throws Exception;
    }

    private static Reply signedIn(Req req, Action a) throws Exception {
        Map<String, Object> user = Sdk.user(req);
        return user == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : a.run(user);
    }

    private static Map<String, Object> view(Map<String, Object> conf) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[] {"conferenceNumber", "conferenceName", "groupId", "host"}) v.put(k, conf.get(k));
        v.put("mute", conf.getOrDefault("mute", false));
        v.put("isolate", conf.getOrDefault("isolate", false));
        v.put("lock", false);
        return v;
    }

    private static Map<String, Object> contactMember(String id, Map<String, Object> host) {
        Map<String, Object> c = contact(id);
        Map<String, Object> m = state(4, id, c == null ? id : Sdk.str(c.get("displayName")));
        m.put("compere", host != null && Store.eq(host.get("id"), id) ? 1 : 0);
        return m;
    }

    private static Map<String, Object> phoneMember(String number) {
        return state(3, number, number);
    }

    private static Map<String, Object> state(int type, String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("id", id);
        m.put("name", name);
        m.put("silence", 0);
        m.put("mute", 0);
        m.put("online", 1);
        m.put("compere", 0);
        m.put("zoom", 0);
        return m;
    }

    private static Map<String, Object> contact(String id) {
        Map<String, Object> u = Store.find("sdk.users", "id", id);
        return u != null ? u : Store.find("sdk.contacts", "id", id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Map<String, Object> conf) {
        return (List<Map<String, Object>>) conf.get("members");
    }

    /** The request's JSON body of any kind (decrypted when the app encrypted it). */
    private static Object json(Req req) throws Exception {
        String text = req.text();
        if ("encrypt".equalsIgnoreCase(req.header("X-Encrypt-Type"))) text = ApiCipher.app().decrypt(text);
        return text.isEmpty() ? List.of() : Json.parse(text);
    }
}
