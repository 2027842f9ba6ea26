// Stand-in for the SDK's backend (test code): the emergency module's work orders in both forms the app reads them,
// missions (AssignmentInfo, /mission/..., /task/update/status) and work orders (WorkOrderInfo, /workorder/...):
// their types, the user's lists, details with sub and step orders, status changes and feedback.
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
 * Data: workorder.json. Missions: "sdk.missionTypes", "sdk.missions" (state: 0 to confirm, 3 confirmed, 1 in
 * progress, 5 paused, 2 done, 4 revoked; dealType 3 a step of its parent, in actionIndex order), "sdk.missionFeedback".
 * Work orders: "sdk.workorderTypes", "sdk.workorders" (orderStatus 0, 3, 1, 2, 4 as above), "sdk.workorderFeedback".
 * A status change is the executor's: 0 to 3, 3 to 1 (a step also 0 to 1), 1 and 5 to 2, 1 to 5 and back; it
 * stamps the actual start and end times. Codes: 0xF023 the order already has that status, 0xF024 a change not
 * allowed from its status (or not the executor's), 0xF025 an earlier step is not done; -1 no such order; 200 a
 * feedback whose attachments were not uploaded.
 */
final class WorkOrderArea {
    private static final int SAME = 0xF023;
    private static final int INVALID = 0xF024;
    private static final int STEP_BEFORE = 0xF025;

    /** The two forms: prefix of their collections, status field, actual end-time field. */
    private static final Kind MISSION = new Kind("sdk.mission", "state", "actualFinishedTime");
    private static final Kind ORDER = new Kind("sdk.workorder", "orderStatus", "actualEndTime");

    private record Kind(String prefix, String status, String actualEnd) {
    }

    private WorkOrderArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/workorder.json");
        // missions
        r.get("/nuas/api/v1/app/mission/type/find", req -> EmergencyArea.signedIn(req, u -> types(MISSION, u, "taskTypeID")));
        r.get("/nuas/api/v1/app/getUserSelfAllTaskWorkorder", req -> EmergencyArea.signedIn(req, u -> EmergencyArea.page(listed(MISSION, mine(MISSION, u, null)), req, "per_page")));
        r.get("/nuas/api/v1/app/workorder/task", req -> EmergencyArea.signedIn(req, u -> byStart(listed(MISSION, mine(MISSION, u, req.param("typeId"))), req)));
        r.post("/nuas/api/v1/mission/*", req -> {
            if (Sdk.user(req) == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            if ("status".equals(req.seg(0)) && "find".equals(req.seg(1))) {
                return Sdk.ok(req, feedback(MISSION, "taskId", req.seg(2)));
            }
            if ("topic".equals(req.seg(1))) return EmergencyArea.link(req, req.seg(0)); // a report linked to an incident
            Map<String, Object> m = find(MISSION, req.seg(0));
            return m == null ? Sdk.fail(req, -1, "工单不存在") : Sdk.ok(req, detail(MISSION, m));
        });
        // the sub missions of a mission: /mission/findSon{id}
        r.get("/nuas/api/v1/mission/*", req -> EmergencyArea.signedIn(req, u -> children(MISSION, req.tail.replaceFirst("^findSon", ""))));
        r.post("/nuas/api/v1/task/update/status", req -> {
            Map<String, Object> b = Sdk.body(req);
            return status(req, MISSION, Sdk.str(b.get("taskId")), b.get("taskStatus"));
        });
        r.post("/nuas/api/v1/mission/progress/feedback", req -> addFeedback(req, MISSION, "taskId"));

        // work orders
        r.get("/nuas/api/v1/app/workorder/type", req -> EmergencyArea.signedIn(req, u -> types(ORDER, u, "typeId")));
        r.get("/nuas/api/v1/app/getUserselfAllWorkorder", req -> EmergencyArea.signedIn(req, u -> EmergencyArea.page(listed(ORDER, mine(ORDER, u, null)), req, "per_page")));
        r.get("/nuas/api/v1/app/workorder", req -> EmergencyArea.signedIn(req, u -> byStart(listed(ORDER, mine(ORDER, u, req.param("typeId"))), req)));
        r.get("/nuas/api/v1/workorder/feedback", req -> EmergencyArea.signedIn(req, u -> feedback(ORDER, "relationId", req.param("relationId"))));
        r.post("/nuas/api/v1/workorder/feedback", req -> addFeedback(req, ORDER, "relationId"));
        r.get("/nuas/api/v1/workorder/*", req -> {
            if (Sdk.user(req) == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            if ("sub".equals(req.seg(0))) return Sdk.ok(req, children(ORDER, req.seg(1)));
            Map<String, Object> o = find(ORDER, req.seg(0));
            return o == null ? Sdk.fail(req, -1, "工单不存在") : Sdk.ok(req, detail(ORDER, o));
        });
        r.on("PUT", "/nuas/api/v1/workorder/*", req -> status(req, ORDER, req.seg(0), Sdk.body(req).get("status")));
    }

    private static Map<String, Object> find(Kind k, String id) {
        return Store.find(k.prefix + "s", "id", id);
    }

    /** The user's orders (the ones the user executes), of one type when typeId is given. */
    private static List<Map<String, Object>> mine(Kind k, Map<String, Object> user, String typeId) {
        String typeField = k == MISSION ? "taskTypeID" : "typeId";
        return Store.where(k.prefix + "s", o -> Store.eq(o.get("executeContactId"), user.get("id")) && (typeId == null || Store.eq(o.get(typeField), typeId)));
    }

    /** The types, each with the number of the user's orders of it. */
    private static List<Map<String, Object>> types(Kind k, Map<String, Object> user, String typeField) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.where(k.prefix + "Types", x -> true)) {
            Map<String, Object> c = new LinkedHashMap<>(t);
            c.put("count", mine(k, user, Sdk.str(t.get("id"))).size());
            out.add(c);
        }
        return out;
    }

    /** Orders as a list shows them: newest first, a step with its brother steps. */
    private static List<Map<String, Object>> listed(Kind k, List<Map<String, Object>> orders) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            Map<String, Object> c = new LinkedHashMap<>(o);
            if (Store.eq(o.get("dealType"), 3)) c.put("brotherWorkorders", children(k, Sdk.str(o.get("parentId"))));
            out.add(c);
        }
        out.sort((a, b) -> Long.compare(id(b), id(a)));
        return out;
    }

    /** isDown=true: the ones older than start (start -1: from the newest), false: the newer ones; at most count. */
    private static List<Map<String, Object>> byStart(List<Map<String, Object>> newestFirst, Req req) {
        long start = Long.parseLong(req.param("start", "-1"));
        boolean older = Boolean.parseBoolean(req.param("isDown", "true"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : newestFirst) if (older ? start < 0 || id(o) < start : id(o) > start) out.add(o);
        return out.subList(0, Math.min(out.size(), Integer.parseInt(req.param("count", "50"))));
    }

    private static List<Map<String, Object>> children(Kind k, String parentId) {
        List<Map<String, Object>> l = Store.where(k.prefix + "s", o -> Store.eq(o.get("parentId"), parentId) && !Store.eq(parentId, 0));
        l.sort((a, b) -> Long.compare(((Number) a.getOrDefault("actionIndex", 0L)).longValue(), ((Number) b.getOrDefault("actionIndex", 0L)).longValue()));
        return l;
    }

    private static Map<String, Object> detail(Kind k, Map<String, Object> o) {
        Map<String, Object> c = new LinkedHashMap<>(o);
        c.put("subWorkorders", children(k, Sdk.str(o.get("id"))));
        return c;
    }

    private static Reply status(Req req, Kind k, String id, Object to) throws Exception {
        Map<String, Object> u = Sdk.user(req);
        if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
        Map<String, Object> o = find(k, id);
        if (o == null) return Sdk.fail(req, -1, "工单不存在");
        int from = ((Number) o.get(k.status)).intValue();
        int target = ((Number) to).intValue();
        if (from == target) return Sdk.fail(req, SAME, "状态相同");
        boolean step = Store.eq(o.get("dealType"), 3);
        boolean allowed = from == 0 && (target == 3 || step && target == 1) || from == 3 && target == 1
                || (from == 1 || from == 5) && target == 2 || from == 1 && target == 5 || from == 5 && target == 1;
        if (!allowed || !Store.eq(o.get("executeContactId"), u.get("id"))) return Sdk.fail(req, INVALID, "状态变更无效");
        if (step && target == 1) {
            long index = ((Number) o.getOrDefault("actionIndex", 0L)).longValue();
            for (Map<String, Object> b : children(k, Sdk.str(o.get("parentId")))) {
                if (((Number) b.getOrDefault("actionIndex", 0L)).longValue() < index && !Store.eq(b.get(k.status), 2)) {
                    return Sdk.fail(req, STEP_BEFORE, "前置任务未完成");
                }
            }
        }
        o.put(k.status, (long) target);
        long now = System.currentTimeMillis();
        if (target == 1 && ((Number) o.getOrDefault("actualStartTime", 0L)).longValue() == 0) o.put("actualStartTime", now);
        if (target == 2) o.put(k.actualEnd, now);
        return Sdk.ok(req, null);
    }

    private static List<Map<String, Object>> feedback(Kind k, String field, String orderId) {
        List<Map<String, Object>> l = Store.where(k.prefix + "Feedback", f -> Store.eq(f.get(field), orderId));
        l.sort((a, b) -> Long.compare(((Number) b.get("createTime")).longValue(), ((Number) a.get("createTime")).longValue()));
        return l;
    }

    /** A feedback of the signed-in user on an order; its attachments (attachId, comma-separated) must be uploaded files. */
    private static Reply addFeedback(Req req, Kind k, String orderField) throws Exception {
        Map<String, Object> u = Sdk.user(req);
        if (u == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
        Map<String, Object> f = Sdk.body(req);
        if (find(k, Sdk.str(f.get(orderField))) == null) return Sdk.fail(req, -1, "工单不存在");
        for (String path : Sdk.str(f.get("attachId")).split(",")) {
            if (!path.isEmpty() && Store.find("sdk.files", "ftpPath", path) == null) return Sdk.fail(req, 200, "参数无效");
        }
        f.put("id", k == MISSION ? (Object) Long.parseLong(Store.newId()) : Store.newId());
        f.put("createContactId", u.get("id"));
        f.put("createContact", u.get("displayName"));
        f.put("createTime", System.currentTimeMillis());
        Store.list(k.prefix + "Feedback").add(f);
        return Sdk.ok(req, f);
    }

    private static long id(Map<String, Object> o) {
        return Long.parseLong(Sdk.str(o.get("id")));
    }
}
