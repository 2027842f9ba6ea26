// Stand-in for the app's own backend (test code): clue reports (线索): dictionaries, villages, drafts, reports.
package stub.kztapp;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: clue.json. Clues ("kzt.clues") belong to the user who made them (cjr = the user's name, owner = id);
 * status 0 is a draft, 1 a report. A clue's attachments (jcxxAnnexList) and people (sjrybList) are kept
 * with it; its path is the first attachment's. Lists are newest first, a page at a time, filtered by the creation
 * date (cjsj) range and, for reports, by a part of the clue id (xxid).
 */
final class ClueArea {
    private ClueArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/clue.json");
        r.get("/common/getEmergencyList", req -> Kzt.ok(Store.list("kzt.clueUrgencies")));
        r.get("/common/getInfoTypeList", req -> Kzt.ok(Store.list("kzt.clueTypes")));
        r.get("/common/getGenderList", req -> Kzt.ok(Store.list("kzt.genders")));
        r.get("/common/getNationList", req -> Kzt.ok(Store.list("kzt.nations")));
        r.get("/common/getSsxqList", req -> Kzt.ok(Store.list("kzt.districts")));
        r.get("/common/getXqxxList", req -> Kzt.ok(Store.where("kzt.clueVillages",
                v -> Kzt.str(v.get("name")).contains(req.param("name", "")))));

        r.post("/common/addClueInfo", req -> save(req, null, 0));
        r.post("/common/updateClueInfo", req -> save(req, req.jsonObject().get("xxid"), 0));
        r.post("/common/reportClueInfo", req -> save(req, req.jsonObject().get("xxid"), 1));
        r.get("/common/getReportClueList/*", req -> list(req, 1));
        r.get("/common/getDraftClueList/*", req -> list(req, 0));
        r.get("/common/getClueDetail", req -> {
            Map<String, Object> c = Store.find("kzt.clues", "xxid", req.param("id"));
            Map<String, Object> user = Kzt.user(req);
            return c == null || user == null || !Store.eq(c.get("owner"), user.get("id")) ? Kzt.fail("500", "线索不存在") : Kzt.ok(c);
        });
        r.on("DELETE", "/common/deleteClueInfo", req -> {
            Map<String, Object> user = Kzt.user(req);
            if (user == null) return Kzt.notLoggedIn();
            return Store.list("kzt.clues").removeIf(c -> Store.eq(c.get("xxid"), req.param("xxid")) && Store.eq(c.get("owner"), user.get("id")))
                    ? Kzt.ok(null) : Kzt.fail("500", "线索不存在");
        });
    }

    /** A new clue (xxid null) or a change of the user's draft xxid; status 1 reports it. */
    static stub.Reply save(Req req, Object xxid, int status) {
        Map<String, Object> user = Kzt.user(req);
        if (user == null) return Kzt.notLoggedIn();
        Map<String, Object> body = req.jsonObject();
        for (String f : new String[] {"xxlx", "jjcd", "sjqk"}) {
            if (Kzt.str(body.get(f)).isEmpty()) return Kzt.fail("500", "请填写完整的线索信息");
        }
        Map<String, Object> c = xxid == null ? null : Store.find("kzt.clues", "xxid", xxid);
        if (xxid != null && (c == null || !Store.eq(c.get("owner"), user.get("id")) || Store.eq(c.get("status"), 1))) {
            return Kzt.fail("500", "线索不存在或已上报");
        }
        String today = LocalDate.now().toString();
        if (c == null) {
            c = new LinkedHashMap<>();
            c.put("xxid", "XS" + today.replace("-", "") + Store.newId());
            c.put("owner", user.get("id"));
            c.put("cjr", user.get("userName"));
            c.put("cjsj", today);
            c.put("clzt", "待审核");
            c = Store.add("kzt.clues", c);
        }
        c.putAll(body);
        c.put("xgr", user.get("userName"));
        c.put("xgsj", today);
        c.put("status", status);
        if (status == 1) c.put("sbsj", today);
        else c.remove("sbsj");
        List<?> annexes = body.get("jcxxAnnexList") instanceof List ? (List<?>) body.get("jcxxAnnexList") : List.of();
        c.put("path", annexes.isEmpty() ? "" : ((Map<?, ?>) annexes.get(0)).get("path"));
        return Kzt.ok(null);
    }

    static stub.Reply list(Req req, int status) {
        Map<String, Object> user = Kzt.user(req);
        if (user == null) return Kzt.notLoggedIn();
        String from = req.param("cjsjStart", ""), to = req.param("cjsjEnd", ""), id = req.param("xxid", "");
        List<Map<String, Object>> l = Store.where("kzt.clues", c -> Store.eq(c.get("owner"), user.get("id"))
                && Store.eq(c.get("status"), status) && Kzt.str(c.get("xxid")).contains(id)
                && (from.isEmpty() || day(c).compareTo(day(from)) >= 0) && (to.isEmpty() || day(c).compareTo(day(to)) <= 0));
        List<Map<String, Object>> newest = new ArrayList<>(l);
        java.util.Collections.reverse(newest);
        // /{page size}/{page}
        return Kzt.page(newest, Integer.parseInt(req.seg(1)), Integer.parseInt(req.seg(0)));
    }

    /** A clue's creation day, or a date as the app sends it ("2022-4-9" too), as yyyy-MM-dd. */
    static String day(Object o) {
        String s = o instanceof Map ? Kzt.str(((Map<?, ?>) o).get("cjsj")) : Kzt.str(o);
        String[] p = s.split("[- ]");
        return p.length < 3 ? s : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
