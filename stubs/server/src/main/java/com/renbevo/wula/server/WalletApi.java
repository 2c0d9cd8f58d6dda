/*
 * Replacement backend for tests and runs: the broker's wallet. Entries come from what the
 * server pays (commission of a closed deal, sign-in rewards, red packets); a withdrawal needs the cash
 * password and is taken from one of the balance's two pots: the commission still to withdraw, by its bills
 * (UpdateWithdrawBill), and the rest, by an amount (InsertWdBill, which also needs a bank card).
 */
package com.renbevo.wula.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.renbevo.wula.server.MockServer.d;
import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.ok;
import static com.renbevo.wula.server.MockServer.page;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class WalletApi {

    /** Codes as the wallet filter (WalletFilterDialog) names them: 提现 个人 (1 from the rest, listed with the packets by
     *  NewTakeCasePresenter.WALLET_FILTER; 21 from the commission), 红包 签到; PAID is its 佣金 (全部). */
    static final int WITHDRAW = 1, REPORT_WITHDRAW = 21, SIGN = 6;
    private static final List<String> PAID = codes("2,3,4,22");

    private WalletApi() {
    }

    static void register(MockServer s) {
        s.on("GetWalletByA", true, r -> {
            List<String> only = codes(r.str("AmountRType")), not = codes(r.str("AmountRTypeNot"));
            // the filter's 红包 (全部) codes
            List<String> packets = codes("6,7,8,9,10,11,12,13,14,15,16,20");
            List<JsonObject> entries = s.mine("wallet", r), list = new ArrayList<>();
            double in = 0, out = 0, commission = 0, sign = 0, red = 0;
            for (JsonObject w : entries) {
                double amount = d(w, "WAmount");
                String type = s(w, "WAmountRType");
                if (i(w, "WAmountType") == 1) in += amount;
                else out -= amount;
                if (PAID.contains(type)) commission += amount;
                if (i(w, "WAmountRType") == SIGN) sign += amount;
                if (packets.contains(type)) red += amount;
                if ((only.isEmpty() || only.contains(type)) && !not.contains(type)) list.add(pub(w));
            }
            double frozen = 0;
            for (JsonObject b : s.mine("bills", r)) if (i(b, "_status") == 2) frozen += d(b, "wbAmount");
            Collections.reverse(list);
            // two pots: the commission still to withdraw, and the rest of the balance
            double reportFree = reportFree(entries), free = in - out - reportFree;
            return obj("GetReportReward", commission, "SendReportReward", reportFree, "SendRedReward", free, "GetRedReward", red,
                    "StayMoney", free, "ReportStayMoney", reportFree, "ReportWithdrawMoney", reportFree, "FinishMoney", out - frozen,
                    "TotalPoints", i(r.user, "points"), "WithdrawMoney", free, "FrozenMoneys", frozen, "TotalGet", in,
                    "SignMoney", sign, "walletList", page(list, r));
        });

        s.on("InsertWdBill", true, r -> {
            JsonObject u = r.user;
            if (i(u, "withdrawal") != 1) return err(410, "请先设置提现密码");
            if (!s(u, "_cashPwd").equals(r.raw("Password"))) return err(401, "提现密码错误");
            if (s(u, "cardNumber").isEmpty()) return err(411, "请先绑定银行卡");
            double money = r.dbl("Money", 0), balance = balance(s, r.uid());
            if (money <= 0) return err(400, "请输入提现金额");
            if (money > balance + 1e-6) return err(412, "可提现余额不足");
            JsonObject bill = s.insert("bills", "wbID", obj("_uid", r.uid(), "wbAmount", money, "wbCreateDate", now(),
                    "wbWType", 1, "wbWText", "提现到" + s(u, "cardBankText") + "(" + tail(s(u, "cardNumber")) + ")",
                    "wbWTypeText", "审核中", "_status", 2));
            s.insert("wallet", "WId", obj("_uid", r.uid(), "WAmount", String.valueOf(-money), "WAmountType", 2,
                    "WRelationId", s(bill, "wbID"), "WCreateDate", now(), "WComment", "提现", "WAmountRType", WITHDRAW));
            StoreApi.message(s, r.uid(), 3, "提现申请", "您的提现申请（" + money + "元）已提交，审核后3-5个工作日内到账");
            return obj("status", 200, "msg", "提现申请已提交");
        });

        s.on("GetWithdrawBillList", true, r -> {
            List<String> statuses = codes(r.str("Status")), types = codes(r.str("SendType"));
            JsonArray list = new JsonArray();
            for (JsonObject b : s.mine("bills", r)) {
                if ((statuses.isEmpty() || statuses.contains(s(b, "_status"))) && (types.isEmpty() || types.contains(s(b, "_sendType")))) list.add(pub(b));
            }
            return obj("wbList", list, "walletList", new JsonArray());
        });

        // the commission's bills picked on NewTakeCaseActivity's commission tab: each still to withdraw (10) goes under
        // review (2) and its amount leaves the commission
        s.on("UpdateWithdrawBill", true, r -> {
            if (!s(r.user, "_cashPwd").equals(r.raw("Password"))) return err(401, "提现密码错误");
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement id : r.list("WbId_Arr")) picked.add(s.mine("bills", r, "wbID", id.getAsString()));
            if (picked.isEmpty() || picked.stream().anyMatch(b -> b == null || i(b, "_status") != 10)) return err(412, "所选佣金已提交提现");
            for (JsonObject b : picked) {
                b.addProperty("_status", 2);
                b.addProperty("wbWTypeText", "审核中");
                s.insert("wallet", "WId", obj("_uid", r.uid(), "WAmount", String.valueOf(-d(b, "wbAmount")), "WAmountType", 2,
                        "WRelationId", s(b, "wbID"), "WCreateDate", now(), "WComment", "佣金提现", "WAmountRType", REPORT_WITHDRAW));
            }
            return ok();
        });

        // daily sign-in: one reward per day
        s.on("NewSignActivity", true, r -> {
            for (JsonObject w : s.mine("wallet", r)) {
                if (i(w, "WAmountRType") == SIGN && s(w, "WCreateDate").startsWith(MockServer.today())) return err(409, "今天已签到");
            }
            credit(s, r.uid(), 1, SIGN, "", "签到奖励");
            r.user.addProperty("points", i(r.user, "points") + 10);
            return obj("status", 200, "msg", "签到成功", "points", 10, "anothermsg", "", "totalReward", signTotal(s, r),
                    "signRule", "每日签到奖励1元和10积分", "nextStageSet", "");
        });

        s.on("GetSignRecord", true, r -> {
            JsonArray days = new JsonArray();
            for (JsonObject w : s.mine("wallet", r)) {
                if (i(w, "WAmountRType") == SIGN) days.add(obj("isCheck", true, "signDate", s(w, "WCreateDate").substring(0, 10)));
            }
            return obj("signDateList", days, "SignMoney", signTotal(s, r), "TotalPoints", i(r.user, "points"));
        });
    }

    /** Pays money into a user's wallet; commission comes with its bill (SendType 3, 10 待提现) to withdraw it by. */
    static void credit(MockServer s, int uid, double amount, int rType, String relation, String comment) {
        s.insert("wallet", "WId", obj("_uid", uid, "WAmount", String.valueOf(amount), "WAmountType", 1,
                "WRelationId", relation, "WCreateDate", now(), "WComment", comment, "WAmountRType", rType));
        if (PAID.contains(String.valueOf(rType))) s.insert("bills", "wbID", obj("_uid", uid, "_sendType", 3, "wbAmount", amount,
                "wbCreateDate", now(), "wbWType", rType, "wbWText", comment, "wbWTypeText", "待提现", "_status", 10));
    }

    /** The balance less the commission still to withdraw (WithdrawMoney): what InsertWdBill may take. */
    private static double balance(MockServer s, int uid) {
        List<JsonObject> rows = s.select("wallet", o -> o.get("_uid").getAsInt() == uid);
        double b = -reportFree(rows);
        for (JsonObject w : rows) b += d(w, "WAmount");
        return b;
    }

    /** The commission still to withdraw: the commission paid less what its bills took. */
    private static double reportFree(List<JsonObject> rows) {
        double c = 0;
        for (JsonObject w : rows) if (PAID.contains(s(w, "WAmountRType")) || i(w, "WAmountRType") == REPORT_WITHDRAW) c += d(w, "WAmount");
        return c;
    }

    private static double signTotal(MockServer s, MockServer.Req r) {
        double t = 0;
        for (JsonObject w : s.mine("wallet", r)) if (i(w, "WAmountRType") == SIGN) t += d(w, "WAmount");
        return t;
    }

    /** A comma list of numeric codes (anything else in the field is not a filter). */
    private static List<String> codes(String v) {
        List<String> out = new ArrayList<>();
        if (v != null && v.matches("[0-9,]+")) for (String c : Arrays.asList(v.split(","))) if (!c.isEmpty()) out.add(c);
        return out;
    }

    private static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }
}
