// Stand-in for the app's own backend (test code): SMS codes, registration, passwords, phone, name, avatar,
// real-name verification and closing of accounts.
package stub.kztapp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Accounts are UserArea's "kzt.users" (password kept as given, the app sends it Base64). SMS codes
 * ("kzt.smsCodes": phone, type, code, verified) are issued per phone and type (scene): "Registry" and
 * "UpdateMobile" only for numbers without an account, the others only for numbers with one. A code is used up
 * by the call it is for; validationPhoneCode marks it verified, and the call of that scene that follows
 * (reset/update password, update phone, close account) needs and uses up the verified code.
 */
final class AccountArea {
    private AccountArea() {
    }

    static void register(Router r) {
        r.get("/userLoginOrRegister/getPhoneCode/*", req -> {
            String phone = req.seg(0), type = req.seg(1);
            if (!phone.matches("1\\d{10}")) return Kzt.fail("500", "手机号格式不正确");
            boolean forNew = type.equals("Registry") || type.equals("UpdateMobile");
            boolean known = Store.find("kzt.users", "phone", phone) != null;
            if (forNew && known) return Kzt.fail("500", "该手机号已注册");
            if (!forNew && !known) return Kzt.fail("500", "该手机号未注册");
            codes().removeIf(c -> Store.eq(c.get("phone"), phone) && Store.eq(c.get("type"), type));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("phone", phone);
            c.put("type", type);
            c.put("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
            c.put("verified", false);
            Store.add("kzt.smsCodes", c);
            return Kzt.ok(null);
        });
        r.get("/userLoginOrRegister/validationPhoneCode/*", req -> {
            Map<String, Object> c = code(req.seg(0), req.seg(2));
            if (c == null || !Store.eq(c.get("code"), req.seg(1))) return Kzt.fail("500", "验证码错误");
            c.put("verified", true);
            return Kzt.ok(null);
        });
        r.get("/userLoginOrRegister/publicLoginForVerification/*", req -> {
            Map<String, Object> user = Store.find("kzt.users", "phone", req.seg(0));
            if (user == null || !use(req.seg(0), "Login", req.seg(1))) return Kzt.fail("500", "验证码错误");
            return Kzt.ok(null).header("Set-Cookie", Kzt.login(user));
        });
        r.post("/userLoginOrRegister/register/*", req -> {
            Map<String, Object> body = req.jsonObject();
            String phone = Kzt.str(body.get("phone"));
            if (Store.find("kzt.users", "phone", phone) != null) return Kzt.fail("500", "该手机号已注册");
            if (!use(phone, "Registry", Kzt.str(body.get("code")))) return Kzt.fail("500", "验证码错误");
            Map<String, Object> user = new LinkedHashMap<>(body);
            user.remove("code");
            long id = Long.parseLong(Store.newId());
            int type = Integer.parseInt(req.seg(0));
            user.put("id", id);
            user.put("userType", type);
            user.put("userName", body.get("realName"));
            user.put("password", decode(Kzt.str(body.get("password"))));
            user.put("realStatus", 1);
            for (String image : List.of("businessLogo", "businessLicense")) {
                if (!Kzt.str(body.get(image)).isEmpty()) {
                    user.put(image, url(FileArea.save(image + ".jpg", Base64.getMimeDecoder().decode(Kzt.str(body.get(image))))));
                }
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", String.valueOf(id));
            detail.put("name", body.get("realName"));
            detail.put("mobile", phone);
            detail.put("idNumber", body.get("idCardNumber"));
            detail.put("userType", type);
            detail.put("isChangePwd", 0);
            user.put("userDetail", detail);
            Store.add("kzt.users", user);
            return Kzt.ok(null);
        });
        // /resetPassword/{phone}/{Base64 of the new password (may hold "/")}/{code}: after validationPhoneCode (LoginAbnormal)
        r.get("/userLoginOrRegister/resetPassword/*", req -> {
            Map<String, Object> user = Store.find("kzt.users", "phone", req.seg(0));
            if (user == null) return Kzt.fail("500", "该手机号未注册");
            if (!useVerified(req.seg(0), "LoginAbnormal")) return Kzt.fail("500", "请先验证手机验证码");
            user.put("password", decode(newPassword(req)));
            return Kzt.ok(null);
        });
        // the same for the signed-in user (UpdatePwd); the user's sessions end
        r.get("/userInfo/updatePassword/*", req -> {
            Map<String, Object> user = Kzt.user(req);
            if (user == null) return Kzt.notLoggedIn();
            if (!Store.eq(user.get("phone"), req.seg(0))) return Kzt.fail("500", "手机号与当前账号不符");
            if (!useVerified(req.seg(0), "UpdatePwd")) return Kzt.fail("500", "请先验证手机验证码");
            user.put("password", decode(newPassword(req)));
            Store.remove("kzt.sessions", "userId", user.get("id"));
            return Kzt.ok(null);
        });
        r.get("/userInfo/updatePhone/*", signedIn((req, user) -> {
            String phone = req.seg(0);
            if (Store.find("kzt.users", "phone", phone) != null) return Kzt.fail("500", "该手机号已注册");
            if (!useVerified(phone, "UpdateMobile")) return Kzt.fail("500", "请先验证手机验证码");
            user.put("phone", phone);
            detail(user).put("mobile", phone);
            Store.remove("kzt.sessions", "userId", user.get("id"));
            return Kzt.ok(null);
        }));
        r.get("/userInfo/updateUserName/*", signedIn((req, user) -> {
            String name = req.tail.trim();
            if (name.isEmpty()) return Kzt.fail("500", "用户名不能为空");
            Map<String, Object> other = Store.find("kzt.users", "userName", name);
            if (other != null && other != user) return Kzt.fail("500", "用户名已存在");
            user.put("userName", name);
            return Kzt.ok(null);
        }));
        r.post("/userInfo/updateUserPhoto", signedIn((req, user) -> {
            String photo = Kzt.str(req.jsonObject().get("photo"));
            if (photo.isEmpty()) return Kzt.fail("500", "请选择头像");
            user.put("photo", photo);
            return Kzt.ok(null);
        }));
        // multipart: credentialsName, credentialsNum, credentialsType, the face photo "file"
        r.post("/userInfo/realNameAuthenticationPhoto", signedIn((req, user) -> {
            String name = req.param("credentialsName", ""), number = req.param("credentialsNum", "");
            Req.Part photo = req.parts().stream().filter(p -> p.filename != null).findFirst().orElse(null);
            if (photo == null || photo.data.length == 0) return Kzt.fail("500", "请上传人像照片");
            if (!Kzt.str(user.get("idCardNumber")).isEmpty() && !Store.eq(user.get("idCardNumber"), number)) {
                return Kzt.fail("500", "证件号码与注册信息不一致");
            }
            if (!Kzt.str(user.get("realName")).isEmpty() && !Store.eq(user.get("realName"), name)) {
                return Kzt.fail("500", "姓名与证件号码不一致");
            }
            user.put("realName", name);
            user.put("idCardNumber", number);
            user.put("idCardType", Integer.parseInt(req.param("credentialsType", "41")));
            user.put("facePhoto", url(FileArea.save(photo.filename, photo.data)));
            user.put("realStatus", 0);
            detail(user).put("name", name);
            detail(user).put("idNumber", number);
            return Kzt.ok(null);
        }));
        // {"password": Base64, "desc": reason}: after validationPhoneCode (IDCardVerify) of the account's phone
        r.post("/common/logOffUser", signedIn((req, user) -> {
            Map<String, Object> body = req.jsonObject();
            if (!Store.eq(user.get("password"), decode(Kzt.str(body.get("password"))))) return Kzt.fail("500", "密码错误");
            if (!useVerified(Kzt.str(user.get("phone")), "IDCardVerify")) return Kzt.fail("500", "请先验证手机验证码");
            Store.remove("kzt.users", "id", user.get("id"));
            Store.remove("kzt.sessions", "userId", user.get("id"));
            Map<String, Object> off = new LinkedHashMap<>();
            off.put("userId", user.get("id"));
            off.put("phone", user.get("phone"));
            off.put("desc", body.get("desc"));
            Store.add("kzt.loggedOff", off);
            return Kzt.ok(null);
        }));
    }

    interface UserHandler {
        Reply handle(Req req, Map<String, Object> user) throws Exception;
    }

    /** The handler runs for a signed-in user; others get "not signed in". */
    static Router.Handler signedIn(UserHandler h) {
        return req -> {
            Map<String, Object> user = Kzt.user(req);
            return user == null ? Kzt.notLoggedIn() : h.handle(req, user);
        };
    }

    private static List<Map<String, Object>> codes() {
        return Store.list("kzt.smsCodes");
    }

    /** The code last issued to this phone for this scene, or null. */
    private static Map<String, Object> code(String phone, String type) {
        List<Map<String, Object>> l = Store.where("kzt.smsCodes", c -> Store.eq(c.get("phone"), phone) && Store.eq(c.get("type"), type));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** True (and the code is used up) when it is the one issued. */
    private static boolean use(String phone, String type, String given) {
        Map<String, Object> c = code(phone, type);
        return c != null && Store.eq(c.get("code"), given) && codes().remove(c);
    }

    /** True (and the code is used up) when the code of this scene was verified. */
    private static boolean useVerified(String phone, String type) {
        Map<String, Object> c = code(phone, type);
        return c != null && Boolean.TRUE.equals(c.get("verified")) && codes().remove(c);
    }

    /** The tail between the phone and the last segment (the code, "null" when none is sent). */
    private static String newPassword(Req req) {
        String t = req.tail;
        return t.substring(t.indexOf('/') + 1, t.lastIndexOf('/'));
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("userDetail", k -> new LinkedHashMap<>());
    }

    private static String url(Map<String, Object> file) {
        return "https://files.example" + file.get("visitURL");
    }
}
