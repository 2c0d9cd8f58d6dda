/*
 * Fires background uploads whose results callers never see: share records, push-token binding, the
 * store QR code lookup and batched statistics events. Each method subscribes on its own and keeps
 * no Subscription, so callers cannot cancel or observe the outcome. The error callbacks are empty.
 * The share wrappers all go through backUploadShareData with a type code. uploadStatisticEvent
 * reads events from EventDBHelper, posts them through AppRepository and deletes them only after a
 * result reaches _onNext.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.db.EventDBHelper;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.entity.EventBean;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.SignatureUtils;
import com.renbevo.wula.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 后台上传业务
 * */

public class BackSilentUploadRepository extends BaseRepository {

    //楼盘
    public static final int TYPE_GARDEN = 1;
    //动态
    public static final int TYPE_ACTION = 2;
    //门店
    public static final int TYPE_STORE = 3;
    //360
    public static final int TYPE_360 = 4;
    //微信小程序
    public static final int TYPE_WXMIN=5;
    //线上带看
    public static final int TYPE_ONLINE=6;

    //楼盘评分
    public static final int TYPE_GARDEN_SCORE=8;

    /**
     * Fetched once in the constructor; only backUploadShareData uses it directly.
     */
    private ApiService apiService;

    /**
     * Holder-based lazy singleton, created on first call, with class initialization ensuring a
     * single instance.
     */
    public static BackSilentUploadRepository getInstance() {
        return BackSilentUploadRepositoryInstance.INSTANCE;
    }

    private static class BackSilentUploadRepositoryInstance {
        private static final BackSilentUploadRepository INSTANCE = new BackSilentUploadRepository();
    }

    private BackSilentUploadRepository() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * 楼盘分享
     * @param keyId 楼盘id
     */
    public void shareGarden(String keyId) {
        backUploadShareData(TYPE_GARDEN, keyId);
    }

    /**
     * 动态分享
     * @param keyId 动态id
     */
    public void shareNote(String keyId) {
        backUploadShareData(TYPE_ACTION, keyId);
    }

    /**
     * 门店分享
     * @param keyId 门店id
     */
    public void shareStore(String keyId) {
        backUploadShareData(TYPE_STORE, keyId);
    }

    /**
     * 360分享
     * @param keyId 360id
     */
    public void share360House(String keyId) {
        backUploadShareData(TYPE_360, keyId);
    }

    /**
     * 微信小程序分享
     */
    public void shareWechatMin() {
        // No item id applies here, so "-1" is sent as relationId.
        backUploadShareData(TYPE_WXMIN, "-1");
    }
    /**
     * (线上带看)楼盘分享
     * @param keyId 楼盘id
     */
    public void shareGardenOnline(String keyId){ backUploadShareData(TYPE_ONLINE,keyId); }

    /**
     * 楼盘评分分享
     * @param keyId 楼盘id
     */
    public void shareGardenScore(int keyId){ backUploadShareData(TYPE_GARDEN_SCORE,String.valueOf(keyId)); }

    /**
     * 分享上传
     *
     * @param type          分享类型, 1:楼盘（楼盘知识）, 2：动态, 3:  门店, 4:360
     * @param relIds        关联id
     */
    public void backUploadShareData(int type, String relIds) {
        // Body: appkey, signature, current session id, type code (e.g. TYPE_GARDEN = 1,
        // TYPE_GARDEN_SCORE = 8) and relationId as a string.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            object.put("type", type);
            object.put("relationId", relIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Subscribes at once; of the two subscribeOn calls, RxJava 1 uses the one nearest the
        // source, Schedulers.io(), and since the Subscription is not kept, nothing here can cancel
        // the upload.
        apiService.uploadShareRecord(object.toString())
                .subscribeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The empty onError stops RxJava from raising OnErrorNotImplementedException;
                    // a failed share record is dropped without retry.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * 获取当前账户的二维码,并保存至全局变量
     */
    public void getQRCode(int storeId) {
        StoreReponsitory.getInstance().getQRcode(storeId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            // The qrUrl string is stored globally in UserLiveData; if the key is
                            // absent, the JSONException is printed and the stored value stays as
                            // it was.
                            UserLiveData.getInstance().setStoreShareQrCode(jsonObject.getString("qrUrl"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so a failed lookup leaves any earlier QR code in place.
                    @Override
                    protected void _onError(String errorMsg, int errorCode) {

                    }
                });
    }

    /**
     * 将imcode绑定到推送
     * @param imcode 环信号
     */
    public void bindImcodeToXgToken(String imcode){
    	// Reads the push token saved under xgtoken; when none is stored, binding is skipped rather
    	// than sending an empty token, which is what unBindImcodeToXgToken sends.
    	String xgtoken = SharedPreferencesUtils.getString(Utils.context, "xgtoken", "");
    	if(!TextUtils.isEmpty(xgtoken)) {
    		AppRepository.getInstance().bindXgToken(xgtoken, imcode)
    		.subscribeOn(Schedulers.io())
    		.subscribeOn(Schedulers.newThread())
    		.unsubscribeOn(Schedulers.newThread())
    		.subscribe(new RxSubscriber() {
    			@Override
    			protected void _onNext(JSONObject jsonObject) {
    				
    			}
    			
    			@Override
    			protected void _onError(String errorMsg, int errorCode) {
    				
    			}
    		});
    	}
    }
    
    public void unBindImcodeToXgToken(String imcode){
        // The same call bindImcodeToXgToken makes, but with the token blanked; the reply is
        // ignored.
        AppRepository.getInstance().bindXgToken("", imcode)
    		.subscribeOn(Schedulers.io())
    		.subscribeOn(Schedulers.newThread())
    		.unsubscribeOn(Schedulers.newThread())
    		.subscribe(new RxSubscriber() {
    			@Override
    			protected void _onNext(JSONObject jsonObject) {
    				
    			}
    			
    			@Override
    			protected void _onError(String errorMsg, int errorCode) {
    				
    			}
    		});
    }




    /**
     * 获取统计库中的信息并且上传,上传成功后则清除统计信息
     */
    public void uploadStatisticEvent(){
        // A one-element array lets the anonymous Func1 record the batch's last record id and the
        // subscriber read it later, since anonymous classes can capture only effectively final
        // locals.
        final int[] batchRecordId = new int[1];
        // just(0) is only a trigger: the database read in map runs when the chain is subscribed,
        // on the io scheduler set below, not on the calling thread.
        Observable.just(0)
                .map(new Func1<Integer, List<EventBean>>() {
                    @Override
                    public List<EventBean> call(Integer integer) {
                        return EventDBHelper.getInstance().findAllEvent();
                    }
                })
                .flatMap(new Func1<List<EventBean>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<EventBean> events) {
                        if(events.size()>0){
                            // Remembers the recordes id of the list's last event; for example,
                            // events with ids 5, 6, 7 store 7, which is later passed to
                            // deleteEvent.
                            batchRecordId[0] = events.get(events.size() - 1).getRecordes_id();
                            return AppRepository.getInstance().uploadStatisticEvent(events);
                        }
                        // An empty table yields an empty stream, so no request is made and
                        // _onNext, and so the deletion, never runs.
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            // Deletion happens only here, after a result reaches _onNext; if the
                            // upload fails, _onError does nothing and the events stay stored for
                            // the next call.
                            EventDBHelper.getInstance().deleteEvent(batchRecordId[0]);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                    }
                });
    }


}
