/*
 * Replacement backend for tests and runs: a broker's customers and his reports (报备) of them to
 * houses, the report orders' progress (arrival, deposit, deal, commission) and the report counts.
 * The stand-in has no back office: a report is received at once and an application is approved
 * at once; a closed deal pays the garden's commission into the broker's wallet.
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.renbevo.wula.server.MockServer.d;
import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.page;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class CustomerApi {

    /** Days a report protects the customer before the visit must happen. */
    static final int PROTECT_DAYS = 3;

    /** The statuses from the deposit on (a deposit is stored as 56), as the customer tab's 下定 count takes them. */
    private static final List<String> PAID = Arrays.asList("56", "60", "61", "65", "70", "75", "76", "77", "80");

    private CustomerApi() {
    }

    static void register(MockServer s) {
        s.on("NewCustomer", true, r -> {
            String mobile = r.raw("mobile");
            if (mobile == null || mobile.isEmpty()) return err(400, "请输入客户手机号");
            if (s.mine("customers", r, "CustMobile", mobile) != null) return err(401, "该客户已存在");
            JsonObject c = s.insert("customers", "CustId", obj("_uid", r.uid(), "CustMobile", mobile, "CustCrDate", now(),
                    "_unionId", r.str("unionId")));
            fill(s, c, r);
            return obj("status", 200, "msg", "添加成功", "CustId", c.get("CustId"));
        });

        s.on("UpdateCustomer", true, r -> {
            JsonObject c = s.mine("customers", r, "CustId", r.raw("CustId"));
            if (c == null) return err(404, "客户不存在");
            String mobile = r.raw("Mobile");
            if (mobile != null && !mobile.isEmpty() && !mobile.equals(s(c, "CustMobile"))) {
                if (s.mine("customers", r, "CustMobile", mobile) != null) return err(401, "该客户已存在");
                c.addProperty("CustMobile", mobile);
            }
            fill(s, c, r);
            return obj("status", 200, "msg", "修改成功");
        });

        s.on("GetCustomerList", true, r -> {
            String q = r.str("Search");
            List<JsonObject> list = new ArrayList<>();
            int need = r.num("isNeedNull", 1);
            for (JsonObject c : s.mine("customers", r)) {
                // isNeedNull 2: only customers with a purchase demand (they can be matched), 3: only those without
                if (need == 2 && !hasDemand(c) || need == 3 && hasDemand(c)) continue;
                if (q == null || s(c, "CustName").contains(q) || s(c, "CustMobile").contains(q)) list.add(listItem(s, c));
            }
            Collections.reverse(list);
            return obj("CustList", page(list, r), "roList", new JsonArray());
        });

        s.on("GetCustomerDetail", true, r -> {
            JsonObject c = r.raw("CustId") != null ? s.mine("customers", r, "CustId", r.raw("CustId")) : s.mine("customers", r, "CustMobile", r.raw("CustMobile"));
            if (c == null) return err(404, "客户不存在");
            JsonObject o = detail(s, c);
            o.addProperty("status", 200);
            o.addProperty("msg", "成功");
            return o;
        });

        s.on("GetCustListSmartMatch", true, r -> {
            JsonObject g = s.garden(r.raw("gId"));
            return obj("CustList", g == null ? new JsonArray() : matching(s, r, g), "rewardList", new JsonArray(), "redReward", 0);
        });

        s.on("NewReport", true, r -> {
            JsonArray custs = r.list("CustList");
            if (custs.size() == 0) {
                // the form of a new customer: find him by phone or add him first
                String mobile = r.raw("mobile");
                if (mobile == null || mobile.isEmpty()) return err(400, "请输入客户手机号");
                JsonObject c = s.mine("customers", r, "CustMobile", mobile);
                if (c == null) c = s.insert("customers", "CustId", obj("_uid", r.uid(), "CustMobile", mobile, "CustCrDate", now()));
                fill(s, c, r);
                custs.add(obj("CustId", c.get("CustId")));
            }
            if (r.list("GardenList").size() == 0) return err(400, "请选择报备楼盘");
            return obj("Result", report(s, r, custs, r.list("GardenList")));
        });

        s.on("NewQuickReport", true, r -> {
            String mobile = r.raw("mobile");
            if (mobile == null || mobile.isEmpty()) return err(400, "请输入客户手机号");
            // the app reads only the answer's own status: a refused report is refused there, before anything is saved
            for (JsonElement e : r.list("GardenList")) {
                JsonObject no = refusal(s, mobile, s.garden(s(e.getAsJsonObject(), "GId")));
                if (no != null) return no;
            }
            JsonObject c = s.mine("customers", r, "CustMobile", mobile);
            if (c == null) c = s.insert("customers", "CustId", obj("_uid", r.uid(), "CustMobile", mobile, "CustCrDate", now()));
            fill(s, c, r);
            JsonArray custs = new JsonArray();
            custs.add(obj("CustId", c.get("CustId")));
            JsonArray result = report(s, r, custs, r.list("GardenList"));
            JsonObject data = obj("CustId", c.get("CustId"), "czCode", "", "Result", result);
            if (r.num("isEntrust", 0) == 1) data.addProperty("czCode", s(ZApi.create(s, r), "czCode"));
            return obj("data", data, "Result", result, "czCode", data.get("czCode"));
        });

        s.on("GetReportOrderList", true, r -> obj("roList", page(orders(s, r), r)));
        s.on("GetHistoryReportList", true, r -> obj("roList", page(orders(s, r), r)));

        s.on("GetReportOrderDetail", true, r -> {
            JsonObject ro = s.mine("reports", r, "roId", r.raw("roId"));
            if (ro == null) return err(404, "报备单不存在");
            JsonObject o = pub(ro);
            o.addProperty("status", 200);
            return o;
        });

        s.on("UpdateReportByA", true, r -> {
            JsonObject ro = s.mine("reports", r, "roId", r.raw("RoId"));
            if (ro == null) return err(404, "报备单不存在");
            int st = i(ro, "roStatus"), action = r.num("ActionType", 0);
            if (action == 2) {
                if (st != 5 && st != 10) return err(409, "当前状态不能确认到访");
                for (String k : new String[]{"recName", "recMobile", "custIntent", "custReview", "visitCode"}) ro.addProperty(k, r.str(k, ""));
                ro.addProperty("visitDate", r.str("visitUserDate", now()));
                ro.addProperty("visitImg", s.saveImage(r.raw("visitBase64"), r.raw("visitExName")));
                status(s, ro, 25, "已到访");
            } else if (action == 3) {
                if (st != 25 && st != 41) return err(409, "当前状态不能申请下定确认");
                deal(ro, r);
                ro.addProperty("paymentDate", now());
                status(s, ro, 56, "审核通过（业务）");
            } else if (action == 5) {
                if (st != 56 && st != 61) return err(409, "当前状态不能申请成交确认");
                deal(ro, r);
                ro.addProperty("paymentUserDate", r.str("paymentUserDate", now()));
                JsonObject g = s.garden(s(ro, "gId"));
                double commission = g == null ? 0 : d(g, "_commission");
                ro.addProperty("commission", String.valueOf(commission));
                ro.addProperty("totalMoney", String.valueOf(commission));
                ro.addProperty("frozenMoney", String.valueOf(commission));
                status(s, ro, 80, "已结佣");
                WalletApi.credit(s, i(ro, "_uid"), commission, 4, s(ro, "roId"), s(ro, "gName") + " " + s(ro, "custName"));
            } else if (action == 8) {
                JsonArray answer = new JsonArray();
                for (JsonElement e : r.list("custRelation")) {
                    JsonObject rel = e.getAsJsonObject();
                    rel.addProperty("reId", s.nextId("relations"));
                    ro.getAsJsonArray("relationList").add(rel);
                    answer.add(obj("reMobile", s(rel, "reMobile"), "status", 200, "msg", "关联成功"));
                }
                return obj("status", 200, "msg", "关联成功", "reCustList", answer);
            } else {
                return err(400, "不支持的操作");
            }
            return obj("status", 200, "msg", "提交成功", "roList", new JsonArray());
        });

        s.on("ReportTempletData", true, r -> {
            String code = r.str("Code", "");
            List<JsonObject> all = s.mine("reports", r);
            JsonObject row = new JsonObject();
            if (code.equals("A008")) {
                // the statuses of the lists the counts open (CustomerStatusActivity): 可带看, 到访过期, 已到访未下定
                row.addProperty("numBySee", String.valueOf(count(all, 10)));
                row.addProperty("numByVisitOver", String.valueOf(count(all, 20)));
                row.addProperty("numByUnPayment", String.valueOf(count(all, 25, 40)));
            } else if (code.equals("A016")) {
                List<JsonObject> shares = StoreApi.today(s.mine("shareTimes", r));
                row.addProperty("visitNum", String.valueOf(StoreApi.today(s.mine("visits", r)).size()));
                row.addProperty("browseNum", String.valueOf(StoreApi.today(s.mine("visits", r)).size()));
                row.addProperty("shareNum", String.valueOf(shares.size()));
            } else {
                String from = r.str("startDate", ""), to = r.str("endDate", "");
                // the orders that reached each status in the period, as the lists they open (CustomerStatusActivity) take them
                List<JsonObject> in = reached(all, Collections.singletonList("5"), from, to);
                int dealt = reached(all, Collections.singletonList("80"), from, to).size();
                row.addProperty("reportNum", String.valueOf(in.size()));
                row.addProperty("vistedNum", String.valueOf(reached(all, Collections.singletonList("25"), from, to).size()));
                row.addProperty("peymentNum", String.valueOf(reached(all, PAID, from, to).size()));
                row.addProperty("dealNum", String.valueOf(dealt));
                row.addProperty("frozenNum", String.valueOf(dealt));
                // the brokers ahead of the user in the ranking of the period's reports (GetTopRankingList)
                row.addProperty("passNum", s.table("users").stream().filter(u -> s.select("reports", o -> i(o, "_uid") == i(u, "id")
                        && within(s(o, "createDate").substring(0, 10), from, to)).size() > in.size()).count());
                row.addProperty("totalUserNum", s.table("users").size());
            }
            JsonArray rows = new JsonArray();
            rows.add(row);
            return obj("ReportCode", code, "ReportTitle", "", "ReportPagination", "", "Row", rows);
        });

        s.on("GetGardenListByReport", true, r -> {
            List<JsonObject> gs = new ArrayList<>();
            for (JsonObject ro : s.mine("reports", r)) {
                JsonObject g = s.garden(s(ro, "gId"));
                if (s(ro, "custId").equals(r.raw("custID")) && g != null && !gs.contains(g)) gs.add(g);
            }
            return obj("GardenList", HomeApi.items(s, page(gs, r)));
        });

        // the city's brokers ranked by reports (1), visits (2), deposits (3) or deals (5) in the period
        s.on("GetTopRankingList", false, r -> {
            int col = r.num("sortCol", 1);
            String from = r.str("startDate", ""), to = r.str("endDate", "");
            // the week before, for result (1 上升, 2 持平, 3 下降 同比上周)
            String lastFrom = from.isEmpty() ? "" : LocalDate.parse(from).minusDays(7).toString(), lastTo = to.isEmpty() ? "" : LocalDate.parse(to).minusDays(7).toString();
            JsonObject city = s.city(r.str("city"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                int n = 0, last = 0;
                double amount = 0;
                for (JsonObject ro : s.select("reports", o -> i(o, "_uid") == i(u, "id"))) {
                    JsonObject g = s.garden(s(ro, "gId"));
                    String day = s(ro, "createDate").substring(0, 10);
                    if (city != null && (g == null || i(g, "gCityId") != i(city, "cityId"))) continue;
                    int st = i(ro, "roStatus");
                    if (!(col == 1 || col == 2 && !s(ro, "visitDate").isEmpty() || col == 3 && st >= 56 && st <= 80 || col == 5 && st == 80)) continue;
                    if (within(day, from, to)) {
                        n++;
                        amount += d(ro, "commission");
                    } else if (!from.isEmpty() && within(day, lastFrom, lastTo)) last++;
                }
                // amount: the deals' commission (the deals tab shows ￥amount元)
                if (n > 0) rows.add(obj("imgface", s(u, "imgFace"), "realName", s(u, "realName").isEmpty() ? s(u, "name") : s(u, "realName"),
                        "nums", n, "amount", BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString(), "result", n > last ? 1 : n == last ? 2 : 3));
            }
            rows.sort((a, b) -> i(b, "nums") - i(a, "nums"));
            return obj("rankingList", rows);
        });
    }

    static boolean within(String day, String from, String to) {
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** Copies the customer form fields that were sent (both spellings the app uses). */
    private static void fill(MockServer s, JsonObject c, MockServer.Req r) {
        String[][] f = {{"custname", "CustName"}, {"remark", "CustRemarks"}, {"budgetbegin", "CustBudgetbegin"},
                {"budgetend", "CustBudgetend"}, {"needbeginarea", "CustNeedbeginArea"}, {"needBeginArea", "CustNeedbeginArea"},
                {"needendarea", "CustNeedendArea"}, {"buildingType", "CustBuildingTypeAll"}, {"housetype", "CustHouseTypeAll"},
                {"houseType", "CustHouseTypeAll"}, {"houseHall", "_houseHall"}, {"houseBathroom", "_houseBathroom"},
                {"family", "_family"}, {"appointedTime", "_appointedTime"}, {"otherContact", "_otherContact"}};
        for (String[] k : f) if (r.raw(k[0]) != null) c.addProperty(k[1], r.str(k[0]));
        if (r.raw("Sex") != null) c.addProperty("CustSex", r.num("Sex", 1));
        if (r.raw("grade") != null) c.addProperty("CustGarde", r.num("grade", 0));
        if (r.raw("needprov") != null) {
            JsonObject city = s.city(r.str("needprov"));
            c.addProperty("CustNeedProvId", city == null ? r.str("needprov") : s(city, "cityId"));
            c.addProperty("CustNeedProv", city == null ? "" : s(city, "cityName"));
        }
        if (r.b.has("needCounty")) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.list("needCounty")) ids.add(e.getAsString());
            c.addProperty("NeedCounty", String.join(",", ids));
        }
        for (String k : new String[]{"CustName", "CustRemarks", "CustBudgetbegin", "CustBudgetend", "CustNeedbeginArea",
                "CustNeedendArea", "CustBuildingTypeAll", "CustHouseTypeAll", "CustNeedProv", "CustNeedProvId", "NeedCounty"}) {
            if (!c.has(k)) c.addProperty(k, "");
        }
        if (!c.has("CustSex")) c.addProperty("CustSex", 0);
        if (!c.has("CustGarde")) c.addProperty("CustGarde", 0);
    }

    private static boolean hasDemand(JsonObject c) {
        for (String k : new String[]{"CustBuildingTypeAll", "CustHouseTypeAll", "CustBudgetend", "CustNeedendArea", "NeedCounty"}) {
            if (!s(c, k).isEmpty() && !s(c, k).equals("0")) return true;
        }
        return false;
    }

    /** CustDetail: the stored fields plus the checked option lists and the district names. */
    private static JsonObject detail(MockServer s, JsonObject c) {
        JsonObject o = pub(c);
        o.add("CustBuildingType", boxes(s, "1-1", s(c, "CustBuildingTypeAll")));
        o.add("CustHouseType", boxes(s, "1-0", s(c, "CustHouseTypeAll")));
        o.add("CustMotive", new JsonArray());
        JsonObject city = s.city(s(c, "CustNeedProvId"));
        JsonArray counties = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String id : s(c, "NeedCounty").split(",")) {
            String name = HomeApi.districtName(city, id);
            if (name.isEmpty()) continue;
            counties.add(obj("needDistId", Integer.parseInt(id), "needDistText", name));
            names.add(name);
        }
        o.add("needCountyList", counties);
        o.addProperty("CustNeedDist", String.join(",", names));
        return o;
    }

    static JsonArray boxes(MockServer s, String key, String mask) {
        int m;
        try {
            m = Integer.parseInt(mask);
        } catch (NumberFormatException e) {
            m = 0;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonObject("attributes").getAsJsonArray(key)) {
            JsonObject a = e.getAsJsonObject();
            int bit = Integer.parseInt(s(a, "AvValue"), 16);
            out.add(obj("BoxValue", s(a, "AvValue"), "BoxName", s(a, "AvText"), "BoxChecked", m > 0 && (m & bit) != 0 ? 1 : 0));
        }
        return out;
    }

    /** A customer row as the list screens read it (CustList / DoneReportList). */
    private static JsonObject listItem(MockServer s, JsonObject c) {
        JsonObject o = detail(s, c);
        o.addProperty("CustGrade", i(c, "CustGarde"));
        // the row carries the demand as numbers; an empty upper bound is -1 (no limit)
        o.addProperty("NeedCity", i(c, "CustNeedProvId"));
        o.addProperty("CustBudgetbegin", i(c, "CustBudgetbegin"));
        o.addProperty("CustBudgetend", s(c, "CustBudgetend").isEmpty() ? -1 : i(c, "CustBudgetend"));
        o.addProperty("CustNeedBeginArea", i(c, "CustNeedbeginArea"));
        o.addProperty("CustNeedendArea", s(c, "CustNeedendArea").isEmpty() ? -1 : i(c, "CustNeedendArea"));
        o.addProperty("CustBuildingTypeAll", i(c, "CustBuildingTypeAll"));
        o.addProperty("CustHouseTypeAll", i(c, "CustHouseTypeAll"));
        o.addProperty("custId", i(c, "CustId"));
        o.addProperty("custName", s(c, "CustName"));
        o.addProperty("custMobile", s(c, "CustMobile"));
        return o;
    }

    /** The broker's customers whose wishes fit a garden (HouseCustomerEntity rows). */
    static JsonArray matching(MockServer s, MockServer.Req r, JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.mine("customers", r)) {
            String city = s(c, "CustNeedProvId"), county = s(c, "NeedCounty");
            double total = d(g, "hTotalPrice"), end = d(c, "CustBudgetend");
            if (!city.isEmpty() && !city.equals(s(g, "gCityId"))) continue;
            if (!county.isEmpty() && !county.contains("-99") && !Arrays.asList(county.split(",")).contains(s(g, "gDistrictId"))) continue;
            if (end > 0 && total > end) continue;
            JsonObject o = listItem(s, c);
            o.addProperty("CustGrade", s(c, "CustGarde"));
            out.add(o);
        }
        return out;
    }

    /** Reports every customer to every garden; one result per pair. */
    private static JsonArray report(MockServer s, MockServer.Req r, JsonArray custs, JsonArray gardens) {
        JsonArray out = new JsonArray();
        for (JsonElement ce : custs) {
            JsonObject cq = ce.getAsJsonObject();
            JsonObject c = s.mine("customers", r, "CustId", s(cq, "CustId"));
            for (JsonElement ge : gardens) {
                JsonObject gq = ge.getAsJsonObject();
                JsonObject g = s.garden(s(gq, "GId"));
                JsonObject res = obj("GId", i(gq, "GId"), "CustId", i(cq, "CustId"), "ArriveProtectTime", PROTECT_DAYS,
                        "RoCode", "", "RoId", 0, "UsMobile", g == null ? "" : s(g, "gMobile"));
                JsonObject no = c == null ? err(404, "客户不存在") : refusal(s, s(c, "CustMobile"), g);
                if (no != null) {
                    res.addProperty("status", i(no, "status"));
                    res.addProperty("msg", s(no, "msg"));
                } else {
                    JsonObject ro = newOrder(s, r, c, g, cq, gq);
                    res.addProperty("RoId", i(ro, "roId"));
                    res.addProperty("RoCode", s(ro, "code"));
                    res.addProperty("status", 200);
                    res.addProperty("msg", "报备成功");
                }
                out.add(res);
            }
        }
        return out;
    }

    /** Why a customer (by phone) can't be reported to a garden, or null when he can. */
    private static JsonObject refusal(MockServer s, String mobile, JsonObject g) {
        if (g == null || i(g, "status") != 1) return err(404, "楼盘已下架");
        return taken(s, mobile, s(g, "gId")) ? err(201, "该客户已在" + s(g, "gName") + "报备，不能重复报备") : null;
    }

    /** A customer (by phone) has a live report on a garden, by any broker. */
    private static boolean taken(MockServer s, String mobile, String gId) {
        for (JsonObject ro : s.table("reports")) {
            int st = i(ro, "roStatus");
            if (s(ro, "custMobile").equals(mobile) && s(ro, "gId").equals(gId) && st != 15 && st < 95) return true;
        }
        return false;
    }

    private static JsonObject newOrder(MockServer s, MockServer.Req r, JsonObject c, JsonObject g, JsonObject cq, JsonObject gq) {
        String now = now();
        String remark = s(gq, "ARemark").isEmpty() ? s(cq, "ARemark") : s(gq, "ARemark");
        String entrust = s(gq, "Entrust").isEmpty() ? s(cq, "Entrust") : s(gq, "Entrust");
        String visit = s(gq, "expectVisitDate").isEmpty() ? s(cq, "expectVisitDate") : s(gq, "expectVisitDate");
        JsonObject ro = s.insert("reports", "roId", obj("_uid", r.uid(), "custId", s(c, "CustId"), "custName", s(c, "CustName"),
                "custMobile", s(c, "CustMobile"), "gId", s(g, "gId"), "gID", s(g, "gId"), "gName", s(g, "gName"),
                "uAId", String.valueOf(r.uid()), "uaMobile", s(r.user, "mobile"), "uaName", s(r.user, "name"),
                "usId", "", "usName", s(g, "gName") + "案场", "usMobile", s(g, "gMobile"), "uzName", "", "uzMobile", "",
                "isInvisible", i(gq, "isInvisible"), "entrust", entrust, "expectVisitDate", MockServer.Req.decode(visit),
                "aRemark", MockServer.Req.decode(remark), "createDate", now, "lastUpdateDate", now,
                "reportSafetyDate", StoreApi.addDays(PROTECT_DAYS), "dealSafetyDate", "", "visitDate", "", "signDate", "",
                "paymentDate", "", "paymentUserDate", "", "recName", "", "recMobile", "", "custIntent", "", "custReview", "",
                "visitImg", "", "commission", "", "totalMoney", "", "frozenMoney", "0", "dealMony", 0, "paymentMoney", 0,
                "dealPerfect", 0, "paymentPerfect", 0, "dealEnable", 0, "paymentEnable", 0, "buildNo", "", "roomNo", "",
                "houseType", "", "dealArea", "", "expectAmount", "", "pactAmount", "", "shareName", "", "zroCode", "",
                "dealReturnReason", "", "paymentReturnReason", "", "coId", s(g, "gDistrictId"), "roSource", 1,
                "relationList", new JsonArray(), "flowList", new JsonArray(), "dealImgList", new JsonArray()));
        ro.addProperty("code", String.format("BB%08d", i(ro, "roId")));
        status(s, ro, 5, "已报备");
        status(s, ro, 10, "已接收");
        return ro;
    }

    private static void deal(JsonObject ro, MockServer.Req r) {
        String[][] f = {{"signDate", "signDate"}, {"custName", "shareName"}, {"shareName", "shareName"}, {"houseType", "houseType"},
                {"buildNo", "buildNo"}, {"roomNo", "roomNo"}, {"dealArea", "dealArea"}, {"expectAmount", "expectAmount"},
                {"pactAmount", "pactAmount"}, {"orderRemark", "aRemark"}};
        for (String[] k : f) if (r.raw(k[0]) != null) ro.addProperty(k[1], r.str(k[0]));
        ro.addProperty("dealMony", r.dbl("pactAmount", d(ro, "dealMony")));
        ro.addProperty("paymentMoney", r.dbl("pactNum", d(ro, "paymentMoney")));
    }

    /** Moves an order on, records the step in its flow list and tells the broker. */
    private static void status(MockServer s, JsonObject ro, int status, String text) {
        ro.addProperty("roStatus", status);
        ro.addProperty("roStatusText", text);
        ro.addProperty("lastUpdateDate", now());
        ro.getAsJsonArray("flowList").add(obj("flId", String.valueOf(s.nextId("flows")), "status", String.valueOf(status),
                "statusText", text, "userType", "1", "userId", s(ro, "uAId"), "createDate", now()));
        StoreApi.message(s, i(ro, "_uid"), 2, "报备进度", s(ro, "custName") + "（" + s(ro, "gName") + "）" + text);
    }

    /**
     * GetReportOrderList / GetHistoryReportList: the broker's orders filtered as asked, newest first.
     * The history list (flStatus) takes the orders that reached a status within the dates.
     */
    private static List<JsonObject> orders(MockServer s, MockServer.Req r) {
        boolean history = r.raw("flStatus") != null;
        String statuses = r.str("roStatus", r.str("flStatus", ""));
        List<String> wanted = new ArrayList<>();
        for (String st : statuses.split(",")) if (!st.trim().isEmpty()) wanted.add(st.trim());
        // the 下定 list (50) takes the orders its count (peymentNum) takes
        if (history && wanted.remove("50")) wanted.addAll(PAID);
        String q = r.str("custInfo"), from = r.str("flBeginDate", ""), to = r.str("flEndDate", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ro : history ? reached(s.mine("reports", r), wanted, from, to) : s.mine("reports", r)) {
            if (!history && !wanted.isEmpty() && !wanted.contains(s(ro, "roStatus"))) continue;
            if (r.raw("gId") != null && !s(ro, "gId").equals(r.raw("gId"))) continue;
            if (r.raw("custId") != null && !s(ro, "custId").equals(r.raw("custId"))) continue;
            if (q != null && !s(ro, "custName").contains(q) && !s(ro, "custMobile").contains(q) && !s(ro, "gName").contains(q)) continue;
            if (r.num("FrozenMoney", 0) == 1 && d(ro, "frozenMoney") <= 0 && i(ro, "roStatus") != 80) continue;
            if (!history && !within(s(ro, "createDate").substring(0, 10), from, to)) continue;
            JsonObject o = pub(ro);
            o.addProperty("CustId", i(ro, "custId"));
            o.addProperty("CustName", s(ro, "custName"));
            o.addProperty("CustMobile", s(ro, "custMobile"));
            o.addProperty("CustCrDate", s(ro, "createDate"));
            out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    /** The orders that reached one of the statuses (any, when none is given) within the dates. */
    private static List<JsonObject> reached(List<JsonObject> orders, List<String> statuses, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ro : orders) {
            for (JsonElement e : ro.getAsJsonArray("flowList")) {
                JsonObject step = e.getAsJsonObject();
                if ((statuses.isEmpty() || statuses.contains(s(step, "status"))) && within(s(step, "createDate").substring(0, 10), from, to)) {
                    out.add(ro);
                    break;
                }
            }
        }
        return out;
    }

    private static int count(List<JsonObject> orders, int... statuses) {
        int n = 0;
        for (JsonObject ro : orders) for (int st : statuses) if (i(ro, "roStatus") == st) n++;
        return n;
    }
}
