/*
 * Replacement backend for tests and runs: start-up, home tab and houses. Reads and filters the
 * seed data (version, cities/districts, attributes, banners, icons, recommendations, gardens,
 * tags, panoramas, poster templates, agencies, classroom); the report broadcast comes from the
 * reports users made; statistics events are stored.
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.renbevo.wula.server.MockServer.d;
import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.page;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class HomeApi {

    private HomeApi() {
    }

    static void register(MockServer s) {
        s.on("GetVersionSet", false, r -> s.seed.getAsJsonObject("version").deepCopy());

        s.on("GetBanner", false, r -> {
            JsonObject c = s.city(r.str("city"));
            String type = r.str("advertisment", "6"), bId = r.str("bId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("banners")) {
                JsonObject b = e.getAsJsonObject();
                boolean cityOk = s(b, "city").isEmpty() || (c != null && s(b, "city").equals(s(c, "cityId")));
                if (bId != null && !bId.isEmpty() ? s(b, "BID").equals(bId) : cityOk && s(b, "advertisment").equals(type)) list.add(pub(b));
            }
            return obj("Banner", list);
        });

        s.on("GetAreaList", false, r -> {
            int type = r.num("Type", 1);
            JsonArray out = new JsonArray();
            if (type == 1) {
                for (JsonElement e : s.seedList("cities")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.remove("districts");
                    c.addProperty("count", String.valueOf(s.gardens(s(c, "cityId")).size()));
                    c.addProperty("arId", s(c, "cityId"));
                    c.addProperty("arName", s(c, "cityName"));
                    out.add(c);
                }
                return obj("Area", out, "County", new JsonArray());
            }
            JsonObject c = s.city(r.str("ArId"));
            if (c == null) return err(404, "城市不存在");
            for (JsonElement e : c.getAsJsonArray("districts")) {
                JsonObject dist = e.getAsJsonObject();
                if (type == 2) out.add(obj("coId", dist.get("coId"), "coName", dist.get("coName")));
                else if (type == 3 && s(dist, "coId").equals(r.raw("CoId"))) out.addAll(dist.getAsJsonArray("streets"));
            }
            return obj("County", out, "Area", new JsonArray());
        });

        s.on("GetAttribute", false, r -> attributes(s, r));
        s.on("GetNewAttribute", false, r -> attributes(s, r));

        s.on("GetIconSetting", false, r -> s.seed.getAsJsonObject("iconSetting").deepCopy());

        // the marquee on the home tab: the latest reports made in the city
        s.on("GetReportBroadcast", false, r -> {
            JsonObject c = s.city(r.str("city"));
            JsonArray list = new JsonArray();
            List<JsonObject> reports = s.table("reports");
            for (int k = reports.size() - 1; k >= 0 && list.size() < 20; k--) {
                JsonObject ro = reports.get(k);
                JsonObject g = s.garden(s(ro, "gId"));
                if (g == null || (c != null && i(g, "gCityId") != i(c, "cityId"))) continue;
                String m = s(ro, "uaMobile");
                list.add(obj("rbId", s(ro, "roId"), "rbText", "经纪人" + m.substring(0, 3) + "****" + m.substring(7)
                        + " 报备了" + s(g, "gName"), "rbDate", s(ro, "createDate")));
            }
            return obj("broadcastList", list);
        });

        s.on("GetRecommendGarden", false, r -> {
            int type = r.num("Type", 0);
            String city = r.str("City");
            JsonObject out = new JsonObject();
            for (JsonElement e : s.seedList("recommend")) {
                JsonObject g = e.getAsJsonObject();
                if (i(g, "Type") != type) continue;
                for (String k : g.keySet()) if (!k.startsWith("gardens") && !k.equals("Type")) out.add(k, g.get(k));
                for (int n = 1; n <= 2; n++) {
                    if (!g.has("gardens" + n)) continue;
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement id : g.getAsJsonArray("gardens" + n)) {
                        JsonObject gd = s.garden(id.getAsString());
                        if (s.gardens(city).contains(gd)) list.add(gd);
                    }
                    out.add("gardenList" + n, items(s, list));
                }
            }
            // a type with no group of its own recommends the city's gardens
            if (!out.has("gardenList1")) out.add("gardenList1", items(s, s.gardens(city)));
            return out;
        });

        s.on("GetGuessLike", false, r -> obj("GardenList", items(s, page(s.gardens(r.str("City")), r))));
        s.on("GetGuessLikeByGDetail", false, r -> obj("GardenList", items(s, near(s, r.str("City"), r.raw("gId"), r.num("District", 0)))));
        s.on("GetGardenListByDetail", false, r -> obj("GardenList", items(s, near(s, null, null, r.num("District", 0))), "gardenList1", new JsonArray()));
        s.on("GetRelationGardenList", false, r -> {
            JsonObject g = s.garden(r.raw("gId"));
            return obj("GardenList", items(s, g == null ? new ArrayList<>() : near(s, s(g, "gCityId"), s(g, "gId"), i(g, "gDistrictId"))));
        });

        s.on("GetGardenList", false, r -> gardenList(s, r));
        s.on("GetGardenListByTag", false, r -> gardenList(s, r));
        s.on("GetGardenListSmartMatch", false, r -> gardenList(s, r));

        s.on("GetGardenDetail", false, r -> {
            JsonObject g = s.garden(r.raw("GardenId"));
            if (g == null || i(g, "status") != 1) return err(404, "该楼盘已下架");
            JsonObject o = pub(g);
            o.remove("saleHouseList");
            // the detail answer names these fields as the app's garden entity reads them
            for (String[] n : new String[][]{{"entrust", "gEntrust"}, {"isHiddenReport", "gIsHidden"}, {"expenseAmount", "gExpense"},
                    {"parkCar", "gParkCar"}, {"green", "gGreen"}, {"volume", "gVolume"}, {"isCooperative", "gIsCooperative"},
                    {"launchDate", "gLaunchDate"}, {"propertyYear", "gPropertyYear"}, {"propertyCom", "gPropertyCom"},
                    {"propertyCost", "gPropertyCost"}, {"developer", "gDeveloper"}, {"explainByReport", "gExplainByReport"},
                    {"explainByExpens", "gExplainByExpens"}, {"explainBySee", "gExplainBySee"}, {"explainByRule", "gCommentByRule"},
                    {"decorationText", "gDecorationText"}}) {
                o.add(n[1], o.remove(n[0]));
            }
            o.add("gPropertyType", CustomerApi.boxes(s, "1-1", s(g, "_propType")));
            o.addProperty("isCollected", 0);
            // the entrust line (今日已有 N 人委托成功): the garden's entrusted orders of today
            o.addProperty("gServeNum", String.valueOf(s.select("zorders", z -> s(z, "gId").equals(s(g, "gId")) && s(z, "createDate").startsWith(MockServer.today())).size()));
            o.addProperty("status", 200);
            return o;
        });

        s.on("GetSaleHouseInfo", false, r -> {
            JsonObject g = s.garden(r.raw("GId"));
            if (g == null) return err(404, "该楼盘已下架");
            return obj("saleHouseList", g.get("saleHouseList"), "expList", new JsonArray(),
                    "CustList", r.user == null ? new JsonArray() : CustomerApi.matching(s, r, g));
        });

        s.on("GetTagsDetail", false, r -> {
            String q = r.str("SearchTxt");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("tags")) {
                if (q == null || s(e.getAsJsonObject(), "VName").contains(q)) list.add(e);
            }
            return obj("TagList", list);
        });

        s.on("GetGardenByMap", false, r -> {
            int type = r.num("Type", 1);
            JsonArray out = new JsonArray();
            if (type == 1) {
                for (JsonElement e : s.seedList("cities")) {
                    JsonObject c = e.getAsJsonObject();
                    out.add(obj("arId", s(c, "cityId"), "arName", s(c, "cityName"), "count", String.valueOf(s.gardens(s(c, "cityId")).size()),
                            "priceMin", c.get("priceMin"), "priceMax", c.get("priceMax"), "areaMin", c.get("areaMin"), "areaMax", c.get("areaMax"),
                            "isHot", c.get("isHot"), "custSerPhone", s(c, "custSerPhone"), "arLon", c.get("arLon"), "arLat", c.get("arLat")));
                }
                return obj("arList", out, "coList", new JsonArray());
            }
            JsonObject c = s.city(r.str("City"));
            if (c == null) return err(404, "城市不存在");
            for (JsonElement e : c.getAsJsonArray("districts")) {
                JsonObject dist = e.getAsJsonObject();
                List<JsonObject> gs = near(s, s(c, "cityId"), null, i(dist, "coId"));
                if (type == 2) {
                    out.add(obj("coId", s(dist, "coId"), "coName", s(dist, "coName"), "count", String.valueOf(gs.size()),
                            "coLat", dist.get("coLat"), "coLon", dist.get("coLon")));
                } else if (s(dist, "coId").equals(r.str("District"))) {
                    for (JsonObject g : gs) {
                        out.add(obj("gID", s(g, "gId"), "gName", s(g, "gName"), "gRefPrice", s(g, "gRefPrice"),
                                "gLat", g.get("GCJLat"), "gLon", g.get("GCJLng")));
                    }
                }
            }
            return obj("coList", out, "arList", new JsonArray(), "GardenList", new JsonArray());
        });

        s.on("GetGardenBaseList", false, r -> {
            String q = r.str("gName", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.gardens(r.str("City"))) {
                if (!s(g, "gName").contains(q)) continue;
                out.add(obj("gId", s(g, "gId"), "mId", "", "mName", "", "gbId", s(g, "gId"), "gName", s(g, "gName"),
                        "gAddress", s(g, "gAddress"), "gCityId", s(g, "gCityId"), "gCity", s(g, "gCity"),
                        "gDistrictId", s(g, "gDistrictId"), "gDistrict", s(g, "gDistrict"), "gStreetId", "", "gStreet", ""));
            }
            return obj("gBaseList", page(out, r), "list", page(out, r));
        });

        s.on("GetMechanismList", false, r -> {
            JsonObject c = s.city(r.str("City"));
            String q = r.str("Name", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seedList("mechanisms")) {
                JsonObject m = e.getAsJsonObject();
                if ((c == null || i(m, "city") == i(c, "cityId")) && s(m, "mName").contains(q)) out.add(obj("mId", s(m, "mId"), "mName", s(m, "mName")));
            }
            return obj("list", page(out, r));
        });

        // 屋拉课堂
        s.on("GetForumList", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("forums")) if (r.raw("fType") == null || s(e.getAsJsonObject(), "fType").equals(r.raw("fType"))) list.add(e);
            return obj("forumList", list);
        });

        // the app's statistics events
        s.on("SetRecordMap", false, r -> {
            for (JsonElement e : r.list("Recordes")) s.insert("records", "_id", e.getAsJsonObject().deepCopy());
            return MockServer.ok();
        });

        s.on("GetPanoramaList", false, r -> {
            double lng = r.dbl("addLng", 0), lat = r.dbl("addLat", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.seedList("panoramas")) list.add(e.getAsJsonObject());
            list.removeIf(p -> dist(p, lng, lat) > 1.0);
            list.sort(Comparator.comparingDouble(p -> dist(p, lng, lat)));
            JsonArray out = new JsonArray();
            for (JsonObject p : list) out.add(obj("pId", s(p, "pId"), "pName", s(p, "pName"), "pUrl", s(p, "pUrl")));
            return obj("pList", out);
        });

        s.on("GetPosterTemplateList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.seedList("posterTemplates")) {
                JsonObject t = e.getAsJsonObject();
                list.add(obj("ptId", s(t, "ptId"), "type", i(t, "type"), "showImg", s(t, "showImg")));
            }
            return obj("templateList", page(list, r));
        });

        s.on("GetPosterByGarden", false, r -> {
            JsonArray list = new JsonArray();
            if (s.garden(r.raw("gId")) != null) {
                for (JsonElement e : s.seedList("posterTemplates")) list.add(obj("posterImg", s(e.getAsJsonObject(), "showImg")));
            }
            return obj("posterList", list, "Banner", new JsonArray());
        });

        // compare houses: the user's own list
        s.on("NewGardenContrast", true, r -> {
            for (JsonElement e : r.list("gIdList")) {
                String gId = e.getAsString();
                if (s.garden(gId) != null && s.select("contrasts", o -> i(o, "_uid") == r.uid() && s(o, "gId").equals(gId)).isEmpty()) {
                    s.insert("contrasts", "id", obj("_uid", r.uid(), "gId", gId));
                }
            }
            return obj("status", 200, "msg", "已加入对比");
        });
        s.on("GetGardenContrastList", true, r -> {
            List<JsonObject> gs = new ArrayList<>();
            for (JsonObject o : s.mine("contrasts", r)) gs.add(s.garden(s(o, "gId")));
            return obj("GardenList", items(s, gs));
        });
        s.on("DeleteGardenContrast", true, r -> {
            s.table("contrasts").removeIf(o -> i(o, "_uid") == r.uid() && s(o, "gId").equals(r.raw("gId")));
            return obj("status", 200, "msg", "已移除");
        });

        // customised house wishes (定制楼盘), in the user's city
        s.on("NewPersonalTailor", true, r -> {
            JsonObject c = s.city(s(r.user, "city"));
            String county = r.str("County", "");
            List<String> tagNames = new ArrayList<>();
            for (JsonElement e : s.seedList("tags")) {
                if (Arrays.asList(r.str("TagID", "").split(",")).contains(s(e.getAsJsonObject(), "VId"))) tagNames.add(s(e.getAsJsonObject(), "VName"));
            }
            s.insert("tailors", "Id", obj("_uid", r.uid(), "City", c == null ? "" : s(c, "cityId"), "CityTxt", c == null ? "" : s(c, "cityName"),
                    "County", county, "CountyTxt", districtName(c, county), "PriceLower", r.num("PriceLower", 0),
                    "PriceUpper", r.num("PriceUpper", 0), "TagID", r.str("TagID", ""), "TagTxt", String.join(",", tagNames),
                    "WantGarden", r.str("WantGarden", ""), "Status", 1));
            return obj("status", 200, "msg", "提交成功");
        });
        s.on("GetPersonalTailorList", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : s.mine("tailors", r)) list.add(pub(o));
            return obj("PersonalTailorArr", list, "TagList", s.seedList("tags"));
        });
        s.on("DelPersonalTailor", true, r -> {
            s.table("tailors").removeIf(o -> i(o, "_uid") == r.uid() && s(o, "Id").equals(r.raw("ptId")));
            return obj("status", 200, "msg", "删除成功", "TagList", s.seedList("tags"));
        });

        s.on("GetPosterTemplateDetail", false, r -> {
            for (JsonElement e : s.seedList("posterTemplates")) {
                if (s(e.getAsJsonObject(), "ptId").equals(r.raw("ptId"))) return e.getAsJsonObject().deepCopy();
            }
            return err(404, "模板不存在");
        });
    }

    /** GetAttribute / GetNewAttribute: one entry per {asId, avType} asked, in the order asked. */
    private static JsonObject attributes(MockServer s, MockServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject all = s.seed.getAsJsonObject("attributes");
        for (JsonElement e : r.list("AttReq")) {
            JsonObject q = e.getAsJsonObject();
            String key = s(q, "asId") + "-" + s(q, "avType");
            JsonArray values = all.has(key) ? all.getAsJsonArray(key).deepCopy() : null;
            if (key.equals("5-11") && r.user != null) {
                // the user's own store classifications
                values = new JsonArray();
                for (JsonObject c : s.mine("classify", r)) values.add(obj("AvValue", s(c, "ncId"), "AvText", s(c, "ncName")));
            }
            out.add(obj("status", values == null ? 404 : 200, "AsId", s(q, "asId"), "AvType", s(q, "avType"),
                    "Attribute", values == null ? new JsonArray() : values));
        }
        return obj("AttReqArr", out, "County", new JsonArray());
    }

    static String attributeText(MockServer s, String key, String value) {
        JsonObject all = s.seed.getAsJsonObject("attributes");
        if (all.has(key)) {
            for (JsonElement e : all.getAsJsonArray(key)) {
                if (s(e.getAsJsonObject(), "AvValue").equals(value)) return s(e.getAsJsonObject(), "AvText");
            }
        }
        return value;
    }

    static String districtName(JsonObject city, String coId) {
        if (city != null) {
            for (JsonElement e : city.getAsJsonArray("districts")) {
                if (s(e.getAsJsonObject(), "coId").equals(coId)) return s(e.getAsJsonObject(), "coName");
            }
        }
        return "";
    }

    /** Gardens of the city (and district when not 0) other than the one given. */
    private static List<JsonObject> near(MockServer s, String city, String exceptGId, int district) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.gardens(city)) {
            if (!s(g, "gId").equals(exceptGId) && (district == 0 || i(g, "gDistrictId") == district)) out.add(g);
        }
        return out;
    }

    private static double dist(JsonObject p, double lng, double lat) {
        return Math.hypot(d(p, "lng") - lng, d(p, "lat") - lat);
    }

    /** GetGardenList and its variants: the seed gardens filtered by what the request names. */
    private static JsonObject gardenList(MockServer s, MockServer.Req r) {
        String q = r.str("SearchTxt"), tags = r.str("Tags"), districts = r.str("DistrictArr");
        int district = r.num("District", 0), property = r.num("PropertyType", 0), rooms = r.num("gHouseRoomCheck", 0);
        int tag = r.num("searchTag", 0);
        double priceDown = r.dbl("gTotalPriceDown", r.dbl("priceMin", 0)), priceUp = r.dbl("gTotalPriceUp", r.dbl("priceMax", 0));
        double areaMin = r.dbl("houseAreaMin", r.dbl("areaMin", 0)), areaMax = r.dbl("houseAreaMax", r.dbl("areaMax", 0));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : s.gardens(r.str("City"))) {
            if (q != null && !s(g, "gName").contains(q) && !s(g, "gAddress").contains(q)) continue;
            if (district > 0 && i(g, "gDistrictId") != district) continue;
            if (districts != null && !districts.isEmpty() && !districts.contains("-99")
                    && !Arrays.asList(districts.split(",")).contains(s(g, "gDistrictId"))) continue;
            if (property > 0 && (i(g, "_propType") & property) == 0) continue;
            if (rooms > 0 && (i(g, "_rooms") & rooms) == 0) continue;
            if (priceDown > 0 && d(g, "hTotalPrice") < priceDown || priceUp > 0 && d(g, "hTotalPrice") > priceUp) continue;
            if (areaMin > 0 && i(g, "max") < areaMin || areaMax > 0 && i(g, "min") > areaMax) continue;
            if (tag > 0 && !tagIds(g).contains(String.valueOf(tag))) continue;
            if (tags != null && !tags.replace(",", "").isEmpty() && !hasAll(tagIds(g), tags)) continue;
            if (r.num("shareRedPacket", 0) == 1 && s.seedRow("redPackets", "gId", s(g, "gId")) == null) continue;
            list.add(g);
        }
        if (r.num("SortField", 0) == 1) list.sort((a, b) -> s(b, "openDate").compareTo(s(a, "openDate")));
        // PriceOrder: 1 总价降序, 2 总价升序, 3 单价降序, 4 单价升序
        int order = r.num("PriceOrder", 0);
        if (order > 0) list.sort(Comparator.comparingDouble(g -> (order % 2 == 0 ? 1 : -1) * d(g, order <= 2 ? "hTotalPrice" : "gRefPrice")));
        JsonArray banners = new JsonArray();
        for (JsonElement e : s.seedList("banners")) if (s(e.getAsJsonObject(), "advertisment").equals("8")) banners.add(pub(e.getAsJsonObject()));
        return obj("GardenList", items(s, page(list, r)), "TagList", s.seedList("tags"), "SearchTagSetArr", r.raw("searchTagSet") != null ? s.seedList("tags") : new JsonArray(), "Banner", banners);
    }

    private static List<String> tagIds(JsonObject g) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("tagList")) out.add(s(e.getAsJsonObject(), "vId"));
        return out;
    }

    private static boolean hasAll(List<String> have, String wanted) {
        for (String t : wanted.split(",")) if (!t.isEmpty() && !have.contains(t)) return false;
        return true;
    }

    /** The list-row form (GardenList entity) of seed gardens. */
    static JsonArray items(MockServer s, List<JsonObject> gardens) {
        JsonArray out = new JsonArray();
        for (JsonObject g : gardens) out.add(item(s, g));
        return out;
    }

    static JsonObject item(MockServer s, JsonObject g) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("tagList")) {
            JsonObject t = e.getAsJsonObject();
            tags.add(obj("VId", s(t, "vId"), "VName", s(t, "vName"), "VLeft", i(t, "vLeft"), "VRight", i(t, "vRight")));
        }
        // the reward marks: the garden's red packet, and its extra rewards (rewardType 0 is the visit's)
        int visitReward = 0, extraReward = 0;
        for (JsonElement e : s.seedList("extraRewards")) {
            if (!s(e.getAsJsonObject(), "gId").equals(s(g, "gId"))) continue;
            extraReward = 1;
            if (i(e.getAsJsonObject(), "rewardType") == 0) visitReward = 1;
        }
        return obj("GardenId", s(g, "gId"), "GardenName", s(g, "gName"), "District", s(g, "gDistrict"), "ImgUrl", s(g, "gImgByFace"),
                "GardenSourceImage", s(g, "gImgByFace"), "AvgPrice", s(g, "gRefPrice"), "TotalPrice", s(g, "hTotalPrice"),
                "ExpAmount", s(g, "expenseAmount"), "GTagByBusiness", s(g, "GTagByBusiness"), "GTagByOperate", s(g, "GTagByOperate"),
                "OnNew", 0, "openDate", s(g, "openDate"), "HighCommission", 0, "RedPacket", 0, "Smart", 0,
                "isQuickThrough", i(g, "isQuickThrough"), "GShareTitle", s(g, "gShareTitle"), "gAreaRange", s(g, "gAreaRange"),
                "GCJLng", g.get("GCJLng"), "GCJLat", g.get("GCJLat"), "gEntrust", i(g, "entrust"), "GLng", g.get("gAddLng"),
                "GLat", g.get("gAddLat"), "tagList", tags, "gTagByCorner", 0, "gMobile", s(g, "gMobile"), "IsHiddenReport", i(g, "isHiddenReport"),
                "IsRedPacket", s.seedRow("redPackets", "gId", s(g, "gId")) == null ? 0 : 1,
                "isThumbsUp", 0, "isVisitReward", visitReward, "isExtraReward", extraReward, "isCollected", 0,
                "GIsCooperative", i(g, "isCooperative"), "gProType", i(g, "_propType"), "saleStatus", 1,
                "isZXReport", i(g, "isZXReport"), "isCityZXReport", i(g, "isCityZXReport"), "TargetCust", s(g, "gTargetCust"));
    }
}
