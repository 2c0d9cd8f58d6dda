/*
 * Shows the user's bound bank card with its number masked, or an empty state with an add button
 * when there is none, and lets the user change, unbind or add a card. initTitleBar reads the
 * cached user once and fills the views. Change and add open BindCardActivity for a result, and a
 * RESULT_OK return re-runs setCardData. Unbinding goes through a confirmation dialog and then the
 * presenter. The outcome arrives in updateSuccess or showToast, and both end the progress
 * indicator started before the call.
 */
package com.renbevo.wula.module.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.withdraw.BindInfoPresenter;
import com.renbevo.wula.mvp.view.withdraw.BindInfoView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 描述：银行卡信息
 */
public class BankInfoActivity extends BaseMvpActivity<BindInfoView,BindInfoPresenter> implements BindInfoView {
    @Override public BindInfoPresenter initPresenter() {
        return new BindInfoPresenter(this);
    }

    @BindView(R.id.empty_bankinfo) View emptyView;
    @BindView(R.id.inflater_bankinfo) View inflaterView;
    @BindView(R.id.bi_tv_bankname) TextView biTvBankname;
    @BindView(R.id.bi_tv_banknum) TextView biTvBanknum;
    @BindView(R.id.bi_btn_change) Button biBtnChange;
    @BindView(R.id.bi_btn_unbind) Button biBtnUnbind;

    /**
     * Captured once in initTitleBar; later refreshes reuse this same object rather than reading
     * UserLiveData again.
     */
    private UserEntity userEntity; //用户信息

    @Override protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("银行卡详情").build();
        userEntity = UserLiveData.getInstance().getUserInfo();
        setCardData();
    }

    //显示当前银行卡的信息
    private void setCardData(){
        // When the user is null or has no card number nothing is changed, so both containers keep
        // whatever visibility the layout gives them.
        if(userEntity != null && !TextUtils.isEmpty(userEntity.cardNumber)){
            emptyView.setVisibility(View.GONE);
            inflaterView.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(userEntity.cardBankText)){
                biTvBankname.setText(userEntity.cardBankText); //银行卡的名称
            }

            if(!TextUtils.isEmpty(userEntity.cardNumber)){
                if(userEntity.cardNumber.length() > 4){ //银行卡号超过四位才会显示前四位和后四位
                    String num = userEntity.cardNumber;
                    // The end index works out to 4, so this takes the first four digits. For
                    // example, 1234567890 gives 1234 here and 7890 from the next line, and
                    // 1234*********7890 is shown. The mask is always nine asterisks, whatever the
                    // length.
                    String oneNum = num.substring(0,num.length() - (num.length() - 4));
                    String twoNum = num.substring(num.length() - 4,num.length());
                    String finalNum = oneNum + "*********" + twoNum;

                    biTvBanknum.setText(finalNum);
                }else{
                    biTvBanknum.setText(userEntity.cardNumber); //银行卡号的前4位和后4位或者全部
                }
            }
        }
    }

    @OnClick({R.id.bi_btn_change,R.id.bi_btn_unbind, R.id.btn_empty_bankinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bi_btn_change: //更换银行卡
                Intent intent = new Intent(this,BindCardActivity.class);
                intent.putExtra("isChangeCard",true);
                // onActivityResult does not check the request code, so any RESULT_OK return
                // refreshes the card.
                startActivityForResult(intent,501);
                break;
            case R.id.bi_btn_unbind: //解除银行卡
                new MaterialDialog.Builder(this)
                        .content("确认解除银行卡")
                        .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The spinner stays up until the presenter reports back through
                                // updateSuccess or showToast.
                                showProgress();
                                presenter.updateBankCard();
                            }
                        })
                        .negativeText("取消").negativeColorRes(R.color.color_hint_normal)
                        .show();
                break;
            case R.id.btn_empty_bankinfo: //解绑页面添加银行卡按钮
                if(userEntity != null){
                    // Only audit 1 opens the binding screen. Audit 0 or 2 and audit 3 each show a
                    // different refusal, and any other value does nothing.
                    if(userEntity.audit == 1){
                        startActivityForResult(new Intent(this,BindCardActivity.class),257);
                    }else if(userEntity.audit == 0 || userEntity.audit == 2){
                        ToastUtils.showShortToast("您还没有做过实名认证，不能提现");
                    }else if(userEntity.audit == 3){
                        ToastUtils.showShortToast("您正在实名认证中，暂时不能提现");
                    }
                }
                break;
        }
    }

    @Override public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
        // Hiding progress here means every message routed through showToast also ends the spinner.
        hideProgress();
    }

    @Override public void updateSuccess() { //解绑银行卡成功回调
        showToast("解除绑定成功");
        hideProgress();
        // The switch to the empty state is local only; userEntity itself is left unchanged.
        emptyView.setVisibility(View.VISIBLE);
        inflaterView.setVisibility(View.GONE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Any request code is accepted here, covering both the change and the add flows.
            setCardData(); //设置当前银行卡的信息
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_bank_info;
    }
}
