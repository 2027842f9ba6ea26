// Stand-in for the SDK's backend (test code): the emergency module's incidents and their types, the tasks of the
// signed-in user with their progress feedback, and the announcements.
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
 * Data: emergency.json. "sdk.incidentTypes" and "sdk.incidents" (IncidentInfo records; a new one gets an id, its
 * reporter and report time); "sdk.tasks" (TaskInfo records plus "userId", the executor), "sdk.taskProgress"
 * ({taskId, name, time, content, extension}: feedback, and a record of each state change). Lists page by
 * page/perPage (0-based); the task list answers its paging in the headers x-page and x-total-pages.
 * "sdk.announcements" (AnnouncementSimple plus content, status 1 published, pushReceiverId: the users it is for,
 * comma-separated, empty for everyone). A report (topic) linked to an incident is kept as the incident's topicId.
 * Codes: -1 no such incident, task or announcement; 200 a link to an unknown report.
 */
final class EmergencyArea {
    /** Progress text of a task's state change, by state (TaskInfo: 2 confirmed, 4 processing, 8 paused, 16 done). */
    private static final Map<Long, String> STATE_CHANGE = Map.of(2L, "Confirmed", 4L, "InProcess", 8L, "Paused", 16L, "Finished");

    private EmergencyArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/emergency.json");
        r.get("/nuas/api/v1/incident/type/find/all", req -> signedIn(req, u -> page(Store.list("sdk.incidentTypes"), req, "perPage")));
        r.get("/nuas/api/v1/incident/find/all", req -> signedIn(req, u -> page(Store.list("sdk.incidents"), req, "perPage")));
        r.get("/nuas/api/v1/incident/find/one/*", req -> {
            if (Sdk.user(req) == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> i = Store.find("sdk.incidents", "id", req.tail);
            return i == null ? Sdk.fail(req, -1, "事件不存在") : Sdk.ok(req, i);
        });
        r.post("/nuas/api/v1/incident/create", req -> signedIn(req, u -> {
            Map<String, Object> i = Sdk.body(req);
            i.remove("id");
            i.put("reporter", u.get("name"));
            i.put("reportTime", System.currentTimeMillis());
            return Store.add("sdk.incidents", i);
        }));

        r.get("/nuas/api/v1/task", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            List<Map<String, Object>> mine = Store.where("sdk.tasks", t -> Store.eq(t.get("userId"), u.get("id")));
            int size = Integer.parseInt(req.param("per_page", "50"));
            return Sdk.ok(req, page(mine, req, "per_page")).header("x-page", req.param("page", "0"))
                    .header("x-total-pages", String.valueOf((mine.size() + size - 1) / size));
        });
        r.get("/nuas/api/v1/task/*", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> t = Store.find("sdk.tasks", "id", req.seg(0));
            if (t == null) return Sdk.fail(req, -1, "任务不存在");
            if (!"progress".equals(req.seg(1))) return Sdk.ok(req, t);
            return Sdk.ok(req, Store.where("sdk.taskProgress", p -> Store.eq(p.get("taskId"), t.get("id"))));
        });
        r.on("PUT", "/nuas/api/v1/task/*", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> t = Store.find("sdk.tasks", "id", req.seg(0));
            if (t == null || !"state".equals(req.seg(1))) return Sdk.fail(req, -1, "任务不存在");
            Object state = Sdk.body(req).get("state");
            String change = STATE_CHANGE.get(state);
            if (change == null) return Sdk.fail(req, 200, "参数无效");
            t.put("state", state);
            if (Store.eq(state, 16)) t.put("actualFinishedTime", System.currentTimeMillis());
            progress(t, u, "Erds:EventTask:ChangeState." + change, "");
            return Sdk.ok(req, null);
        });
        r.post("/nuas/api/v1/task/*", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> t = Store.find("sdk.tasks", "id", req.seg(0));
            if (t == null || !"progress".equals(req.seg(1))) return Sdk.fail(req, -1, "任务不存在");
            Map<String, Object> b = Sdk.body(req);
            progress(t, u, Sdk.str(b.get("content")), Sdk.str(b.get("extension")));
            return Sdk.ok(req, null);
        });

        // announcements: isDown=true the ones older than start (start -1: the newest), false the newer ones
        r.get("/nuas/api/v1/app/announcement", req -> signedIn(req, u -> {
            long start = Long.parseLong(req.param("start", "-1"));
            boolean older = Boolean.parseBoolean(req.param("isDown", "true"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : announcements(u, req.param("type", "1"))) {
                long id = ((Number) a.get("id")).longValue();
                if (older ? start < 0 || id < start : id > start) out.add(summary(a));
            }
            return out.subList(0, Math.min(out.size(), Integer.parseInt(req.param("count", "50"))));
        }));
        r.get("/nuas/api/v1/announcement/*", req -> {
            Map<String, Object> u = Sdk.user(req);
            if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            for (String type : new String[] {"1", "2", "3"}) {
                for (Map<String, Object> a : announcements(u, type)) if (Store.eq(a.get("id"), req.tail)) return Sdk.ok(req, a);
            }
            return Sdk.fail(req, -1, "This announcement does not exist or has been deleted");
        });
    }

    /** POST /mission/{incidentId}/topic ({topicId, type}; the module posts it to the mission path): the incident keeps the report's id. */
    static Reply link(Req req, String incidentId) throws Exception {
        Map<String, Object> i = Store.find("sdk.incidents", "id", incidentId);
        Object topicId = Sdk.body(req).get("topicId");
        if (i == null) return Sdk.fail(req, -1, "事件不存在");
        if (Store.find("sdk.topics", "id", topicId) == null) return Sdk.fail(req, 200, "参数无效");
        i.put("topicId", Sdk.str(topicId));
        return Sdk.ok(req, null);
    }

    /** The published announcements of a type the user may read (pushReceiverId empty or naming the user), newest first. */
    private static List<Map<String, Object>> announcements(Map<String, Object> user, String type) {
        List<Map<String, Object>> l = Store.where("sdk.announcements", a -> Store.eq(a.get("type"), type) && Store.eq(a.get("status"), 1)
                && (Sdk.str(a.get("pushReceiverId")).isEmpty() || List.of(Sdk.str(a.get("pushReceiverId")).split(",")).contains(Sdk.str(user.get("id")))));
        l.sort((a, b) -> Long.compare(((Number) b.get("id")).longValue(), ((Number) a.get("id")).longValue()));
        return l;
    }

    private static void progress(Map<String, Object> task, Map<String, Object> user, String content, String extension) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("taskId", task.get("id"));
        p.put("name", user.get("name"));
        p.put("time", String.valueOf(System.currentTimeMillis()));
        p.put("content", content);
        p.put("extension", extension);
        Store.list("sdk.taskProgress").add(p);
    }

    private static Map<String, Object> summary(Map<String, Object> a) {
        Map<String, Object> s = new LinkedHashMap<>(a);
        s.remove("content");
        s.remove("pushReceiverId");
        return s;
    }

    interface Work {
        Object run(Map<String, Object> user) throws Exception;
    }

    /** The work's answer for the signed-in user of the request; code 100 without one. */
    static Reply signedIn(Req req, Work work) throws Exception {
        Map<String, Object> u = Sdk.user(req);
        return u == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : Sdk.ok(req, work.run(u));
    }

    /** One page of the records: query parameters "page" (0-based) and the given size parameter (default 50). */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, Req req, String sizeParam) {
        List<Map<String, Object>> copy;
        synchronized (all) {
            copy = new ArrayList<>(all);
        }
        int size = Integer.parseInt(req.param(sizeParam, "50"));
        int from = Math.min(copy.size(), Integer.parseInt(req.param("page", "0")) * size);
        return copy.subList(from, Math.min(copy.size(), from + size));
    }
}
