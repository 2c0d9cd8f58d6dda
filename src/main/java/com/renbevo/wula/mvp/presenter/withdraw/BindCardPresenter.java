/*
 * Drives the bind-bank-card screen. getCardBank fetches the bank list as attribute values,
 * showMaterialDialog lets the user pick one, and bindCard sends the card details to the server.
 * The chosen bank's AvValue and label reach the view through selectBankCard, ready to be passed
 * back into bindCard. After a successful bind, the card fields of the user cached in UserLiveData
 * are overwritten and updateUserInfo publishes the change.
 */
package com.renbevo.wula.mvp.presenter.withdraw;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.AttReq;
import com.renbevo.wula.entity.AttributResponse;
import com.renbevo.wula.entity.AttributeBean;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.withdraw.BindCardView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BindCardPresenter extends BasePresenterBiz<BindCardView> {

    /**
     * Kept only as the context for building the bank dialog in showMaterialDialog.
     */
    private Context mContext;

    private CacheStorage cacheStorage;

    private IHttpRequest request;

    public BindCardPresenter(Context context) {
        this.mContext = context;
        cacheStorage = CacheStorage.getInstance();
        request = IHttpRequest.getInstance();
    }

    /**
     * 获取资源分类
     */
    public void getCardBank() {
        ArrayList<AttReq> arrlist = new ArrayList<AttReq>();
        // Asks for the single attribute pair (3, 9); the check on the response matches the same
        // pair as the strings "3" and "9".
        arrlist.add(new AttReq(3, 9));

        addSubscription(request.getAttribute(arrlist)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("连接服务器失败");
                    }

                    @Override
                    public void onNext(String str) {
                        try {
                            JSONObject object = new JSONObject(str);

                            Gson gson = new Gson();
                            ArrayList<AttributResponse> list = gson.fromJson(object.getString("AttReqArr"), new TypeToken<ArrayList<AttributResponse>>() {
                            }.getType());
                            // Only a 200 entry whose AsId and AvType equal "3" and "9" opens the
                            // dialog; a non-200 entry shows the top-level msg instead.
                            for (int i = 0; i < list.size(); i++) {
                                AttributResponse attributResponse = list.get(i);
                                if (attributResponse.status == 200) {
                                    if (attributResponse.AsId.equals("3") && attributResponse.AvType.equals("9")) {
                                        mView.showToast(null);

                                        showMaterialDialog(attributResponse.Attribute);
                                    }
                                } else {
                                    mView.showToast(object.optString("msg", ""));
                                }
                            }
                        } catch (JSONException e) {
                            // A missing AttReqArr key is also reported as a connection failure.
                            mView.showToast("连接服务器失败");
                            e.printStackTrace();
                        }
                    }
                }));


    }

    /**
     * Builds the dialog labels from AvText in list order, so the index the dialog reports points
     * at the same entry in attribute. An empty list gives a dialog with no items.
     */
    public void showMaterialDialog(ArrayList<AttributeBean> attribute) {
        final ArrayList<String> textList = new ArrayList<>();
        for (AttributeBean a : attribute
                ) {
            textList.add(a.AvText);
        }

        new MaterialDialog.Builder(mContext)
                .title("选择银行卡")
                .items(textList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is a position in textList, and textList matches attribute one to
                        // one, so this AvValue belongs to the tapped label.
                        String avValue = attribute.get(which).AvValue;
                        mView.selectBankCard(avValue, text.toString(), which);

                    }
                })
                .show();
    }

    /**
     * Sends name, bank value, number, branch and city to the server. avTxt is not sent and is only
     * stored locally after success. On success, branch is saved into cardCity and bankCity into
     * bankCity, and updateUserInfo publishes the changed user before the view is told.
     */
    public void bindCard(final String name, final String avValue, final String avTxt, final String number, String branch, String bankCity) {
        addSubscription(request.updateBankCard(name, avValue, number, branch, bankCity)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        UserEntity userEntity = UserLiveData.getInstance().getUserInfo();
                        userEntity.cardholderName = name;
                        userEntity.cardNumber = number;
                        userEntity.cardBank = avValue;
                        userEntity.cardBankText = avTxt;
                        userEntity.cardCity = branch;
                        userEntity.bankCity = bankCity;
                        UserLiveData.getInstance().updateUserInfo(userEntity);
                        mView.updateSuccess();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.showToast(msg);
                    }
                }));
    }
}
