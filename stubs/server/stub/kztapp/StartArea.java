// Stand-in for the app's own backend (test code): what the start asks for (theme task, app versions).
package stub.kztapp;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Router;
import stub.Store;

/** Data: start.json ("kzt.themeTasks", "kzt.welcome", "kzt.versions"); version reports land in "kzt.versionReports". */
final class StartArea {
    private StartArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/start.json");
        // theme tasks of an app type whose plan window holds now (ThemeTaskService / VersionPresenter.loadThemeTask)
        r.get("/common/task/*", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            return Kzt.ok(Store.where("kzt.themeTasks", t -> Store.eq(t.get("executeApp"), req.seg(0))
                    && Kzt.str(t.get("executePlanStart")).compareTo(now) <= 0
                    && (Kzt.str(t.get("executePlanEnd")).isEmpty() || Kzt.str(t.get("executePlanEnd")).compareTo(now) >= 0)));
        });
        // the welcome entry of an app type (ThemeTaskService caches it for the next launch); data null when none
        r.get("/common/welcome/*", req -> Kzt.ok(Store.find("kzt.welcome", "appType", req.seg(0))));
        // latest published version for app type / phone type; data null when none
        r.get("/versionManager/latest/*", req -> {
            List<Map<String, Object>> l = Store.where("kzt.versions", v -> Store.eq(v.get("appType"), req.seg(0))
                    && Store.eq(v.get("phoneType"), req.seg(1)) && Store.eq(v.get("pushStatus"), "1"));
            return Kzt.ok(l.stream().max(Comparator.comparing(v -> Kzt.str(v.get("versionCode")), StartArea::compareVersions)).orElse(null));
        });
        // the client reports the version it runs (MainActivity -> submitCheck)
        r.post("/versionManager", req -> {
            Map<String, Object> report = new LinkedHashMap<>(req.jsonObject());
            if (Kzt.str(report.get("versionCode")).isEmpty()) return Kzt.fail("500", "版本号不能为空");
            Store.add("kzt.versionReports", report);
            return Kzt.ok(null);
        });
    }

    /** Dotted numeric versions, part by part ("1.10.0" > "1.9.2"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static long num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }
}
