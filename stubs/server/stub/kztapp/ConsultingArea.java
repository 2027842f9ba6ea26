// Stand-in for the app's own backend (test code): consulting and complaints (common problems, the user's
// suggestions and complaints).
package stub.kztapp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Router;
import stub.Store;

/**
 * Data: consulting.json ("kzt.problemKinds", "kzt.commonProblems" by problemCategory). Suggestions land in
 * "kzt.suggestions" (userId, title, content, picInfo, appName, createTime, status 0 = open); a user lists
 * (newest first, paged) and deletes only his own. The app names to choose from are those of the home page's
 * apps ("kzt.apps").
 */
final class ConsultingArea {
    private ConsultingArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/consulting.json");
        r.get("/consultingHandler/getConsultingProblemCategory", req -> {
            List<Map<String, Object>> kinds = new ArrayList<>();
            for (Map<String, Object> k : Store.list("kzt.problemKinds")) {
                Map<String, Object> kind = new LinkedHashMap<>(k);
                List<Map<String, Object>> children = Store.where("kzt.commonProblems", p -> Store.eq(p.get("problemCategory"), k.get("id")));
                kind.put("number", children.size());
                kind.put("childList", children);
                kinds.add(kind);
            }
            return Kzt.ok(kinds);
        });
        r.get("/consultingHandler/getAppNameList", req -> {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> a : Store.where("kzt.apps", a -> Store.eq(a.get("isDelete"), 0))) names.add(Kzt.str(a.get("appName")));
            return Kzt.ok(names);
        });
        r.post("/consultingHandler", AccountArea.signedIn((req, user) -> {
            Map<String, Object> body = req.jsonObject();
            String title = Kzt.str(body.get("title")).trim(), content = Kzt.str(body.get("content")).trim();
            if (title.length() < 2 || title.length() > 25) return Kzt.fail("500", "请输入标题字数2-25个字符");
            if (content.isEmpty()) return Kzt.fail("500", "请输入建议内容");
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", Integer.parseInt(Store.newId()));
            s.put("userId", user.get("id"));
            s.put("title", title);
            s.put("content", content);
            s.put("picInfo", Kzt.str(body.get("picInfo")));
            s.put("appName", Kzt.str(body.get("appName")));
            s.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.put("status", 0);
            Store.add("kzt.suggestions", s);
            return Kzt.ok(null);
        }));
        // /getMyConsultingProblemCategoryList/{pageSize}/{pageNo}
        r.get("/consultingHandler/getMyConsultingProblemCategoryList/*", AccountArea.signedIn((req, user) -> {
            List<Map<String, Object>> mine = Store.where("kzt.suggestions", s -> Store.eq(s.get("userId"), user.get("id")));
            Collections.reverse(mine);
            return Kzt.page(mine, Integer.parseInt(req.seg(1)), Integer.parseInt(req.seg(0)));
        }));
        r.on("DELETE", "/consultingHandler/del/*", AccountArea.signedIn((req, user) -> {
            boolean gone = Store.list("kzt.suggestions").removeIf(s -> Store.eq(s.get("id"), req.seg(0)) && Store.eq(s.get("userId"), user.get("id")));
            return gone ? Kzt.ok(null) : Kzt.fail("500", "记录不存在");
        }));
    }
}
