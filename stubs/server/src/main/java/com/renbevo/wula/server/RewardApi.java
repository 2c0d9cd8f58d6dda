/*
 * Replacement backend for tests and runs: rewards. Red packets of gardens and banners (the money
 * goes into the wallet), the new-year packet, the anniversary draw chances, the points tasks
 * (done or not, read from what the broker did), coupons and the invite summary.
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
import static com.renbevo.wula.server.MockServer.today;

final class RewardApi {

    /** Wallet codes as the wallet filter names them: 广告分享 (a banner's packet), an activity packet, 楼盘分享 (a garden's packet). */
    private static final int SHARE_RED = 20, ACTIVITY_RED = 15, GARDEN_RED = 9;

    private RewardApi() {
    }

    static void register(MockServer s) {
        // ------------------------------------------------------------ red packets
        s.on("GetRedPacketDetail", false, r -> {
            JsonObject p = r.raw("gId") != null ? s.seedRow("redPackets", "gId", r.raw("gId")) : s.seedRow("redPackets", "bId", r.raw("bId"));
            if (p == null) return err(404, "暂无红包活动");
            int taken = r.user == null ? 0 : takenToday(s, r, p), rest = Math.max(0, i(p, "daily") - taken);
            return obj("isRandom", i(p, "isRandom"), "restNum", rest, "isOver", over(s, p) ? 1 : 0, "isShare", rest == 0 ? 1 : 0,
                    "packetNum", taken, "rewardInfo", s(p, "rewardInfo"), "rule", s(p, "rule"));
        });

        // one packet per share, up to the packet's daily number
        s.on("NewRedReward", true, r -> {
            boolean banner = r.raw("gId") == null;
            JsonObject p = banner ? s.seedRow("redPackets", "bId", r.raw("bId")) : s.seedRow("redPackets", "gId", r.raw("gId"));
            if (p == null) return err(404, "暂无红包活动");
            JsonObject bad = check(s, r, p);
            if (bad != null) return bad;
            double money = claim(s, r, p);
            WalletApi.credit(s, r.uid(), money, banner ? SHARE_RED : GARDEN_RED, s(p, banner ? "bId" : "gId"), s(p, "name"));
            return obj("status", 200, "msg", "领取成功", "redReward", String.format("%.2f", money));
        });

        s.on("NewNYReward", true, r -> {
            JsonObject p = s.seedRow("redPackets", "kind", "NewYear");
            JsonObject bad = p == null ? err(404, "活动已结束") : check(s, r, p);
            if (bad != null) return bad;
            double money = claim(s, r, p);
            WalletApi.credit(s, r.uid(), money, ACTIVITY_RED, s(p, "bId"), s(p, "name"));
            return obj("status", 200, "msg", "恭喜获得" + s(p, "name") + String.format("%.2f", money) + "元，请到“我的钱包”查看并提现哦！");
        });

        // the anniversary draw: each share adds one chance, the draw itself is on the activity page
        s.on("activity/NewLuckNum", true, r -> {
            JsonObject p = s.seedRow("redPackets", "kind", "Luck");
            JsonObject bad = p == null ? err(404, "活动已结束") : check(s, r, p);
            if (bad != null) return bad;
            claim(s, r, p);
            int chances = s.select("redRewards", o -> i(o, "_uid") == r.uid() && s(o, "rpId").equals(s(p, "rpId"))).size();
            return obj("status", 200, "msg", "获得一次抽奖机会", "luckNum", chances);
        });

        // ------------------------------------------------------------ points tasks
        s.on("GetPointsTask", true, r -> {
            JsonArray values = s.seed.getAsJsonObject("points").getAsJsonArray("values");
            String day = r.str("BeginDate", today());
            JsonArray list = new JsonArray();
            for (String t : r.str("PointsType", "").split(",")) {
                int task = Integer.parseInt(t.trim());
                if (task <= 0 || task >= values.size()) continue;
                list.add(obj("enumIndex", task, "pointValue", values.get(task).getAsInt(), "complete", done(s, r, task, day) ? 0 : 1,
                        "reportNum", i(s.seed.getAsJsonObject("points"), "reportNum")));
            }
            return obj("taskList", list);
        });

        // ------------------------------------------------------------ coupons: Type 0 unused, 1 used, 2 expired
        s.on("GetMyTicketList", true, r -> {
            if (s.mine("tickets", r).isEmpty()) {
                // the new-broker coupons of the seed, handed out once
                for (JsonElement e : s.seedList("tickets")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject row = s.insert("tickets", "mtId", obj("_uid", r.uid(), "mtTxt", s(t, "mtTxt"), "mtMoney", s(t, "mtMoney"),
                            "mtExplain", s(t, "mtExplain"), "mtEndDate", StoreApi.addDays(i(t, "days")), "_used", 0));
                    row.addProperty("mtCode", String.format("WL%08d", i(row, "mtId")));
                }
            }
            int type = r.num("Type", 0);
            JsonArray list = new JsonArray();
            for (JsonObject t : s.mine("tickets", r)) {
                boolean expired = s(t, "mtEndDate").compareTo(now()) < 0;
                if (type == 1 ? i(t, "_used") == 1 : i(t, "_used") == 0 && expired == (type == 2)) list.add(pub(t));
            }
            return obj("ticketList", list);
        });

        // ------------------------------------------------------------ invites (brokers who registered through the broker's invite page)
        s.on("GetInviteInfo", true, r -> {
            JsonObject texts = s.seed.getAsJsonObject("invite");
            JsonArray all = new JsonArray(), audit = new JsonArray(), rnAudit = new JsonArray();
            JsonArray byReport = new JsonArray(), byVisit = new JsonArray(), byDeal = new JsonArray();
            int reports = 0;
            for (JsonObject u : s.select("users", o -> i(o, "_inviter") == r.uid())) {
                JsonObject row = obj("uaId", s(u, "id"), "uaName", s(u, "name"), "uaMobile", s(u, "mobile"), "uaDate", s(s.find("stores", "SSId", u.get("shopId")), "CreateDate"),
                        "passDate", "", "dealDate", "", "identityAudit", i(u, "identityAudit"), "audit", i(u, "audit"));
                all.add(row);
                if (i(u, "identityAudit") == 1) audit.add(row);
                if (i(u, "audit") == 1) rnAudit.add(row);
                JsonArray detail = new JsonArray();
                for (JsonObject ro : s.select("reports", o -> i(o, "_uid") == i(u, "id"))) {
                    JsonObject m = obj("uaName", s(u, "name"), "uaMobile", s(u, "mobile"), "custId", s(ro, "custId"), "roId", s(ro, "roId"),
                            "custName", s(ro, "custName"), "custMobile", s(ro, "custMobile"), "repDate", s(ro, "createDate"),
                            "visitDate", s(ro, "visitDate"), "dealDate", s(ro, "paymentUserDate"), "gId", s(ro, "gId"), "gName", s(ro, "gName"));
                    detail.add(m);
                    if (!s(ro, "visitDate").isEmpty()) byVisit.add(m);
                    if (i(ro, "roStatus") == 80) byDeal.add(m);
                }
                reports += detail.size();
                if (detail.size() > 0) byReport.add(obj("uaName", s(u, "name"), "uaMobile", s(u, "mobile"), "repDetailArr", detail));
            }
            return obj("inviteNum", all.size(), "visitNum", byVisit.size(), "dealNum", byDeal.size(), "regExplain", s(texts, "regExplain"),
                    "explain", s(texts, "explain"), "invitExplain", s(texts, "invitExplain"), "auditNum", audit.size(), "checkNum", audit.size(),
                    "idAuditNum", rnAudit.size(), "inviterByAudit", audit, "inviterByAll", all, "inviterByRNAudit", rnAudit,
                    "repNum", reports, "reportOrderByReport", byReport, "reportOrderByVisit", byVisit, "reportOrderByDeal", byDeal);
        });
    }

    private static boolean over(MockServer s, JsonObject p) {
        return s.select("redRewards", o -> s(o, "rpId").equals(s(p, "rpId"))).size() >= i(p, "total");
    }

    private static int takenToday(MockServer s, MockServer.Req r, JsonObject p) {
        return s.select("redRewards", o -> i(o, "_uid") == r.uid() && s(o, "rpId").equals(s(p, "rpId"))
                && s(o, "createDate").startsWith(today())).size();
    }

    /** Null when the broker may take one more of the packet. */
    private static JsonObject check(MockServer s, MockServer.Req r, JsonObject p) {
        if (i(r.user, "identityAudit") != 1) return err(412, "请先身份认证");
        if (over(s, p)) return err(414, "红包已被领完了");
        if (takenToday(s, r, p) >= i(p, "daily")) return err(411, "您已经领过这个红包了");
        return null;
    }

    /** Takes one from the packet; answers the money (fixed, or random between min and max). */
    private static double claim(MockServer s, MockServer.Req r, JsonObject p) {
        double money = i(p, "isRandom") == 1 ? Math.round(d(p, "min") * 100 + MockServer.RANDOM.nextInt((int) Math.round((d(p, "max") - d(p, "min")) * 100) + 1)) / 100.0
                : d(p, "amount");
        s.insert("redRewards", "id", obj("_uid", r.uid(), "rpId", s(p, "rpId"), "amount", money, "createDate", now()));
        return money;
    }

    /** Whether the broker has done a points task (on the day, for the daily ones). */
    private static boolean done(MockServer s, MockServer.Req r, int task, String day) {
        JsonObject u = r.user;
        List<JsonObject> reports = s.mine("reports", r), todays = new ArrayList<>();
        for (JsonObject ro : reports) if (s(ro, "createDate").startsWith(day)) todays.add(ro);
        switch (task) {
            case 1: return true;
            case 2: return i(u, "identityAudit") == 1;
            case 3: return i(u, "audit") == 1;
            case 4: return !s(u, "imgFace").isEmpty();
            case 5: return !s(u, "weChat").isEmpty();
            case 6: return i(u, "inage") > 0;
            case 7: return !s(u, "IntroduceBykeeper").isEmpty();
            case 8: return !s(s.find("stores", "SSId", u.get("shopId")), "ShopNotice").isEmpty();
            case 9: return !s.mine("notes", r).isEmpty();
            case 10: return !s.mine("sources", r).isEmpty();
            case 11: return !s.select("users", o -> i(o, "_inviter") == r.uid()).isEmpty();
            case 12:
            case 13:
                int type = task == 12 ? 3 : 1;
                return s.mine("shares", r).stream().anyMatch(o -> i(o, "srType") == type && s(o, "srLastShareDate").startsWith(day));
            case 14: return todays.size() >= i(s.seed.getAsJsonObject("points"), "reportNum");
            case 15: return reports.stream().anyMatch(o -> !s(o, "visitDate").isEmpty());
            case 16: return reports.stream().anyMatch(o -> i(o, "roStatus") >= 56);
            case 17: return reports.stream().anyMatch(o -> i(o, "roStatus") == 80);
            default: return s.mine("wallet", r).stream().anyMatch(o -> i(o, "WAmountRType") == WalletApi.SIGN && s(o, "WCreateDate").startsWith(day));
        }
    }
}
