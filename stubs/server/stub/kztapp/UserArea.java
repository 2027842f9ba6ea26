// Stand-in for the app's own backend (test code): accounts and sessions (sign-in, the signed-in user, sign-out)
// and the positions the signed-in users report.
package stub.kztapp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import stub.Json;
import stub.Router;
import stub.Store;

/**
 * Data: user.json ("kzt.users": UserInfo fields plus "password"); sessions in "kzt.sessions"; each reported
 * position (the app's LocationInfoReq) kept in "kzt.locations" with the reporting user's id and the time.
 */
final class UserArea {
    private UserArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/user.json");
        // /publicLoginForPassword/{phone or user name}/{Base64 of the password} (Base64 may hold "/")
        r.get("/userLoginOrRegister/publicLoginForPassword/*", req -> {
            String name = req.seg(0);
            String password;
            try {
                password = new String(Base64.getDecoder().decode(req.tail.substring(name.length() + 1)), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                return Kzt.fail("500", "账号或密码错误");
            }
            Map<String, Object> user = account(name);
            if (user == null || !Store.eq(user.get("password"), password)) return Kzt.fail("500", "账号或密码错误");
            return Kzt.ok(null).header("Set-Cookie", Kzt.login(user));
        });
        r.get("/userInfo/getUserInfoForPublic", req -> {
            Map<String, Object> user = Kzt.user(req);
            return user == null ? Kzt.notLoggedIn() : Kzt.ok(publicView(user));
        });
        r.get("/userInfo/getRoseNumber", req -> {
            Map<String, Object> user = Kzt.user(req);
            return user == null ? Kzt.notLoggedIn() : Kzt.ok(Kzt.str(user.getOrDefault("roseNumber", "0")));
        });
        r.post("/common/saveLocationInfo", req -> {
            Map<String, Object> user = Kzt.user(req);
            if (user == null) return Kzt.notLoggedIn();
            Map<String, Object> report = req.jsonObject();
            if (!(report.get("latitude") instanceof Number) || Kzt.str(report.get("address")).isEmpty()) return Kzt.fail("500", "位置信息不完整");
            report.put("userId", user.get("id"));
            report.put("time", System.currentTimeMillis());
            Store.add("kzt.locations", report);
            return Kzt.ok(null);
        });
        r.get("/userInfo/logout", req -> {
            String token = req.cookie(Kzt.TOKEN_COOKIE);
            if (token != null) Store.remove("kzt.sessions", "token", token);
            return Kzt.ok(null);
        });
    }

    /** The account with this phone or user name, or null. */
    static Map<String, Object> account(String name) {
        Map<String, Object> u = Store.find("kzt.users", "phone", name);
        return u != null ? u : Store.find("kzt.users", "userName", name);
    }

    /** The account as the app may see it: the password only as its MD5 (the app checks typed passwords against it). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> publicView(Map<String, Object> user) throws java.security.NoSuchAlgorithmException {
        Map<String, Object> copy = (Map<String, Object>) Json.copy(user);
        copy.put("password", md5(Kzt.str(user.get("password"))));
        return copy;
    }

    static String md5(String s) throws java.security.NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
