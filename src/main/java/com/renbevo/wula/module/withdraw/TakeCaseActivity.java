/*
 * Lets the user withdraw an amount to a card. initParams reads the limit, card number, mode flag
 * and bill list from the launching intent, and checks a stored date kept per phone. initTitleBar
 * fills in the masked card and the amount field. onClick validates the amount and then asks for a
 * password in a dialog, which passes it to takeBill when flag is 1 or to takecase when flag is 2.
 * Both send a request, store today's date under the phone-based key on success, and finish with
 * RESULT_OK, while onDestroy clears any pending requests.
 */
package com.renbevo.wula.module.withdraw;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.InputCasePwdDialog;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class TakeCaseActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the list of bills that takeBill submits.
     */
    public static final String BUNDLE_BILL = "billArr";

    @BindView(R.id.takecase_tv_card)
    TextView mTvCard;
    @BindView(R.id.takecase_tv_quota)
    EditText mEtQuota;
    @BindView(R.id.takecase_btn_ok)
    Button mBtnOk;
    /**
     * Upper limit for the amount, read from the 'money' extra (0 if absent); it is also shown in
     * the hint and pre-filled when flag is positive.
     */
    private double money;
    private String cardNumber;
    /**
     * True when the stored withdrawal date equals today's; onClick then stops before opening the
     * password dialog.
     */
    private boolean havaTakeCase;
    /**
     * Mode from the 'flag' extra: 1 submits billList, 2 submits the typed amount, and any other
     * value leaves the password dialog sending no request.
     */
    private int flag;
    private ArrayList<String> billList;
    /**
     * Holds every request subscription so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_case;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // yyyyMMdd turns the stored value and today's value into plain day strings, so the
        // equality test below ignores time of day.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        // the date of the user's last withdrawal; only one withdrawal per day is allowed
        String takeCaseTime = SharedPreferencesUtils.getString(TakeCaseActivity.this,
                SharedPreferencesUtils.getString(this, "login_phone", "") + "take_case", null);
        // An absent preference returns null, which leaves havaTakeCase false.
        if (!TextUtils.isEmpty(takeCaseTime)) {
            if (takeCaseTime.equals(format.format(date))) {
                havaTakeCase = true;
            }
        }
        money = getIntent().getDoubleExtra("money", 0);
        cardNumber = getIntent().getStringExtra("cardNumber");
        flag = getIntent().getIntExtra("flag", 0);
        billList = getIntent().getStringArrayListExtra(BUNDLE_BILL);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("立即提现")
                .build();
        // With a positive flag the amount is fixed to the full limit and cannot be edited, e.g.
        // money 150.0 shows "150.0".
        if (flag > 0) {
            mEtQuota.setText(money + "");
            mEtQuota.setEnabled(false);
        }
        // Keeps the first and last four characters with nine asterisks between, e.g.
        // 1111222233334444 becomes 1111*********4444; numbers of four or fewer characters are
        // shown unchanged.
        if (cardNumber.length() > 4) {
            String firstNumber = cardNumber.substring(0, 4);
            String endNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            mTvCard.setText(firstNumber + "*********" + endNumber);
        } else {
            mTvCard.setText(cardNumber);
        }
        mEtQuota.setHint("最多可提现" + money + "元");
        mEtQuota.addTextChangedListener(new MyTextWatcher(mEtQuota));
        // withdrawals are only possible on Tuesdays and Thursdays, from 20 upwards
        int week = DateUtils.getWeek(new Date()).getNumber();
        // The button is enabled only when the day check passes and the limit itself is at least
        // 20; onClick repeats the day check on each tap.
        if ((week == 2 || week == 4) && money >= 20) {
            mBtnOk.setEnabled(true);
            mBtnOk.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            mBtnOk.setEnabled(false);
            mBtnOk.setBackgroundColor(getResources().getColor(R.color.color_dark_gray));
        }
    }

    @OnClick(R.id.takecase_btn_ok)
    public void onClick() {
        // This local shadows the money field, which is reached below as this.money.
        String money = mEtQuota.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShortToast("请输入提现金额");
            return;
        }
        // The checks run in this order: day, once per day, above limit, below 20; the first one
        // that fails shows its toast and returns.
        final double inputCase = Double.parseDouble(money);
        int week = DateUtils.getWeek(new Date()).getNumber();
        boolean canTackCase = false;
        if (week == 2 || week == 4) {
            canTackCase = true;
        }
        if (!canTackCase) {
            ToastUtils.showShortToast("每周二周四为提现日!");
            return;
        }
        if (havaTakeCase) {
            ToastUtils.showShortToast("每日仅可提现一次!");
            return;
        }
        // An amount equal to the limit is allowed, e.g. limit 50 with input 50 passes and 50.01 is
        // rejected.
        if (inputCase > this.money) {
            ToastUtils.showShortToast("提现金额不能大于" + this.money);
            return;
        }
        // Exactly 20 passes; 19.99 shows this toast.
        if (inputCase < 20) {
            ToastUtils.showShortToast("提现金额必须大于20元");
            return;
        }
        InputCasePwdDialog dialog = new InputCasePwdDialog(this);
        dialog.setInputCaseListener(new InputCasePwdDialog.InputCaseListener() {

            @Override
            public void inputSuccess(String pwd) {
                // Only mode 2 sends the typed amount; mode 1 submits the bill list, and the field
                // just displays the fixed limit.
                if (flag == 1) {
                    showProgress();
                    takeBill(billList, pwd);
                } else if (flag == 2) {
                    showProgress();
                    takecase(String.valueOf(inputCase), pwd);
                }
            }
        });
        dialog.show();
    }

    /**
     * On success it records today's date so later opens of this screen set havaTakeCase, hides the
     * progress shown in inputSuccess, and finishes with RESULT_OK; on error it hides the progress
     * and shows the server message, leaving the screen open for another try.
     */
    public void takeBill(ArrayList<String> billList, final String password) {
        mSubscriptions.add(IHttpRequest.getInstance().updateWithdrawBill(billList, password)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject baseMessage) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        Date date = new Date();
                        // The key joins the stored login phone with "take_case", so the daily
                        // limit is tracked per account on this device.
                        SharedPreferencesUtils.saveString(TakeCaseActivity.this,
                                SharedPreferencesUtils.getString(TakeCaseActivity.this, "login_phone", "") + "take_case",
                                format.format(date));
                        hideProgress();
                        ToastUtils.showShortToast("您的提现申请已提交，提现审核后3-5个工作日内到账");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * Same flow as takeBill, but it sends the typed amount as a string instead of a bill list.
     */
    public void takecase(String money, String password) {
        mSubscriptions.add(IHttpRequest.getInstance().insertWdBill(money, password)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject baseMessage) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        Date date = new Date();
                        SharedPreferencesUtils.saveString(TakeCaseActivity.this,
                                SharedPreferencesUtils.getString(TakeCaseActivity.this, "login_phone", "") + "take_case",
                                format.format(date));
                        hideProgress();
                        ToastUtils.showShortToast("您的提现申请已提交，提现审核后3-5个工作日内到账");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        hideProgress();
                        ToastUtils.showShortToast(message);
                    }
                }));
    }

    /**
     * Any activity started from here that returns RESULT_OK also closes this screen and passes
     * RESULT_OK on to its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // keeps the amount to at most two decimals and without leading zeros
    class MyTextWatcher implements TextWatcher {

        private EditText mEditText;

        MyTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Cuts anything past two decimals, e.g. "12.345" becomes "12.34"; setText runs this
            // watcher again, which then finds nothing to cut.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mEditText.setText(s);
                    mEditText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor placed after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEditText.setText(s);
                mEditText.setSelection(2);
            }

            // A leading zero may be followed only by ".", so "05" is reduced to "0" and the rest
            // of the input is dropped.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEditText.setText(s.subSequence(0, 1));
                    mEditText.setSelection(1);
                    return;
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes pending requests so their callbacks no longer run against this
        // finished activity.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
