/*
 * Collects bank card details, validates them and asks the presenter to bind the card. The
 * isChangeCard extra chooses between a fresh-bind mode and a change mode, and in change mode
 * initTitleBar prefills the fields from the cached user. Tapping the bank field asks the presenter
 * for the bank list, and the chosen bank comes back through selectBankCard, which sets avValue and
 * the shown name. On success the screen returns RESULT_OK, which makes BankInfoActivity refresh.
 */
package com.renbevo.wula.module.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.withdraw.BindCardPresenter;
import com.renbevo.wula.mvp.view.withdraw.BindCardView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 描述：绑定银行卡
 */
public class BindCardActivity extends BaseMvpActivity<BindCardView,BindCardPresenter> implements BindCardView {
    @Override
    public BindCardPresenter initPresenter() {
        return new BindCardPresenter(this);
    }

    @BindView(R.id.bingcard_et_name) EditText mEtName; //开户人
    @BindView(R.id.bingcard_et_id) TextView mTvBankId; //开户银行字段
    @BindView(R.id.bingcard_et_num) EditText mEtNum; //银行卡号
    @BindView(R.id.bingcard_et_branch) EditText mEtBranch; //开户行
    @BindView(R.id.bingcard_et_city) EditText mEtBankCity; //开户行所在城市
    @BindView(R.id.bingcard_btn_bing) Button mBtnBing; //绑定银行卡

    /**
     * Holds the id of the chosen bank, which is sent to the presenter together with the displayed
     * bank name. It stays empty until a bank is picked or prefilled.
     */
    String avValue; //把开户银行的id保存起来

    @Override protected void initTitleBar() {
        boolean isChangeCard = getIntent().getBooleanExtra("isChangeCard",false);
        String titleName;
        if(isChangeCard){ //更换银行卡
            titleName = "更换银行卡";
            mBtnBing.setText("立即更改");
            UserEntity userEntity = UserLiveData.getInstance().getUserInfo();
            //显示之前的银行卡信息
            String name = userEntity.cardholderName; //持卡人姓名
            if(!TextUtils.isEmpty(name)){
                mEtName.setText(name);
            }
            String num = userEntity.cardNumber; //卡号
            if(!TextUtils.isEmpty(num)){
                mEtNum.setText(num);
            }

            String cardBankAv = userEntity.cardBank; //开户银行av格式
            // Copied without an empty check, so in change mode the bank check on submit passes
            // whenever the stored bank id is non-empty, without picking the bank again.
            avValue = cardBankAv;

            String cardBankName = userEntity.cardBankText; //开户银行
            if(!TextUtils.isEmpty(cardBankName)){
                mTvBankId.setText(cardBankName);
            }

            String openBank = userEntity.cardCity; //开户行
            if(!TextUtils.isEmpty(openBank)){
                mEtBranch.setText(openBank);
            }

            String bankAddress = userEntity.bankCity; //开户行所在地
            if(!TextUtils.isEmpty(bankAddress)){
                mEtBankCity.setText(bankAddress);
            }

        }else{ //绑定银行卡
            titleName = "绑定银行卡";
        }
        new TitleBarBuilder(this).setNormalTitle(titleName).build();
    }

    @OnClick({R.id.bingcard_et_id , R.id.bingcard_btn_bing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bingcard_et_id: //开户银行字段
                // The spinner is cleared by error or showToast, since both hide progress.
                showProgress();
                presenter.getCardBank(); //获取银行卡列表
                break;
            case R.id.bingcard_btn_bing: //绑定银行卡按钮
                String name = mEtName.getText().toString();
                // Checks run in a fixed order and stop at the first failure with a toast: name,
                // match with the real name, bank, card number, branch, then city.
                if(TextUtils.isEmpty(name)){
                    showToast("请输入开户人姓名");
                    return ;
                }

                String trueName = UserLiveData.getInstance().getUserRealName(); //当前的真实姓名
                // The name is compared untrimmed, so " Li" with a leading space does not equal
                // "Li".
                if(!name.equals(trueName)){
                    showToast("持卡人姓名与账户名不一致，请选择其他银行卡或重新添加银行卡");
                    return;
                }

                if(TextUtils.isEmpty(avValue)){
                    showToast("请选择开户银行");
                    return;
                }

                // Only the card number is trimmed before it is validated and sent;
                // CommonUtil.checkBankCard decides what is accepted.
                String cardNum = mEtNum.getText().toString().trim();
                if(!CommonUtil.checkBankCard(cardNum)){
                    showToast("请输入正确的银行卡号");
                    return;
                }

                String branch = mEtBranch.getText().toString();
                if(TextUtils.isEmpty(branch)){
                    showToast("请输入开户行名称");
                    return;
                }

                String city = mEtBankCity.getText().toString();
                if(TextUtils.isEmpty(city)){
                    showToast("请输入开户行所在城市");
                    return;
                }

                showProgress();
                // The bank name sent is whatever the bank field currently displays, whether
                // prefilled or chosen.
                String bankName = mTvBankId.getText().toString();
                presenter.bindCard(name,avValue,bankName,cardNum,branch,city); //进行绑定银行卡操作
                break;
        }
    }

    /**
     * The position argument is not used; only the id and the shown name are kept.
     */
    @Override public void selectBankCard(String cardId,String cardNmae,int position) {
        avValue = cardId; //进行赋值保存
        mTvBankId.setText(cardNmae); //显示选中的开户银行
    }

    @Override public void error(String errorMsg) {
        showToast(errorMsg);
        hideProgress();
    }

    @Override public void updateSuccess() { //绑定完成，更换银行卡
        showToast("绑定银行卡成功");
        // RESULT_OK is what BankInfoActivity waits for before re-running setCardData.
        setResult(RESULT_OK);
        finish();
    }

    @Override public void showToast(String msg) { //显示错误提示
        ToastUtils.showShortToast(msg);
        hideProgress();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }
}
