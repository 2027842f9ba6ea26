// Stand-in for the SDK's backend (test code): positions of the devices (uploads, the last position of given
// devices, the devices inside a map rectangle), the map layers of the emergency platform (depots, shelters,
// rescue teams, events, warnings, facilities, hidden dangers with their supplies and rectification progress
// and its pictures, inside a rectangle), the situation plots and planned routes with the plots' icon files, and the
// offline map packages the server offers (list and files).
package stub.sdk;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import stub.Json;
import stub.Reply;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: map.json ("sdk.locations": every position a device reported, {deviceId, latitude, longitude, speed,
 * direction, altitude, time}; "sdk.layer.depots" ... "sdk.layer.hiddenDangers": the layer items, WGS84 "lat"/"lng"
 * as text, a hidden danger at its facility's place; "sdk.depotSupplies" {depotId, ...}; "sdk.rectifyProgress"
 * {sourceId, ..., param2: its pictures, [{name: the hidden danger's id}]}; "sdk.facilityImages": those pictures {id, name,
 * type HIDDEN_DANGER, the PNG in "content"};
 * "sdk.plots": {id, type (0 icon, 1 line, 2 area, 3 text), name, state (1 shown), coordinates
 * "lng,lat;lng,lat..." (BD09, the configuration's coordinate type), plotResources.iconAddress.fileInfo.fullPath};
 * "sdk.plotIcons" {fullPath, color}: the icon files, drawn as a disc of their colour; "sdk.planRoutes" {id,
 * pathPoints "lng,lat;...", startPlotId, endPlotId, mobilePlotId (the plot that travels it)}; "sdk.offlineMaps":
 * packages, their file in "content").
 * A rectangle is left_top=lng,lat and right_bottom=lng,lat. Device positions are paged from page 0, layers
 * from page 1 (per_page each).
 */
final class MapArea {
    private static final String[][] LAYERS = {
            {"depots", "sdk.layer.depots"}, {"shelter", "sdk.layer.shelters"}, {"teams", "sdk.layer.teams"},
            {"events", "sdk.layer.events"}, {"warns", "sdk.layer.warns"}, {"facility", "sdk.layer.facilities"},
            {"hidden/dangers", "sdk.layer.hiddenDangers"}};

    private MapArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/sdk/map.json");
        // an upload: the device's new position; its earlier ones stay (the trace)
        r.post("/nuas/api/v1/locations", req -> signedIn(req, u -> {
            Map<String, Object> b = Sdk.body(req);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("deviceId", Sdk.str(b.get("deviceId")));
            for (String k : new String[] {"latitude", "longitude", "speed", "direction", "altitude"}) p.put(k, Double.parseDouble(Sdk.str(b.get(k))));
            p.put("time", Long.parseLong(Sdk.str(b.get("time"))));
            Store.add("sdk.locations", p);
            return Sdk.ok(req, null);
        }));
        r.get("/nuas/api/v1/locations", req -> signedIn(req, u -> {
            String ids = req.param("device_ids");
            if (ids != null) {
                List<String> wanted = List.of(ids.split(","));
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> p : latest()) if (wanted.contains(Sdk.str(p.get("deviceId")))) l.add(p);
                return Sdk.ok(req, l);
            }
            double[] box = box(req);
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> p : latest()) if (inside(box, num(p.get("latitude")), num(p.get("longitude")))) in.add(p);
            return Sdk.ok(req, page(req, in, 0));
        }));
        for (String[] layer : LAYERS) {
            r.get("/pems/api/v2/app/layer/" + layer[0], req -> signedIn(req, u -> {
                double[] box = box(req);
                List<Map<String, Object>> in = Store.where(layer[1], i -> {
                    Map<?, ?> at = i.get("facility") instanceof Map ? (Map<?, ?>) i.get("facility") : i;
                    return inside(box, num(at.get("lat")), num(at.get("lng")));
                });
                return Sdk.ok(req, page(req, in, 1));
            }));
        }
        r.get("/pems/api/v2/app/layer/depots/relief/*", req -> signedIn(req, u ->
                Sdk.ok(req, page(req, Store.where("sdk.depotSupplies", s -> Store.eq(s.get("depotId"), req.tail)), 1))));
        r.get("/pems/api/v2/app/layer/hidden/dangers/progress/*", req -> signedIn(req, u ->
                Sdk.ok(req, Store.where("sdk.rectifyProgress", p -> Store.eq(p.get("sourceId"), req.tail)))));
        // a picture of a hidden danger's rectification: /{hidden danger id}/{name}/HIDDEN_DANGER
        r.get("/pems/api/v2/facility/image/*", req -> signedIn(req, u -> {
            List<Map<String, Object>> l = Store.where("sdk.facilityImages", i -> Store.eq(i.get("id"), req.seg(0))
                    && Store.eq(i.get("name"), req.seg(1)) && Store.eq(i.get("type"), req.seg(2)));
            return l.isEmpty() ? Reply.text(404, "text/plain", "no such picture")
                    : new Reply(200, "image/png", Base64.getDecoder().decode(Sdk.str(l.get(0).get("content"))));
        }));
        // the situation plots (标绘) and planned routes: pages as asked (the plots' query is JSON: pageNum, pageSize and
        // its conditions, each a field that must equal its value), one by id, and the plots' icon files
        r.get("/pems/api/v2/map/plot/page", req -> signedIn(req, u -> {
            Map<String, Object> q = Json.object(req.param("query", "{}"));
            List<?> and = q.get("andCondition") instanceof List ? (List<?>) q.get("andCondition") : List.of();
            List<Map<String, Object>> in = Store.where("sdk.plots", p -> and.stream().map(c -> (Map<?, ?>) c)
                    .allMatch(c -> Store.eq(p.get(Sdk.str(c.get("key"))), c.get("value"))));
            return Sdk.ok(req, pageOf(in, (int) num(q.getOrDefault("pageNum", 1)), (int) num(q.getOrDefault("pageSize", 50))));
        }));
        r.get("/pems/api/v2/map/plot/planRoute", req -> signedIn(req, u -> Sdk.ok(req, pageOf(Store.where("sdk.planRoutes", p -> true),
                Integer.parseInt(req.param("page", "1")), Integer.parseInt(req.param("per_page", "50"))))));
        r.get("/pems/api/v2/map/plot/planRoute/*", req -> signedIn(req, u -> byId(req, "sdk.planRoutes")));
        r.get("/pems/api/v2/map/plot/*", req -> signedIn(req, u -> byId(req, "sdk.plots")));
        r.get("/pems/files/*", req -> signedIn(req, u -> {
            Map<String, Object> f = Store.find("sdk.plotIcons", "fullPath", req.tail);
            return f == null ? Reply.text(404, "text/plain", "no such file") : new Reply(200, "image/png", disc(Sdk.str(f.get("color"))));
        }));
        r.get("/nuas/api/v1/files/offline_maps", req -> signedIn(req, u -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> m : Store.where("sdk.offlineMaps", m -> true)) {
                Map<String, Object> v = new LinkedHashMap<>(m);
                v.remove("content");
                l.add(v);
            }
            return Sdk.ok(req, page(req, l, 0));
        }));
        // a file by its path ("/" written as ","): the offline map packages
        r.get("/nuas/api/v1/files", req -> signedIn(req, u -> {
            Map<String, Object> m = Store.find("sdk.offlineMaps", "path", req.param("path", "").replace(",", "/"));
            return m == null ? Reply.text(404, "text/plain", "no such file")
                    : new Reply(200, "application/octet-stream", Base64.getDecoder().decode(Sdk.str(m.get("content"))));
        }));
    }

    private interface Handler {
        Reply handle(Map<String, Object> user) throws Exception;
    }

    private static Reply signedIn(Req req, Handler h) throws Exception {
        Map<String, Object> user = Sdk.user(req);
        return user == null ? Sdk.fail(req, Sdk.INVALID_TOKEN, "请求失败，无效的Token") : h.handle(user);
    }

    /** The last reported position of each device. */
    private static List<Map<String, Object>> latest() {
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        for (Map<String, Object> p : Store.where("sdk.locations", p -> true)) {
            Map<String, Object> seen = last.get(Sdk.str(p.get("deviceId")));
            if (seen == null || num(p.get("time")) >= num(seen.get("time"))) last.put(Sdk.str(p.get("deviceId")), p);
        }
        List<Map<String, Object>> l = new ArrayList<>(last.values());
        l.sort(Comparator.comparing(p -> Sdk.str(p.get("deviceId"))));
        return l;
    }

    /** {min lat, max lat, min lng, max lng} of the request's rectangle. */
    private static double[] box(Req req) {
        String[] lt = req.param("left_top", "0,0").split(","), rb = req.param("right_bottom", "0,0").split(",");
        double lng1 = Double.parseDouble(lt[0]), lat1 = Double.parseDouble(lt[1]);
        double lng2 = Double.parseDouble(rb[0]), lat2 = Double.parseDouble(rb[1]);
        return new double[] {Math.min(lat1, lat2), Math.max(lat1, lat2), Math.min(lng1, lng2), Math.max(lng1, lng2)};
    }

    private static boolean inside(double[] box, double lat, double lng) {
        return lat >= box[0] && lat <= box[1] && lng >= box[2] && lng <= box[3];
    }

    private static List<Map<String, Object>> page(Req req, List<Map<String, Object>> all, int first) {
        int page = Integer.parseInt(req.param("page", String.valueOf(first))) - first;
        int per = Math.max(1, Integer.parseInt(req.param("per_page", "50")));
        return new ArrayList<>(all.subList(Math.min(all.size(), Math.max(0, page) * per), Math.min(all.size(), (Math.max(0, page) + 1) * per)));
    }

    /** A page (from 1) in the platform's form: pageNum, pageSize, pages, total and the list. */
    private static Map<String, Object> pageOf(List<Map<String, Object>> all, int pageNum, int size) {
        int per = Math.max(1, size), from = Math.min(all.size(), Math.max(0, pageNum - 1) * per);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", pageNum);
        m.put("pageSize", per);
        m.put("pages", (all.size() + per - 1) / per);
        m.put("total", all.size());
        m.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + per))));
        return m;
    }

    private static Reply byId(Req req, String list) throws Exception {
        Map<String, Object> m = Store.find(list, "id", req.tail);
        return m == null ? Sdk.fail(req, 404, "数据不存在") : Sdk.ok(req, m);
    }

    /** A 64 px PNG: a disc of the colour on white. */
    private static byte[] disc(String color) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.decode(color));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(Sdk.str(o).isEmpty() ? "NaN" : Sdk.str(o));
    }
}
