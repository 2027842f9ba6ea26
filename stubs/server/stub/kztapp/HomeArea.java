// Stand-in for the app's own backend (test code): the home page's data (banners, apps, news, weather, reminders,
// the systems whose codes the front page scans).
package stub.kztapp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stub.Router;
import stub.Store;

/**
 * Data: home.json. Apps ("kzt.apps") belong to kinds ("kzt.appKinds") by kindId; each user's common apps are
 * a list of app ids in "kzt.appUsed" under the user id ("guest" when signed out). News of the front page
 * ("kzt.frontNews") is ordered as stored; news per kind ("kzt.news") by newsTypeId. A scanned code's system
 * ("kzt.systems": id, systemCode, systemName, systemPath) is found by its code.
 */
final class HomeArea {
    private HomeArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/home.json");
        r.get("/office/getOfficeBanner", req -> Kzt.ok(sorted(Store.where("kzt.banners",
                b -> Store.eq(b.get("pushStatus"), 1) && Store.eq(b.get("isDelete"), 0)), "sort")));
        r.get("/office/getOfficeAppInfo", req -> Kzt.ok(commonApps(userKey(Kzt.user(req)))));
        r.post("/office/saveOfficeAppUserUsed", req -> {
            List<String> ids = new ArrayList<>();
            for (Object id : (List<?>) req.json()) ids.add(Kzt.str(id));
            Store.one("kzt.appUsed").put(userKey(Kzt.user(req)), ids);
            return Kzt.ok(null);
        });
        r.get("/office/getOfficeAppList", req -> {
            List<Map<String, Object>> kinds = new ArrayList<>();
            for (Map<String, Object> k : sorted(Store.where("kzt.appKinds", k -> Store.eq(k.get("kindStatus"), 0)), "kindSort")) {
                Map<String, Object> kind = new java.util.LinkedHashMap<>(k);
                kind.put("appInfoList", sorted(Store.where("kzt.apps", a -> Store.eq(a.get("kindId"), k.get("id"))), "appSort"));
                kinds.add(kind);
            }
            return Kzt.ok(kinds);
        });
        r.get("/office/getOfficeBusinessAppInfo", req -> Kzt.user(req) == null ? Kzt.notLoggedIn()
                : Kzt.ok(sorted(Store.where("kzt.apps", a -> Store.eq(a.get("business"), true)), "appSort")));
        r.get("/office/getNewsIndex", req -> Kzt.ok(Store.where("kzt.frontNews", n -> Store.eq(n.get("isTop"), 1))));
        // reading list: the next rows after the one with lastFileID (from the start when absent)
        r.get("/office/getReadIndex", req -> {
            List<Map<String, Object>> all = Store.where("kzt.frontNews", n -> true);
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (Store.eq(all.get(i).get("fileID"), req.param("lastFileID"))) from = i + 1;
            return Kzt.ok(all.subList(from, Math.min(all.size(), from + 10)));
        });
        r.get("/common/recommendNewsKind/*", req -> Kzt.ok(Store.list("kzt.newsKinds")));
        r.get("/common/newsInfoList", req -> Kzt.ok(Store.where("kzt.news", n -> Store.eq(n.get("newsTypeId"), req.param("newsKindId")))));
        r.get("/common/weather", req -> Kzt.ok(Store.one("kzt.weather")));
        // the published reminders (of a kind); /kindlyReminder/{pageSize}/{pageNo} gives one page of them
        r.get("/common/kindlyReminder/*", req -> {
            List<Map<String, Object>> l = Store.where("kzt.reminders",
                    m -> Store.eq(m.get("pushStatus"), 1) && (req.param("msgKindId") == null || Store.eq(m.get("msgKindId"), req.param("msgKindId"))));
            return req.seg(1).isEmpty() ? Kzt.ok(l) : Kzt.page(l, Integer.parseInt(req.seg(1)), Integer.parseInt(req.seg(0)));
        });
        r.get("/common/kind/*", req -> Kzt.ok(Store.list("kzt.reminderKinds")));
        r.get("/common/getInfoByCode", req -> {
            Map<String, Object> system = Store.find("kzt.systems", "systemCode", req.param("code"));
            return system == null ? Kzt.fail("500", "未找到该系统") : Kzt.ok(system);
        });
    }

    static String userKey(Map<String, Object> user) {
        return user == null ? "guest" : Kzt.str(user.get("id"));
    }

    /** The user's chosen apps in their order; a user who never chose gets the guest's. */
    static List<Map<String, Object>> commonApps(String key) {
        Object ids = Store.one("kzt.appUsed").get(key);
        if (ids == null) ids = Store.one("kzt.appUsed").get("guest");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : ids == null ? List.of() : (List<?>) ids) {
            Map<String, Object> app = Store.find("kzt.apps", "id", id);
            if (app != null) out.add(app);
        }
        return out;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> l, String field) {
        l.sort(Comparator.comparingDouble(m -> m.get(field) instanceof Number ? ((Number) m.get(field)).doubleValue() : 0));
        return l;
    }
}
