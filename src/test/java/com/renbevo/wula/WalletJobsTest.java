/*
 * Robolectric tests that drive a logged-in broker's wallet screens from end to end: earning
 * commission, setting the cash password and bank card, and withdrawing. Each test logs in with its
 * own phone number. It then sets up server state directly through IHttpRequest calls, made
 * blocking with toBlocking().first(). From there it builds activities, clicks views and opens the
 * intent each click started, taken from getNextStartedActivity, as the next screen. Checks read
 * view text, the latest toast or dialog, or query the server again. The static helpers at the end
 * type and confirm a password, click after openClickGate, and search a view tree.
 */
package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.module.withdraw.BankInfoActivity;
import com.renbevo.wula.module.withdraw.BindCardActivity;
import com.renbevo.wula.module.withdraw.CasePwdForgetActivity;
import com.renbevo.wula.module.withdraw.CasePwdSetActivity;
import com.renbevo.wula.module.withdraw.NewTakeCaseActivity;
import com.renbevo.wula.module.withdraw.NewWalletActivity;
import com.renbevo.wula.module.withdraw.TakeCaseActivity;
import com.renbevo.wula.module.withdraw.WalletDetailsActivity;
import com.renbevo.wula.module.withdraw.WalletListActivity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * loginAs, waitFor, text, open, idle and openClickGate are not declared here and come from AppTest
 * or its superclasses.
 */
public class WalletJobsTest extends AppTest {

    /** A closed deal on 滨江雅苑 (commission 12000) paid into the logged-in broker's wallet. */
    static void earnCommission(String custMobile) throws Exception {
        // Every call below blocks on the first emission of its Observable, so each server step has
        // finished before the next one is sent.
        IHttpRequest request = IHttpRequest.getInstance();
        // The new customer's id is read from the CustId field of the JSON answer and feeds the
        // report below.
        int custId = new JSONObject(request.newCustomer("王先生", "1", custMobile, "A", null).toBlocking().first()).getInt("CustId");
        ArrayList<Integer> custs = new ArrayList<>();
        custs.add(custId);
        HashMap<Integer, Integer> gardens = new HashMap<>();
        gardens.put(1001, 0);
        // One customer reported to one garden gives a single entry in Result, so index 0 is this
        // report's RoId.
        int roId = new JSONObject(request.newReport(custs, gardens, -1, "", 0).toBlocking().first())
                .getJSONArray("Result").getJSONObject(0).getInt("RoId");
        // The arrival is recorded before the two updateReportByA steps that follow.
        request.updateReportArrive(roId, null, "案场", "13830009999", "", "", "2024-01-01 10:00:00", "").toBlocking().first();
        // The ActionType 3 step comes first and the 5 step second, as successive stages of the
        // same report.
        request.updateReportByA(3, roId, null, null, null, "王先生", null, null, null, null, null, null, null, null, null, null, null).toBlocking().first();
        request.updateReportByA(5, roId, null, null, null, "王先生", null, null, null, null, null, null, null, null, null, null, null).toBlocking().first();
    }

    @Test
    public void walletShowsEarnedCommissionAndBills() throws Exception {
        // Each test uses a different broker and customer number, so reports and wallets from one
        // test do not show up in another.
        loginAs("13830000001");
        earnCommission("13830001001");

        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        // The wallet loads asynchronously, so the test waits until the amount appears before
        // reading the other fields.
        waitFor(() -> text(wallet, R.id.tv_money).equals("12000"));
        assertEquals("12000", text(wallet, R.id.tv_earn_money));
        assertEquals("0", text(wallet, R.id.tv_withdraw_luck_money)); // the balance beside the commission still to withdraw
        assertEquals("12000", text(wallet, R.id.tv_withdraw_money)); // the commission still to withdraw
        // the 我的 tab's withdrawable total counts the commission once
        TabHostActivity self = open(TabHostActivity.class, new Intent().putExtra(TabHostActivity.EXTRA_MENU, TabHostActivity.MENU_SELF));
        // The tab is checked after the same commission is already shown in the wallet, so 12000
        // here means it was counted once, not twice.
        waitFor(() -> "12000".equals(text(self, R.id.tv_wallet_free)));

        clickLater(wallet, R.id.ll_total_commission);
        // The intent the click started is turned into a real activity; without open, the details
        // screen would never be created.
        WalletDetailsActivity details = open(shadowOf(wallet).getNextStartedActivity(), WalletDetailsActivity.class);
        ListView list = details.findViewById(R.id.listview);
        // One row is expected because exactly one deal was closed in earnCommission.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("佣金", text(details, R.id.title_middle_textview));
        assertEquals("12000", text(details, R.id.tv_total_money));
        assertEquals("12000", text(details, R.id.tv_withdraw_money));

        idle();
        clickLater(wallet, R.id.title_right_imageview);
        WalletListActivity bills = open(shadowOf(wallet).getNextStartedActivity(), WalletListActivity.class);
        ListView billList = bills.findViewById(R.id.listview);
        waitFor(() -> billList.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row from the adapter, so the row text
        // can be read without laying out the list.
        assertTrue(((TextView) billList.getAdapter().getView(0, null, billList).findViewById(R.id.item_tv_action))
                .getText().toString().contains("滨江雅苑"));

        // the filter's 红包 > 签到 lists the day's sign-in reward
        IHttpRequest.getInstance().newSignActivity().toBlocking().first();
        clickLater(bills, R.id.title_right_imageview);
        // The latest dialog is the filter that the title-bar click just opened.
        Dialog filter = ShadowDialog.getLatestDialog();
        ((WheelView) filter.findViewById(R.id.wv_change_type1)).setCurrentItem(2);
        ((WheelView) filter.findViewById(R.id.wv_change_type2)).setCurrentItem(6);
        // Wheel positions 2 and 6 are indices into the filter's option lists, so reordering those
        // options breaks this selection.
        filter.findViewById(R.id.dialog_wheel_sure).performClick();
        // The same billList is polled because the filter reloads its adapter in place; the single
        // row must now be the sign-in reward, not the deal.
        waitFor(() -> billList.getAdapter().getCount() == 1 && ((TextView) billList.getAdapter().getView(0, null, billList)
                .findViewById(R.id.item_tv_action)).getText().toString().contains("签到奖励"));
    }

    @Test
    public void cashPasswordAndBankCardAreSetFromWallet() throws Exception {
        loginAs("13830000002");
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        clickLater(wallet, R.id.citv_password);
        CasePwdSetActivity first = open(shadowOf(wallet).getNextStartedActivity(), CasePwdSetActivity.class);
        enterPassword(first, "123456");
        // The first screen starts a second CasePwdSetActivity to confirm the password.
        CasePwdSetActivity confirm = open(shadowOf(first).getNextStartedActivity(), CasePwdSetActivity.class);
        // The mismatched confirmation leaves this screen open, so it is reused for the correct
        // entry.
        enterPassword(confirm, "654321");
        assertEquals("输入提现密码不一致", ShadowToast.getTextOfLatestToast());
        enterPassword(confirm, "123456");
        waitFor(confirm::isFinishing);
        // The local user copy's withdrawal flag turns to 1 once the password is stored.
        assertEquals(1, UserLiveData.getInstance().getUserInfo().withdrawal);

        // no card before the real-name check
        clickLater(wallet, R.id.citv_bankcard);
        assertEquals("需要通过身份认证和实名认证!", ShadowToast.getTextOfLatestToast());
        // Real-name data is written straight to the server, bypassing the UI.
        IHttpRequest.getInstance().updateUserAuth("310101199001011234", 1, null, null).toBlocking().first();
        // A fresh wallet is built so that it reloads the user; the waitFor below holds until the
        // audit state is 1.
        NewWalletActivity wallet2 = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        waitFor(() -> UserLiveData.getInstance().getUserInfo().audit == 1);
        clickLater(wallet2, R.id.citv_bankcard);
        BindCardActivity bind = open(shadowOf(wallet2).getNextStartedActivity(), BindCardActivity.class);
        ((EditText) bind.findViewById(R.id.bingcard_et_name)).setText("张三");
        // The binding is refused while the cardholder name differs from the account name; 测试经纪人 is
        // the name accepted below.
        clickLater(bind, R.id.bingcard_btn_bing);
        assertEquals("持卡人姓名与账户名不一致，请选择其他银行卡或重新添加银行卡", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.bingcard_et_name)).setText("测试经纪人");
        // Tapping the bank field opens a MaterialDialog list; the test waits for it because it is
        // not shown synchronously.
        clickLater(bind, R.id.bingcard_et_id);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The ListView sits somewhere inside the dialog's decor view, so find searches the whole
        // tree.
        ListView banks = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Clicking position 0 chooses the first bank offered.
        banks.performItemClick(null, 0, 0);
        ((EditText) bind.findViewById(R.id.bingcard_et_num)).setText("6222020200112233446");
        ((EditText) bind.findViewById(R.id.bingcard_et_branch)).setText("南京西路支行");
        ((EditText) bind.findViewById(R.id.bingcard_et_city)).setText("上海市");
        clickLater(bind, R.id.bingcard_btn_bing);
        waitFor(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The card is checked on the server itself, not only in the local user copy.
        UserEntity onServer = GsonConvert.fromJson(IHttpRequest.getInstance().getUserByADetail().toBlocking().first(), UserEntity.class);
        assertEquals("6222020200112233446", onServer.cardNumber);

        clickLater(wallet2, R.id.citv_bankcard);
        BankInfoActivity info = open(shadowOf(wallet2).getNextStartedActivity(), BankInfoActivity.class);
        // Only the first four and last four digits of the stored number are visible.
        assertEquals("6222*********3446", text(info, R.id.bi_tv_banknum));
        clickLater(info, R.id.bi_btn_change);
        BindCardActivity change = open(shadowOf(info).getNextStartedActivity(), BindCardActivity.class);
        // The change screen opens pre-filled with the stored branch and city.
        assertEquals("南京西路支行", text(change, R.id.bingcard_et_branch));
        assertEquals("上海市", text(change, R.id.bingcard_et_city));

        // forgotten cash password: the login password opens a new one
        clickLater(wallet2, R.id.citv_password);
        CasePwdForgetActivity forget = open(shadowOf(wallet2).getNextStartedActivity(), CasePwdForgetActivity.class);
        ((EditText) forget.findViewById(R.id.fcp_et_pwd)).setText("000000");
        clickLater(forget, R.id.fcp_btn_ok);
        waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.fcp_et_pwd)).setText("123456");
        clickLater(forget, R.id.fcp_btn_ok);
        waitFor(forget::isFinishing);
        // The forget screen finishes and hands over to the same two-step set and confirm screens
        // used at the start.
        CasePwdSetActivity reset = open(shadowOf(forget).getNextStartedActivity(), CasePwdSetActivity.class);
        enterPassword(reset, "222222");
        CasePwdSetActivity reset2 = open(shadowOf(reset).getNextStartedActivity(), CasePwdSetActivity.class);
        enterPassword(reset2, "222222");
        waitFor(reset2::isFinishing);
        assertEquals("提现密码设置成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawEarnedMoneyWithCashPassword() throws Exception {
        loginAs("13830000003");
        earnCommission("13830001003");
        IHttpRequest request = IHttpRequest.getInstance();
        // The cash password, real-name check and bank card are set directly on the server, so this
        // test begins at the withdrawal itself.
        request.setCasePwd(5, "123456", null, null).toBlocking().first();
        request.updateUserAuth("310101199001011234", 1, null, null).toBlocking().first();
        request.updateBankCard("测试经纪人", "1", "6222020200112233446", "南京西路支行", "上海市").toBlocking().first();
        // The default zone is saved here and restored in the finally block, so other tests run
        // with the real zone.
        TimeZone zone = TimeZone.getDefault();
        // withdrawals are taken on Tuesdays and Thursdays: run on the next Tuesday
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // This gives the number of days from today (in UTC) to the next Tuesday, from 0 to 6.
        // Example: Friday is 6, so (3 - 6 + 7) % 7 = 4; on Tuesday itself the result is 0.
        int days = (Calendar.TUESDAY - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // A raw offset of days × 86400000 ms moves the local clock forward by that many whole
        // days, so the app's local date falls on the Tuesday. Six days is 518400000 ms, which fits
        // in an int.
        TimeZone.setDefault(new SimpleTimeZone(days * 86400000, "withdraw-day"));
        try {
            NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
            // The test waits for both the loaded amount and the audit flag before it starts any
            // withdrawal.
            waitFor(() -> text(wallet, R.id.tv_withdraw_money).equals("12000")
                    && UserLiveData.getInstance().getUserInfo().audit == 1);
            clickLater(wallet, R.id.ll_money_have);
            WalletDetailsActivity details = open(shadowOf(wallet).getNextStartedActivity(), WalletDetailsActivity.class);
            // the red-packet form takes from the balance beside the commission, here nothing
            ((EditText) details.findViewById(R.id.et_input_money)).setText("100");
            clickLater(details, R.id.btn_withdraw);
            // The balance beside the commission is 0, so asking for 100 is refused.
            assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());

            // 提现 opens the withdrawal screen, which withdraws the commission by its bill
            clickLater(wallet, R.id.tv_withdraw);
            // This intent is kept so the bill screen can be reopened later with a fresh wallet
            // extra.
            Intent toBills = shadowOf(wallet).getNextStartedActivity();
            NewTakeCaseActivity bills = open(toBills, NewTakeCaseActivity.class);
            ListView billList = bills.findViewById(R.id.listview_bill);
            waitFor(() -> billList.getAdapter().getCount() == 1);
            assertEquals("12000", text(bills, R.id.tv_commssion));
            // 佣金 shows the picked bills' sum, 奖金 the amount field; back on 佣金 its bills are still withdrawn
            clickLater(bills, R.id.ll_reward);
            assertTrue(bills.findViewById(R.id.et_input_money).isShown() && !bills.findViewById(R.id.tv_withdraw_money).isShown());
            clickLater(bills, R.id.ll_commssion);
            assertTrue(bills.findViewById(R.id.tv_withdraw_money).isShown() && bills.findViewById(R.id.btn_withdraw).isShown());
            // Picking the single bill puts its amount into the withdrawal sum checked on the next
            // line.
            billList.performItemClick(null, 0, 0);
            assertEquals("12000", text(bills, R.id.tv_withdraw_money));
            clickLater(bills, R.id.btn_withdraw);
            // This intent is kept and reopened below to try a second withdrawal on the same day.
            Intent withdraw = shadowOf(bills).getNextStartedActivity();
            TakeCaseActivity take = open(withdraw, TakeCaseActivity.class);
            assertEquals("6222*********3446", text(take, R.id.takecase_tv_card));

            // The OK button opens a password dialog. Typing into its field is enough for the
            // screen to react; no confirm button is pressed.
            clickLater(take, R.id.takecase_btn_ok);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cp_gswView)).setText("111111");
            // The wrong cash password leaves the screen open, so the same screen is clicked again
            // with the right one.
            waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
            clickLater(take, R.id.takecase_btn_ok);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cp_gswView)).setText("123456");
            waitFor(take::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
            // The wallet is read back from the server to confirm that both balances are now empty.
            JSONObject left = new JSONObject(request.getWalletByA(1, 1, 0, null).toBlocking().first());
            assertEquals(0, left.getDouble("ReportWithdrawMoney"), 0.001);
            assertEquals(0, left.getDouble("WithdrawMoney"), 0.001);

            // one withdrawal a day
            TakeCaseActivity again = open(withdraw, TakeCaseActivity.class);
            // A second attempt on the same day is refused immediately with a toast.
            clickLater(again, R.id.takecase_btn_ok);
            assertEquals("每日仅可提现一次!", ShadowToast.getTextOfLatestToast());

            // the withdrawal screen lists the bill under review, and no commission to withdraw
            NewTakeCaseActivity after = open(new Intent(toBills).putExtra(NewTakeCaseActivity.BUNDLE_WALLET,
                    GsonConvert.fromJson(left.toString(), WalletEntity.class)), NewTakeCaseActivity.class);
            ListView afterList = after.findViewById(R.id.listview_bill);
            // The withdrawn bill is still listed, now under review, while the commission total
            // reads 0.
            waitFor(() -> afterList.getAdapter().getCount() == 1);
            assertEquals("0", text(after, R.id.tv_commssion));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Both the set screen and the confirm screen use these same two view ids, so one helper serves
     * both steps.
     */
    static void enterPassword(Activity a, String pwd) {
        ((EditText) a.findViewById(R.id.cp_gswView)).setText(pwd);
        clickLater(a, R.id.cp_setpwd_ok);
    }

    /**
     * performClick runs the click listener right away on the calling thread; openClickGate is
     * called first on every click made through this helper.
     */
    static void clickLater(Activity a, int id) {
        openClickGate();
        a.findViewById(id).performClick();
    }

    /**
     * Searches depth-first in pre-order and returns the first view of the given class, the root
     * itself included, or null when there is none.
     */
    static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }
}
