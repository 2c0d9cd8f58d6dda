/*
 * Shows one wallet balance, either luck money or commission depending on an int extra, with a
 * paged transaction list and a withdraw form. launcherActivity starts the screen for result with
 * code 257, and initParams reads its extras. initTitleBar then uses those values to fill the
 * header, build the adapter, wire the refresh listener and call autoRefresh. The refresh and
 * load-more callbacks share curPage with the response callbacks of getDataList. The withdraw
 * button checks the user, card and amount in turn before starting TakeCaseActivity under code 257.
 * A RESULT_OK from that screen is passed back to this screen's caller and this screen closes.
 */
package com.renbevo.wula.module.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.WalletAdapter;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class WalletDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @BindView(R.id.tv_total_label)
    TextView tvTotalLabel;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_withdraw_label)
    TextView tvWithdrawLabel;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_commission_tip)
    TextView tvCommissionTip;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.look_bottom)
    RelativeLayout rlWithdrawLuckMoney;

    /**
     * Extra keys shared by launcherActivity, which writes them, and initParams, which reads them.
     */
    public static final String Bundle_Type = "bundle_type";
    public static final String Bundle_Money = "bundle_money";
    /**
     * Every walletType other than TYPE_LUCK_MONEY takes the commission branches in this class.
     */
    public static final int TYPE_LUCK_MONEY = 0;//红包
    public static final int TYPE_COMMISSION = 1;//佣金

    /**
     * Comma-separated filter lists sent unchanged as the filter argument of getWalletByA;
     * getDataListByType picks one by walletType.
     */
    private static final String FILTER_LUCK_MONEY = "6,8,9,10,11,15,16,20,25,26";//红包情况
    private static final String FILTER_COMMISSION = "2,3,4,7,12,13,14";//佣金情况

    /**
     * The adapter is built on this same list, so changing it and calling notifyDataSetChanged is
     * how rows appear or disappear.
     */
    private ArrayList<WalletList> mDataList;
    private WalletAdapter mAdapter;
    private WalletEntity wallet;
    private int walletType;

    private int pageSize = 20;
    /**
     * Zero-based page index: load-more raises it before the request, refresh resets it to 0, and a
     * failed request lowers it again.
     */
    private int curPage = 0;
    /**
     * Every list request is added here so that onDestroy can unsubscribe any still pending.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Built on first use in showAuthDialog and reused afterwards.
     */
    private MaterialDialog authDialog;

    /**
     * The caller gets RESULT_OK under request code 257 after a withdrawal started here finishes
     * with RESULT_OK; see onActivityResult.
     */
    public static void launcherActivity(Activity activity, int walletType, WalletEntity wallet) {
        Intent intent = new Intent(activity, WalletDetailsActivity.class);
        intent.putExtra(WalletDetailsActivity.Bundle_Type, walletType);
        intent.putExtra(WalletDetailsActivity.Bundle_Money, wallet);
        activity.startActivityForResult(intent, 257);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_details;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForPadding(this, titleBar);
    }

    @Override
    protected void initParams() {
        // A missing type extra yields 0, so the screen falls back to luck-money mode.
        walletType = getIntent().getIntExtra(Bundle_Type, 0);
        // wallet stays null if the extra is absent; the header amounts are then left unset and the
        // withdraw button returns early.
        wallet = (WalletEntity) getIntent().getSerializableExtra(Bundle_Money);
    }

    @Override
    protected void initTitleBar() {
        if (walletType == TYPE_LUCK_MONEY) {
            titleMiddleTextview.setText("红包");
            tvTotalLabel.setText(R.string.wallet_total_luck_money);
            tvWithdrawLabel.setText(R.string.wallet_withdraw_luck_money);
            rlWithdrawLuckMoney.setVisibility(View.VISIBLE);
        } else {
            titleMiddleTextview.setText("佣金");
            tvCommissionTip.setVisibility(View.VISIBLE);
            tvTotalLabel.setText(R.string.wallet_total_commission);
            tvWithdrawLabel.setText(R.string.wallet_withdraw_commission);
        }
        // Picks the amount getters for the current mode; for example, in commission mode the total
        // shows getGetReportReward.
        if (wallet != null) {
            if (walletType == TYPE_LUCK_MONEY) {
                tvTotalMoney.setText(CommonUtil.formatStr(wallet.getGetRedReward()));
                tvWithdrawMoney.setText(CommonUtil.formatStr(wallet.getWithdrawMoney()));
            } else {
                tvTotalMoney.setText(CommonUtil.formatStr(wallet.getGetReportReward()));
                tvWithdrawMoney.setText(CommonUtil.formatStr(wallet.getReportWithdrawMoney()));
            }
        }
        // The list and adapter must exist before autoRefresh, because onRefresh clears mDataList
        // and calls notifyDataSetChanged.
        mDataList = new ArrayList<>();
        mAdapter = new WalletAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        initRefreshlayout();
        // autoRefresh fires onRefresh, which loads page 0, so no separate first request is needed.
        mRefreshLayout.autoRefresh();
    }

    private void initRefreshlayout() {
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; _onError steps it back if the request
                // fails.
                curPage++;
                getDataListByType();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 0 and empties the list first, because getDataList
                // only ever appends.
                curPage = 0;
                mDataList.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getDataListByType();
            }
        });
    }

    private void getDataListByType() {
        if (walletType == TYPE_LUCK_MONEY) {
            getDataList(FILTER_LUCK_MONEY);
        } else {
            getDataList(FILTER_COMMISSION);
        }
    }

    /**
     * Requests one page of size pageSize at curPage with the given filter, then appends the parsed
     * walletList rows to mDataList.
     */
    private void getDataList(String filter) {
        mSubscriptions.add(IHttpRequest.getInstance().getWalletByA(0, pageSize, curPage, filter)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject json) {
                        try {
                            Gson gson = new Gson();
                            String val = json.getString("walletList");
                            // Gson returns null when walletList holds JSON null, and the check
                            // below then adds nothing.
                            ArrayList<WalletList> datas = gson.fromJson(val, new TypeToken<ArrayList<WalletList>>() {
                            }.getType());
                            if (datas != null && mAdapter != null) {
                                mDataList.addAll(datas);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("请求失败,请稍后重试");
                        }
                        // Both indicators are closed because the same callback serves refresh and
                        // load-more requests.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }

                    @Override
                    protected void _onError(String error, int cmd) {
                        ToastUtils.showShortToast(error);
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again. Example: curPage 1 goes to 2, the request fails, curPage
                        // returns to 1, and the next load-more retries page 2.
                        if (curPage > 0) curPage--;
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadmore();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the TakeCaseActivity request started in onViewClicked uses code 257 here, so a
        // completed withdrawal closes this screen and passes RESULT_OK up.
        if (resultCode == Activity.RESULT_OK && requestCode == 257) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.title_left_imageview, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            // Checks run in this order: no user does nothing, audit other than 1 shows the dialog,
            // an empty cardNumber opens BindCardActivity, and only then is the amount validated.
            case R.id.btn_withdraw:
                UserEntity user = UserLiveData.getInstance().getUserInfo();
                if (user == null) return;
                if (!(user.audit == 1)) {
                    showAuthDialog();
                } else if (TextUtils.isEmpty(user.cardNumber)) {
                    Intent intent2 = new Intent(this, BindCardActivity.class);
                    startActivityForResult(intent2, 289);
                } else {
                    if (wallet == null) return;
                    String moneyStr = etInputMoney.getText().toString().trim();
                    // Empty input, or input that CommonUtil.isFolat rejects, stops here before
                    // parseDouble is called.
                    if (TextUtils.isEmpty(moneyStr) || !CommonUtil.isFolat(moneyStr)) {
                        ToastUtils.showShortToast("请输入提现金额");
                        return;
                    }

                    double money = Double.parseDouble(moneyStr);
                    // Minimum amount check: 19.5 is rejected, 20 passes.
                    if (money < 20.0f) {
                        ToastUtils.showShortToast("提现金额必须大于20元");
                        return;
                    }

                    // The amount is checked against wallet.getWithdrawMoney(); for example, 50
                    // with 30 available is rejected.
                    if (money > wallet.getWithdrawMoney()) {
                        ToastUtils.showShortToast("可提现金额不足");
                        return;
                    }
                    // Passes the amount, card number and flag 2 to TakeCaseActivity. Request code
                    // 257 ties its result to onActivityResult.
                    Intent intent = new Intent(this, TakeCaseActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("cardNumber", user.cardNumber);
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, 257);
                }
                break;
        }
    }

    public void showAuthDialog() {
        if (authDialog == null) {
            authDialog = new MaterialDialog.Builder(this)
                    .content("实名认证通过后才可绑定哦!")
                    .positiveText("我知道了")
                    .build();
        }
        authDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their callbacks do not reach views after the activity
        // is destroyed.
        if (mSubscriptions != null) mSubscriptions.clear();
    }
}
