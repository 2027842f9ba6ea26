// Stand-in for the SDK's backend (test code): multi-party video meetings (no media server behind them: every
// device the meeting calls joins at once).
package stub.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Meetings in "sdk.meetings" ({meetingId, meetingNumber, subject, password, type, autoMuteEnable, recordState,
 * hostUserId, invited: [device], participants: [{participantId, systemUserId, device: {name, type, uri}, mute,
 * silence, status, chairman}]}); a device is known by its uri (a user's work number, type 1), which also tells
 * the user it belongs to. Codes: 1000 no such meeting, 101 only the chairman may do that, 200 parameters
 * missing.
 */
final class MeetingArea {
    private MeetingArea() {
    }

    static void register(Router r) {
        r.post("/nuas/api/v1/video/meeting", req -> signedIn(req, user -> {
            Map<String, Object> b = Sdk.body(req);
            Map<?, ?> meeting = (Map<?, ?>) b.get("meeting");
            if (meeting == null || Sdk.str(meeting.get("subject")).isEmpty()) return Sdk.fail(req, 200, "参数无效");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("meetingId", "m" + Store.newId());
            m.put("meetingNumber", String.valueOf(90000000 + Long.parseLong(Store.newId())));
            for (String k : new String[] {"subject", "password", "type", "autoMuteEnable"}) m.put(k, meeting.get(k));
            m.put("recordState", Boolean.TRUE.equals(meeting.get("recordEnable")) ? 1 : 0);
            m.put("hostUserId", user.get("id"));
            m.put("invited", new ArrayList<>());
            m.put("participants", new ArrayList<>());
            Map<String, Object> host = join(m, (Map<?, ?>) meeting.get("host"));
            host.put("chairman", 1);
            host.put("systemUserId", user.get("id"));
            for (Object d : (List<?>) b.getOrDefault("invitees", List.of())) invite(m, (Map<?, ?>) d);
            Store.list("sdk.meetings").add(m);
            return Sdk.ok(req, view(m));
        }));
        r.get("/nuas/api/v1/video/meeting/detail/*", req -> signedIn(req, user -> {
            Map<String, Object> m = Store.find("sdk.meetings", "meetingId", req.tail);
            return m == null ? Sdk.fail(req, 1000, "会议不存在") : Sdk.ok(req, view(m));
        }));
        r.get("/nuas/api/v1/video/meeting/participants", req -> signedIn(req, user -> {
            Map<String, Object> m = Store.find("sdk.meetings", "meetingId", req.param("meetingId"));
            return m == null ? Sdk.fail(req, 1000, "会议不存在") : Sdk.ok(req, participants(m));
        }));
        r.get("/nuas/api/v1/video/meeting/membership/invitation/history", req -> signedIn(req, user -> {
            Map<String, Object> m = Store.find("sdk.meetings", "meetingId", req.param("meetingId"));
            return m == null ? Sdk.fail(req, 1000, "会议不存在") : Sdk.ok(req, m.get("invited"));
        }));
        r.get("/nuas/api/v1/video/meeting/list/invited/user", req -> signedIn(req, user -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : Store.where("sdk.meetings", m -> Store.eq(m.get("hostUserId"), user.get("id"))
                    || participants(m).stream().anyMatch(p -> Store.eq(p.get("systemUserId"), user.get("id"))))) list.add(view(m));
            return Sdk.ok(req, list);
        }));
        r.post("/nuas/api/v1/video/meeting/membership/invitation", req -> signedIn(req, user -> meeting(req, user, false, (m, b) -> invite(m, (Map<?, ?>) b.get("invitee")))));
        r.post("/nuas/api/v1/video/meeting/membership/invitation/batch", req -> signedIn(req, user -> meeting(req, user, false, (m, b) -> {
            for (Object d : (List<?>) b.get("invitee")) invite(m, (Map<?, ?>) d);
        })));
        r.on("DELETE", "/nuas/api/v1/video/meeting/stop/*", req -> signedIn(req, user -> {
            Map<String, Object> m = Store.find("sdk.meetings", "meetingId", req.tail);
            if (m == null) return Sdk.fail(req, 1000, "会议不存在");
            if (!Store.eq(m.get("hostUserId"), user.get("id"))) return Sdk.fail(req, 101, "请求失败，无操作权限");
            Store.list("sdk.meetings").remove(m);
            return Sdk.ok(req, null);
        }));
        // the chairman's controls of one participant (participantId) or of all
        r.post("/nuas/api/v1/video/meeting/*", req -> signedIn(req, user -> meeting(req, user, true, (m, b) -> {
            String what = req.tail;
            for (Map<String, Object> p : participants(m)) {
                boolean one = Store.eq(p.get("participantId"), b.get("participantId"));
                switch (what) {
                    case "mute": if (one) p.put("mute", 1); break;
                    case "un/mute": if (one) p.put("mute", 0); break;
                    case "forbidden/words": if (one) p.put("silence", 1); break;
                    case "lifting": if (one) p.put("silence", 0); break;
                    case "switch/supporter": p.put("chairman", one ? 1 : 0); break;
                    case "one/click/prohibition": if (!Store.eq(p.get("chairman"), 1)) p.put("silence", 1); break;
                    case "one/remove/prohibition": p.put("silence", 0); break;
                    default: break;
                }
            }
            if ("kick/request".equals(what)) participants(m).removeIf(p -> Store.eq(p.get("participantId"), b.get("participantId")));
            if ("switch/supporter".equals(what)) {
                for (Map<String, Object> p : participants(m)) if (Store.eq(p.get("chairman"), 1)) m.put("hostUserId", p.get("systemUserId"));
            }
        })));
    }

    private interface Change {
        void apply(Map<String, Object> meeting, Map<String, Object> body) throws Exception;
    }

    /** A change of the meeting named by the body's meetingId (the chairman's only, when asked). */
    private static Reply meeting(Req req, Map<String, Object> user, boolean chairman, Change change) throws Exception {
        Map<String, Object> b = Sdk.body(req);
        Map<String, Object> m = Store.find("sdk.meetings", "meetingId", b.get("meetingId"));
        if (m == null) return Sdk.fail(req, 1000, "会议不存在");
        if (chairman && !Store.eq(m.get("hostUserId"), user.get("id"))) return Sdk.fail(req, 101, "请求失败，无操作权限");
        change.apply(m, b);
        return Sdk.ok(req, null);
    }

    private interface Action {
        Reply run(Map<String, Object> user) throws Exception;
    }

    private static Reply signedIn(Req req, Action a) throws Exception {
        Map<String, Object> user = Sdk.user(req);
        return user == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : a.run(user);
    }

    /** The meeting calls the device: it is invited and (answering at once) takes part. */
    @SuppressWarnings("unchecked")
    private static void invite(Map<String, Object> m, Map<?, ?> device) {
        if (device == null) return;
        ((List<Object>) m.get("invited")).add(new LinkedHashMap<>(device));
        join(m, device);
    }

    /** The device takes part (once: a device already in the meeting stays as it is). */
    private static Map<String, Object> join(Map<String, Object> m, Map<?, ?> device) {
        for (Map<String, Object> in : participants(m)) if (Store.eq(((Map<?, ?>) in.get("device")).get("uri"), device.get("uri"))) return in;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("participantId", "p" + Store.newId());
        Map<String, Object> owner = ConferenceArea.owner(Sdk.str(device.get("uri")));
        p.put("systemUserId", owner == null ? null : owner.get("id"));
        p.put("device", new LinkedHashMap<>(device));
        p.put("mute", Boolean.TRUE.equals(m.get("autoMuteEnable")) ? 1 : 0);
        p.put("silence", 0);
        p.put("status", 1);
        p.put("chairman", 0);
        participants(m).add(p);
        return p;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> participants(Map<String, Object> m) {
        return (List<Map<String, Object>>) m.get("participants");
    }

    /** A meeting as the SDK reads it (VideoMeetingGroupInfo). */
    private static Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[] {"meetingId", "meetingNumber", "subject", "password", "type", "autoMuteEnable", "recordState"}) v.put(k, m.get(k));
        v.put("joinUrl", "https://meeting.example/join/" + m.get("meetingNumber"));
        v.put("participants", participants(m));
        return v;
    }
}
