/*
 * Replacement backend for tests and runs: the visitors of a broker's shares. A WeChat user who
 * opens a page the broker shared (a house, a note) is recorded by that page (NewShareVisit, no app
 * session); the broker reads his visitors, what each one viewed, and who viewed a share.
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.ok;
import static com.renbevo.wula.server.MockServer.s;

final class VisitorApi {

    private VisitorApi() {
    }

    static void register(MockServer s) {
        // sent by the shared page: the store it came from (shopid), what was viewed and for how long
        s.on("NewShareVisit", false, r -> {
            JsonObject st = s.find("stores", "SSId", r.raw("shopid"));
            String open = r.str("wcOpenID");
            if (st == null || open == null) return err(404, "分享不存在");
            String type = r.str("type", "1"), rel = r.str("relationid", "");
            s.insert("visits", "vId", obj("_uid", st.get("_uid"), "wcOpenID", open, "wcNickName", r.str("wcNickName", ""),
                    "wcHeadImgPath", r.str("wcHeadImgPath", ""), "type", Integer.parseInt(type), "relationId", rel,
                    "relationName", StoreApi.relationName(s, type, rel), "startTime", now(), "secondLen", r.num("secondLen", 0),
                    "createDate", now()));
            for (JsonObject sh : s.select("shares", o -> o.get("_uid").equals(st.get("_uid")) && s(o, "srType").equals(type)
                    && s(o, "srRelationId").equals(rel))) {
                sh.addProperty("srVisitNum", i(sh, "srVisitNum") + 1);
            }
            return ok();
        });

        // my visitors, the last visit of each first
        s.on("GetShareUserVisitList", true, r -> {
            Map<String, List<JsonObject>> people = byVisitor(s.mine("visits", r));
            List<JsonObject> list = new ArrayList<>();
            for (List<JsonObject> visits : people.values()) {
                JsonObject last = visits.get(visits.size() - 1), o = visitor(s, last);
                for (String k : new String[]{"type", "relationName", "startTime", "secondLen"}) o.add(k, last.get(k));
                o.addProperty("tryCall", 0);
                list.add(o);
            }
            Collections.reverse(list);
            List<JsonObject> today = StoreApi.today(s.mine("visits", r));
            return obj("totalVisitNum", String.valueOf(people.size()), "todayVisitNum", String.valueOf(byVisitor(today).size()),
                    "visitArr", list);
        });

        // what one visitor viewed, grouped by page
        s.on("GetUserVisitList", true, r -> {
            List<JsonObject> visits = s.select("visits", v -> i(v, "_uid") == r.uid() && s(v, "wcOpenID").equals(r.str("wcOpenID")));
            Map<String, List<JsonObject>> pages = new LinkedHashMap<>();
            for (JsonObject v : visits) pages.computeIfAbsent(s(v, "type") + "/" + s(v, "relationId"), k -> new ArrayList<>()).add(v);
            JsonArray list = new JsonArray();
            for (List<JsonObject> page : pages.values()) {
                JsonObject o = group(page);
                o.add("type", page.get(0).get("type"));
                o.add("relationId", page.get(0).get("relationId"));
                o.add("relationName", page.get(0).get("relationName"));
                list.add(o);
            }
            return obj("totalVisitNum", visits.size(), "totalVisit", pages.size(), "visitShareArr", list);
        });

        // who viewed one share
        s.on("GetShareVisitList", true, r -> {
            List<JsonObject> visits = s.select("visits", v -> i(v, "_uid") == r.uid() && s(v, "type").equals(r.str("type"))
                    && s(v, "relationId").equals(r.str("relationid")));
            List<JsonObject> list = new ArrayList<>();
            for (List<JsonObject> one : byVisitor(visits).values()) {
                JsonObject o = visitor(s, one.get(0));
                for (Map.Entry<String, JsonElement> e : group(one).entrySet()) o.add(e.getKey(), e.getValue());
                list.add(o);
            }
            Collections.reverse(list);
            return obj("totalVisitNum", String.valueOf(visits.size()), "todayVisitNum", String.valueOf(StoreApi.today(visits).size()),
                    "visitUserArr", list);
        });
    }

    private static Map<String, List<JsonObject>> byVisitor(List<JsonObject> visits) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject v : visits) out.computeIfAbsent(s(v, "wcOpenID"), k -> new ArrayList<>()).add(v);
        return out;
    }

    /** The visitor's WeChat data and the broker's customer made of him (custId 0 if none). */
    private static JsonObject visitor(MockServer s, JsonObject v) {
        JsonObject c = null;
        for (JsonObject o : s.select("customers", o -> i(o, "_uid") == i(v, "_uid") && s(o, "_unionId").equals(s(v, "wcOpenID")))) c = o;
        return obj("wcOpenId", s(v, "wcOpenID"), "wcNickName", s(v, "wcNickName"), "wcHeadImgPath", s(v, "wcHeadImgPath"),
                "custId", c == null ? 0 : i(c, "CustId"), "custName", c == null ? "" : s(c, "CustName"), "custMobile", c == null ? "" : s(c, "CustMobile"));
    }

    /** Count, total seconds and the single visits of a group. */
    private static JsonObject group(List<JsonObject> visits) {
        JsonArray details = new JsonArray();
        int seconds = 0;
        for (JsonObject v : visits) {
            details.add(obj("startTime", s(v, "startTime"), "secondLen", i(v, "secondLen")));
            seconds += i(v, "secondLen");
        }
        return obj("groupNum", visits.size(), "groupSecLen", seconds, "visitDetailArr", details);
    }
}
