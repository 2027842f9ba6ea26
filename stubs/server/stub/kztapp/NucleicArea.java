// Stand-in for the app's own backend (test code): nucleic-acid work: test results, the user's contacts, the area
// tree, collection codes (points), resident registrations (摸排), sampling registrations (采样), packs and tubes.
package stub.kztapp;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.Json;
import stub.Req;
import stub.Router;
import stub.Store;

/**
 * Data: nucleic.json. The signed-in user's id is the id the app sends as userId/applyUser (its detail id).
 * A collection code is a collection point ("kzt.collectPoints"); its QR text is {"codeType":"2","data":point},
 * valid to the end of its day. The registration code is {"codeType":"1","userId":..}. Residents register once
 * per certificate number ("kzt.flowRegisters"); a sampling registration ("kzt.samplings") needs that record.
 * Tubes ("kzt.tubes") hold the samplings whose tubeCode they carry and belong to a pack ("kzt.packs") by packNo.
 */
final class NucleicArea {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private NucleicArea() {
    }

    static void register(Router r) {
        Store.seed("/stub/kztapp/nucleic.json");
        // results of one certificate number, newest first
        r.get("/office/getTestingResult", req -> {
            List<Map<String, Object>> l = Store.where("kzt.testResults", t -> Store.eq(t.get("SFZH"), req.param("cardNo")));
            l.sort(Comparator.comparing((Map<String, Object> t) -> Kzt.str(t.get("HSCYSJ"))).reversed());
            return Kzt.ok(l);
        });
        r.get("/office/getContactUser", req -> {
            String owner = owner(req);
            return owner == null ? Kzt.notLoggedIn() : Kzt.ok(Store.where("kzt.contacts",
                    c -> Store.eq(c.get("owner"), owner) && Store.eq(c.get("cardType"), req.param("cardType"))));
        });
        r.post("/office/addContactUser", req -> {
            String owner = owner(req);
            if (owner == null) return Kzt.notLoggedIn();
            Map<String, Object> c = req.jsonObject();
            if (Kzt.str(c.get("name")).isEmpty() || Kzt.str(c.get("cardNo")).isEmpty()) return Kzt.fail("500", "姓名和证件号码不能为空");
            if (!Store.where("kzt.contacts", x -> Store.eq(x.get("owner"), owner) && Store.eq(x.get("cardNo"), c.get("cardNo"))).isEmpty()) {
                return Kzt.fail("500", "该人员已添加");
            }
            c.put("owner", owner);
            Store.add("kzt.contacts", c);
            return Kzt.ok(null);
        });
        r.on("DELETE", "/office/deleteContactUser", req -> {
            String owner = owner(req);
            if (owner == null) return Kzt.notLoggedIn();
            return Store.list("kzt.contacts").removeIf(c -> Store.eq(c.get("owner"), owner) && Store.eq(c.get("id"), req.param("id")))
                    ? Kzt.ok(null) : Kzt.fail("500", "人员不存在");
        });

        r.get("/office/getAreaInfo", req -> Kzt.ok(Store.list("kzt.areas")));
        r.get("/office/getStreetInfo", req -> Kzt.ok(Store.where("kzt.streets", s -> Store.eq(s.get("areaCode"), req.param("areaCode")))));
        r.get("/office/getCommunityInfo", req -> Kzt.ok(Store.where("kzt.communities", c -> Store.eq(c.get("streetCode"), req.param("streetCode")))));
        r.get("/office/getVillageInfo", req -> Kzt.ok(Store.where("kzt.villages", v -> Store.eq(v.get("communityCode"), req.param("communityCode")))));

        r.post("/office/applyCollectCode", req -> {
            Map<String, Object> p = req.jsonObject();
            for (String f : new String[] {"collectPoint", "collectGroup", "collectUnit", "communityCode", "mixedRatio"}) {
                if (Kzt.str(p.get(f)).isEmpty()) return Kzt.fail("500", "请填写完整的采集信息");
            }
            p.put("collectDate", LocalDate.now().toString());
            p.put("collectEndDate", LocalDate.now() + " 23:59:59");
            p.put("createdTime", now());
            Store.add("kzt.collectPoints", p);
            return Kzt.ok(null);
        });
        // the user's newest code of the day with that key-group flag (and community, when given); empty: none
        r.get("/office/getCjmJson", req -> {
            String owner = owner(req);
            if (owner == null) return Kzt.notLoggedIn();
            String community = req.param("communityCode", "");
            List<Map<String, Object>> l = Store.where("kzt.collectPoints", p -> Store.eq(p.get("applyUser"), owner)
                    && Store.eq(p.get("collectDate"), req.param("collectDate")) && Store.eq(p.get("keyFlag"), req.param("keyFlag"))
                    && (community.isEmpty() || Store.eq(p.get("communityCode"), community)));
            if (l.isEmpty()) return Kzt.ok("");
            return Kzt.ok(Json.write(Map.of("codeType", "2", "data", l.get(l.size() - 1))));
        });
        r.get("/office/getMpdjmJson", req -> {
            String owner = owner(req);
            return owner == null ? Kzt.notLoggedIn() : Kzt.ok(Json.write(Map.of("codeType", "1", "userId", owner)));
        });
        r.get("/office/getCollectSelectInfo", req -> Kzt.ok(Store.list("kzt.collectPoints")));
        // points matching every filter given, with the people sampled there and their tubes counted
        r.get("/office/getCollectPoint", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.where("kzt.collectPoints", p -> matches(p, req,
                    "collectGroup", "collectPoint", "collectType", "collectUnit", "communityCode", "communityName", "mixedRatio"))) {
                Map<String, Object> m = new LinkedHashMap<>(p);
                List<Map<String, Object>> s = Store.where("kzt.samplings", x -> Store.eq(x.get("hscjmId"), p.get("id")));
                m.put("personNum", String.valueOf(s.size()));
                m.put("tubeNum", String.valueOf(s.stream().map(x -> x.get("tubeCode")).filter(t -> t != null).distinct().count()));
                out.add(m);
            }
            return Kzt.ok(out);
        });

        // 摸排: mpdjFlag "1" once the user registered themselves
        r.get("/office/getCollectInfo", req -> {
            Map<String, Object> own = ownRegistration(req.param("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mpdjFlag", own == null ? "0" : "1");
            m.put("hscydjFlag", own != null && Store.find("kzt.samplings", "cardNo", own.get("cardNo")) != null ? "1" : "0");
            return Kzt.ok(m);
        });
        r.post("/office/flowRegister", req -> {
            Map<String, Object> f = req.jsonObject();
            if (Kzt.str(f.get("userName")).isEmpty() || Kzt.str(f.get("cardNo")).isEmpty() || Kzt.str(f.get("phoneNo")).isEmpty()) {
                return Kzt.fail("500", "请填写完整的登记信息");
            }
            f.put("createdTime", now());
            name(f, "kzt.areas", "areaCode", "areaName");
            name(f, "kzt.streets", "streetCode", "streetName");
            name(f, "kzt.communities", "communityCode", "communityName");
            Map<String, Object> v = Store.find("kzt.villages", "SSSQ", f.get("villageCode")); // a village's code is its SSSQ
            if (v != null) f.put("villageName", v.get("XQMC"));
            Map<String, Object> old = Store.find("kzt.flowRegisters", "cardNo", f.get("cardNo"));
            if (old != null) old.putAll(f);
            else Store.add("kzt.flowRegisters", f);
            return Kzt.ok(null);
        });
        r.get("/office/getFlowRegisterInfo", req -> {
            Map<String, Object> own = ownRegistration(req.param("userId"));
            return own == null ? Kzt.fail("500", "未查询到摸排登记信息") : Kzt.ok(own);
        });
        r.get("/office/getFlowRegisterByCardNo", req -> {
            Map<String, Object> f = Store.find("kzt.flowRegisters", "cardNo", req.param("cardNo"));
            return f == null ? Kzt.fail("500", "未查询到摸排登记信息") : Kzt.ok(f);
        });

        // 采样: the user's last sampling registration; a new one for a resident registered before
        r.get("/office/getTestingRegisterInfo", req -> {
            List<Map<String, Object>> l = Store.where("kzt.samplings", s -> Store.eq(s.get("userId"), req.param("userId")));
            return Kzt.ok(l.isEmpty() ? null : l.get(l.size() - 1));
        });
        r.post("/office/testingRegister", req -> {
            Map<String, Object> s = req.jsonObject();
            Map<String, Object> f = Store.find("kzt.flowRegisters", "cardNo", s.get("cardNo"));
            if (f == null) return Kzt.fail("500", "未查询到摸排登记信息");
            Map<String, Object> p = Store.find("kzt.collectPoints", "id", s.get("hscjmId"));
            if (p == null || Kzt.str(p.get("collectEndDate")).compareTo(now()) < 0) return Kzt.fail("500", "采集码已失效");
            Map<String, Object> m = new LinkedHashMap<>(f);
            m.putAll(s);
            m.put("communityCode", p.get("communityCode"));
            m.put("communityName", p.get("communityName"));
            m.put("collectTime", now());
            m.put("createdTime", now());
            Store.add("kzt.samplings", m);
            return Kzt.ok(null);
        });
        // sampling registrations of a person (cardNo) or in a tube (tubeCode; total = people in it)
        r.get("/office/getHscydjByPerson", req -> {
            String card = req.param("cardNo"), tube = req.param("tubeCode");
            List<Map<String, Object>> l = Store.where("kzt.samplings", s -> card != null ? Store.eq(s.get("cardNo"), card) : Store.eq(s.get("tubeCode"), tube));
            return Kzt.page(l, 1, Math.max(1, l.size()));
        });

        // packs of the signed-in user
        r.get("/office/getHszxmByPage", req -> {
            String owner = owner(req);
            if (owner == null) return Kzt.notLoggedIn();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.where("kzt.packs", p -> Store.eq(p.get("bindUser"), owner))) out.add(withTubeNum(p));
            return Kzt.ok(out);
        });
        r.post("/office/bindPackCode", req -> {
            String owner = owner(req);
            if (owner == null) return Kzt.notLoggedIn();
            String packNo = Kzt.str(req.jsonObject().get("packNo"));
            if (packNo.isEmpty()) return Kzt.fail("500", "请输入装箱码");
            if (Store.find("kzt.packs", "packNo", packNo) != null) return Kzt.fail("500", "该装箱码已绑定");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("packNo", packNo);
            p.put("packDate", LocalDate.now().toString());
            p.put("bindUser", owner);
            p.put("createdTime", now());
            Store.add("kzt.packs", p);
            return Kzt.ok(null);
        });
        // a pack is removed with it its tubes' assignment
        r.post("/office/relievePackCode", req -> {
            String packNo = Kzt.str(req.jsonObject().get("packNo"));
            if (!Store.remove("kzt.packs", "packNo", packNo)) return Kzt.fail("500", "装箱码不存在");
            for (Map<String, Object> t : Store.where("kzt.tubes", t -> Store.eq(t.get("packNo"), packNo))) t.remove("packNo");
            return Kzt.ok(null);
        });
        r.get("/office/getPackInfoDetail", req -> {
            Map<String, Object> p = Store.find("kzt.packs", "packNo", req.param("packNo"));
            if (p == null) return Kzt.fail("500", "装箱码不存在");
            Map<String, Object> m = withTubeNum(p);
            m.put("hscjgInfoList", tubes(p.get("packNo")));
            return Kzt.ok(m);
        });
        r.post("/office/bindTubeCode", req -> {
            Map<String, Object> b = req.jsonObject();
            String tubeCode = Kzt.str(b.get("tubeCode"));
            if (Store.find("kzt.packs", "packNo", b.get("packNo")) == null) return Kzt.fail("500", "装箱码不存在");
            if (tubeCode.isEmpty()) return Kzt.fail("500", "请输入采样管码");
            Map<String, Object> t = Store.find("kzt.tubes", "tubeCode", tubeCode);
            if (t != null && t.get("packNo") != null) return Kzt.fail("500", "该采样管已装箱");
            if (t == null) {
                t = new LinkedHashMap<>();
                t.put("tubeCode", tubeCode);
                Map<String, Object> s = Store.find("kzt.samplings", "tubeCode", tubeCode);
                if (s != null) for (String f : new String[] {"collectPoint", "collectGroup", "collectUnit", "collectTime", "communityCode", "communityName", "mixedRatio"}) t.put(f, s.get(f));
                t = Store.add("kzt.tubes", t);
            }
            t.put("packNo", b.get("packNo"));
            t.put("packTime", now());
            t.put("status", "1");
            return Kzt.ok(null);
        });
        // tubes of a pack, each with the people sampled into it
        r.get("/office/getTubeInfoByPage", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : tubes(req.param("packNo"))) {
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("hscydjList", Store.where("kzt.samplings", s -> Store.eq(s.get("tubeCode"), t.get("tubeCode"))));
                out.add(m);
            }
            return Kzt.page(out, 1, Math.max(1, out.size()));
        });
    }

    /** The id the app sends for the signed-in user (its detail id), or null when signed out. */
    static String owner(Req req) {
        Map<String, Object> user = Kzt.user(req);
        if (user == null) return null;
        Object detail = user.get("userDetail");
        return Kzt.str(detail instanceof Map ? ((Map<?, ?>) detail).get("id") : user.get("id"));
    }

    /** The user's registration of themselves: the first one they made (later ones are for others). */
    static Map<String, Object> ownRegistration(String userId) {
        return Store.find("kzt.flowRegisters", "userId", userId);
    }

    /** Puts the name of the record's area code (of one level of the area tree) beside it. */
    static void name(Map<String, Object> record, String level, String codeField, String nameField) {
        Map<String, Object> a = Store.find(level, codeField, record.get(codeField));
        if (a != null) record.put(nameField, a.get(nameField));
    }

    static boolean matches(Map<String, Object> record, Req req, String... fields) {
        for (String f : fields) {
            String v = req.param(f, "");
            if (!v.isEmpty() && !Store.eq(record.get(f), v)) return false;
        }
        return true;
    }

    static List<Map<String, Object>> tubes(Object packNo) {
        return Store.where("kzt.tubes", t -> Store.eq(t.get("packNo"), packNo));
    }

    static Map<String, Object> withTubeNum(Map<String, Object> pack) {
        Map<String, Object> m = new LinkedHashMap<>(pack);
        m.put("tubeNum", String.valueOf(tubes(pack.get("packNo")).size()));
        return m;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
