/*
 * Builds signed JSON requests for garden listings, garden comparison, classified garden resources,
 * online gardens, questionnaires and report history. Each request goes through the shared
 * ApiService and comes back as an RxJava 1 Observable. Every request starts with the same three
 * fields: appkey, a SHA-1 signature and the session id from UserLiveData, and then adds fields
 * specific to the call. Some methods return the service Observable untouched, while others parse
 * the response string with Gson into entities. They also differ in whether they set IO and
 * main-thread schedulers. The single instance is reached through getInstance.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.data.net.ApiException;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.GardenOnlineEntity;
import com.renbevo.wula.entity.QuestionnaireAnswers;
import com.renbevo.wula.entity.QuestionnaireEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GardenRepository extends BaseRepository {
    /**
     * Obtained once in the constructor from the RetrofitUtils singleton and reused by every
     * request method.
     */
    private ApiService apiService;

    /**
     * Private, so the only instance is the one the holder class creates.
     */
    private GardenRepository() {
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds INSTANCE, only on the
     * first getInstance call, and class initialization runs once even when callers arrive
     * concurrently.
     */
    private static class GardenRepositoryInstance {
        private static final GardenRepository INSTANCE = new GardenRepository();
    }

    public static GardenRepository getInstance() {
        return GardenRepositoryInstance.INSTANCE;
    }

    /**
     * 获取楼盘列表
     */
    public Observable<List<GardenList>> getGardenList(String searchTxt, int page, int pageSize) {
        // Fields are put one by one inside a try; if a put throws, the trace is printed and the
        // request is still sent with the fields already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // City comes from LocalStorage as an id or a name and, like SearchTxt, goes through
            // CommonUtil.urlEncoder before being put.
            jsonObject.put("City", CommonUtil.urlEncoder(LocalStorage.getInstance().getCityIdOrCityName()));
            jsonObject.put("SearchTxt", CommonUtil.urlEncoder(searchTxt));
            jsonObject.put("CurPage", page);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // flatMap lets the parser answer with either a value or an error Observable. subscribeOn
        // moves subscription to the IO scheduler, and there is no observeOn, so results reach the
        // caller on the thread the service emits on.
        return apiService.getGardenList(jsonObject.toString()).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<List<GardenList>>>() {
            @Override
            public Observable<List<GardenList>> call(String response) {
                // A value is emitted only when the body is non-empty, status is 200 and GardenList
                // parses to a non-empty list. For example, {"status":200,"GardenList":[]} falls
                // through to the ApiException, so an empty page arrives as an error.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 200) {
                            Gson gson = new Gson();
                            final List<GardenList> gardenLists = gson.fromJson(jsonObject.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            if (gardenLists != null && gardenLists.size() > 0) {
                                return Observable.just(gardenLists);
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException (missing status or GardenList) is only logged and ends
                        // in the ApiException below. Gson parse errors are not caught here and
                        // reach the subscriber as onError through flatMap.
                        e.printStackTrace();
                    }
                }
                return Observable.error(new ApiException());
            }
        });
    }

    /**
     * 获取对比楼盘列表
     */
    public Observable<List<GardenList>> getBattleGarden() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same rules as getGardenList: only status 200 with a non-empty GardenList is emitted, and
        // anything else becomes an ApiException. There is also no observeOn here.
        return apiService.getGardenContrastList(jsonObject.toString()).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<List<GardenList>>>() {
            @Override
            public Observable<List<GardenList>> call(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 200) {
                            Gson gson = new Gson();
                            final List<GardenList> gardenLists = gson.fromJson(jsonObject.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                            }.getType());
                            if (gardenLists != null && gardenLists.size() > 0) {
                                return Observable.just(gardenLists);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return Observable.error(new ApiException());
            }
        });

    }

    /**
     * 添加对比楼盘
     */
    public Observable<String> addBattleGarden(String gardenId) {
        // Wraps the single id in a one-element array and delegates to the JSONArray overload.
        JSONArray gardenIds = new JSONArray();
        gardenIds.put(gardenId);
        return addBattleGarden(gardenIds);
    }

    /**
     * 添加对比楼盘
     */
    public Observable<String> addBattleGarden(List<String> gardenIdList) {
        JSONArray gardenIds = new JSONArray();
        // Copies the ids in order. The loop sits outside any try, so a null list throws a
        // NullPointerException straight to the caller.
        for (String gardenId : gardenIdList) {
            gardenIds.put(gardenId);
        }
        return addBattleGarden(gardenIds);
    }

    /**
     * 添加对比楼盘
     */
    public Observable<String> addBattleGarden(JSONArray gardenIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // The array is embedded as a nested JSON array, not as a string.
            jsonObject.put("gIdList", gardenIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service Observable is returned as is, with no parsing and no schedulers applied.
        return apiService.newGardenContrast(jsonObject.toString());
    }

    /**
     * 删除对比楼盘
     */
    public Observable<String> deleteBattleGarden(String gardenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Only one id is sent, under gId.
            jsonObject.put("gId", gardenId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService.deleteGardenContrast(jsonObject.toString());
    }


    /**
     * 获取楼盘资源列表
     */
    public Observable<ArrayList<GardenList>> getStoreClassifyGardenList(int curPage, int classifyId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Page size is fixed at 10 here; only the page number comes from the caller.
            jsonObject.put("PageSize", 10);
            jsonObject.put("CurPage", curPage);
            // A classifyId of 0 leaves Classify out of the request entirely. For example, (2, 0)
            // sends only CurPage 2 and PageSize 10 besides the common fields.
            if (classifyId != 0) {
                jsonObject.put("Classify", classifyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // map emits whatever is parsed from the GardenList field, and the observeOn at the end
        // delivers it on the main thread.
        return apiService.getGardenSourceList(jsonObject.toString()).subscribeOn(Schedulers.io()).map(new Func1<String, ArrayList<GardenList>>() {
            @Override
            public ArrayList<GardenList> call(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    Gson gson = new Gson();
                    return gson.fromJson(responseObject.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                    }.getType());

                } catch (JSONException e) {
                    // On a JSONException the emitted item is null rather than an error, so
                    // subscribers must check the list for null. Gson parse errors still arrive as
                    // onError.
                    e.printStackTrace();
                    return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除楼盘
     */
    public Observable<String> deleteGardenByClassify(int classId, String... gId) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // gId is null only when the caller passes null explicitly, and then gIdList is left
            // out. With no varargs at all the array is empty and gIdList is sent as [].
            if (gId != null) {
                for (int i = 0; i < gId.length; i++) {
                    // Each id gets its own object carrying the same classId. For example, classId
                    // 3 with ids "a" and "b" gives
                    // [{"GId":"a","classID":3},{"GId":"b","classID":3}].
                    JSONObject object = new JSONObject();
                    object.put("GId", gId[i]);
                    object.put("classID", classId);
                    jsonArray.put(object);
                }
                jsonObject.put("gIdList", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiService.delGardenSource(jsonObject.toString());
    }

    /**
     * 获取线上楼盘列表
     */
    public Observable<GardenOnlineEntity> getOnlineGardenList(int curPage, String cityId, String district, String searchTxt) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            jsonObject.put("CurPage", curPage);
            jsonObject.put("PageSize", 10);
            // urlEncoder here is the one inherited from BaseRepository, not the CommonUtil version
            // used in getGardenList.
            jsonObject.put("City", urlEncoder(cityId));
            jsonObject.put("District", urlEncoder(district));
            jsonObject.put("SearchTxt", urlEncoder(searchTxt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole response body is deserialized into GardenOnlineEntity, and no schedulers are
        // set on this chain.
        return apiService.getOnlineGardenList(jsonObject.toString())
                .map(new Func1<String, GardenOnlineEntity>() {
                    @Override
                    public GardenOnlineEntity call(String s) {
                        return new Gson().fromJson(s, new TypeToken<GardenOnlineEntity>() {
                        }.getType());
                    }
                });
    }

    /**
     * 获取指定城市的问卷
     */
    public Observable<QuestionnaireEntity> getQuestionnaire(String city) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Only the encoded city selects the questionnaire. The whole response string is parsed
            // into QuestionnaireEntity with no schedulers set.
            jsonObject.put("city", urlEncoder(city));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getQuestionnaire(jsonObject.toString())
                .map(new Func1<String, QuestionnaireEntity>() {
                    @Override
                    public QuestionnaireEntity call(String s) {
                        return new Gson().fromJson(s, new TypeToken<QuestionnaireEntity>() {
                        }.getType());
                    }
                });
    }

    /**
     * 提交问卷调查
     */
    public Observable<String> submitQuestionnaire(String custname, String mobile, int shopId, int qsnId, JSONArray answerList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // Only custname is encoded. mobile and the numeric ids go in as given, and answerList
            // is nested as a JSON array.
            jsonObject.put("custname", urlEncoder(custname));
            jsonObject.put("mobile", mobile);
            jsonObject.put("shopId", shopId);
            jsonObject.put("qsnId", qsnId);
            jsonObject.put("answerList", answerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw response Observable is returned with no parsing or schedulers.
        return apiService.submitUserAnswerSheet(jsonObject.toString());
    }

    /**
     * 问卷详情
     */
    public Observable<QuestionnaireAnswers> getQuestionAnswerDetail(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            // The id argument is sent as uasId, and the whole reply is parsed into
            // QuestionnaireAnswers.
            jsonObject.put("uasId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getAnswerSheetDetail(jsonObject.toString())
                .map(new Func1<String, QuestionnaireAnswers>() {
                    @Override
                    public QuestionnaireAnswers call(String s) {
                        return new Gson().fromJson(s, new TypeToken<QuestionnaireAnswers>() {
                        }.getType());
                    }
                });
    }


    /**
     * 获取带看楼盘列表
     */
    public Observable<List<GardenList>> getReportHistory(String custID, int pageSize, int curPage) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appkey", AppConfig.APPKEY);
            jsonObject.put("signature", SignatureUtils.getSHA1());
            jsonObject.put("sessionid", UserLiveData.getInstance().getSession());
            jsonObject.put("custID", custID);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("CurPage", curPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parses only the GardenList field, through GsonConvert rather than a fresh Gson.
        // subscribeOn comes after map but still moves the service subscription to IO, because it
        // applies to the whole chain above it; observeOn then delivers on the main thread.
        return apiService.getGardenListByReport(jsonObject.toString()).map(new Func1<String, List<GardenList>>() {
            @Override
            public List<GardenList> call(String s) {
                try {
                    JSONObject responseObject = new JSONObject(s);
                    return GsonConvert.fromJson(responseObject.getString("GardenList"), new TypeToken<ArrayList<GardenList>>() {
                    }.getType());
                } catch (JSONException e) {
                    // A JSONException yields a null item instead of an error, matching
                    // getStoreClassifyGardenList.
                    e.printStackTrace();
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

}
