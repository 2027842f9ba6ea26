// Stand-in for the SDK's backend (test code): the intercom (push-to-talk) service: talk groups and their
// members, a media session per terminal, the subscription of a session to one group and the talk right of a
// group (one speaker at a time). The media itself goes through IntercomRelay.
package stub.sdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: intercom.json ("sdk.intercomGroups": {id, groupName, details, createId, style, memberIds}). Sessions in
 * "sdk.intercomSessions" ({ssrc, userId, device, groupId, address}: the address is where the relay heard the
 * terminal's heartbeats), the talk right in "sdk.intercomTalk" ({groupId, ssrc}). A member is online while it
 * has a session subscribed to the group. Codes: 404 no such session or group, 403 not a member of the group,
 * 409 someone else holds the group's talk right.
 */
final class IntercomArea {
    private static final SecureRandom RANDOM = new SecureRandom();

    private IntercomArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/intercom.json");
        int[] ports = IntercomRelay.start();
        // a terminal's media session: its SSRC and where the media server listens
        r.get("/nuas/api/v1/intercom/session/*", req -> signedIn(req, user -> {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("ssrc", String.valueOf(1 + RANDOM.nextInt(Integer.MAX_VALUE - 1)));
            s.put("userId", user.get("id"));
            s.put("device", req.tail);
            Store.list("sdk.intercomSessions").removeIf(o -> Store.eq(o.get("userId"), user.get("id")) && Store.eq(o.get("device"), req.tail));
            Store.list("sdk.intercomSessions").add(s);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ssrc", s.get("ssrc"));
            data.put("mediaIp", IntercomRelay.HOST);
            data.put("mediaDataPort", String.valueOf(ports[0]));
            data.put("mediaControlPort", String.valueOf(ports[1]));
            return Sdk.ok(req, data);
        }));
        r.on("DELETE", "/nuas/api/v1/intercom/session", req -> signedIn(req, user -> {
            Map<String, Object> s = own(user, Sdk.str(Sdk.body(req).get("ssrc")));
            if (s == null) return Sdk.fail(req, 404, "对讲流不存在");
            Store.remove("sdk.intercomTalk", "ssrc", s.get("ssrc"));
            Store.list("sdk.intercomSessions").remove(s);
            return Sdk.ok(req, null);
        }));
        r.get("/nuas/api/v1/mediaGroup/all_info/*", req -> signedIn(req, user -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : Store.where("sdk.intercomGroups", g -> member(g, user.get("id")))) groups.add(group(g));
            return Sdk.ok(req, groups);
        }));
        r.get("/nuas/api/v1/mediaGroup/*", req -> signedIn(req, user -> {
            String[] p = req.tail.split("/");
            Map<String, Object> g = Store.find("sdk.intercomGroups", "id", p[0]);
            if (g == null || p.length != 2 || !"members".equals(p[1])) return Sdk.fail(req, 404, "对讲组不存在");
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object id : (List<?>) g.get("memberIds")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", id);
                m.put("status", online(g, id) ? 1 : 0);
                members.add(m);
            }
            return Sdk.ok(req, members);
        }));
        // subscription: the session hears (and may talk to) this group from now on
        r.on("PUT", "/nuas/api/v1/mediaGroup", req -> signedIn(req, user -> {
            Map<String, Object> b = Sdk.body(req);
            Map<String, Object> s = own(user, Sdk.str(b.get("ssrc")));
            Map<String, Object> g = Store.find("sdk.intercomGroups", "id", b.get("groupId"));
            if (s == null || g == null) return Sdk.fail(req, 404, "对讲组不存在");
            if (!member(g, user.get("id"))) return Sdk.fail(req, 403, "不是该对讲组成员");
            if (!Store.eq(s.get("groupId"), g.get("id"))) Store.remove("sdk.intercomTalk", "ssrc", s.get("ssrc"));
            s.put("groupId", g.get("id"));
            return Sdk.ok(req, null);
        }));
        r.get("/nuas/api/v1/intercom/power/*", req -> signedIn(req, user -> {
            Map<String, Object> s = own(user, req.tail);
            if (s == null || s.get("groupId") == null) return Sdk.fail(req, 404, "对讲流不存在");
            synchronized (IntercomArea.class) {
                Map<String, Object> talk = Store.find("sdk.intercomTalk", "groupId", s.get("groupId"));
                if (talk != null && !Store.eq(talk.get("ssrc"), s.get("ssrc"))) return Sdk.fail(req, 409, "其他成员正在讲话");
                if (talk == null) {
                    talk = new LinkedHashMap<>();
                    talk.put("groupId", s.get("groupId"));
                    talk.put("ssrc", s.get("ssrc"));
                    Store.list("sdk.intercomTalk").add(talk);
                }
            }
            return Sdk.ok(req, null);
        }));
        r.on("DELETE", "/nuas/api/v1/intercom/power/*", req -> signedIn(req, user -> {
            Map<String, Object> s = own(user, req.tail);
            if (s == null) return Sdk.fail(req, 404, "对讲流不存在");
            Store.remove("sdk.intercomTalk", "ssrc", s.get("ssrc"));
            return Sdk.ok(req, null);
        }));
    }

    private interface Action {
        stub.Reply run(Map<String, Object> user) throws Exception;
    }

    private static stub.Reply signedIn(Req req, Action a) throws Exception {
        Map<String, Object> user = Sdk.user(req);
        return user == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : a.run(user);
    }

    /** The signed-in user's session with this SSRC, or null. */
    private static Map<String, Object> own(Map<String, Object> user, String ssrc) {
        Map<String, Object> s = Store.find("sdk.intercomSessions", "ssrc", ssrc);
        return s != null && Store.eq(s.get("userId"), user.get("id")) ? s : null;
    }

    static boolean member(Map<String, Object> group, Object userId) {
        for (Object id : (List<?>) group.get("memberIds")) if (Store.eq(id, userId)) return true;
        return false;
    }

    private static boolean online(Map<String, Object> group, Object userId) {
        return !Store.where("sdk.intercomSessions", s -> Store.eq(s.get("userId"), userId) && Store.eq(s.get("groupId"), group.get("id"))).isEmpty();
    }

    /** A group as the SDK reads it (IntercomGroupMsgInfo). */
    private static Map<String, Object> group(Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[] {"id", "groupName", "details", "createId", "style"}) v.put(k, g.get(k));
        List<Map<String, Object>> users = new ArrayList<>();
        int online = 0;
        for (Object id : (List<?>) g.get("memberIds")) {
            boolean on = online(g, id);
            online += on ? 1 : 0;
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", id);
            u.put("status", on ? 1 : 0);
            u.put("subscribed", on);
            users.add(u);
        }
        v.put("count", users.size());
        v.put("online", online);
        v.put("subcribed", online);
        v.put("groupUsers", users);
        return v;
    }
}
