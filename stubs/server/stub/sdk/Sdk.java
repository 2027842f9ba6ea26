// Stand-in for the SDK's backend (test code): the HTTP server behind the SDK's own server setting
// (http://sdk.example:8089; the hosts file maps the name to 127.0.0.1). It is also the HTTP proxy of the test JVM
// for hosts outside *.example (pom.xml: http.proxyHost), so an address fixed in the app's code reaches it too.
package stub.sdk;

import java.util.LinkedHashMap;
import java.util.Map;
import stub.ApiCipher;
import stub.Json;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;
import stub.StubServer;

/**
 * The wire format of the SDK's HttpManager: the body is JSON, encrypted with the app's cipher when the request
 * says {@code X-Encrypt-Type: encrypt} (the answer is then encrypted too), plain for "raw" (uploads).
 * Answers are {"status":{"code":0,"desc":..},"data":..}; code 0 is success, 100 an unknown X-Token (the SDK signs in
 * again). Each area registers its routes in {@link #router()} and seeds its data (a JSON file beside it,
 * collections named "sdk.*"); another SDK module adds one line there for its area.
 */
public final class Sdk {
    /** The port of the SDK's server setting in the tests, and of the proxy setting (pom.xml). */
    public static final int PORT = 8089;
    public static final int INVALID_TOKEN = 100;

    private Sdk() {
    }

    public static void start() throws Exception {
        StubServer.start(PORT, false, router());
    }

    static Router router() {
        Router r = new Router();
        AuthArea.register(r);
        PhoneArea.register(r);
        IntercomArea.register(r);
        ConferenceArea.register(r);
        VideoConferenceArea.register(r);
        MeetingArea.register(r);
        ContactArea.register(r);
        EmergencyArea.register(r);
        WorkOrderArea.register(r);
        MapArea.register(r);
        LiveArea.register(r);
        UploadArea.register(r); // after MapArea: its file route also serves MapArea's offline maps
        return r;
    }

    /** The request's JSON body (decrypted when the app encrypted it), in JDK types; an empty map when none. */
    public static Map<String, Object> body(Req req) throws Exception {
        String text = req.text();
        if (text.isEmpty()) return new LinkedHashMap<>();
        return Json.object(encrypted(req) ? ApiCipher.app().decrypt(text) : text);
    }

    private static boolean encrypted(Req req) {
        return "encrypt".equalsIgnoreCase(req.header("X-Encrypt-Type"));
    }

    public static Reply ok(Req req, Object data) throws Exception {
        return answer(req, 0, "success", data);
    }

    public static Reply fail(Req req, int code, String desc) throws Exception {
        return answer(req, code, desc, null);
    }

    /** The answer in the form the request came in (encrypted or plain). */
    public static Reply answer(Req req, int code, String desc, Object data) throws Exception {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("desc", desc);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        if (data != null) m.put("data", data);
        String json = Json.write(m);
        return encrypted(req) ? Reply.text(200, "text/plain;charset=UTF-8", ApiCipher.app().encrypt(json))
                : Reply.text(200, "application/json;charset=UTF-8", json);
    }

    /** The signed-in account of the request (by its X-Token), or null. */
    public static Map<String, Object> user(Req req) {
        String token = req.header("X-Token");
        Map<String, Object> s = token == null ? null : Store.find("sdk.sessions", "token", token);
        return s == null ? null : Store.find("sdk.users", "id", s.get("userId"));
    }

    /** Opens a session for the account: the token the SDK sends back as X-Token. */
    static String login(Map<String, Object> user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("token", token);
        s.put("userId", user.get("id"));
        Store.add("sdk.sessions", s);
        stub.xmpp.Prosody.account(str(user.get("name")), token); // the chat logs in with the token (when the XMPP stand-in runs)
        return token;
    }

    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
