// Stand-in for the SDK's backend (test code): the live broadcasts (channels) of the platform and the users'
// subscriptions to a broadcast's messages.
package stub.sdk;

import java.util.LinkedHashMap;
import java.util.Map;
import stub.Router;
import stub.Store;

/**
 * Data: live.json ("sdk.lives": the channels, {stream, title, desc, status 1 live, 2 paused, 3 ended, baseMrl,
 * ...}; "sdk.liveSubscriptions": {stream, userId}, one per user and broadcast). Codes the SDK knows: 93 the live
 * room is closed (the broadcast ended), 99 invalid object (no such broadcast).
 */
final class LiveArea {
    private LiveArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/live.json");
        // subscribing to a broadcast: the user gets its messages; the answer is the channel (its play address)
        r.on("PUT", "/nuas/api/v1/gmcc/live/msg/*", req -> {
            Map<String, Object> user = Sdk.user(req);
            if (user == null) return Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token");
            Map<String, Object> live = Store.find("sdk.lives", "stream", req.tail);
            if (live == null) return Sdk.fail(req, 99, "无效的对象ID");
            if (Store.eq(live.get("status"), 3)) return Sdk.fail(req, 93, "直播间已关闭");
            if (Store.where("sdk.liveSubscriptions", s -> Store.eq(s.get("stream"), req.tail) && Store.eq(s.get("userId"), user.get("id"))).isEmpty()) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("stream", req.tail);
                s.put("userId", user.get("id"));
                Store.add("sdk.liveSubscriptions", s);
            }
            return Sdk.ok(req, live);
        });
    }
}
