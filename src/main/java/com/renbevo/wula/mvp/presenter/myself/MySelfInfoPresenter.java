/*
 * Backs the profile screen. It loads the user, uploads a new avatar, changes the work-year value
 * through a wheel dialog, and binds a WeChat account. Each successful request first writes the
 * change into the shared UserLiveData and then updates the MySelfInfoView, so other readers of
 * UserLiveData see the same data. Every request is registered with addSubscription, and each
 * failure shows the server message as a toast. updateWorkYear is private and is reached only
 * through the dialog opened by showChangeYear.
 */
package com.renbevo.wula.mvp.presenter.myself;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.ApiException;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.ChangeWheelDialog;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.view.myself.MySelfInfoView;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SignatureUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MySelfInfoPresenter extends BasePresenterBiz<MySelfInfoView> {
    private Context mContext;
    private IHttpRequest iHttpRequest;
    private CacheStorage mCacheStorage;
    /**
     * Kept as a field so the dialog listener can dismiss the same dialog it belongs to. Each call
     * to showChangeYear replaces it.
     */
    private ChangeWheelDialog dialog;

    public MySelfInfoPresenter(Context mContext) {
        this.mContext = mContext;
        iHttpRequest = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
    }

    public void getUserDetails() {
        addSubscription(iHttpRequest.getUserByADetail()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // If GsonConvert cannot map the data, the exception is printed, and
                            // neither UserLiveData nor the view changes.
                            UserEntity userEntity = GsonConvert.fromJson(data.toString(), UserEntity.class);
                            UserLiveData.getInstance().updateUserInfo(userEntity);
                            mView.setupView(userEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }


    /**
     * Runs as one chain: the uri is decoded to a Bitmap, the Bitmap is encoded as a Base64 string,
     * and that string is uploaded as a "jpg". filePath is not uploaded; it is only used to update
     * the local profile once the upload succeeds.
     */
    public void updateUserFace(final Uri uri, final String filePath){
        addSubscription(Observable
                .just(uri)


                .map(new Func1<Uri, Bitmap>() {
                    @Override
                    public Bitmap call(Uri uri) {
                        // Stays null if the stream cannot be opened. BitmapFactory.decodeStream
                        // also returns null for data it cannot decode.
                        Bitmap bitmap = null;
                        // try-with-resources closes the stream even when decoding fails.
                        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                            bitmap =  BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                })
                .map(new Func1<Bitmap, String>() {
                    @Override
                    public String call(Bitmap bitmap) {
                        return SignatureUtils.GetImageBase64Str(bitmap);
                    }
                })
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String base64Str) {
                        Observable<String> observable ;
                        // An empty Base64 result becomes an ApiException error on the stream, so
                        // nothing is uploaded and the subscriber's error path runs instead.
                        if(!TextUtils.isEmpty(base64Str)){
                            observable = iHttpRequest.updateUserFace(base64Str, "jpg");
                        }else{
                            observable = Observable.error(new ApiException());
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {

                        // With an empty filePath the server still gets the new avatar, but neither
                        // UserLiveData nor the view is refreshed.
                        if(!TextUtils.isEmpty(filePath)){
                            UserLiveData.getInstance().updateUserImgFace(filePath);
                            mView.setupView(UserLiveData.getInstance().getUserInfo());
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * The inage value of the current user sets where the wheel starts. An empty value starts it at
     * 0, and a value that is not a number makes Integer.parseInt throw before the dialog is built.
     */
    public void showChangeYear(Context context,final String workTime){
        String age = UserLiveData.getInstance().getUserInfo().inage;
        int currentAge = 0;
        if(!TextUtils.isEmpty(age)){
            currentAge = Integer.parseInt(age);
        }
        dialog = new ChangeWheelDialog(context, currentAge);
        dialog.setTimeWheelListener(new ChangeWheelDialog.TimeWheelListener() {
            @Override
            public void onTimeListener(String ageStr) {

                // The picked value is subtracted from the current year. For example, picking "5"
                // gives a year five less than the current one.
                int year = DateUtils.getYear(new Date()) - Integer.parseInt(ageStr);
                // A request is sent only when there is no workTime yet or the computed year
                // differs from it. Picking the same value therefore sends nothing, and workTime
                // has to be numeric text.
                if(TextUtils.isEmpty(workTime)){
                    updateWorkYear(year);
                }else{
                    if(Integer.parseInt(workTime) != year){
                        updateWorkYear(year);
                    }
                }
                // The dialog closes after every pick, whether or not a request was sent.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Reads "openid" and a display name from the result map. A missing key gives null, and that
     * null is sent as is.
     */
    public void updateWechat( Map<String, String> result){
        final String openid = result.get("openid");
        final String uid;
        if(result.containsKey("screen_name")){
            uid = result.get("screen_name");
        }else{
            uid = result.get("name");
        }
        //如果没有screen_name字段，则取name字段。
        addSubscription(iHttpRequest.updateWeChat(uid, openid)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    protected void _onNext(JSONObject data) {
                        // The shared user is updated with the display name before the view
                        // receives both values.
                        UserLiveData.getInstance().updateUserWechat(uid);

                        mView.wechatBind(openid, uid);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * On success the year is stored as a string, both in UserLiveData and on the view.
     */
    private void updateWorkYear(final int year){
        addSubscription(iHttpRequest.updateInage(year)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    protected void _onNext(JSONObject data) {
                        String sYear = String.valueOf(year);
                        UserLiveData.getInstance().updateUserWorkYear(sYear);
                        mView.setupWorkYear(sYear);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }) );
    }

}
