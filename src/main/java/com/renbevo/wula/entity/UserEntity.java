/*
 * Serializable profile of a user: account ids, messaging credentials, personal details, identity
 * and real-name verification data, bank card data and re-application data, all in public fields.
 * Nothing here fills the fields. The class only gives defaults and boolean helpers. Most helpers
 * turn an integer status into true or false by comparing it with 1. Two helpers infer the user
 * type from whether certain text fields are non-empty.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class UserEntity implements Serializable{

    /**
     * Most fields start at 0 or the empty string, so a new instance reads as unset without null
     * checks. The exceptions are audit and identityAudit at 2, sex at -1, and IntroduceBykeeper at
     * null.
     */
    public int id = 0;

    public int isRenbevo = 0;

    public int shopId = 0;

    public int audit = 2; // 实名认证 1 通过认证 2 未认证 3 认证中

    public int identityAudit = 2;   // 身份认证 2 未认证 1 身份认证通过 3 身份认证中

    /**
     * Starts at -1, which is neither listed code, so an unset value can be told apart from 0.
     */
    public int sex = -1;//1 男 0 女

    public String imCode = "";

    public String imUserSig = "";

    public String WeChatToken = "";

    public int isZXReport = 0;//是不是模板用户0 非 1是

    //=========  个人信息 ============//

    public String mobile = "";

    public String weChat = "";

    public String imgFace = "";

    public String name = "";

    public String inage = "";

    public String goodbusiness = "";

    /**
     * Has no initializer, so unlike its neighbours it is null, not "", until assigned.
     */
    public String IntroduceBykeeper ;

    //========= 个人身份证认证信息 ==========//


    public String realName = "";

    public String idNumber = "";

    public String idCardA = "";

    public String idCardB = "";

    //=========  园区用户认证信息 ============//

    public String companyGardenTxt = "";

    public String companyGarden = "";

    public String gbId = "";

    //=========  中介用户认证信息 ============//
    public String company = "";

    public String companyText = "";

    public String companyCard = "";// 营业执照编号

    //=========  银行卡信息 ============//

    public String cardholderName = ""; //持卡人姓名

    public String cardNumber = "";  // 卡号

    public String cardBank = ""; // 开户行代号

    public String cardBankText = "";  // 开户行

    public String cardCity = ""; // 开户行地址 省编号

    public String bankCity = ""; // 开户城市 市编号

    public String cityText = ""; // 开户城市 市

    public String city = "";//城市
    //=========   用户类型  ============//

    public int identityType = 0;//  1中介,2 园区

    //=========   用户实名认证审核意见  ============//

    public String auditRemarks = "";

    //=========   用户身份认证审核意见  ============//

    public String checkIdentityRemarks = "";//审核意见

    public String identityRemarks = "";//身份认证审核意见

    //=========   用户是否设置提现密码  ============//

    public int withdrawal = 0;//是否设置提现密码 1 设置 0未设置

    public int isSignInfo = 0;//是否报名

    public int points = 0;


    //========= 重新认证身份信息 ==========//

    //===身份类型
    public int applyIdentityType = 0;  // 0无效 1园区用户 2 中介用户
    //===认证审核状态
    public int applyIdentityAudit = 0; //  0无效 2 未认证 1 身份认证通过 3身份认证中

    //===园区信息
    public String applyGBName = "";

    //===中介信息
    public String applyCompanyName = "";
    public String applyCompanyCard = "";
    public String district = "";
    public String districtText = "";

    //===身份证照片
    public String relatIdCardA = "";

    public String relatIdCardB = "";



    /**
     * TextUtils.isEmpty treats both null and "" as empty. The result is true if companyGardenTxt
     * has text, or if identityRemarks has text. isIntermediaryForUserType shares the
     * identityRemarks test, so a user with only identityRemarks set makes both methods return
     * true.
     */
    public boolean isGardenForUserType() {
        return !TextUtils.isEmpty(companyGardenTxt) || !TextUtils.isEmpty(identityRemarks);
    }

    public boolean isIntermediaryForUserType() {
        return !TextUtils.isEmpty(companyText) || !TextUtils.isEmpty(identityRemarks);
    }

    /**
     * Only 1 counts. The default 2, the value 3 and any other number all give false.
     */
    public boolean isUserAuth(){
        return identityAudit == 1;
    }

    public boolean isRealIdCardAuth(){
        return audit == 1;
    }

    /**
     * This and the following flag helpers each compare with exactly 1, so the default 0 or any
     * other value reads as false.
     */
    public boolean isWalletPassword() {
        return withdrawal == 1;
    }

    public boolean isUserRenbevo(){
        return isRenbevo == 1;
    }

    public boolean isUserZXReport(){
        return isZXReport == 1;
    }

    public boolean isHasSignActive(){
        return isSignInfo == 1;
    }
}
