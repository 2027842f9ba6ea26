// Stand-in for the app's own backend (test code): the HTTPS server behind https://backend.example,
// service.example, api.example, app.example ... (all host names map to 127.0.0.1; one server answers them all).
package stub.kztapp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;
import stub.StubServer;

/**
 * The wire format the app's ResponseCallBack reads: {"code":"200","msg":..,"data":..[,"total":n]}; "200" is
 * success, "401001" (or msg "用户未登录") sends the app to the login screen (LoginInterceptor). Context paths
 * "/app-rest" and "/klmyapp-rest" are one API here. Each area registers its routes in {@link #router()} and
 * seeds its data (a JSON file beside it, collections named "kzt.*"); add a line there for a new area.
 */
public final class Kzt {
    public static final String TOKEN_COOKIE = "bgToken";

    private Kzt() {
    }

    public static void start() throws Exception {
        StubServer.start(Integer.getInteger("stub.https.port", 443), true, router());
    }

    static Router router() {
        Router r = new Router().strip("/app-rest", "/klmyapp-rest");
        StartArea.register(r);
        HomeArea.register(r);
        UserArea.register(r);
        AccountArea.register(r);
        ConsultingArea.register(r);
        FileArea.register(r);
        ContentArea.register(r);
        NucleicArea.register(r);
        ClueArea.register(r);
        return r;
    }

    public static Reply ok(Object data) {
        Map<String, Object> m = body("200", "操作成功");
        m.put("data", data);
        return Reply.json(m);
    }

    /** A page of a list, with the whole count in "total". */
    public static Reply page(List<?> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        Map<String, Object> m = body("200", "操作成功");
        m.put("data", all.subList(from, Math.min(all.size(), from + pageSize)));
        m.put("total", all.size());
        return Reply.json(m);
    }

    public static Reply fail(String code, String msg) {
        return Reply.json(body(code, msg));
    }

    public static Reply notLoggedIn() {
        return fail("401001", "用户未登录");
    }

    private static Map<String, Object> body(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** The signed-in account of the request (by its bgToken cookie), or null. */
    public static Map<String, Object> user(Req req) {
        String token = req.cookie(TOKEN_COOKIE);
        Map<String, Object> s = token == null ? null : Store.find("kzt.sessions", "token", token);
        return s == null ? null : Store.find("kzt.users", "id", s.get("userId"));
    }

    /** Opens a session for the account: the Set-Cookie value the app stores and sends back as Cookie. */
    public static String login(Map<String, Object> user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("token", token);
        s.put("userId", user.get("id"));
        Store.add("kzt.sessions", s);
        return TOKEN_COOKIE + "=" + token + "; Path=/";
    }

    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
