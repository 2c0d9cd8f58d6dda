/*
 * Builds the JSON request bodies for circle operations and hands them to the shared ApiService,
 * returning RxJava 1 observables. Every body carries the app key, a SHA-1 signature and the
 * session id from UserLiveData, and free text goes through urlEncoder. The list methods parse the
 * response themselves on the io scheduler. They emit the decoded list when status is 200 and an
 * RxjavaFlatmapThrowable otherwise, while the remaining methods return the service observable
 * untouched. The list form of the complaint call first turns image paths into Base64 entries and
 * then delegates to the JSONArray form.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.data.net.RxjavaFlatmapThrowable;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.entity.CircleMessageEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CircleRepository extends BaseRepository {
    /**
     * Fetched once from RetrofitUtils in the private constructor and shared by every request of
     * the singleton.
     */
    private ApiService apiService;

    // 所有的圈子
    public static final int LIST_ALL = 1;
    // 自己的圈子
    public static final int LIST_SELF = 2;


    /**
     * Values for cirType; getCircleList sends cirType only when the list type is LIST_ALL.
     */
    public static final int TYPE_ACTION = 1;//活动
    public static final int TYPE_JOB = 2;//岗位

    private CircleRepository() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * Holder class: the JVM initializes it, and so creates the single instance, on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    private static class CircleRepositoryInstance {
        private static final CircleRepository INSTANCE = new CircleRepository();
    }

    public static CircleRepository getInstance() {
        return CircleRepositoryInstance.INSTANCE;
    }


    /**
     * Requests one page of PAGESIZE circles for the given list type; for LIST_SELF the cirType
     * argument is ignored and not sent.
     */
    public Observable<List<CircleEntity>> getCircleList(int listType, int cirType, int curPage) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("PageSize", PAGESIZE);
            item.put("CurPage", curPage);
            item.put("listType", listType);
            if (listType == LIST_ALL) {
                item.put("cirType", cirType);//圈子类型 1活动 2岗位
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService
                .getCircleList(item.toString())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<CircleEntity>>>() {
                    @Override
                    public Observable<List<CircleEntity>> call(String s) {
                        // An empty body, a status other than 200, malformed JSON or a null Gson
                        // result all fall through to the error observable, so a subscriber gets
                        // either the whole list or onError.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                if (obj.getInt("status") == 200) {
                                    // circleArr holds the array as text; Gson decodes it through
                                    // the TypeToken, which keeps the ArrayList element type at
                                    // runtime.
                                    List<CircleEntity> entities = new Gson().fromJson(obj.getString("circleArr"),
                                            new TypeToken<ArrayList<CircleEntity>>() {
                                            }.getType());
                                    if (entities != null) {
                                        return Observable.just(entities);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // RxjavaFlatmapThrowable carries no message, so subscribers cannot tell an
                        // empty body from a non-200 status.
                        return Observable.error(new RxjavaFlatmapThrowable());
                    }
                });
    }

    /**
     * Search form: sends the keyword in cirSearch, sends no cirType, and parses the response
     * exactly like the type-based form.
     */
    public Observable<List<CircleEntity>> getCircleList(int listType, String cirSearch, int curPage) {

        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // An empty keyword makes urlEncoder return null, and putting null removes the key, so
            // an empty search omits cirSearch.
            item.put("cirSearch", urlEncoder(cirSearch));//搜索关键词
            item.put("listType", listType);//列表类型 1所有的圈子 2自己的圈子
            item.put("PageSize", PAGESIZE);//每页记录数
            item.put("CurPage", curPage);//当前请求页数
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService
                .getCircleList(item.toString())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<CircleEntity>>>() {
                    @Override
                    public Observable<List<CircleEntity>> call(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                if (obj.getInt("status") == 200) {
                                    List<CircleEntity> entities = new Gson().fromJson(obj.getString("circleArr"),
                                            new TypeToken<ArrayList<CircleEntity>>() {
                                            }.getType());
                                    if (entities != null) {
                                        return Observable.just(entities);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return Observable.error(new RxjavaFlatmapThrowable());
                    }
                });
    }

    /**
     * Posts a new circle; the garden and image arrays are embedded as nested JSON arrays, and the
     * raw response string is returned for the caller to read.
     */
    public Observable<String> createCircle(int type, String content, String address, JSONArray gardenArr, JSONArray imgArr) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("type", type);
            // An empty address or content becomes null from urlEncoder and its key is left out of
            // the body.
            item.put("address", urlEncoder(address));
            item.put("content", urlEncoder(content));
            item.put("GardenList", gardenArr);
            item.put("ImgList", imgArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.newCircle(item.toString());
    }

    /**
     * 获取未读的圈子消息数
     */
    public Observable<String> getCircleMessageCount() {
        // Sends only the three common fields; the count comes back inside the raw response string.
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCircleMessageCount(item.toString());
    }

    /**
     * Pages through circle messages; the array is read from msgArr instead of circleArr, and
     * success and failure are otherwise handled as in getCircleList.
     */
    public Observable<List<CircleMessageEntity>> getCircleMessageList(int curPage) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("CurPage", curPage);
            item.put("PageSize", PAGESIZE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService
                .getCircleMessageList(item.toString())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<CircleMessageEntity>>>() {
                    @Override
                    public Observable<List<CircleMessageEntity>> call(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                if (obj.getInt("status") == 200) {
                                    List<CircleMessageEntity> entities = new Gson().fromJson(obj.getString("msgArr"),
                                            new TypeToken<ArrayList<CircleMessageEntity>>() {
                                            }.getType());
                                    if (entities != null) {
                                        return Observable.just(entities);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return Observable.error(new RxjavaFlatmapThrowable());
                    }
                });
    }

    /**
     * Returns the raw detail response for one circle id, with no status check or parsing here.
     */
    public Observable<String> getCircleDetail(int ciId) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("ciId", ciId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getCircleDetail(item.toString());
    }

    /**
     * 删除动态
     */
    public Observable<String> deleteCircle(int ciId) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("ciId", ciId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The deletion result is not inspected; the subscriber reads it from the returned string.
        return apiService.deleteCircle(item.toString());
    }

    /**
     * 点赞接口
     */
    public Observable<String> doCircleLike(int ciId) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("ciId", ciId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.circleLike(item.toString());
    }

    /**
     * 转发动态
     */
    public Observable<String> doCircleShare(int shareCiId, String shareWord) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("shareCiId", shareCiId);
            // The share text is URL-encoded; empty text drops shareWord from the body.
            item.put("shareWord", urlEncoder(shareWord));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.circleShare(item.toString());
    }

    /**
     * 动态评论
     */
    public Observable<String> doCircleComment(int ciId, int quoterId, String details) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("ciId", ciId);
            // Only a positive quoterId is sent; zero or a negative value leaves the key out.
            if (quoterId > 0) {
                item.put("quoterId", quoterId);
            }
            item.put("details", urlEncoder(details));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.circleComment(item.toString());
    }

    /**
     * 删除评论
     */
    public Observable<String> doCommentDelete(int cicId) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // cicId names a comment id, a different key from ciId used by the circle calls.
            item.put("cicId", cicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.circleCommentDelete(item.toString());
    }

    /**
     * Prepares the complaint images: drops empty paths from the caller's own list, encodes each
     * remaining file to Base64 on the io scheduler, gathers the entries and then posts through the
     * JSONArray overload.
     */
    public Observable<String> circleComplaints(int respondent, String uContext, List<String> imgList) {
        if (imgList != null) {
            Iterator iterator = imgList.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                if (TextUtils.isEmpty(path)) {
                    // Removing through the iterator lets the list change during the loop without a
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }

        // A null list becomes an empty one; Observable.from then emits nothing, toList still emits
        // one empty list, and the complaint goes out with an empty Img array.
        return Observable.from(imgList != null ? imgList : new ArrayList<String>())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, JSONObject>() {
                    @Override
                    public JSONObject call(String s) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Each path becomes an object holding the Base64 text and the fixed
                            // extension jpg, whatever the source file type is.
                            jsonObject.put("ImgFaceBase64", SignatureUtils.compressFileToBase64(s));
                            jsonObject.put("ImgFaceExName", "jpg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return jsonObject;
                    }
                })
                .toList()
                .flatMap(new Func1<List<JSONObject>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<JSONObject> list) {
                        JSONArray array = new JSONArray();
                        for (JSONObject obj : list) {
                            array.put(obj);
                        }
                        // array is a JSONArray, so this resolves to the overload below rather than
                        // recursing into this method.
                        return circleComplaints(respondent, uContext, array);
                    }
                });
    }

    /**
     * 动态投诉
     */
    public Observable<String> circleComplaints(int respondent, String uContext, JSONArray arr) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            item.put("ucRespondent", respondent);
            item.put("ucContext", urlEncoder(uContext));
            // Img holds the entries built by the list overload, or whatever array a caller passes
            // directly.
            item.put("Img", arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.circleComplaints(item.toString());
    }

    /**
     * 分享楼盘笔记到圈子
     */
    public Observable<String> shareNoteToCircle(String noteId) {
        JSONObject item = new JSONObject();
        try {
            item.put("appkey", AppConfig.APPKEY);
            item.put("signature", SignatureUtils.getSHA1());
            item.put("sessionid", UserLiveData.getInstance().getSession());
            // noteId is sent as a plain string, without URL encoding.
            item.put("noteId", noteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.shareNoteToCircle(item.toString());
    }
}
