/*
 * Replacement backend for tests and runs: the broker's store (屋店) and what hangs off it:
 * store details and template, share records and visitor counts, notes, classifications and
 * house resources, the circle (posts, likes, comments, relays, its message box), feedback and
 * the broker's messages and the news (屋拉小秘书).
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.ok;
import static com.renbevo.wula.server.MockServer.page;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class StoreApi {

    private StoreApi() {
    }

    static void register(MockServer s) {
        // ------------------------------------------------------------ store
        s.on("GetShopStoreDetail", true, r -> {
            JsonObject st = s.find("stores", "SSId", r.raw("SSId") == null || r.raw("SSId").equals("0") ? r.user.get("shopId") : r.raw("SSId"));
            if (st == null) return err(404, "店铺不存在");
            JsonObject u = s.find("users", "id", st.get("_uid"));
            JsonObject o = pub(st);
            int unread = 0;
            for (JsonObject m : s.select("messages", m -> m.get("_uid").equals(st.get("_uid")))) if (i(m, "MsgIsRead") == 0) unread++;
            int visits = s.select("visits", v -> v.get("_uid").equals(st.get("_uid"))).size();
            o.addProperty("UserAId", s(u, "id"));
            o.addProperty("UserAName", s(u, "name"));
            o.addProperty("UserRealName", s(u, "realName"));
            o.addProperty("ImgFace", s(u, "imgFace"));
            o.addProperty("mobile", s(u, "mobile"));
            o.addProperty("inage", i(u, "inage"));
            o.addProperty("VisitNum", today(s.select("visits", v -> v.get("_uid").equals(st.get("_uid")))).size());
            o.addProperty("TotalVistNum", visits);
            o.addProperty("UnReadMsgCount", unread);
            return o;
        });

        s.on("UpdateShopstore", true, r -> {
            JsonObject st = s.find("stores", "SSId", r.user.get("shopId"));
            for (String k : new String[]{"IntroduceBykeeper", "ShopNotice", "Style"}) if (r.raw(k) != null) st.addProperty(k, r.str(k));
            if (r.raw("IntroduceBykeeper") != null) r.user.addProperty("IntroduceBykeeper", r.str("IntroduceBykeeper"));
            if (r.raw("BgImg") != null) {
                st.addProperty("BgImg", r.str("BgImg"));
                for (JsonElement e : s.seed.getAsJsonObject("shopTemplates").getAsJsonArray("ShopBgImg")) {
                    if (s(e.getAsJsonObject(), "BigImg").equals(r.str("BgImg"))) st.addProperty("BgImgPath", s(e.getAsJsonObject(), "BigImgPath"));
                }
            }
            st.addProperty("LastUpdateDate", now());
            return obj("status", 200, "msg", "保存成功");
        });

        s.on("GetShopTemplateSet", false, r -> s.seed.getAsJsonObject("shopTemplates").deepCopy());

        s.on("GetQRcode", false, r -> obj("qrUrl", s.base + "files/seed-qr-" + r.str("shopID", "0") + ".png"));

        // ------------------------------------------------------------ shares and visitors
        s.on("NewShareMemory", true, r -> {
            String type = r.str("type", "1"), rel = r.str("relationId", "");
            JsonObject sh = null;
            for (JsonObject o : s.mine("shares", r)) if (s(o, "srType").equals(type) && s(o, "srRelationId").equals(rel)) sh = o;
            if (sh == null) sh = s.insert("shares", "srId", obj("_uid", r.uid(), "srType", Integer.parseInt(type), "srRelationId", rel,
                    "srRelationName", relationName(s, type, rel), "srVisitNum", 0, "srIsNew", 1, "_count", 0));
            sh.addProperty("srLastShareDate", now());
            s.insert("shareTimes", "id", obj("_uid", r.uid(), "createDate", now())); // today's share count (A016) counts each share
            sh.addProperty("_count", i(sh, "_count") + 1);
            return ok();
        });

        s.on("GetWechatShareList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.mine("shares", r)) if (r.raw("type") == null || s(o, "srType").equals(r.raw("type"))) list.add(pub(o));
            Collections.reverse(list);
            return obj("shareList", list);
        });

        s.on("GetShopVisitRecord", true, r -> obj("totalShareNum", shareCount(s, r), "totalVisitNum", s.mine("visits", r).size(),
                "userNum", visitors(s.mine("visits", r)).size(), "wcheadimgList", new JsonArray()));
        s.on("GetTotalCount", true, r -> obj("totalShareNum", shareCount(s, r), "totalVisitNum", s.mine("visits", r).size()));

        // the visits themselves (who opened a shared page): VisitorApi

        // ------------------------------------------------------------ notes (store news)
        s.on("NewNote", true, r -> {
            JsonObject n = s.insert("notes", "id", obj("_uid", r.uid(), "title", r.str("Title", ""), "text", r.str("Text", ""),
                    "date", now(), "lastDate", now(), "createType", 1, "thumbsUpNums", 0, "_gardens", new JsonArray()));
            n.add("imgList", images(s, r, "Base64_", "ExName"));
            for (JsonElement e : r.list("GardenList")) n.getAsJsonArray("_gardens").add(s(e.getAsJsonObject(), "GardenId"));
            if (r.num("isSynchro", 0) == 1) toCircle(s, r, n);
            return obj("status", 200, "msg", "发布成功", "NoteId", n.get("id"));
        });

        s.on("UpdateNote", true, r -> {
            JsonObject n = s.mine("notes", r, "id", r.raw("NoteId"));
            if (n == null) return err(404, "动态不存在");
            n.addProperty("title", r.str("Title", s(n, "title")));
            n.addProperty("text", r.str("Text", s(n, "text")));
            JsonArray imgs = images(s, r, "Base64No", "ExName");
            if (imgs.size() > 0) n.add("imgList", imgs);
            JsonArray gs = n.getAsJsonArray("_gardens");
            for (JsonElement e : r.list("DelGardenList")) gs.remove(e.getAsJsonObject().get("GardenId"));
            for (JsonElement e : r.list("AddGardenList")) gs.add(s(e.getAsJsonObject(), "GardenId"));
            n.addProperty("lastDate", now());
            return obj("status", 200, "msg", "修改成功");
        });

        s.on("DeleteNote", true, r -> {
            for (JsonElement e : r.list("NoteList")) s.table("notes").remove(s.mine("notes", r, "id", s(e.getAsJsonObject(), "NoteId")));
            return obj("status", 200, "msg", "删除成功");
        });

        s.on("GetNoteList", true, r -> {
            JsonObject st = s.find("stores", "SSId", r.str("ShopId", s(r.user, "shopId")));
            int uid = st == null ? r.uid() : i(st, "_uid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : s.select("notes", o -> i(o, "_uid") == uid)) list.add(note(s, n));
            Collections.reverse(list);
            return obj("noteList", page(list, r));
        });

        s.on("GetNoteDetail", true, r -> {
            JsonObject n = s.find("notes", "id", r.raw("NoteId"));
            if (n == null) return err(404, "动态不存在");
            JsonObject o = note(s, n);
            o.addProperty("status", 200);
            return o;
        });

        // ------------------------------------------------------------ classifications and house resources
        s.on("GetClassifyList", true, r -> obj("newClassify", classifies(s, r)));

        s.on("NewClassify", true, r -> {
            String name = r.str("ncName");
            if (name == null || name.trim().isEmpty()) return err(400, "请输入分类名称");
            for (JsonObject c : s.mine("classify", r)) if (s(c, "ncName").equals(name)) return err(409, "分类名称已存在");
            JsonObject c = s.insert("classify", "ncId", obj("_uid", r.uid(), "ncName", name, "ncIndex", r.num("ncIndex", 0)));
            c.add("ncType", c.get("ncId"));
            return obj("status", 200, "msg", "添加成功", "newClassify", classifies(s, r));
        });

        s.on("UpdateClassify", true, r -> {
            for (JsonElement e : r.list("newClassify")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject c = s.mine("classify", r, "ncId", s(q, "ncId"));
                if (c == null) continue;
                c.addProperty("ncName", MockServer.Req.decode(s(q, "ncName")));
                c.addProperty("ncIndex", i(q, "ncIndex"));
            }
            return obj("status", 200, "msg", "修改成功", "newClassify", classifies(s, r));
        });

        s.on("DeleteClassify", true, r -> {
            JsonObject c = s.mine("classify", r, "ncType", r.raw("ncType"));
            if (c == null) return err(404, "分类不存在");
            s.table("classify").remove(c);
            for (JsonObject src : s.mine("sources", r)) if (s(src, "Classify").equals(s(c, "ncType"))) src.addProperty("Classify", "-1");
            return obj("status", 200, "msg", "删除成功");
        });

        s.on("NewGardenSource", true, r -> {
            JsonArray classes = r.list("classifyList");
            String cls = classes.size() > 0 ? s(classes.get(0).getAsJsonObject(), "Classify") : "-1";
            for (JsonElement e : r.list("gIdList")) {
                String gId = s(e.getAsJsonObject(), "GId");
                if (s.garden(gId) == null) continue;
                JsonObject src = s.mine("sources", r, "GId", gId);
                if (src == null) src = s.insert("sources", "id", obj("_uid", r.uid(), "GId", gId, "createDate", now()));
                src.addProperty("Classify", cls);
            }
            return obj("status", 200, "msg", "添加成功");
        });

        s.on("UpdateGardenSource", true, r -> {
            JsonArray classes = r.list("classifyList");
            String cls = classes.size() > 0 ? s(classes.get(0).getAsJsonObject(), "Classify") : "-1";
            for (JsonElement e : r.list("gIdList")) {
                JsonObject src = s.mine("sources", r, "GId", s(e.getAsJsonObject(), "GId"));
                if (src != null) src.addProperty("Classify", cls);
            }
            return obj("status", 200, "msg", "修改成功");
        });

        s.on("DelGardenSource", true, r -> {
            for (JsonElement e : r.list("gIdList")) s.table("sources").remove(s.mine("sources", r, "GId", s(e.getAsJsonObject(), "GId")));
            return obj("status", 200, "msg", "删除成功");
        });

        s.on("GetGardenSourceList", true, r -> {
            String cls = r.str("Classify");
            List<JsonObject> gs = new ArrayList<>();
            for (JsonObject src : s.mine("sources", r)) {
                if (cls == null || cls.isEmpty() || s(src, "Classify").equals(cls)) gs.add(s.garden(s(src, "GId")));
            }
            Collections.reverse(gs);
            return obj("GardenList", HomeApi.items(s, page(gs, r)), "qrUrl", s.base + "files/seed-qr-" + s(r.user, "shopId") + ".png");
        });

        // ------------------------------------------------------------ circle
        s.on("GetCircleList", true, r -> {
            String q = r.str("cirSearch");
            int type = r.num("cirType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.table("circles")) {
                if (r.num("listType", 1) == 2 && i(c, "ciCreater") != r.uid()) continue;
                if (type > 0 && i(c, "ciType") != type) continue;
                if (q != null && !s(c, "ciContext").contains(q)) continue;
                list.add(circle(s, r, c));
            }
            Collections.reverse(list);
            return obj("circleArr", page(list, r));
        });

        s.on("GetCircleDetail", true, r -> {
            JsonObject c = s.find("circles", "ciID", r.raw("ciId"));
            if (c == null) return err(404, "该动态已删除");
            JsonObject o = circle(s, r, c);
            JsonArray comments = new JsonArray();
            for (JsonObject m : s.select("comments", m -> m.get("_ciId").equals(c.get("ciID")))) comments.add(pub(m));
            o.add("commentArr", comments);
            o.addProperty("status", 200);
            return o;
        });

        s.on("NewCircle", true, r -> {
            String content = r.str("content", "");
            if (content.trim().isEmpty() && r.list("ImgList").size() == 0) return err(400, "请输入内容");
            JsonArray imgs = new JsonArray();
            for (JsonElement e : r.list("ImgList")) {
                imgs.add(s.saveImage(s(e.getAsJsonObject(), "base64"), s(e.getAsJsonObject(), "exName")));
            }
            JsonArray gardens = new JsonArray();
            for (JsonElement e : r.list("GardenList")) gardens.add(s(e.getAsJsonObject(), "GardenId"));
            JsonObject c = newCircle(s, r, r.num("type", 1), content, r.str("address", ""), imgs, gardens);
            return obj("status", 200, "msg", "发布成功", "ciId", c.get("ciID"));
        });

        s.on("DeleteCircle", true, r -> {
            JsonObject c = s.find("circles", "ciID", r.raw("ciId"));
            if (c == null || i(c, "ciCreater") != r.uid()) return err(404, "该动态已删除");
            s.table("circles").remove(c);
            return obj("status", 200, "msg", "删除成功");
        });

        s.on("NewCirThumbsUp", true, r -> {
            JsonObject c = s.find("circles", "ciID", r.raw("ciId"));
            if (c == null) return err(404, "该动态已删除");
            JsonArray likes = c.getAsJsonArray("_likes");
            boolean liked = likes.contains(r.user.get("id"));
            if (liked) likes.remove(r.user.get("id"));
            else {
                likes.add(r.user.get("id"));
                circleMessage(s, r, c, 1, "赞了你的动态");
            }
            return obj("status", 200, "msg", liked ? "已取消" : "点赞成功", "cicId", c.get("ciID"));
        });

        s.on("NewRelayCircle", true, r -> {
            JsonObject src = s.find("circles", "ciID", r.raw("shareCiId"));
            if (src == null) return err(404, "该动态已删除");
            src.addProperty("_relays", i(src, "_relays") + 1);
            JsonObject c = newCircle(s, r, i(src, "ciType"), s(src, "ciContext"), s(src, "ciAddress"),
                    src.getAsJsonArray("imgArr").deepCopy(), src.getAsJsonArray("_gardens").deepCopy());
            c.addProperty("ciIsShare", 1);
            c.addProperty("ciShareWord", r.str("shareWord", ""));
            circleMessage(s, r, src, 3, "转发了你的动态");
            return obj("status", 200, "msg", "转发成功", "ciId", c.get("ciID"));
        });

        s.on("NewCirComment", true, r -> {
            JsonObject c = s.find("circles", "ciID", r.raw("ciId"));
            if (c == null) return err(404, "该动态已删除");
            String text = r.str("details", "");
            if (text.trim().isEmpty()) return err(400, "请输入评论内容");
            JsonObject quote = r.raw("quoterId") == null ? null : s.find("users", "id", r.raw("quoterId"));
            JsonObject m = s.insert("comments", "cicId", obj("_ciId", c.get("ciID"), "cicMainImgFace", s(r.user, "imgFace"),
                    "cicMainCompany", s(r.user, "company"), "cicDate", now(), "cicDetails", text, "cicMainUaId", r.uid(),
                    "cicMainName", s(r.user, "name"), "cicQuoteUaId", quote == null ? 0 : i(quote, "id"),
                    "cicQuoteName", quote == null ? "" : s(quote, "name")));
            circleMessage(s, r, c, 2, text);
            return obj("status", 200, "msg", "评论成功", "cicId", m.get("cicId"));
        });

        s.on("DeleteCirComment", true, r -> {
            JsonObject m = s.find("comments", "cicId", r.raw("cicId"));
            if (m == null || i(m, "cicMainUaId") != r.uid()) return err(404, "评论不存在");
            s.table("comments").remove(m);
            return obj("status", 200, "msg", "删除成功");
        });

        s.on("GetCircleMsgList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.mine("circleMsgs", r)) {
                m.addProperty("_read", 1);
                list.add(pub(m));
            }
            Collections.reverse(list);
            return obj("msgArr", page(list, r));
        });

        s.on("GetCircleMsgInfo", true, r -> {
            int unread = 0;
            for (JsonObject m : s.mine("circleMsgs", r)) if (i(m, "_read") == 0) unread++;
            return obj("total", unread);
        });

        s.on("NewCirNote", true, r -> {
            JsonObject n = s.find("notes", "id", r.raw("noteId"));
            if (n == null) return err(404, "动态不存在");
            return obj("status", 200, "msg", "已同步到圈子", "ciId", toCircle(s, r, n).get("ciID"));
        });

        s.on("NewComplaints", true, r -> {
            s.insert("feedback", "fbId", obj("_uid", r.uid(), "fbType", 3, "fbContext", r.str("ucContext", ""),
                    "respondent", r.raw("ucRespondent"), "createDate", now()));
            return obj("status", 200, "msg", "举报已提交");
        });

        // ------------------------------------------------------------ feedback and messages
        s.on("NewFeedBack", true, r -> {
            String text = r.str("fbContext", "");
            if (text.trim().isEmpty()) return err(400, "请输入反馈内容");
            s.insert("feedback", "fbId", obj("_uid", r.uid(), "fbType", r.num("fbType", 0), "fbChildType", r.raw("fbChildType"),
                    "fbChildTypeTxt", r.str("fbChildTypeTxt"), "fbContext", text, "createDate", now()));
            return obj("status", 200, "msg", "提交成功，感谢您的反馈");
        });

        s.on("GetMessageList", true, r -> {
            int sub = r.num("SubNum", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.mine("messages", r)) {
                if ("1".equals(r.raw("IsRead"))) m.addProperty("MsgIsRead", 1); // 一键已读: all read, the whole list answered
                JsonObject o = pub(m);
                String text = s(m, "MsgContext");
                if (sub > 0 && text.length() > sub) o.addProperty("MsgContext", text.substring(0, sub));
                list.add(o);
            }
            Collections.reverse(list);
            return obj("MsgList", page(list, r));
        });

        s.on("GetMessageDetail", true, r -> {
            JsonObject m = s.mine("messages", r, "MsgId", r.raw("MsgId"));
            if (m == null) return err(404, "消息不存在");
            m.addProperty("MsgIsRead", 1);
            return obj("msgId", s(m, "MsgId"), "msgTitle", s(m, "MsgTitle"), "msgContext", s(m, "MsgContext"),
                    "msgType", s(m, "MsgType"), "msgTypeName", s(m, "_typeName"), "msgDate", s(m, "CreateDate"), "msgOnwer", s(r.user, "name"));
        });

        s.on("DelMessage", true, r -> {
            JsonObject m = s.mine("messages", r, "MsgId", r.raw("MsgId"));
            if (m == null) return err(404, "消息不存在");
            s.table("messages").remove(m);
            return obj("status", 200, "msg", "删除成功");
        });

        // news (屋拉头条 2, 热点资讯 1, 最新活动 3) of the seed, for the city
        s.on("GetInformationList", false, r -> {
            JsonObject c = s.city(r.str("City"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.seedList("information")) {
                JsonObject n = e.getAsJsonObject();
                if (i(n, "type") == r.num("Type", 0) && (s(n, "city").isEmpty() || c != null && s(n, "city").equals(s(c, "cityId")))) list.add(pub(n));
            }
            return obj("list", page(list, r));
        });
        // by Id, or by Code (the news a push names)
        s.on("GetInformationDetail", false, r -> {
            JsonObject n = s.seedRow("information", "id", r.raw("Id") != null ? r.raw("Id") : r.raw("Code"));
            if (n == null) return err(404, "该信息已删除");
            JsonObject o = pub(n);
            o.addProperty("status", 200);
            return o;
        });

        s.on("GetUnReadMsgNum", true, r -> {
            int unread = 0;
            for (JsonObject m : s.mine("messages", r)) if (i(m, "MsgIsRead") == 0) unread++;
            return obj("count", unread, "UnReadMsgCount", unread);
        });
    }

    /** Sends the broker a message of the server (屋拉小秘书). */
    static void message(MockServer s, int uid, int type, String title, String text) {
        String[] names = {"", "系统消息", "报备消息", "钱包消息"};
        s.insert("messages", "MsgId", obj("_uid", uid, "MsgTitle", title, "MsgContext", text, "CreateDate", now(),
                "MsgType", type, "MsgIsRead", 0, "_typeName", type < names.length ? names[type] : ""));
    }

    static List<JsonObject> today(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (s(o, "createDate").startsWith(MockServer.today())) out.add(o);
        return out;
    }

    static String addDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    private static List<String> visitors(List<JsonObject> visits) {
        List<String> out = new ArrayList<>();
        for (JsonObject v : visits) if (!out.contains(s(v, "wcOpenID"))) out.add(s(v, "wcOpenID"));
        return out;
    }

    private static int shareCount(MockServer s, MockServer.Req r) {
        int n = 0;
        for (JsonObject o : s.mine("shares", r)) n += i(o, "_count");
        return n;
    }

    static String relationName(MockServer s, String type, String rel) {
        // an online house (6) is named by its garden
        for (JsonElement e : s.seed.getAsJsonObject("onlineGardens").getAsJsonArray("list")) {
            if (type.equals("6") && s(e.getAsJsonObject(), "ogId").equals(rel)) return relationName(s, "1", s(e.getAsJsonObject(), "gId"));
        }
        JsonObject g = type.equals("1") ? s.garden(rel) : null;
        if (g != null) return s(g, "gName");
        JsonObject n = type.equals("2") ? s.find("notes", "id", rel) : null;
        return n != null ? s(n, "title") : "";
    }

    /** Images sent as Base64 + ExName, then <prefix>2.. + ExName2..; answers their URLs. */
    private static JsonArray images(MockServer s, MockServer.Req r, String prefix, String ext) {
        JsonArray out = new JsonArray();
        if (r.raw("Base64") != null) out.add(s.saveImage(r.raw("Base64"), r.raw(ext)));
        for (int n = 2; n <= 9; n++) {
            if (r.raw(prefix + n) != null) out.add(s.saveImage(r.raw(prefix + n), r.raw(ext + n)));
        }
        return out;
    }

    private static JsonObject note(MockServer s, JsonObject n) {
        JsonObject o = pub(n);
        JsonArray imgs = n.getAsJsonArray("imgList");
        o.addProperty("image", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        o.add("imageList", imgs);
        List<JsonObject> gs = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : n.getAsJsonArray("_gardens")) {
            JsonObject g = s.garden(e.getAsString());
            if (g == null) continue;
            gs.add(g);
            names.add(s(g, "gName"));
        }
        o.addProperty("garden", String.join(",", names));
        o.add("GardenList", HomeApi.items(s, gs));
        return o;
    }

    private static JsonArray classifies(MockServer s, MockServer.Req r) {
        List<JsonObject> list = s.mine("classify", r);
        list.sort((a, b) -> i(a, "ncIndex") - i(b, "ncIndex"));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(pub(c));
        // the houses of no classification (Classify -1) come last as their own entry
        out.add(obj("ncId", -1, "ncName", "未分类", "ncIndex", list.size() + 1, "ncType", -1));
        return out;
    }

    private static JsonObject newCircle(MockServer s, MockServer.Req r, int type, String content, String address, JsonArray imgs, JsonArray gardens) {
        return s.insert("circles", "ciID", obj("ciName", s(r.user, "name"), "ciCreater", r.uid(), "ciDate", now(),
                "ciContext", content, "ciAddress", address, "ciType", type, "imgArr", imgs, "ciIsShare", 0, "ciShareWord", "",
                "_gardens", gardens, "_likes", new JsonArray(), "_relays", 0));
    }

    private static JsonObject toCircle(MockServer s, MockServer.Req r, JsonObject n) {
        return newCircle(s, r, 1, s(n, "title").isEmpty() ? s(n, "text") : s(n, "title") + "\n" + s(n, "text"), "",
                n.getAsJsonArray("imgList").deepCopy(), n.getAsJsonArray("_gardens").deepCopy());
    }

    /** A circle post as CircleEntity, seen by the user asking. */
    private static JsonObject circle(MockServer s, MockServer.Req r, JsonObject c) {
        JsonObject o = pub(c);
        JsonObject author = s.find("users", "id", c.get("ciCreater"));
        JsonArray gardens = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("_gardens")) {
            JsonObject g = s.garden(e.getAsString());
            if (g != null) {
                JsonObject gd = pub(g);
                gd.remove("saleHouseList");
                gardens.add(gd);
            }
        }
        o.add("gardenArr", gardens);
        o.addProperty("ciUaCompany", author == null ? "" : s(author, "company"));
        o.addProperty("ciUaImgFace", author == null ? "" : s(author, "imgFace"));
        o.addProperty("ciIsThumbsUp", c.getAsJsonArray("_likes").contains(r.user.get("id")) ? 1 : 0);
        o.addProperty("csThumbsUpNum", c.getAsJsonArray("_likes").size());
        o.addProperty("csCommentNum", s.select("comments", m -> m.get("_ciId").equals(c.get("ciID"))).size());
        o.addProperty("csRelayNum", i(c, "_relays"));
        o.addProperty("content", s(c, "ciContext"));
        return o;
    }

    /** Tells a post's author that someone liked (1), commented (2) or relayed (3) it. */
    private static void circleMessage(MockServer s, MockServer.Req r, JsonObject c, int type, String text) {
        if (i(c, "ciCreater") == r.uid()) return;
        s.insert("circleMsgs", "cmiId", obj("_uid", i(c, "ciCreater"), "cmiCIId", c.get("ciID"), "cmiUaId", r.uid(),
                "cmiName", s(r.user, "name"), "cmiUaImgFace", s(r.user, "imgFace"), "cmiContext", text, "cmiType", type,
                "cmiCrDate", now(), "_read", 0));
    }
}
