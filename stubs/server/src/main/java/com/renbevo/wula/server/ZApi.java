/*
 * Replacement backend for tests and runs: the butler side (屋管家, zx/*). Butlers come from the
 * seed data; brokers entrust customers to them (an entrust order per wished garden), add them as
 * friends and read the counts of their entrusted customers. Payloads sit under "data".
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.page;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class ZApi {

    private ZApi() {
    }

    static void register(MockServer s) {
        s.on("zx/NewZCustomer", true, r -> {
            if (r.raw("czMobile") == null || r.raw("czMobile").isEmpty()) return err(400, "请输入客户手机号");
            return obj("status", 200, "msg", "委托成功", "data", obj("czCode", s(create(s, r), "czCode")));
        });

        s.on("zx/GetZCustomerList", true, r -> {
            String q = r.str("sarchText"), uz = r.str("uzID"), st = r.str("acTypeStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : inPeriod(s, r)) {
                if (q != null && !s(c, "czName").contains(q) && !s(c, "czMobile").contains(q)) continue;
                if (uz != null && !uz.isEmpty() && !uz.equals(s(c, "uzId"))) continue;
                if (r.num("isInvalid", 0) == 1) continue; // entrusted customers are never made invalid here
                // the tabs' states: 1 待接收 (no butler yet), 2 跟进中 (with his butler), as the kanban counts them
                if (st != null && !st.isEmpty() && !Arrays.asList(st.split(",")).contains(s(c, "uzId").isEmpty() ? "1" : "2")) continue;
                list.add(pub(c));
            }
            Collections.reverse(list);
            return obj("totalNum", list.size(), "data", page(list, r));
        });

        s.on("zx/GetZCustomerDetail", true, r -> {
            JsonObject c = s.mine("zcustomers", r, "czCode", r.raw("czCode"));
            return c == null ? err(404, "客户不存在") : obj("data", pub(c));
        });

        s.on("zx/GetZReportOrderList", true, r -> {
            String code = r.str("czCode"), uz = r.str("uzID"), st = r.str("zroStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.mine("zorders", r)) {
                if (code != null && !code.isEmpty() && !code.equals(s(o, "custCode"))) continue;
                if (uz != null && !uz.isEmpty() && !uz.equals(s(o, "uzId"))) continue;
                if (st != null && !st.isEmpty() && !Arrays.asList(st.split(",")).contains(s(o, "status"))) continue;
                list.add(pub(o));
            }
            return obj("totalNum", list.size(), "data", list);
        });

        s.on("zx/GetZReportOrderDetail", true, r -> {
            JsonObject o = s.mine("zorders", r, "zroId", r.raw("zroId"));
            return o == null ? err(404, "委托单不存在") : obj("data", pub(o));
        });

        s.on("zx/GetUserByZList", false, r -> {
            JsonObject city = s.city(r.str("city"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("keepers")) {
                JsonObject k = e.getAsJsonObject();
                if (city != null && i(k, "city") != i(city, "cityId")) continue;
                list.add(obj("uzId", i(k, "uzId"), "uzName", s(k, "uzName"), "uzMobile", s(k, "uzMobile"),
                        "visitNum", s.select("zorders", o -> s(o, "uzId").equals(s(k, "uzId"))).size(), "dealNum", 0,
                        "imgface", s(k, "imgface"), "districtArr", s(k, "districtArr")));
            }
            return obj("data", list);
        });

        s.on("zx/GetUserByZDetail", true, r -> {
            JsonObject k = keeper(s, "uzId", r.raw("uzId"));
            if (k == null) return err(404, "管家不存在");
            JsonObject city = s.city(s(k, "city"));
            JsonArray districts = new JsonArray(), gardens = new JsonArray(), history = new JsonArray();
            for (JsonElement e : city.getAsJsonArray("districts")) {
                JsonObject d = e.getAsJsonObject();
                if (s(k, "districtArr").contains(s(d, "coName"))) districts.add(obj("coId", d.get("coId"), "coName", s(d, "coName")));
            }
            for (JsonElement e : k.getAsJsonArray("gardens")) {
                JsonObject g = s.garden(e.getAsString());
                gardens.add(obj("gId", i(g, "gId"), "gName", s(g, "gName")));
            }
            JsonObject fr = friend(s, r, s(k, "uzId"));
            if (fr != null) history = fr.getAsJsonArray("_history");
            return obj("data", obj("uaId", r.uid(), "imCode", "zx" + s(k, "uzId"), "uzId", s(k, "uzId"), "uzName", s(k, "uzName"),
                    "uzMobile", s(k, "uzMobile"), "city", i(k, "city"), "cityText", s(city, "cityName"), "imgface", s(k, "imgface"),
                    "shopId", 0, "specialTag", s(k, "specialTag"), "goodAt", s(k, "goodAt"), "districtList", districts,
                    "uzGardenList", gardens, "lastSessionId", "", "zxCustSerPhone", s(city, "custSerPhone"),
                    "isFriendA", fr == null ? 0 : 1, "imUserSig", "", "friendHistoryArr", history));
        });

        s.on("GetToZCustKanban", true, r -> {
            List<JsonObject> cs = inPeriod(s, r);
            int noUz = 0;
            for (JsonObject c : cs) if (s(c, "uzId").isEmpty()) noUz++;
            return obj("data", obj("dealNum", 0, "custNum", cs.size(), "followNum", cs.size() - noUz, "invalidNum", 0,
                    "noUzNum", noUz, "paymentNum", 0));
        });

        // butler friends
        s.on("FindFriend", true, r -> {
            JsonObject k = keeper(s, "uzMobile", r.str("findMobile"));
            if (k == null) return err(404, "未找到该管家");
            return friendRes(s, r, Collections.singletonList(k));
        });

        s.on("AddFriend", true, r -> {
            JsonObject k = keeper(s, "uzMobile", r.str("addMobile"));
            if (k == null) return err(404, "未找到该管家");
            if (friend(s, r, s(k, "uzId")) != null) return err(409, "已经是好友了");
            JsonObject fr = s.insert("friends", "frID", obj("_uid", r.uid(), "_uzId", s(k, "uzId"), "_history", new JsonArray()));
            fr.getAsJsonArray("_history").add(obj("frID", i(fr, "frID"), "frType", 1, "frCrDate", now(), "frCrName", s(r.user, "name")));
            return obj("status", 200, "msg", "添加成功");
        });

        s.on("DelFriend", true, r -> {
            JsonObject fr = s.mine("friends", r, "frID", r.raw("frID"));
            if (fr == null) return err(404, "好友不存在");
            s.table("friends").remove(fr);
            return obj("status", 200, "msg", "删除成功");
        });

        s.on("GetRelationShipInfo", true, r -> {
            List<JsonObject> ks = new ArrayList<>();
            for (JsonObject fr : s.mine("friends", r)) ks.add(keeper(s, "uzId", s(fr, "_uzId")));
            return friendRes(s, r, match(ks, r.str("userInfo")));
        });

        s.on("GetFriendToBeAdded", true, r -> {
            List<JsonObject> ks = new ArrayList<>();
            for (JsonElement e : s.seedList("keepers")) if (friend(s, r, s(e.getAsJsonObject(), "uzId")) == null) ks.add(e.getAsJsonObject());
            return friendRes(s, r, match(ks, r.str("userInfo")));
        });
    }

    /** A customer entrusted to a butler (the one asked for, else the city's first) and an order per wished garden. */
    static JsonObject create(MockServer s, MockServer.Req r) {
        JsonObject city = s.city(r.str("city"));
        JsonObject k = keeper(s, "uzId", r.str("uzId"));
        if (k == null && city != null) {
            for (JsonElement e : s.seedList("keepers")) if (k == null && i(e.getAsJsonObject(), "city") == i(city, "cityId")) k = e.getAsJsonObject();
        }
        String[] grades = {"", "A", "B", "C", "D"};
        int grade = r.num("grade", 0), sex = r.num("sex", 0);
        JsonObject c = s.insert("zcustomers", "id", obj("_uid", r.uid(), "uzId", k == null ? "" : s(k, "uzId"),
                "uzName", k == null ? "" : s(k, "uzName"), "uzMobile", k == null ? "" : s(k, "uzMobile"),
                "czMobile", r.raw("czMobile"), "czName", r.str("czName", ""), "uaId", r.uid(), "nextAssignsTime", "",
                "grade", grade, "gradeText", grade > 0 && grade < grades.length ? grades[grade] : "", "source", 1, "sourceText", "经纪人委托",
                "uaRecNum", 0, "houseType", r.num("houseType", 0), "budgetbegin", r.num("budgetbegin", 0), "budgetend", r.num("budgetend", 0),
                "needBeginArea", r.num("needBeginArea", 0), "needEndArea", r.num("needendarea", 0), "schCustList", new JsonArray(),
                "sex", sex, "sexText", sex == 0 ? "男" : "女", "imgface", "", "action", r.str("remark", ""), "createTime", now()));
        c.addProperty("czCode", "CZ" + (100000 + i(c, "id")));
        for (JsonElement e : r.list("custGarden")) {
            JsonObject g = s.garden(e.getAsString());
            if (g == null) continue;
            s.insert("zorders", "zroId", obj("_uid", r.uid(), "recRealName", s(r.user, "realName"), "createDate", now(),
                    "custCode", s(c, "czCode"), "custName", s(c, "czName"), "custMobile", s(c, "czMobile"), "status", 10,
                    "statusText", "已推荐", "custSex", s(c, "sexText"), "grade", s(c, "gradeText"), "uzId", s(c, "uzId"),
                    "uzMobile", s(c, "uzMobile"), "uzName", s(c, "uzName"), "lastUpdateDate", now(), "source", 1,
                    "gId", s(g, "gId"), "gName", s(g, "gName"), "reportRemarks", s(c, "action"),
                    "visitSafetyDate", StoreApi.addDays(CustomerApi.PROTECT_DAYS)));
        }
        return c;
    }

    /** The user's entrusted customers, those created within startDate and endDate when sent. */
    private static List<JsonObject> inPeriod(MockServer s, MockServer.Req r) {
        String from = r.str("startDate", ""), to = r.str("endDate", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.mine("zcustomers", r)) if (CustomerApi.within(s(c, "createTime").substring(0, 10), from, to)) out.add(c);
        return out;
    }

    private static JsonObject keeper(MockServer s, String key, String value) {
        for (JsonElement e : s.seedList("keepers")) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject friend(MockServer s, MockServer.Req r, String uzId) {
        return s.mine("friends", r, "_uzId", uzId);
    }

    private static List<JsonObject> match(List<JsonObject> keepers, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : keepers) if (q == null || s(k, "uzName").contains(q) || q.contains(s(k, "uzMobile"))) out.add(k);
        return out;
    }

    private static JsonObject friendRes(MockServer s, MockServer.Req r, List<JsonObject> keepers) {
        JsonArray list = new JsonArray();
        for (JsonObject k : keepers) {
            JsonObject fr = friend(s, r, s(k, "uzId"));
            JsonObject city = s.city(s(k, "city"));
            list.add(obj("frID", fr == null ? "" : s(fr, "frID"), "frIMCode", "zx" + s(k, "uzId"), "frUserName", s(k, "uzName"),
                    "frUserID", s(k, "uzId"), "frUserFace", s(k, "imgface"),
                    "frCustNum", s.select("zcustomers", c -> s(c, "uzId").equals(s(k, "uzId"))).size(), "frDealNum", 0,
                    "frUAIsRenbevo", 0, "frCity", s(city, "cityName"), "frCityId", s(k, "city"), "frIdentityCompany", "屋管家",
                    "frIdentityType", "3", "frUserMobile", s(k, "uzMobile"), "isFriend", fr == null ? 0 : 1));
        }
        return obj("imCode", s(r.user, "imCode"), "rsID", "", "friend", list);
    }
}
