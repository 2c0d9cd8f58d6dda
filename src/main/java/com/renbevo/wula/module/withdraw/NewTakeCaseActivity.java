/*
 * Withdrawal screen with two tabs. The commission tab (curIndex 0) lists bills the user ticks to
 * build a total. The reward tab (curIndex 1) shows a paged wallet list and takes a typed amount.
 * initTitleBar relies on the lists and map created in initParams, binds adapters to those same
 * list objects, and fires the first presenter requests. The presenter fills the screen through
 * setupBillList, setupWalletList and setWalletMoney. The withdraw button checks the user's audit
 * flag and card, then opens TakeCaseActivity for request 257. A RESULT_OK from it closes this
 * screen with RESULT_OK too.
 */
package com.renbevo.wula.module.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.renbevo.base.adapter.CommonAdapter;
import com.renbevo.base.adapter.CommonViewHolder;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletBillEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.adapter.WalletAdapter;
import com.renbevo.wula.mvp.presenter.withdraw.NewTakeCasePresenter;
import com.renbevo.wula.mvp.view.withdraw.NewTakeCaseView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现明细
 */

public class NewTakeCaseActivity extends BaseMvpActivity<NewTakeCaseView, NewTakeCasePresenter> implements NewTakeCaseView {
    /**
     * Intent key for the serializable WalletEntity that seeds the balances and gates reward
     * withdrawals.
     */
    public static final String BUNDLE_WALLET = "wallet";

    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.bottom_index)
    View bottomIndex;
    @BindView(R.id.listview_bill)
    ListView mBillListView;
    @BindView(R.id.listview_wallet)
    ListView mWalletListview;
    @BindView(R.id.viewswitcher)
    ViewSwitcher viewswitcher;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_commssion)
    LinearLayout llCommssion;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_commssion)
    TextView tvCommssion;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    private CommonAdapter<WalletBillEntity> mBillAdapter;
    private WalletAdapter mWalletAdapter;

    /**
     * Half the display width, used both as the tab indicator's width and as its X offset under the
     * reward tab.
     */
    private int halfWidth;
    private int curIndex;//0，佣金，1，奖励

    private List<WalletBillEntity> billList;
    private List<WalletList> walletList;
    /**
     * Keyed by bill id, so tapping a bill twice removes it and the same bill can never be counted
     * twice.
     */
    private Map<String, WalletBillEntity> selectBillMap;//已选的工钱单
    private WalletEntity mWalletEntity;
    /**
     * Total of the selected bills, recomputed by setSelectMoney and sent as "money" for commission
     * withdrawals.
     */
    private double withDrawMoney;
    private MaterialDialog authDialog;
    /**
     * Latest reward balance reported by setWalletMoney; null until one arrives.
     */
    private Double latestWithdrawMoney;
    /**
     * Page index passed to getWalletByA. It starts at 0 and moves only through the load-more
     * listener.
     */
    private int curPage;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForPadding(this, mTitleBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_case_new;
    }

    @Override
    public NewTakeCasePresenter initPresenter() {
        return new NewTakeCasePresenter();
    }

    @Override
    protected void initParams() {
        super.initParams();
        mWalletEntity = (WalletEntity) getIntent().getSerializableExtra(BUNDLE_WALLET);
        billList = new ArrayList<>();
        walletList = new ArrayList<>();
        selectBillMap = new HashMap<>();
    }

    @Override
    protected void initTitleBar() {
        if (null != mWalletEntity) {
            tvReward.setText(CommonUtil.formatStr(mWalletEntity.getWithdrawMoney()));
            etInputMoney.setHint(CommonUtil.formatStr(mWalletEntity.getWithdrawMoney()));
            tvCommssion.setText(CommonUtil.formatStr(mWalletEntity.getReportWithdrawMoney()));
            // The total shown here is the sum of the two balances, while setWalletMoney later
            // shows the total the presenter reports.
            tvMoney.setText(CommonUtil.formatStr(mWalletEntity.getWithdrawMoney() + mWalletEntity.getReportWithdrawMoney()));
        }
        // Example: on a 1080-pixel-wide display the indicator is 540 wide and slides to X = 540
        // for the reward tab.
        halfWidth = DensityUtils.getDisplayWidth(this) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomIndex.getLayoutParams();
        layoutParams.width = halfWidth;
        bottomIndex.setLayoutParams(layoutParams);

        viewswitcher.setInAnimation(this, R.anim.bottom_in);
        viewswitcher.setOutAnimation(this, R.anim.bottom_out);

        initView();
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With fewer than 20 wallet rows loaded, the list is emptied and page 0 is
                // requested again. Otherwise the next page is requested, so 20 rows lead to page 1
                // and 40 rows to page 2. setupWalletList appends, which is why the list is cleared
                // first.
                if (walletList.size() < 20) {
                    curPage = 0;
                    walletList.clear();
                    mWalletAdapter.notifyDataSetChanged();
                } else {
                    curPage++;
                }
                presenter.getWalletByA(curPage);
            }
        });
        // The commission tab is the starting tab, so the reward list stays hidden until ll_reward
        // is tapped.
        mRefreshLayout.setVisibility(View.GONE);

        presenter.getWalletByA();
        presenter.getWithdrawBillList();
    }

    //设置各个列表设配器
    private void initView() {
        mBillListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter reads the same billList object, so a row position indexes it
                // directly.
                WalletBillEntity billEntity = billList.get(position);
                if (selectBillMap.containsKey(billEntity.getWbID())) {
                    selectBillMap.remove(billEntity.getWbID());
                } else {
                    selectBillMap.put(billEntity.getWbID(), billEntity);
                }
                setSelectMoney();
                mBillAdapter.notifyDataSetChanged();
            }
        });

        // Backed by billList itself, so the appends in setupBillList show up after
        // notifyDataSetChanged. The check state comes from selectBillMap, which is why a tap
        // refreshes the whole adapter.
        mBillAdapter = new CommonAdapter<WalletBillEntity>(this, R.layout.adapter_wallet_bill, billList) {
            @Override
            public void convert(CommonViewHolder holder, WalletBillEntity entity) {
                if (selectBillMap.containsKey(entity.getWbID())) {
                    holder.setChecked(R.id.item_check, true);
                } else {
                    holder.setChecked(R.id.item_check, false);
                }
                holder.setText(R.id.item_tv_action, entity.getWbWText());
                holder.setText(R.id.item_tv_rmb, "￥" + CommonUtil.formatStr(entity.getWbAmount()));

                // Without a creation date the row shows only the label, so DateUtils never
                // receives an empty string.
                if (!TextUtils.isEmpty(entity.getWbCreateDate())) {
                    holder.setText(R.id.item_tv_date, "佣金 - " + DateUtils.StringToString(entity.getWbCreateDate(),
                            DateUtils.DateStyle.YYYY_p_MM_p_DD_HH_MM));
                } else {
                    holder.setText(R.id.item_tv_date, "佣金");
                }
            }
        };
        mBillListView.setAdapter(mBillAdapter);

        mWalletAdapter = new WalletAdapter(this, walletList);
        mWalletListview.setAdapter(mWalletAdapter);
    }


    //设置所选钱的总额
    private void setSelectMoney() {
        // Example: selecting bills of 10.5 and 30 shows "共2笔" and a total of 40.5. With nothing
        // selected, the count and total show 0.
        double sum = 0;
        for (WalletBillEntity entity : selectBillMap.values()) {
            sum += entity.getWbAmount();
        }
        tvTotalNum.setText("共" + selectBillMap.size() + "笔");
        withDrawMoney = sum;
        tvWithdrawMoney.setText(CommonUtil.formatStr(sum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 257, used by both TakeCaseActivity launches, is handled here. A result for
        // 289 from BindCardActivity changes nothing on this screen.
        if (resultCode == RESULT_OK && requestCode == 257) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showToast(String msg) {
        // Every message shown this way also hides progress and ends any load-more in progress, so
        // it can end a pending request.
        ToastUtils.showShortToast(msg);
        hideProgress();
        mRefreshLayout.finishLoadmore();
    }

    @OnClick({R.id.btn_withdraw, R.id.ll_commssion, R.id.ll_reward, R.id.title_left_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.btn_withdraw:
                // The checks run in order: no user does nothing, an unaudited user gets the
                // dialog, and a user with no card number goes to BindCardActivity. Only then does
                // the active tab decide what to withdraw.
                UserEntity userInfo = UserLiveData.getInstance().getUserInfo();
                if (null == userInfo) {
                    return;
                }
                if (userInfo.audit != 1) {//表示没有实名认证
                    showAuthDialog();
                    return;
                }
                if (TextUtils.isEmpty(userInfo.cardNumber)) {
                    startActivityForResult(new Intent(this, BindCardActivity.class), 289);
                    return;
                }
                if (curIndex == 0) {
                    // A commission withdrawal needs at least one ticked bill. It sends their
                    // summed amount and their ids with flag 1.
                    if (selectBillMap.size() == 0) {
                        ToastUtils.showShortToast("请选择提现金额");
                        return;
                    }
                    Intent intent = new Intent(this, TakeCaseActivity.class);
                    intent.putExtra("money", withDrawMoney);
                    intent.putExtra("flag", 1);//所选的钱是来自佣金
                    intent.putStringArrayListExtra("billArr", new ArrayList<String>(selectBillMap.keySet()));
                    intent.putExtra("cardNumber", userInfo.cardNumber);
                    startActivityForResult(intent, 257);
                } else if (curIndex == 1) {
                    String inputMoney = etInputMoney.getText().toString().trim();
                    // The input must be non-empty and pass CommonUtil.isFolat before
                    // Double.parseDouble runs on it.
                    if (TextUtils.isEmpty(inputMoney) || !CommonUtil.isFolat(inputMoney)) {
                        ToastUtils.showShortToast("请输入提现金额");
                        return;
                    }
                    // Without the intent's wallet, reward withdrawals stop silently, even if
                    // setWalletMoney has already supplied a balance.
                    if (null == mWalletEntity) {
                        return;
                    }
                    double putMoenyD;
                    putMoenyD = Double.parseDouble(inputMoney);

                    // Example with a ceiling of 100: 15 is rejected as too small, 150 as too
                    // large, and 20 through 100 proceed.
                    if (putMoenyD < 20) {
                        ToastUtils.showShortToast("提现金额必须大于20元");
                        return;
                    }
                    // The ceiling is the latest balance from setWalletMoney, or the intent's
                    // wallet balance until one arrives.
                    double ceiling = null != latestWithdrawMoney ? latestWithdrawMoney : mWalletEntity.getWithdrawMoney();
                    if (putMoenyD > ceiling) {
                        ToastUtils.showShortToast("可提现金额不足");
                        return;
                    }
                    Intent intent = new Intent(this, TakeCaseActivity.class);
                    intent.putExtra("money", putMoenyD);
                    intent.putExtra("cardNumber", userInfo.cardNumber);
                    intent.putExtra("flag", 2);//所选的钱是来自奖金
                    startActivityForResult(intent, 257);
                }
                break;
            case R.id.ll_commssion:
                // Switching back to the commission tab is refused while the reward list is loading
                // more. Bills are fetched again only if none are held.
                if (curIndex == 0) return;
                if (mRefreshLayout.isLoading()) return;
                curIndex = 0;
                btnWithdraw.setVisibility(View.VISIBLE);
                mBillListView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);

                bottomIndex.animate().translationX(0).setInterpolator(new AccelerateDecelerateInterpolator()).
                        setDuration(360).start();
                if (billList.size() == 0) {
                    presenter.getWithdrawBillList();
                }
                // The early return on an unchanged curIndex keeps each showNext or showPrevious
                // call paired with a real tab change, so the switcher stays in step with curIndex.
                viewswitcher.showNext();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.ll_reward:

                // The reward tab has no loading guard. It requests the current page only when no
                // wallet rows are held yet.
                if (curIndex == 1) return;
                curIndex = 1;
                btnWithdraw.setVisibility(View.VISIBLE);
                mBillListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                bottomIndex.animate().translationX(halfWidth).setInterpolator(new AccelerateDecelerateInterpolator()).
                        setDuration(360).start();
                viewswitcher.showPrevious();
                if (walletList.size() == 0) {
                    presenter.getWalletByA(curPage);
                }
                break;
            default:
                break;
        }
    }

    public void showAuthDialog() {
        // The dialog is built on first use and reused on later taps.
        if (null == authDialog) {
            authDialog = new MaterialDialog.Builder(this).content("实名认证通过后才可绑定哦!")
                    .positiveText("我知道了")
                    .build();
        }
        authDialog.show();
    }

    @Override
    public void setupBillList(ArrayList<WalletBillEntity> list) {
        // Appends to the list the bill adapter reads. Earlier rows and selections are kept.
        billList.addAll(list);
        mBillAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupWalletList(ArrayList<WalletList> list) {
        // Appends the page and ends the load-more animation that the listener started.
        walletList.addAll(list);
        mWalletAdapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setWalletMoney(double feeWithdrawMoney, double feeMediatorMoney, double feeTotalMoney) {
        // Updates the display and the reward ceiling; mWalletEntity keeps the amounts it arrived with.
        latestWithdrawMoney = feeWithdrawMoney;
        // Unlike initTitleBar, the total shown is taken as reported rather than summed from the
        // two balances.
        tvReward.setText(CommonUtil.formatStr(feeWithdrawMoney));
        etInputMoney.setHint(CommonUtil.formatStr(feeWithdrawMoney));
        tvCommssion.setText(CommonUtil.formatStr(feeMediatorMoney));
        tvMoney.setText(CommonUtil.formatStr(feeTotalMoney));
    }

}
