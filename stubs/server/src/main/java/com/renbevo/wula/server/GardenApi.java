/*
 * Replacement backend for tests and runs: more about gardens. Tread-plate visits (踩盘) and their
 * sign-ups, commission and extra rewards, brokers' comments and scores, the online sales list,
 * special columns, and the purchase-points questionnaire with the answer sheets brokers fill in.
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.page;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

/**
 * Registers garden handlers on the MockServer by action name; each handler reads fixed seed rows
 * (visits, rewards, special columns, the online list, questionnaires) and reads or writes the
 * server's in-memory tables, returning a JSON object or an err result. The tables link the calls:
 * a sign-up from NewSignUpTreadPlate sets isSignUp in GetTreadPlateDetail until
 * DelSignUpTreadPlate removes it. Each comment keeps a per-user _votes map, so UpdateGardenComment
 * can toggle a vote or switch it between good and bad. Sheets stored by NewUserAnswerSheet come
 * back through GetAnswerSheetDetail, and through GetAnswerSheetList only when their saved mobile
 * matches the customer's.
 */
final class GardenApi {

    private GardenApi() {
    }

    static void register(MockServer s) {
        // ------------------------------------------------------------ tread-plate visits
        s.on("GetTreadPlateDetail", false, r -> {
            JsonObject p = s.seedRow("treadPlates", "gId", r.raw("gId"));
            JsonObject g = s.garden(r.raw("gId"));
            if (p == null || g == null) return err(404, "暂无踩盘活动");
            JsonObject u = r.user == null ? new JsonObject() : r.user;
            return obj("tpId", i(p, "tpId"), "title", s(p, "title"), "actReward", s(p, "actReward"), "actRule", s(p, "actRule"),
                    "cityText", s(g, "gCity"), "districtText", s(g, "gDistrict"), "address", s(p, "address"), "mobile", s(u, "mobile"),
                    "userName", s(u, "realName").isEmpty() ? s(u, "name") : s(u, "realName"),
                    "isSignUp", r.user != null && s.mine("signUps", r, "tpId", s(p, "tpId")) != null ? 1 : 0);
        });
        s.on("NewSignUpTreadPlate", true, r -> {
            if (s.seedRow("treadPlates", "tpId", r.raw("tpId")) == null) return err(404, "活动已结束");
            if (s.mine("signUps", r, "tpId", r.raw("tpId")) != null) return err(409, "您已报名");
            if (r.str("uaName", "").trim().isEmpty() || r.str("uaMobile", "").isEmpty()) return err(400, "请填写姓名和手机号");
            s.insert("signUps", "id", obj("_uid", r.uid(), "tpId", r.raw("tpId"), "uaName", r.str("uaName"), "uaMobile", r.str("uaMobile"),
                    "sourceType", r.num("sourceType", 0), "createDate", now()));
            return obj("status", 200, "msg", "报名成功");
        });
        s.on("DelSignUpTreadPlate", true, r -> {
            JsonObject o = s.mine("signUps", r, "tpId", r.raw("tpId"));
            if (o == null) return err(404, "您未报名");
            s.table("signUps").remove(o);
            return obj("status", 200, "msg", "已取消报名");
        });

        // ------------------------------------------------------------ commission (the one the deal pays) and extra rewards
        s.on("GetCommission", false, r -> {
            JsonObject g = s.garden(r.raw("GardenId"));
            if (g == null) return err(404, "该楼盘已下架");
            JsonArray list = new JsonArray();
            list.add(obj("cId", s(g, "gId"), "cName", "成交佣金", "cGarden", s(g, "gName"), "cStartDate", s(g, "openDate"),
                    "cEndDate", "", "cTotalMoney", s(g, "_commission"), "cTotalSign", 0));
            return obj("expList", list);
        });
        s.on("GetExtraReward", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seedList("extraRewards")) if (s(e.getAsJsonObject(), "gId").equals(r.raw("GardenId"))) list.add(pub(e.getAsJsonObject()));
            return obj("rewardList", list);
        });

        // ------------------------------------------------------------ comments
        s.on("NewGardenComment", true, r -> {
            if (s.garden(r.raw("GardenId")) == null) return err(404, "该楼盘已下架");
            if (r.raw("Content") == null) return obj("status", 200, "msg", "可以评价"); // the check before the form opens
            String text = r.str("Content");
            if (text.trim().isEmpty()) return err(400, "请输入评价内容");
            boolean anonymous = r.num("IsAnonymous", 0) == 1;
            JsonObject c = s.insert("gardenComments", "commentId", obj("_uid", r.uid(), "_gId", r.raw("GardenId"), "content", text,
                    "createDate", now(), "good", 0, "bad", 0, "userName", anonymous ? "匿名用户" : s(r.user, "name"),
                    "imgFace", anonymous ? "" : s(r.user, "imgFace"), "isAnonymous", anonymous ? 1 : 0, "_votes", new JsonObject()));
            for (int n = 1; n <= 5; n++) c.addProperty("points" + n, r.dbl("Points" + n, 0));
            return obj("status", 200, "msg", "评价成功", "commentId", c.get("commentId"));
        });
        s.on("GetGardenCommentList", false, r -> {
            List<JsonObject> all = s.select("gardenComments", o -> s(o, "_gId").equals(r.raw("GardenId")));
            JsonObject out = new JsonObject();
            for (int n = 1; r.num("IsAvg", 0) == 1 && n <= 5; n++) {
                double sum = 0;
                for (JsonObject c : all) sum += MockServer.d(c, "points" + n);
                out.addProperty("points" + n, all.isEmpty() ? 0 : Math.round(sum / all.size() * 10) / 10.0);
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : all) list.add(pub(c));
            Collections.reverse(list);
            out.add("commentList", MockServer.arr(page(list, r)));
            return out;
        });
        // DoType 1 good, 2 bad; the same again takes it back
        s.on("UpdateGardenComment", true, r -> {
            JsonObject c = s.find("gardenComments", "commentId", r.raw("CommentId"));
            int type = r.num("DoType", 0);
            if (c == null) return err(404, "评价不存在");
            if (type != 1 && type != 2) return err(400, "不支持的操作");
            JsonObject votes = c.getAsJsonObject("_votes");
            String uid = String.valueOf(r.uid()), key = type == 1 ? "good" : "bad";
            int was = votes.has(uid) ? votes.remove(uid).getAsInt() : 0;
            if (was > 0) c.addProperty(was == 1 ? "good" : "bad", i(c, was == 1 ? "good" : "bad") - 1);
            if (was != type) {
                votes.addProperty(uid, type);
                c.addProperty(key, i(c, key) + 1);
            }
            return obj("status", 200, "msg", "操作成功", "good", i(c, "good"), "bad", i(c, "bad"));
        });

        // ------------------------------------------------------------ online sales and special columns
        s.on("GetOnlineGardenList", false, r -> {
            JsonObject on = s.seed.getAsJsonObject("onlineGardens");
            String q = r.str("SearchTxt");
            int district = r.num("District", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : on.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject(), g = s.garden(s(o, "gId"));
                if (g == null || !s.gardens(r.str("City")).contains(g) || district > 0 && i(g, "gDistrictId") != district) continue;
                if (q != null && !s(g, "gName").contains(q)) continue;
                JsonObject item = HomeApi.item(s, g);
                item.addProperty("ogId", s(o, "ogId"));
                item.addProperty("welcomeImg", s(o, "welcomeImg"));
                list.add(item);
            }
            return obj("olBackColor", s(on, "olBackColor"), "olGPath", s(on, "olGPath"), "onlineGList", page(list, r));
        });
        // a special column shows the gardens that carry its tag
        s.on("GetSpecialColumn", false, r -> {
            JsonObject c = s.seedRow("specialColumns", "scId", r.raw("scId"));
            if (c == null) return err(404, "专题不存在");
            List<JsonObject> gs = new ArrayList<>();
            for (JsonObject g : s.gardens(s(c, "city"))) {
                for (JsonElement t : g.getAsJsonArray("tagList")) if (s(t.getAsJsonObject(), "vId").equals(s(c, "tag")) && !gs.contains(g)) gs.add(g);
            }
            JsonObject o = pub(c);
            o.add("GardenList", HomeApi.items(s, gs));
            return o;
        });

        // ------------------------------------------------------------ purchase-points questionnaire
        s.on("GetQuestionnaire", false, r -> {
            JsonObject q = questionnaire(s, r.str("city"));
            if (q == null) return err(404, "当前城市暂无问卷");
            JsonObject o = pub(q);
            o.addProperty("status", 200);
            return o;
        });
        s.on("NewUserAnswerSheet", true, r -> {
            JsonObject q = s.seedRow("questionnaires", "qsnId", r.raw("qsnId"));
            if (q == null) return err(404, "问卷不存在");
            JsonArray answers = new JsonArray();
            double total = 0;
            for (JsonElement e : r.list("answerList")) {
                JsonObject a = e.getAsJsonObject(), qs = null, option = null;
                for (JsonElement x : q.getAsJsonArray("questionList")) if (s(x.getAsJsonObject(), "qsId").equals(s(a, "qsId"))) qs = x.getAsJsonObject();
                if (qs == null) continue;
                for (JsonElement x : qs.has("optionsList") ? qs.getAsJsonArray("optionsList") : new JsonArray()) {
                    if (i(qs, "type") == 1 && s(x.getAsJsonObject(), "aoId").equals(s(a, "conent"))) option = x.getAsJsonObject();
                }
                total += option == null ? 0 : MockServer.d(option, "score");
                answers.add(obj("anId", answers.size() + 1, "qsId", i(qs, "qsId"), "question", s(qs, "question"), "type", i(qs, "type"),
                        "anConent", option != null ? s(option, "option") : MockServer.Req.decode(s(a, "conent")),
                        "score", option == null ? "0" : s(option, "score")));
            }
            String score = String.valueOf((int) total);
            JsonObject sheet = s.insert("answerSheets", "uasId", obj("_uid", r.uid(), "_custName", r.str("custname", ""),
                    "_mobile", r.str("mobile", ""), "qsnId", i(q, "qsnId"), "subTime", now(), "finalScore", score,
                    "answerType", 1, "answerTypeText", "经纪人代填", "answerList", answers));
            return obj("status", 200, "msg", "提交成功", "finalScore", score, "uasId", sheet.get("uasId"));
        });
        s.on("GetAnswerSheetDetail", true, r -> {
            for (JsonObject a : s.mine("answerSheets", r)) {
                if (s(a, "uasId").equals(r.raw("uasId"))) return obj("qsnId", a.get("qsnId"), "finalScore", s(a, "finalScore"),
                        "answerList", a.get("answerList"), "uasId", a.get("uasId"));
            }
            return err(404, "答卷不存在");
        });
        // the customer's sheets, newest first; the customer is known by his phone
        s.on("GetAnswerSheetList", true, r -> {
            JsonObject c = s.find("customers", "CustId", r.raw("custId"));
            String mobile = c != null && i(c, "_uid") == r.uid() ? s(c, "CustMobile") : r.str("custMobile", "");
            JsonArray list = new JsonArray();
            List<JsonObject> mine = s.mine("answerSheets", r);
            for (int k = mine.size() - 1; k >= 0; k--) {
                JsonObject a = mine.get(k);
                if (!mobile.isEmpty() && s(a, "_mobile").equals(mobile)) {
                    list.add(obj("uasId", a.get("uasId"), "subTime", s(a, "subTime"), "finalScore", MockServer.d(a, "finalScore"),
                            "answerType", 1, "answerTypeText", s(a, "answerTypeText"), "qsnId", a.get("qsnId")));
                }
            }
            return obj("answerSheetList", list);
        });
    }

    /** The questionnaire of a city (one with no city serves every city). */
    private static JsonObject questionnaire(MockServer s, String city) {
        JsonObject c = s.city(city);
        for (JsonElement e : s.seedList("questionnaires")) {
            JsonObject q = e.getAsJsonObject();
            if (s(q, "city").isEmpty() || c != null && s(q, "city").equals(s(c, "cityId"))) return q;
        }
        return null;
    }
}
