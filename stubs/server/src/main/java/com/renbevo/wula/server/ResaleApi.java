/*
 * Replacement backend for tests and runs: decoration and second-hand houses. Decoration bookings,
 * the sample rooms (样板间) filtered by area, style and budget, buy and sell requests, and the
 * second-hand estates with their average prices (the seed's); a sell request is matched to its
 * estate by name.
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.renbevo.wula.server.MockServer.d;
import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class ResaleApi {

    private ResaleApi() {
    }

    static void register(MockServer s) {
        // submitType 1 books with the wished room, 2 a house check, 3 a measuring visit
        s.on("NewDecorate", false, r -> {
            if (!r.str("custMobile", "").matches("1\\d{10}")) return err(400, "请输入正确的手机号");
            save(s, r, "decorations", "city", "custMobile", "submitType", "district", "room", "hall", "bathroom", "area", "style",
                    "budgetMin", "budgetMax", "custName");
            return obj("status", 200, "msg", "预约成功，客服将尽快与您联系");
        });

        s.on("GetSampleHouseList", false, r -> {
            JsonObject c = s.city(r.str("city"));
            // the price band comes in yuan, the rooms' prices are in 万
            double area = r.dbl("area", 0), min = r.dbl("priceMin", 0) / 10000, max = r.dbl("priceMax", 0) / 10000;
            String style = r.str("style", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("sampleHouses")) {
                JsonObject h = e.getAsJsonObject();
                if (c != null && i(h, "city") != i(c, "cityId")) continue;
                if (area > 0 && (area < d(h, "areaMin") || area > d(h, "areaMax"))) continue;
                if (!style.isEmpty() && !style.equals("-99") && !style.equals(s(h, "shStyleId"))) continue;
                if (min > 0 && d(h, "priceMax") < min || max > 0 && d(h, "priceMin") > max) continue;
                list.add(obj("shId", s(h, "shId"), "shStyleId", s(h, "shStyleId"), "shStyle", s(h, "shStyle"), "shFaceImg", s(h, "faceImg"),
                        "shAreaMin", s(h, "areaMin"), "shAreaMax", s(h, "areaMax"), "shPriceMin", s(h, "priceMin"), "shPriceMax", s(h, "priceMax")));
            }
            return obj("SampleHouseList", list);
        });

        s.on("GetSampleHouseDetail", false, r -> {
            JsonObject h = s.seedRow("sampleHouses", "shId", r.raw("shId"));
            if (h == null) return err(404, "样板间不存在");
            JsonObject o = pub(h);
            JsonObject c = s.city(s(h, "city"));
            o.addProperty("cityText", c == null ? "" : s(c, "cityName"));
            return o;
        });

        s.on("NewBuyHouse", false, r -> {
            if (!r.str("custMobile", "").matches("1\\d{10}")) return err(400, "请输入正确的手机号");
            JsonObject row = save(s, r, "buys", "city", "propertyType", "room", "hall", "bathroom", "areaMin", "areaMax", "decoration",
                    "budgetMin", "budgetMax", "custName", "custMobile");
            row.add("district", r.list("district"));
            return obj("status", 200, "msg", "提交成功，客服将尽快为您找房");
        });

        // the answer is the estate the house is in (HandHouseEntity), when the name is known
        s.on("NewSellHouse", false, r -> {
            String name = r.str("villageName", "").trim();
            if (name.isEmpty()) return err(400, "请输入小区名称");
            if (!r.str("contactMethod", "").matches("1\\d{10}")) return err(400, "请输入正确的手机号");
            save(s, r, "sells", "villageName", "city", "floor", "totalFloor", "houseRoom", "houseHall", "houseBathroom", "buildArea",
                    "houseAge", "decoration", "expectedPrice", "custName", "contactMethod", "remark");
            for (JsonObject h : estates(s, r.str("city"))) {
                if (s(h, "villageName").contains(name) || name.contains(s(h, "villageName"))) {
                    JsonObject o = pub(h);
                    o.addProperty("msg", "提交成功");
                    return o;
                }
            }
            return obj("status", 200, "msg", "提交成功", "villageName", name);
        });

        // estates of the city; rhId asks for the others in its district, countyList for districts
        s.on("GetResaleHouseList", false, r -> {
            JsonObject same = s.seedRow("resaleHouses", "rhId", r.raw("rhId"));
            List<String> counties = new ArrayList<>();
            for (JsonElement e : r.list("countyList")) counties.add(e.getAsString());
            double price = r.dbl("avePrice", 0);
            JsonArray list = new JsonArray();
            for (JsonObject h : estates(s, r.str("city"))) {
                if (same != null && (h == same || !s(h, "districtId").equals(s(same, "districtId")))) continue;
                if (!counties.isEmpty() && !counties.contains(s(h, "districtId"))) continue;
                if (price > 0 && Math.abs(d(h, "avePrice") - price) > price * 0.2) continue;
                list.add(pub(h));
            }
            return obj("rhList", list);
        });
    }

    private static List<JsonObject> estates(MockServer s, String city) {
        JsonObject c = s.city(city);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seedList("resaleHouses")) {
            if (c == null || i(e.getAsJsonObject(), "cityId") == i(c, "cityId")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Stores the named fields of the request (decoded) as a row of the table. */
    private static JsonObject save(MockServer s, MockServer.Req r, String table, String... keys) {
        JsonObject row = obj("_uid", r.user == null ? 0 : r.uid(), "createDate", now());
        for (String k : keys) if (r.raw(k) != null) row.addProperty(k, r.str(k));
        return s.insert(table, "id", row);
    }
}
