// Stand-in for the SDK's backend (test code): the SIP phone's account of the signed-in user and the
// server-side callback call (the server rings the caller's number, then connects the called one).
package stub.sdk;

import java.util.LinkedHashMap;
import java.util.Map;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: phone.json ("sdk.sipAccounts": {userId, account, password, ip, port}; the ip is a host name of the SIP
 * server). Calls asked for are kept in "sdk.calls" ({caller, called, userId}). Codes the SDK knows: 203 no SIP
 * account for this user, 99 invalid object (a call without a number).
 */
final class PhoneArea {
    private PhoneArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/phone.json");
        r.get("/nuas/api/v1/sip", req -> {
            Map<String, Object> user = Sdk.user(req);
            if (user == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> sip = Store.find("sdk.sipAccounts", "userId", user.get("id"));
            if (sip == null) return Sdk.fail(req, 203, "该用户没有SIP账号");
            Map<String, Object> data = new LinkedHashMap<>(sip);
            data.remove("userId");
            return Sdk.ok(req, data);
        });
        r.post("/nuas/api/v1/calls", req -> {
            Map<String, Object> user = Sdk.user(req);
            if (user == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> b = Sdk.body(req);
            if (Sdk.str(b.get("caller")).isEmpty() || Sdk.str(b.get("called")).isEmpty()) return Sdk.fail(req, 99, "无效的对象ID");
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("caller", b.get("caller"));
            call.put("called", b.get("called"));
            call.put("userId", user.get("id"));
            Store.add("sdk.calls", call);
            return Sdk.ok(req, null);
        });
    }
}
