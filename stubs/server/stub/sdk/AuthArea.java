// Stand-in for the SDK's backend (test code): accounts and sessions (sign-in by password, by phone, by the host
// app's token; sign-out), the configuration read after sign-in, captchas, password reset and change, the
// user's own contact record and head picture.
package stub.sdk;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Json;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: auth.json ("sdk.users": the contact record the SDK reads plus "password" and "enabled"; an account
 * whose password is empty has never signed in and sets it through a phone captcha, LoginGuideActivity).
 * Sessions in "sdk.sessions", captchas in "sdk.captchas" ({account, code}), head pictures in "sdk.headPictures".
 * Codes the SDK knows: 100000 wrong account or password, 962 disabled account, 100 unknown token,
 * 250 captcha asked again too soon, 251 wrong captcha, 253 no such user, 790 wrong old password.
 */
final class AuthArea {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/auth.json");
        r.post("/nuas/api/v1/signin", req -> {
            Map<String, Object> b = Sdk.body(req);
            return signIn(req, account(Sdk.str(b.get("userName"))), Sdk.str(b.get("password")));
        });
        r.post("/nuas/api/v1/phone/sessions", req -> {
            Map<String, Object> b = Sdk.body(req);
            return signIn(req, byPhone(Sdk.str(b.get("number"))), Sdk.str(b.get("password")));
        });
        // the host app's sign-in: "{its session token}&{its user's mobile}"; the SDK account has that mobile
        r.post("/nuas/api/v1/token/signin", req -> {
            String[] t = Sdk.str(Sdk.body(req).get("token")).split("&", 2);
            Map<String, Object> s = Store.find("kzt.sessions", "token", t[0]);
            Map<String, Object> host = s == null ? null : Store.find("kzt.users", "id", s.get("userId"));
            if (host == null || t.length < 2 || !Store.eq(host.get("phone"), t[1])) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> user = byPhone(t[1]);
            return user == null ? Sdk.fail(req, 100000, "用户名密码不正确") : signIn(req, user, null);
        });
        r.on("DELETE", "/nuas/api/v1/sessions", req -> {
            String token = req.header("X-Token");
            if (token != null) Store.remove("sdk.sessions", "token", token);
            return Sdk.ok(req, null);
        });
        r.get("/nuas/api/v1/network/configuration", req -> signedIn(req, () -> Store.one("sdk.network")));
        r.get("/nuas/api/v1/app/configuration/new", req -> signedIn(req, () -> Store.one("sdk.appConfiguration")));
        r.get("/nuas/api/v1/version", req -> Sdk.ok(req, Store.one("sdk.version")));
        r.get("/nuas/api/v1/unauth/captcha/*", req -> captcha(req, account(req.tail)));
        r.get("/nuas/api/v1/unauth/phone/captcha/*", req -> captcha(req, byPhone(req.tail)));
        r.post("/nuas/api/v1/unauth/password", req -> {
            Map<String, Object> b = Sdk.body(req);
            return reset(req, account(Sdk.str(b.get("userName"))), b);
        });
        r.post("/nuas/api/v1/unauth/phone/password", req -> {
            Map<String, Object> b = Sdk.body(req);
            return reset(req, byPhone(Sdk.str(b.get("number"))), b);
        });
        r.on("PUT", "/nuas/api/v1/password", req -> {
            Map<String, Object> user = Sdk.user(req);
            if (user == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> b = Sdk.body(req);
            if (!Store.eq(user.get("password"), b.get("password"))) return Sdk.fail(req, 790, "原密码错误");
            user.put("password", Sdk.str(b.get("newPassword")));
            return Sdk.ok(req, null);
        });
        // the signed-in user's own record: name, extension (job, memo), phone numbers
        r.on("PUT", "/nuas/api/v1/contacts/*", req -> {
            Map<String, Object> user = Sdk.user(req);
            if (user == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            if (!Store.eq(user.get("id"), req.tail)) return Sdk.fail(req, 101, "请求失败，无操作权限");
            Map<String, Object> b = Sdk.body(req);
            for (String k : new String[] {"name", "displayName", "extension", "phoneNumbers"}) if (b.containsKey(k)) user.put(k, b.get(k));
            return Sdk.ok(req, contact(user));
        });
        r.post("/nuas/api/v1/headpicture", req -> {
            Map<String, Object> user = Sdk.user(req);
            if (user == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            for (Req.Part p : req.parts()) {
                if (!"file".equals(p.name)) continue;
                Map<String, Object> pic = new LinkedHashMap<>();
                pic.put("id", Store.newId());
                pic.put("userId", user.get("id"));
                pic.put("parentUuid", req.param("parentUuid"));
                pic.put("name", p.filename);
                pic.put("size", p.data.length);
                pic.put("data", java.util.Base64.getEncoder().encodeToString(p.data));
                Store.list("sdk.headPictures").add(pic);
                user.put("headPictureId", pic.get("id"));
                return Sdk.ok(req, view(pic));
            }
            return Sdk.fail(req, 200, "参数无效");
        });
        r.get("/nuas/api/v1/headpicture/*", req -> {
            Map<String, Object> pic = Store.find("sdk.headPictures", "id", req.tail);
            if (pic == null) { // a contact's portrait: asked by the contact's id (PortraitDetailActivity)
                Map<String, Object> owner = Store.find("sdk.users", "id", req.tail);
                if (owner == null) owner = Store.find("sdk.contacts", "id", req.tail);
                pic = owner == null ? null : Store.find("sdk.headPictures", "id", owner.get("headPictureId"));
            }
            return pic == null ? Sdk.fail(req, 200, "参数无效") : Sdk.ok(req, view(pic));
        });
    }

    private interface Data {
        Object get();
    }

    private static Reply signedIn(Req req, Data data) throws Exception {
        return Sdk.user(req) == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : Sdk.ok(req, data.get());
    }

    /** Checks the password (none for a token sign-in) and opens a session: {token, userInfo}. */
    private static Reply signIn(Req req, Map<String, Object> user, String password) throws Exception {
        if (user == null || password != null && (Sdk.str(user.get("password")).isEmpty() || !Store.eq(user.get("password"), password))) {
            return Sdk.fail(req, 100000, "用户名密码不正确");
        }
        if (!Boolean.TRUE.equals(user.get("enabled"))) return Sdk.fail(req, 962, "用户已被禁用");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", Sdk.login(user));
        data.put("userInfo", contact(user));
        return Sdk.ok(req, data);
    }

    /** A new 6-digit code for the account (kept until used); answers the last 4 digits of its mobile. */
    private static Reply captcha(Req req, Map<String, Object> user) throws Exception {
        if (user == null) return Sdk.fail(req, 253, "该用户不存在");
        Map<String, Object> last = Store.find("sdk.captchas", "account", user.get("id"));
        if (last != null && System.currentTimeMillis() - ((Number) last.get("at")).longValue() < 60_000) return Sdk.fail(req, 250, "请求过于频繁");
        Store.remove("sdk.captchas", "account", user.get("id"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("account", user.get("id"));
        c.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        c.put("at", System.currentTimeMillis());
        Store.list("sdk.captchas").add(c);
        String mobile = mobile(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phoneMantissa", mobile.substring(Math.max(0, mobile.length() - 4)));
        return Sdk.ok(req, data);
    }

    private static Reply reset(Req req, Map<String, Object> user, Map<String, Object> b) throws Exception {
        if (user == null) return Sdk.fail(req, 253, "该用户不存在");
        Map<String, Object> c = Store.find("sdk.captchas", "account", user.get("id"));
        if (c == null || !Store.eq(c.get("code"), b.get("captcha"))) return Sdk.fail(req, 251, "验证码错误");
        Store.remove("sdk.captchas", "account", user.get("id"));
        user.put("password", Sdk.str(b.get("newPassword")));
        return Sdk.ok(req, null);
    }

    /** The account with this user name (or mobile), or null. */
    static Map<String, Object> account(String name) {
        Map<String, Object> u = Store.find("sdk.users", "userName", name);
        return u != null ? u : byPhone(name);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> byPhone(String number) {
        List<Map<String, Object>> l = Store.where("sdk.users", u -> {
            for (Object p : (List<Object>) u.getOrDefault("phoneNumbers", List.of())) if (Store.eq(((Map<String, Object>) p).get("number"), number)) return true;
            return false;
        });
        return l.isEmpty() ? null : l.get(0);
    }

    @SuppressWarnings("unchecked")
    private static String mobile(Map<String, Object> user) {
        for (Object p : (List<Object>) user.getOrDefault("phoneNumbers", List.of())) {
            Map<String, Object> n = (Map<String, Object>) p;
            if ("PRE-MobilePhone".equals(n.get("type"))) return Sdk.str(n.get("number"));
        }
        return "";
    }

    /** The account as a contact record (ContactInfo): no password. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> contact(Map<String, Object> user) {
        Map<String, Object> c = (Map<String, Object>) Json.copy(user);
        c.remove("password");
        return c;
    }

    private static Map<String, Object> view(Map<String, Object> pic) {
        Map<String, Object> v = new LinkedHashMap<>(pic);
        v.remove("data");
        v.put("pictureId", pic.get("id"));
        v.put("contactId", pic.get("userId"));
        v.put("url", "/nuas/api/v1/headpicture/file/" + pic.get("id")); // served by ContactArea
        return v;
    }
}
