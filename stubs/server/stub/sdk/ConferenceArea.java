// Stand-in for the SDK's backend (test code): audio conferences. The conference bridge calls the members'
// numbers; here every number it calls answers at once (no telephone network behind it).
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
 * Conferences in "sdk.conferences" ({id, groupId, ownerId, config, members: [{phoneNumber, contactId,
 * displayName, online, mute, isolate}]}); a member is known by its phone number. A conference for a group
 * calls the first number of each of the group's contacts (ContactArea's "sdk.groups"); one started from a
 * configuration calls the numbers it lists; a running conference marks its group with status 1 and its id (a
 * new address-book version at its start and end). Codes: 1000 the conference does not exist (any more), 404 no
 * such group, 405 a conference of the group is already running, 200 parameters missing.
 * Member states: online 0 not connected, 1 ringing, 2 in the conference; mute and isolate 0 or 1.
 */
final class ConferenceArea {
    private ConferenceArea() {
    }

    static void register(Router r) {
        r.post("/nuas/api/v1/conferences", req -> signedIn(req, user -> {
            Map<String, Object> group = Store.find("sdk.groups", "id", Sdk.body(req).get("groupId"));
            if (group == null) return Sdk.fail(req, 404, "群组不存在");
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object id : (List<?>) group.get("contactIds")) {
                Map<String, Object> c = contact(id);
                List<?> numbers = c == null ? List.of() : (List<?>) c.getOrDefault("phoneNumbers", List.of());
                if (!numbers.isEmpty()) members.add(member(Sdk.str(((Map<?, ?>) numbers.get(0)).get("number"))));
            }
            return start(req, user, group.get("id"), null, members);
        }));
        r.post("/nuas/api/v1/conferences/no_group", req -> signedIn(req, user -> configured(req, user, null)));
        r.post("/nuas/api/v1/conferences/configeration/*", req -> signedIn(req, user -> configured(req, user, req.tail)));
        r.any("/nuas/api/v1/conferences/configuration/info/*", req -> signedIn(req, user -> {
            Map<String, Object> conf = Store.find("sdk.conferences", "id", req.tail);
            if (conf == null) return Sdk.fail(req, 1000, "会议不存在");
            if ("POST".equals(req.method)) conf.put("config", Sdk.str(Sdk.body(req).get("config")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("config", conf.get("config"));
            return Sdk.ok(req, data);
        }));
        r.any("/nuas/api/v1/conferences/*", req -> signedIn(req, user -> {
            String[] p = req.tail.split("/");
            Map<String, Object> conf = Store.find("sdk.conferences", "id", p[0]);
            if (conf == null) return Sdk.fail(req, 1000, "会议不存在");
            List<Map<String, Object>> members = members(conf);
            String what = p.length > 1 ? p[1] : "";
            boolean on = "POST".equals(req.method);
            switch (what) {
                case "":
                    if (!"DELETE".equals(req.method)) break;
                    Store.list("sdk.conferences").remove(conf);
                    Map<String, Object> group = Store.find("sdk.groups", "id", conf.get("groupId"));
                    if (group != null) mark(group, 0, null);
                    return Sdk.ok(req, null);
                case "memeber_status":
                    return Sdk.ok(req, members);
                case "members":
                    for (String n : ids(req)) {
                        members.removeIf(m -> n.equals(m.get("phoneNumber")) || n.equals(m.get("contactId")));
                        if (on) members.add(member(n));
                    }
                    return Sdk.ok(req, null);
                case "mute_members":
                case "isolate_members":
                    for (String n : ids(req)) {
                        for (Map<String, Object> m : members) {
                            if (n.equals(m.get("phoneNumber"))) m.put(what.startsWith("mute") ? "mute" : "isolate", on ? 1 : 0);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", conf.get("id"));
                    data.put("groupId", conf.get("groupId"));
                    return Sdk.ok(req, data);
                default:
                    break;
            }
            return Sdk.fail(req, 404, "不支持的操作");
        }));
    }

    private interface Action {
        Reply run(Map<String, Object> user) throws Exception;
    }

    private static Reply signedIn(Req req, Action a) throws Exception {
        Map<String, Object> user = Sdk.user(req);
        return user == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : a.run(user);
    }

    /** A conference from a configuration: {config, contact2NumberInfos: [{id, phoneNums}]}. */
    private static Reply configured(Req req, Map<String, Object> user, String groupId) throws Exception {
        Map<String, Object> b = Sdk.body(req);
        List<Map<String, Object>> members = new ArrayList<>();
        for (Object o : (List<?>) b.getOrDefault("contact2NumberInfos", List.of())) {
            for (Object n : (List<?>) ((Map<?, ?>) o).get("phoneNums")) {
                if (n != null && !Sdk.str(n).isEmpty()) members.add(member(Sdk.str(n)));
            }
        }
        if (members.isEmpty()) return Sdk.fail(req, 200, "参数无效");
        return start(req, user, groupId, Sdk.str(b.get("config")), members);
    }

    private static Reply start(Req req, Map<String, Object> user, Object groupId, String config, List<Map<String, Object>> members) throws Exception {
        if (groupId != null && Store.find("sdk.conferences", "groupId", groupId) != null) return Sdk.fail(req, 405, "该群组的会议正在进行");
        Map<String, Object> conf = new LinkedHashMap<>();
        conf.put("groupId", groupId);
        conf.put("ownerId", user.get("id"));
        conf.put("config", config);
        conf.put("members", members);
        conf = Store.add("sdk.conferences", conf);
        Map<String, Object> group = Store.find("sdk.groups", "id", groupId);
        if (group != null) mark(group, 1, conf.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", conf.get("id"));
        data.put("groupId", groupId);
        return Sdk.ok(req, data);
    }

    /** The group's conference state, a change of the address book as every group change is (ContactArea). */
    static void mark(Map<String, Object> group, int status, Object conferenceId) {
        group.put("status", status);
        group.put("conferenceId", conferenceId);
        ContactArea.changed();
    }

    /** The number's owner (an account or a contact), called by the bridge: it answers. */
    private static Map<String, Object> member(String number) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phoneNumber", number);
        Map<String, Object> owner = owner(number);
        if (owner != null) {
            m.put("contactId", owner.get("id"));
            m.put("displayName", owner.get("displayName"));
        }
        m.put("online", 2);
        m.put("mute", 0);
        m.put("isolate", 0);
        return m;
    }

    /** The account or contact that has this phone number (or an account's SIP number), or null. */
    static Map<String, Object> owner(String number) {
        Map<String, Object> sip = Store.find("sdk.sipAccounts", "account", number);
        Map<String, Object> owner = sip != null ? contact(sip.get("userId")) : AuthArea.byPhone(number);
        for (Map<String, Object> c : Store.where("sdk.contacts", c -> true)) {
            for (Object p : (List<?>) c.getOrDefault("phoneNumbers", List.of())) if (owner == null && Store.eq(((Map<?, ?>) p).get("number"), number)) owner = c;
        }
        return owner;
    }

    private static Map<String, Object> contact(Object id) {
        Map<String, Object> u = Store.find("sdk.users", "id", id);
        return u != null ? u : Store.find("sdk.contacts", "id", id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> members(Map<String, Object> conf) {
        return (List<Map<String, Object>>) conf.get("members");
    }

    /** The ids of a member request: a JSON array, or the "[a, b]" text the isolate calls send. */
    private static List<String> ids(Req req) throws Exception {
        String text = req.text();
        if ("encrypt".equalsIgnoreCase(req.header("X-Encrypt-Type"))) text = ApiCipher.app().decrypt(text);
        List<String> ids = new ArrayList<>();
        try {
            for (Object o : (List<?>) Json.parse(text)) ids.add(Sdk.str(o));
        } catch (RuntimeException e) {
            for (String s : text.replaceAll("[\\[\\]\"]", "").split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        return ids;
    }
}
