/*
 * Replacement backend for tests and runs: accounts. SMS codes, register, the three logins,
 * profile read/update, passwords (stored as the hashes the app sends), phone change, appeal and
 * closing an account.
 */
package com.renbevo.wula.server;

import com.google.gson.JsonObject;

import java.util.UUID;

import static com.renbevo.wula.server.MockServer.err;
import static com.renbevo.wula.server.MockServer.i;
import static com.renbevo.wula.server.MockServer.now;
import static com.renbevo.wula.server.MockServer.obj;
import static com.renbevo.wula.server.MockServer.ok;
import static com.renbevo.wula.server.MockServer.pub;
import static com.renbevo.wula.server.MockServer.s;

final class AccountApi {

    private AccountApi() {
    }

    static void register(MockServer s) {
        s.on("VerifyByMsg", false, r -> {
            String mobile = r.raw("Mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return err(400, "手机号码格式错误");
            int type = r.num("VerifyType", 0);
            boolean known = s.find("users", "mobile", mobile) != null;
            if (type == 1 && known) return err(478, "该手机号已注册，请直接登录");
            if ((type == 2 || type == 3) && !known) return err(477, "该手机号未注册，请先注册");
            String exec = "API-M" + type;
            return obj("status", 200, "msg", "验证码已发送", "sessionmsg", s.sendCode(mobile, exec), "ExecName", exec);
        });

        s.on("RegisterUserByA", false, r -> {
            String mobile = r.raw("Mobile");
            if (s.find("users", "mobile", mobile) != null) return err(478, "该手机号已注册，请直接登录");
            JsonObject bad = s.checkCode(r, mobile, "SessionMsg", "VerificationCode", "ExecName");
            if (bad != null) return bad;
            if (r.raw("Password") == null) return err(400, "请输入密码");
            JsonObject u = newUser(s, mobile, r.str("UaRealName", ""));
            u.addProperty("_pwd", r.raw("Password"));
            JsonObject c = s.city(r.str("RegisterCity"));
            if (c != null) {
                u.addProperty("city", s(c, "cityId"));
                u.addProperty("cityText", s(c, "cityName"));
            }
            u.addProperty("applyIdentityType", r.num("applyIdentityType", 0));
            // registered through a colleague's invite page (invitation.html?mobile=): counted as his invitee
            JsonObject inviter = s.find("users", "mobile", r.raw("InviterMobile"));
            if (inviter != null) u.addProperty("_inviter", i(inviter, "id"));
            return obj("status", 200, "msg", "注册成功");
        });

        s.on("LoginUserByA", false, r -> {
            JsonObject u = s.find("users", "mobile", r.raw("Mobile"));
            if (u == null) return err(477, "该手机号未注册，请先注册");
            if (r.num("Type", 1) == 1) {
                if (!u.has("_pwd")) return err(402, "该账号未设置密码，请使用验证码登录");
                if (!s(u, "_pwd").equals(r.raw("Password"))) return err(401, "密码错误");
            } else {
                JsonObject bad = s.checkCode(r, s(u, "mobile"), "SessionMsg", "VerificationCode", "ExecName");
                if (bad != null) return bad;
            }
            return login(s, u);
        });

        // re-login with the stored session id
        s.on("LoginUserByAtoBg", false, r -> {
            if (r.user == null || !s(r.user, "mobile").equals(r.raw("Mobile"))) return err(403, "登录已过期，请重新登录");
            s.sessions.remove(r.raw("sessionid"));
            return login(s, r.user);
        });

        s.on("LoginUserByWeChat", false, r -> {
            String token = r.raw("WeChatToken");
            if (token == null || token.isEmpty()) return err(400, "微信授权失败");
            if (r.num("Step", 1) == 1) {
                JsonObject u = s.find("users", "WeChatToken", token);
                return u == null ? err(201, "请绑定手机号") : login(s, u);
            }
            String mobile = r.raw("Mobile");
            JsonObject bad = s.checkCode(r, mobile, "SessionMsg", "VerificationCode", "ExecName");
            if (bad != null) return bad;
            JsonObject u = s.find("users", "mobile", mobile);
            if (u == null) u = newUser(s, mobile, r.str("WeChat", ""));
            u.addProperty("WeChatToken", token);
            u.addProperty("weChat", r.str("WeChat", s(u, "weChat")));
            return login(s, u);
        });

        s.on("GetUserByADetail", true, r -> {
            JsonObject o = pub(r.user);
            o.addProperty("points", i(r.user, "points"));
            return o;
        });

        s.on("UpdateUserByA", true, r -> updateUser(s, r));

        s.on("ResetPwd", false, r -> {
            int type = r.num("Type", 1);
            if (type == 3 || type == 4 || type == 5) {
                if (r.user == null) return err(403, "登录已过期，请重新登录");
                JsonObject u = r.user;
                if (type == 3 && !s(u, "_cashPwd").equals(r.raw("OldWithPwd"))) return err(401, "原提现密码错误");
                if (type == 4 && !s(u, "_pwd").equals(r.raw("LoginPwd"))) return err(401, "登录密码错误");
                if (type == 5 && i(u, "withdrawal") == 1) return err(409, "已设置提现密码");
                u.addProperty("_cashPwd", r.raw("Password"));
                u.addProperty("withdrawal", 1);
                return ok();
            }
            if (r.raw("OldPwd") != null && r.user != null) {
                if (!s(r.user, "_pwd").equals(r.raw("OldPwd"))) return err(401, "原密码错误");
                r.user.addProperty("_pwd", r.raw("Password"));
                return ok();
            }
            JsonObject u = s.find("users", "mobile", r.raw("Mobile"));
            if (u == null) return err(477, "该手机号未注册，请先注册");
            JsonObject bad = s.checkCode(r, s(u, "mobile"), "SessionMsg", "VerificationCode", "ExecName");
            if (bad != null) return bad;
            u.addProperty("_pwd", r.raw("Password"));
            return obj("status", 200, "msg", "密码重置成功");
        });

        // ActionStep 1 checks a code sent to the current phone, step 2 one sent to the new phone
        s.on("UpdateMoblie", true, r -> {
            JsonObject u = r.user;
            int step = r.num("ActionStep", 0);
            if (step == 1 || (step == 0 && r.raw("OldSessionMsg") != null)) {
                JsonObject bad = s.checkCode(r, s(u, "mobile"), "OldSessionMsg", "OldVerificationCode", "OldExecName");
                if (bad != null) return bad;
                u.addProperty("_oldPhoneChecked", System.currentTimeMillis());
                if (step == 1) return obj("status", 200, "msg", "验证成功");
            }
            if (System.currentTimeMillis() - u.get("_oldPhoneChecked").getAsLong() > 30 * 60 * 1000) {
                return err(408, "请先验证原手机号");
            }
            String mobile = r.raw("Moblie");
            if (mobile == null || !mobile.matches("1\\d{10}")) return err(400, "手机号码格式错误");
            if (s.find("users", "mobile", mobile) != null) return err(478, "该手机号已被使用");
            JsonObject bad = s.checkCode(r, mobile, "SessionMsg", "VerificationCode", "ExecName");
            if (bad != null) return bad;
            u.addProperty("mobile", mobile);
            u.addProperty("_oldPhoneChecked", 0);
            return obj("status", 200, "msg", "手机号修改成功");
        });

        s.on("AppealMobile", false, r -> {
            JsonObject bad = s.checkCode(r, null, "SessionMsg", "VerificationCode", "ExecName");
            if (bad != null) return bad;
            s.insert("appeals", "id", obj("OldMobile", r.str("OldMobile"), "NewMobile", r.str("NewMobile"),
                    "CustMobile1", r.str("CustMobile1"), "CustMobile2", r.str("CustMobile2"),
                    "GbID", r.str("GbID"), "CompanyID", r.str("CompanyID"),
                    "IdCardA", s.saveImage(r.raw("IdCardABase64"), r.raw("IdCardAExName")),
                    "IdCardB", s.saveImage(r.raw("IdCardBBase64"), r.raw("IdCardBExName")), "createDate", now()));
            return obj("status", 200, "msg", "申诉已提交，请等待审核");
        });

        s.on("CloseAccount", true, r -> {
            JsonObject bad = s.checkCode(r, s(r.user, "mobile"), "SessionMsg", "VerificationCode", "ExecName");
            if (bad != null) return bad;
            s.table("users").remove(r.user);
            s.sessions.values().removeIf(id -> id == r.uid());
            return obj("status", 200, "msg", "账户已注销");
        });

        s.on("UpdateXGToken", true, r -> {
            r.user.addProperty("_xgToken", r.raw("token"));
            return ok();
        });
    }

    private static JsonObject login(MockServer s, JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(sid, u.get("id").getAsInt());
        return obj("status", 200, "msg", "登录成功", "sessionid", sid);
    }

    /** A new broker with the UserEntity fields, a store of his own and a welcome message. */
    private static JsonObject newUser(MockServer s, String mobile, String name) {
        JsonObject u = obj("isRenbevo", 0, "audit", 2, "identityAudit", 2, "sex", -1, "imUserSig", "", "WeChatToken", "",
                "isZXReport", 0, "mobile", mobile, "weChat", "", "imgFace", "", "name", name.isEmpty() ? mobile : name,
                "inage", "", "goodbusiness", "", "IntroduceBykeeper", "", "realName", name, "idNumber", "", "idCardA", "", "idCardB", "",
                "companyGardenTxt", "", "gbId", "", "company", "", "companyText", "", "companyCard", "", "cardholderName", "",
                "cardNumber", "", "cardBank", "", "cardBankText", "", "cardCity", "", "bankCity", "", "cityText", "", "city", "",
                "identityType", 0, "auditRemarks", "", "checkIdentityRemarks", "", "identityRemarks", "", "withdrawal", 0,
                "isSignInfo", 0, "points", 0, "applyIdentityType", 0, "applyIdentityAudit", 0, "applyGBName", "",
                "applyCompanyName", "", "applyCompanyCard", "", "district", "", "districtText", "", "relatIdCardA", "",
                "relatIdCardB", "", "_oldPhoneChecked", 0);
        s.insert("users", "id", u);
        u.addProperty("imCode", "wula" + s(u, "id"));
        JsonObject store = s.insert("stores", "SSId", obj("_uid", u.get("id"), "IntroduceBykeeper", "", "ShopNotice", "",
                "CreateDate", now(), "LastUpdateDate", now(), "Audit", 1, "StyleIndex", 0, "Style", "0", "BgImg", "", "BgImgPath", ""));
        u.addProperty("shopId", store.get("SSId").getAsInt());
        StoreApi.message(s, u.get("id").getAsInt(), 1, "欢迎加入", "注册成功，欢迎使用屋拉。");
        return u;
    }

    /** One field set per screen; only the fields sent are changed. */
    private static JsonObject updateUser(MockServer s, MockServer.Req r) {
        JsonObject u = r.user;
        String[][] text = {{"InAge", "inage"}, {"CardholderName", "cardholderName"}, {"CardNumber", "cardNumber"},
                {"CardCity", "cardCity"}, {"BankCity", "bankCity"}, {"WeChat", "weChat"}, {"WeChatToken", "WeChatToken"},
                {"Name", "name"}, {"Goodbusiness", "goodbusiness"}, {"gbId", "gbId"}, {"GbId", "gbId"},
                {"CompanyGarden", "companyGardenTxt"}, {"IdentityRemarks", "identityRemarks"}, {"IdNumber", "idNumber"},
                {"RealName", "realName"}, {"Company", "company"}, {"relatIdNumber", "_relatIdNumber"}};
        for (String[] f : text) if (r.raw(f[0]) != null) u.addProperty(f[1], r.str(f[0]));
        if (r.raw("Sex") != null) u.addProperty("sex", r.num("Sex", -1));
        if (r.raw("CardBank") != null) {
            u.addProperty("cardBank", r.str("CardBank"));
            u.addProperty("cardBankText", HomeApi.attributeText(s, "3-9", r.str("CardBank")));
        }
        String[][] images = {{"ImgFace", "imgFace"}, {"IdCardA", "idCardA"}, {"IdCardB", "idCardB"},
                {"relatIdCardA", "relatIdCardA"}, {"relatIdCardB", "relatIdCardB"}, {"CompanyCard", "companyCard"}};
        for (String[] f : images) {
            String url = s.saveImage(r.raw(f[0] + "Base64"), r.raw(f[0] + "ExName"));
            if (url != null) u.addProperty(f[1], url);
        }
        // identity papers: the stand-in has no reviewer, so what is sent is accepted at once
        if (r.raw("IdNumber") != null) u.addProperty("audit", 1);
        if (r.raw("IdentityType") != null) {
            u.addProperty("identityType", r.num("IdentityType", 0));
            u.addProperty("identityAudit", 1);
            // the application as the profile shows it: type, state and the garden or agency by name
            JsonObject g = s.garden(s(u, "gbId")), m = s.seedRow("mechanisms", "mId", s(u, "company"));
            u.addProperty("companyGardenTxt", g != null ? s(g, "gName") : s(u, "identityRemarks"));
            u.addProperty("companyText", m != null ? s(m, "mName") : s(u, "identityRemarks"));
            u.addProperty("applyIdentityType", i(u, "identityType"));
            u.addProperty("applyIdentityAudit", 1);
            u.addProperty("applyGBName", s(u, "companyGardenTxt"));
            u.addProperty("applyCompanyName", s(u, "companyText"));
            u.addProperty("applyCompanyCard", s(u, "companyCard"));
        }
        if (r.raw("City") != null) {
            JsonObject c = s.city(r.str("City"));
            u.addProperty("city", c == null ? r.str("City") : s(c, "cityId"));
            u.addProperty("cityText", c == null ? r.str("City") : s(c, "cityName"));
            if (r.raw("District") != null) {
                u.addProperty("district", r.str("District"));
                u.addProperty("districtText", HomeApi.districtName(c, r.str("District")));
            }
        }
        if (r.raw("Feedback") != null) {
            s.insert("feedback", "fbId", obj("_uid", u.get("id"), "fbType", 0, "fbContext", r.str("Feedback"), "createDate", now()));
        }
        JsonObject o = pub(u);
        o.addProperty("status", 200);
        o.addProperty("msg", "修改成功");
        return o;
    }
}
