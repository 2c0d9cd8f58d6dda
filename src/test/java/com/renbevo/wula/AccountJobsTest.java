/*
 * Drives the account screens end to end under Robolectric, against the single mock backend that
 * AppTest starts. Each test builds an activity, types into its views and taps through click, which
 * reopens the click gate and drains the main looper. It then waits with waitFor until a toast, a
 * finishing activity or the login state shows that the background request has answered. Each next
 * screen is built from the intent the previous one started, and screen results are fed back with
 * receiveResult, so a test walks the same chain of screens a user does. SMS codes are read back
 * from the server through sendCode, and what the server stored is checked with direct IHttpRequest
 * calls.
 */
package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.auth.MyselfAuthActivity;
import com.renbevo.wula.module.auth.MyselfAuthSearchActivity;
import com.renbevo.wula.module.login.LoginActivity;
import com.renbevo.wula.module.login.LoginRegisterActivity;
import com.renbevo.wula.module.login.LoginResetPwdAcitivity;
import com.renbevo.wula.module.login.ModifyApplyActivity;
import com.renbevo.wula.module.login.ModifyMobileActivity;
import com.renbevo.wula.module.login.ModifyPwdActivity;
import com.renbevo.wula.module.login.UserCloseAccountActivity;
import com.renbevo.wula.module.myself.FeedbackActivity;
import com.renbevo.wula.module.myself.FeedbackComplaintActivity;
import com.renbevo.wula.module.myself.FeedbackSuggestActivity;
import com.renbevo.wula.module.myself.MyselfInfoAcitivity;
import com.renbevo.wula.module.myself.SetWeichatActivity;
import com.renbevo.wula.module.myself.SettingActivity;
import com.renbevo.wula.module.myself.SubmitSuccessActivity;
import com.renbevo.wula.module.myself.UserIntroduceActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.utils.CaptchaUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.widgets.wheelview.views.WheelView;
import com.yalantis.ucrop.UCrop;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The account jobs: log in, register, passwords, phone change, settings, profile, verification. */
public class AccountJobsTest extends AppTest {

    @Test
    public void logInWithPasswordOrSmsCode() throws Exception {
        String mobile = "13800001001";
        // loginAs registers this number with password 123456. The logout that follows keeps the
        // account but drops the session, so the screen has to log in again.
        loginAs(mobile);
        UserLiveData.getInstance().logout(true);

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_et_mobile, mobile);
        // The password field starts hidden, as the SMS half below confirms, so the switch must be
        // tapped before the password can be typed.
        click(a, R.id.tv_switch_login_model);
        assertTrue(a.findViewById(R.id.login_et_pwd).isShown());
        type(a, R.id.login_et_pwd, "999999");
        click(a, R.id.login_btn_submit);
        // This toast is read right away with no waitFor, because it is already showing when click
        // returns from draining the looper.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.m_iv_regist_agree_deal)).setChecked(true);
        click(a, R.id.login_btn_submit);
        // The wrong-password toast arrives with a background answer, so it is polled for until it
        // appears or 10 seconds pass.
        waitForToast("密码错误");
        type(a, R.id.login_et_pwd, "123456");
        click(a, R.id.login_btn_submit);
        // The login screen finishing is the sign that the login succeeded.
        waitFor(a::isFinishing);
        assertEquals(mobile, UserLiveData.getInstance().getUserMobile());
        // the password is kept only as its salted hash, and the start's login takes it back
        assertNotEquals("123456", SharedPreferencesUtils.getString(a, "login_pwd", null));
        // Only the session id is cleared before autoLogin runs, so the new session proves the
        // stored credentials are enough by themselves.
        UserLiveData.getInstance().setSessionId(null);
        UserModel.getInstance().autoLogin();
        waitFor(() -> UserLiveData.getInstance().getSession() != null);

        // by SMS code: a wrong code is refused, the code sent logs in
        UserLiveData.getInstance().logout(true);
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After a logout the screen opens in code mode, with the password field hidden.
        assertFalse(a.findViewById(R.id.login_et_pwd).isShown());
        ((CheckBox) a.findViewById(R.id.m_iv_regist_agree_deal)).setChecked(true);
        type(a, R.id.login_et_mobile, mobile);
        String code = sendCode(a, R.id.login_tv_getcode, mobile);
        // Prefixing x gives a code that can never match the one just sent.
        type(a, R.id.login_et_code, "x" + code);
        click(a, R.id.login_btn_submit);
        waitForToast("验证码错误");
        assertFalse(UserLiveData.getInstance().isUserLogin());
        type(a, R.id.login_et_code, code);
        click(a, R.id.login_btn_submit);
        waitFor(a::isFinishing);
        assertTrue(UserLiveData.getInstance().isUserLogin());
    }

    @Test
    public void unregisteredNumberIsOfferedRegistration() {
        UserLiveData.getInstance().logout(true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.m_iv_regist_agree_deal)).setChecked(true);
        type(a, R.id.login_et_mobile, "13800001099");
        click(a, R.id.tv_switch_login_model);
        type(a, R.id.login_et_pwd, "123456");
        click(a, R.id.login_btn_submit);
        // 13800001099 is never registered in this run, so the password login ends in an alert that
        // offers registration.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the positive button posted before the started activity is read.
        idle();
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserLiveData.getInstance().isUserLogin());
    }

    @Test
    public void register() throws Exception {
        UserLiveData.getInstance().logout(true);
        String mobile = "13800001002";
        LoginRegisterActivity a = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        type(a, R.id.m_et_regist_num, mobile);
        // no code is sent before the drawn captcha is typed
        click(a, R.id.m_tv_regist_get_yzm);
        assertEquals("图形验证码不正确", ShadowToast.getTextOfLatestToast());
        // lastSmsCode is still null, which shows the server sent no code to this number.
        assertEquals(null, server.lastSmsCode(mobile));
        // CaptchaUtils keeps the code it drew, so the test types exactly that code.
        type(a, R.id.et_captcha, CaptchaUtils.getInstance().getCode());
        String code = sendCode(a, R.id.m_tv_regist_get_yzm, mobile);
        type(a, R.id.et_username, "王经纪");
        ((CompoundButton) a.findViewById(R.id.rb_userAuth_organization)).setChecked(true);
        type(a, R.id.m_et_regist_yzm, code);
        type(a, R.id.m_et_regist_pwd, "abc12345");
        ((CheckBox) a.findViewById(R.id.m_iv_regist_agree_deal)).setChecked(true);
        click(a, R.id.m_btn_login_yzm);
        waitFor(a::isFinishing);
        // Registration does not log the user in: the screen finishes and sends the user on to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // password, name and type reached the server in their places
        JSONObject user = logIn(mobile, "abc12345");
        assertEquals("王经纪", user.getString("name"));
        assertEquals(2, user.getInt("applyIdentityType"));
        UserLiveData.getInstance().logout(true);

        // a number already registered gets no code
        a = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        type(a, R.id.m_et_regist_num, mobile);
        type(a, R.id.et_captcha, CaptchaUtils.getInstance().getCode());
        click(a, R.id.m_tv_regist_get_yzm);
        waitForToast("该手机号已注册，请直接登录");
    }

    @Test
    public void resetForgottenPasswordAndChangeItInSettings() throws Exception {
        String mobile = "13800001003";
        loginAs(mobile);
        UserLiveData.getInstance().logout(true);
        LoginResetPwdAcitivity a = Robolectric.buildActivity(LoginResetPwdAcitivity.class).setup().get();
        // 13800001098 is never registered, so the reset screen refuses to send it a code.
        type(a, R.id.m_et_reset_num, "13800001098");
        click(a, R.id.m_tv_reset_get_yzm);
        waitForToast("该手机号未注册，请先注册");
        type(a, R.id.m_et_reset_num, mobile);
        String code = sendCode(a, R.id.m_tv_reset_get_yzm, mobile);
        type(a, R.id.m_et_reset_yzm, code);
        type(a, R.id.m_et_reset_pwd, "forgot01");
        click(a, R.id.m_btn_reset_pwd);
        waitFor(a::isFinishing);
        // logIn asserts status 200, so the test fails here if the new password was not saved.
        logIn(mobile, "forgot01");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.settting_tv_modify);
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Built from the intent that settings started, so it gets any extras settings passed,
        // including the account's number that is shown next.
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
        assertEquals(mobile, ((TextView) m.findViewById(R.id.m_tv_modify_mobile)).getText().toString());
        code = sendCode(m, R.id.m_tv_modify_get_yzm, mobile);
        type(m, R.id.m_et_modify_yzm, code);
        type(m, R.id.m_et_modify_pwd, "changed02");
        click(m, R.id.m_btn_modify_pwd);
        waitFor(m::isFinishing);
        // The toast can be read directly because waitFor already ran the looper until the screen
        // finished.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        logIn(mobile, "changed02");
    }

    @Test
    public void changePhoneNumber() throws Exception {
        String old = "13800001004", neu = "13800001014";
        loginAs(old);
        ModifyMobileActivity check = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        // First step: the code goes to the old number, which proves the user owns it.
        String code = sendCode(check, R.id.tv_getcode, old);
        type(check, R.id.tv_code, code);
        click(check, R.id.btn_submit);
        // peekNextStartedActivity does not take the intent off the queue, so the
        // getNextStartedActivity call below still returns the bind step.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent bindStep = shadowOf(check).getNextStartedActivity();
        // The second step is the same activity class, told apart by FLAG_BIND under EXTRA_FLAG.
        assertEquals(ModifyMobileActivity.FLAG_BIND, bindStep.getStringExtra(ModifyMobileActivity.EXTRA_FLAG));

        ModifyMobileActivity bind = Robolectric.buildActivity(ModifyMobileActivity.class, bindStep).setup().get();
        type(bind, R.id.et_mobile, neu);
        code = sendCode(bind, R.id.tv_getcode, neu);
        type(bind, R.id.tv_code, code);
        click(bind, R.id.btn_submit);
        // Binding the new number ends the session, so the wait is for the login flag to drop.
        waitFor(() -> !UserLiveData.getInstance().isUserLogin());
        // Each getNextStartedActivity call takes the next intent off the queue: first
        // LoginActivity, then TabHostActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TabHostActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The password is still 123456 and now works with the new number.
        logIn(neu, "123456");
    }

    @Test
    public void appealForANumberNoLongerOwned() throws Exception {
        UserLiveData.getInstance().logout(true);
        String lost = "13800001005", neu = "13800001015";
        ModifyMobileActivity first = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        type(first, R.id.et_mobile, lost);
        // With no one logged in and no code typed, submitting moves straight to the appeal form.
        click(first, R.id.btn_submit);
        Intent applyStep = shadowOf(first).getNextStartedActivity();
        ModifyApplyActivity apply = Robolectric.buildActivity(ModifyApplyActivity.class, applyStep).setup().get();
        type(apply, R.id.et_customer_mobile1, "13800001025");
        click(apply, R.id.btn_submit);
        // One customer number alone falls short of the two items the form asks for.
        assertEquals("请至少完成两项验证信息", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.tv_anchang);
        Intent search = shadowOf(apply).getNextStartedActivity();
        assertEquals(MyselfAuthSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is never built; its result is delivered by hand with identity type 1,
        // id 1002 and the garden name that the label then shows.
        shadowOf(apply).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("IdentityType", 1)
                .putExtra("gbId", "1002").putExtra("companyGardenTxt", "徐汇学府"));
        assertEquals("徐汇学府", ((TextView) apply.findViewById(R.id.tv_anchang)).getText().toString());
        pickPhoto(apply, R.id.iv_idcard);
        pickPhoto(apply, R.id.iv_idcard_back);
        click(apply, R.id.btn_submit);
        Intent last = shadowOf(apply).getNextStartedActivity();
        // The last step gets the lost number under EXTRA_MOBILE, which ties the new number to the
        // appeal.
        assertEquals(lost, last.getStringExtra(ModifyMobileActivity.EXTRA_MOBILE));

        ModifyMobileActivity submit = Robolectric.buildActivity(ModifyMobileActivity.class, last).setup().get();
        type(submit, R.id.et_mobile, neu);
        String code = sendCode(submit, R.id.tv_getcode, neu);
        type(submit, R.id.tv_code, code);
        click(submit, R.id.btn_submit);
        // This final submit files an appeal instead of changing the number: the toast says it
        // awaits review, and the user is sent to login.
        waitForToast("申诉已提交，请等待审核");
        assertEquals(LoginActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutAndCloseAccount() throws Exception {
        loginAs("13800001006");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.settting_btn_logout);
        // The logout is checked right after the click, with no wait.
        assertFalse(UserLiveData.getInstance().isUserLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // This second read takes a second started intent off the queue, and that intent must carry
        // BUNDLE_LOGOUT as true.
        assertTrue(shadowOf(settings).getNextStartedActivity().getBooleanExtra(TabHostActivity.BUNDLE_LOGOUT, false));

        String mobile = "13800001016";
        loginAs(mobile);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.settting_logoff);
        UserCloseAccountActivity close = Robolectric.buildActivity(UserCloseAccountActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        click(close, R.id.btn_close_account);
        // Pressing close before any code is sent is refused with this toast.
        assertEquals("请发送验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(close, R.id.tv_close_get_code, mobile);
        type(close, R.id.et_close_code, code);
        click(close, R.id.btn_close_account);
        // The closing goes ahead only after the left button of the dialog that opened is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        waitFor(close::isFinishing);
        assertFalse(UserLiveData.getInstance().isUserLogin());
        // After closing, a direct login with the old password gets status 477 instead of 200.
        JSONObject login = new JSONObject(IHttpRequest.getInstance().loginUserByA(1, mobile, SignatureUtils.passwordMd5("123456"), null, null, null)
                .toBlocking().first());
        assertEquals(477, login.getInt("status"));
    }

    @Test
    public void sendFeedbackSuggestionAndComplaint() throws Exception {
        loginAs("13800001007");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        click(feedback, R.id.btn_feedback_submit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // Unlike plain feedback, these two forms stay open when submitted with no type chosen, and
        // finish once the second radio option is checked.
        for (Class<? extends Activity> form : new Class[]{FeedbackSuggestActivity.class, FeedbackComplaintActivity.class}) {
            Activity a = Robolectric.buildActivity(form).setup().get();
            type(a, R.id.et_feedback, "楼盘信息过期");
            click(a, R.id.btn_feedback_submit);
            assertFalse(a.isFinishing());
            RadioGroup types = a.findViewById(R.id.rg_feedback_type);
            ((CompoundButton) types.getChildAt(1)).setChecked(true);
            click(a, R.id.btn_feedback_submit);
            waitFor(a::isFinishing);
        }
    }

    @Test
    public void viewAndEditProfile() throws Exception {
        loginAs("13800001008");
        // MENU_SELF under EXTRA_MENU opens the host on its self tab, where the nickname registered
        // by loginAs appears.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_SELF);
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, tab).setup().get();
        waitFor(() -> "测试经纪人".equals(text(host, R.id.tv_nickname)));
        click(host, R.id.iv_face);
        MyselfInfoAcitivity info = Robolectric.buildActivity(MyselfInfoAcitivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        click(info, R.id.mi_rl_nickname);
        Intent edit = shadowOf(info).getNextStartedActivity();
        SetWeichatActivity name = Robolectric.buildActivity(SetWeichatActivity.class, edit).setup().get();
        type(name, R.id.m_et_content, "李经纪");
        click(name, R.id.m_btn_modify);
        waitFor(name::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());

        click(info, R.id.rl_info);
        UserIntroduceActivity intro = Robolectric.buildActivity(UserIntroduceActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        type(intro, R.id.et_content, "专注浦东新房十年");
        ((Toolbar) intro.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_user_finish, 0);
        waitFor(intro::isFinishing);

        // The nickname editor's result is delivered by hand against the intent that info started,
        // before waiting for both new values to show.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> "李经纪".equals(text(info, R.id.mi_tv_nickname)) && "专注浦东新房十年".equals(text(info, R.id.tv_info)));

        // work years: the wheel's fifth year back saves 5
        click(info, R.id.mi_rl_work_year);
        Dialog years = dialog();
        ((WheelView) years.findViewById(R.id.wv_change_year)).setCurrentItem(5);
        click(years.findViewById(R.id.btn_myinfo_sure));
        waitFor(() -> "5".equals(text(info, R.id.mi_tv_work_year)));
        // The server's user detail holds the same 5 under inage, so the choice was saved and not
        // only shown.
        assertEquals("5", new JSONObject(IHttpRequest.getInstance().getUserByADetail().toBlocking().first()).getString("inage"));

        // WeChat binding: no WeChat client on this device
        click(info, R.id.mi_rl_wechat);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyEmploymentAtAGarden() throws Exception {
        loginAs("13800001009");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((CompoundButton) auth.findViewById(R.id.rb_userAuth_organization)).setChecked(true);
        click(auth, R.id.m_btn_submit);
        assertEquals("请绑定机构", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) auth.findViewById(R.id.rb_userAuth_garden)).setChecked(true);
        click(auth, R.id.m_btn_submit);
        assertEquals("请绑定案场", ShadowToast.getTextOfLatestToast());
        click(auth, R.id.tv_auth_anchang);
        Intent pick = shadowOf(auth).getNextStartedActivity();
        MyselfAuthSearchActivity search = Robolectric.buildActivity(MyselfAuthSearchActivity.class, pick).setup().get();
        ListView list = search.findViewById(R.id.m_lv_field_search_history);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Clicking position 1 picks a row, and the search screen finishes right away with a result
        // intent.
        list.performItemClick(null, 1, 1);
        assertTrue(search.isFinishing());
        // The search screen's own result intent is passed back to the auth screen, as the system
        // would pass it.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("徐汇学府", text(auth, R.id.tv_auth_anchang));
        click(auth, R.id.m_btn_submit);
        waitFor(auth::isFinishing);

        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TabHostActivity.class).putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_SELF)).setup().get();
        // A newly built host shows the saved verification on its self tab.
        waitFor(() -> "认证信息：徐汇学府".equals(text(host, R.id.tv_authinfo)));
    }

    @Test
    public void verifyRealNameWithIdCardAndBankCard() throws Exception {
        loginAs("13800001010");
        MyselfAuthActivity a = Robolectric.buildActivity(MyselfAuthActivity.class).setup().get();
        // The name field fills in with the name loginAs registered once the user detail arrives.
        waitFor(() -> "测试经纪人".equals(text(a, R.id.m_tv_real_name)));
        type(a, R.id.m_et_real_idcard, "110105198001010016");
        click(a, R.id.m_btn_real_name);
        // With the ID number typed but no photos, the missing front photo is the first thing
        // reported.
        assertEquals("请上传身份证照片正面", ShadowToast.getTextOfLatestToast());
        pickPhoto(a, R.id.iv_idcard);
        pickPhoto(a, R.id.iv_idcard_back);
        click(a, R.id.tv_auth_bank_name);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) shadowOf(banks).getView()).performItemClick(null, 0, 0);
        type(a, R.id.et_auth_bank_cardNumber, "6222020200000000006");
        type(a, R.id.et_auth_bank_branch, "陆家嘴支行");
        type(a, R.id.et_auth_bank_branchCity, "上海");
        click(a, R.id.m_btn_real_name);
        waitFor(a::isFinishing);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), done.getComponent().getClassName());

        JSONObject user = new JSONObject(IHttpRequest.getInstance().getUserByADetail().toBlocking().first());
        assertEquals("110105198001010016", user.getString("idNumber"));
        assertEquals("6222020200000000006", user.getString("cardNumber"));
        // The uploaded ID-card photo is stored on the server as a link starting with http.
        assertTrue(user.getString("idCardA").startsWith("http"));
    }

    @Test
    public void loggedOutSelfTabOpensLogin() {
        UserLiveData.getInstance().logout(true);
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        // This read drops the intent the host started on creation, so the next read sees only what
        // the tab click starts.
        shadowOf(host).getNextStartedActivity();
        click(host, R.id.tabhost_3);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        loginAs("13800001011");
        // The backend does not know this session id, so the next request made by a screen that
        // needs the user fails.
        UserLiveData.getInstance().setSessionId("expired");
        Robolectric.buildActivity(MyselfInfoAcitivity.class).setup();
        // The screen the expired session leads to is watched on the application's shadow, since
        // the activity built here is not kept.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(UserLiveData.getInstance().isUserLogin());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), home.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    private static void waitForToast(String text) {
        // Polls through waitFor, so it fails with "timed out" if the toast text does not appear
        // within 10 seconds.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps "get code" and answers the code the server sent to the phone. */
    private static String sendCode(Activity a, int button, String mobile) {
        // Keeping the code from before the tap lets the wait tell a new send from an earlier one
        // to the same number.
        String before = server.lastSmsCode(mobile);
        click(a, button);
        // The button text ending in 秒 shows the countdown has started, so the app has seen the
        // send's answer.
        waitFor(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(before)
                && text(a, button).endsWith("秒"));
        return server.lastSmsCode(mobile);
    }
    /** The user picks a photo and the crop screen writes its copy where the app asked. */
    private static void pickPhoto(Activity a, int id) throws Exception {
        // Both permissions are granted first, so the photo tap can reach the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // nanoTime gives each photo its own name, so two picks in one test, such as the front and
        // back of an ID card, do not clash.
        File photo = new File(a.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG is a real image file that the app can read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a, id);
        ShadowActivity s = shadowOf(a);
        Intent picker = s.getNextStartedActivity();
        // The picker answers with the file's URI, and the app then starts the crop screen.
        s.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = s.getNextStartedActivity();
        Uri output = UCrop.getOutput(crop);
        // Renaming the photo to UCrop's output path puts the image where the crop result is read
        // from.
        assertTrue(photo.renameTo(new File(output.getPath())));
        // The crop intent itself goes back as the result data, because it carries the output URI
        // that UCrop.getOutput reads.
        s.receiveResult(crop, Activity.RESULT_OK, crop);
        // idle runs whatever the app posted on receiving the crop result before the test goes on.
        idle();
    }
}
