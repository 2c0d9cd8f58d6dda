/*
 * Drives the bank-card identity verification screen. It loads the user, fetches and caches the
 * bank list, lets the user pick a bank in a dialog, validates the bank fields, and submits
 * identity images together with the card details. The chosen bank id lives in bankNameId, which is
 * set either from the loaded user's saved bank or from a dialog selection, and submission stops
 * without it. bankList is filled by getCardBank and read by showMaterialDialog. A successful
 * submission patches the shared UserLiveData user rather than refetching it.
 */
package com.renbevo.wula.mvp.presenter.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.auth.MyselfAuthView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Des：用户实名或验证
 */

public class MyselfAuthPresenter extends BasePresenterBiz<MyselfAuthView> {
    private Context mContext;
    private IHttpRequest mIHttpRequest;
    /**
     * Cached bank options from the attribute request. The field stays null until a matching
     * response arrives.
     */
    private ArrayList<AttributeBean> bankList;
    /**
     * Id of the chosen bank, taken from AvValue or from the user's cardBank, and required by
     * updateUserAuthWithBank.
     */
    private String bankNameId;
    /**
     * Set only by getUserDetails, which also copies it into UserLiveData.
     */
    private UserEntity mUserEntity;

    public MyselfAuthPresenter(Context context) {
        mContext = context;
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * 获取银行卡列表
     */
    public void getCardBank() {
        // A non-empty cached list skips the network and opens the dialog at once. An empty list
        // cached earlier causes a new request.
        if (bankList != null && bankList.size() > 0) {//之前请求过
            showMaterialDialog();
            return;
        }
        ArrayList<AttReq> reqses = new ArrayList<>();
        // Asks for one attribute group identified by the pair 3 and 9. The response loop below
        // matches the same pair as strings.
        reqses.add(new AttReq(3, 9));
        addSubscription(mIHttpRequest.getAttribute(reqses)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a connection-failure toast and leave bankList
                        // unchanged.
                        mView.showToast("连接服务器失败");
                    }

                    @Override
                    public void onNext(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            ArrayList<AttributResponse> responseses = new Gson().fromJson(jsonObject.getString("AttReqArr"), new TypeToken<ArrayList<AttributResponse>>() {
                            }.getType());
                            // Each response entry is checked in turn. Status 200 with AsId "3" and
                            // AvType "9" fills bankList and opens the dialog if the list has
                            // items. Any non-200 entry shows the top-level msg, or an empty string
                            // when msg is absent.
                            for (int i = 0; i < responseses.size(); i++) {
                                AttributResponse attributResponse = responseses.get(i);
                                if (attributResponse.status == 200) {
                                    if (attributResponse.AsId.equals("3") && attributResponse.AvType.equals("9")) {
                                        mView.showToast(null);
                                        bankList = attributResponse.Attribute;
                                        if (bankList != null && bankList.size() > 0) {
                                            showMaterialDialog();
                                        }
                                    }
                                } else
                                    mView.showToast(jsonObject.optString("msg", ""));
                            }
                        } catch (Exception e) {
                            // Any exception here, such as a missing AttReqArr key or a null parsed
                            // list, shows the generic bank-list failure toast.
                            mView.showToast("获取银行列表失败,请稍后重试");
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 提交认证信息并更新银行卡号
     */
    public void updateUserAuthWithBank(final String IdNumber, final int sex, final Bitmap IdCardAFile, final String cardAFilePath,
                                       final Bitmap IdCardBFile, final String cardBFilePath, final String extraPath,
                                       final Bitmap extraPhoto1, final Bitmap extraPhoto2) {
        // Checks run in a fixed order: bank chosen, card number present, card number valid,
        // branch, branch city. The first failure shows a toast and returns before any image is
        // encoded or progress is shown.
        if (TextUtils.isEmpty(bankNameId)) {
            ToastUtils.showShortToast("请选择开户银行");
            return;
        }
        final String bankCardNumber = mView.getBankCardNumber();
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showShortToast("请输入银行卡号");
            return;
        }
        if (!CommonUtil.checkBankCard(bankCardNumber)) {
            ToastUtils.showShortToast("请输入正确的银行卡号");
            return;
        }

        final String bankBranch = mView.getBankBranch();
        if (TextUtils.isEmpty(bankBranch)) {
            ToastUtils.showShortToast("请输入开户支行名称");
            return;
        }

        final String branchCity = mView.getBankBranchCity();
        if (TextUtils.isEmpty(branchCity)) {
            ToastUtils.showShortToast("请输入开户支行所在城市");
            return;
        }

        // Each image is optional and encoded separately, and a missing bitmap is sent as null.
        String IdCardABase64 = null;
        if (IdCardAFile != null) {
            IdCardABase64 = SignatureUtils.GetImageBase64Str(IdCardAFile);
        }
        String IdCardBBase64 = null;
        if (IdCardBFile != null) {
            IdCardBBase64 = SignatureUtils.GetImageBase64Str(IdCardBFile);
        }
        String extraBase64 = null;
        if (extraPhoto1 != null) {
            extraBase64 = SignatureUtils.GetImageBase64Str(extraPhoto1);
        }

        String extraBase64_2 = null;
        if (extraPhoto2 != null) {
            extraBase64_2 = SignatureUtils.GetImageBase64Str(extraPhoto2);
        }
        mView.showProgress();
        // The real name sent comes from the shared UserLiveData user, not from this screen's
        // arguments.
        addSubscription(mIHttpRequest.updateAuthWithBankcard(IdNumber, sex, IdCardABase64, IdCardBBase64, extraPath, extraBase64, extraBase64_2,
                UserLiveData.getInstance().getUserRealName(), bankNameId, bankCardNumber, bankBranch, branchCity)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        UserEntity userEntity = UserLiveData.getInstance().getUserInfo();
                        // ID card paths are stored only when a new image went up with a non-empty
                        // path, so existing paths stay when an image was not resent.
                        if (IdCardAFile != null && !TextUtils.isEmpty(cardAFilePath)) {
                            userEntity.idCardA = cardAFilePath;
                        }
                        if (IdCardBFile != null && !TextUtils.isEmpty(cardBFilePath)) {
                            userEntity.idCardB = cardBFilePath;
                        }
                        userEntity.idNumber = IdNumber;
                        // audit becomes 3 locally right after submission, without reading the
                        // response body.
                        userEntity.audit = 3;
                        userEntity.sex = sex;
                        UserLiveData.getInstance().updateUserInfo(userEntity);
                        mView.showToast("认证申请已经提交");
                        mView.authSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * Builds the dialog items from bankList, so it runs once that list is loaded. Choosing a row
     * stores its AvValue in bankNameId and passes the id, label and position to the view.
     */
    public void showMaterialDialog() {
        new MaterialDialog.Builder(mContext)
                .title("选择银行卡")
                .items(bankList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        bankNameId = bankList.get(position).AvValue;
                        mView.setBankName(bankNameId, text.toString(), position);
                    }
                })
                .show();

    }

    /**
     * 获取用户详情
     */
    public void getUserDetails() {
        mView.showProgress();
        addSubscription(mIHttpRequest.getUserByADetail()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        mView.hideProgress();
                        try {
                            mUserEntity = GsonConvert.fromJson(object.toString(), UserEntity.class);
                            if (mUserEntity != null) {
                                // Preloading bankNameId from the saved cardBank lets a user who
                                // already has a bank submit without opening the dialog again.
                                bankNameId = mUserEntity.cardBank;
                                UserLiveData.getInstance().updateUserInfo(mUserEntity);

                                mView.setupUserView(mUserEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // Errors only hide the progress indicator, and no message is shown.
                        mView.hideProgress();
                    }
                }));
    }
}
