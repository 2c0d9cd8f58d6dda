/*
 * Requests attribute lists from the server by posting signed JSON bodies to the shared ApiService.
 * Most methods build an AttReq array of {asId, avType} pairs, one for each attribute kind wanted,
 * and return the getAttribute reply as raw text for the caller to parse. Between these methods
 * only the set of pairs and their order in the array differ. The static helpers test a received
 * pair against the same constants. getFilterSpecialTag differs: it posts to the tags endpoint and
 * turns a status-200 reply into a List<FilterAttribute>, emitting nothing otherwise.
 */
package com.renbevo.wula.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.data.net.ApiService;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.entity.FilterAttribute;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SignatureUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AttributeRepository extends BaseRepository{
    /**
     * Shared ApiService fetched from RetrofitUtils once, in the private constructor.
     */
    private ApiService apiService;

    /**
     * asId values: ASID_HOUSE groups the house attributes requested below, and ASID_DECORATION is
     * paired only with TYPE_DECORATION_STYLE.
     */
    public static String ASID_HOUSE = "1";
    public static String ASID_COUNTY = "2";
    public static String ASID_DECORATION = "9";

    /**
     * avType values mean something only together with an asId; for example, asId "1" with avType
     * "0" asks for rooms, while asId "1" with avType "4" asks for decoration state.
     */
    public static String TYPE_HOUSE_ROOM = "0"; //    居室
    public static String TYPE_HOUSE_HALL = "12";   //    客厅
    public static String TYPE_HOUSE_BATHROOM = "13";   //    卫生间
    public static String TYPE_GARDEN_PROPERTY = "1";  // 楼盘物业类型
    public static String TYPE_DECORATION_STYLE = "20";  // 装修风格 ，统一用的ASID_DECORATION + TYPE_DECORATION_STYLE.
    public static String TYPE_DECORATION = "4";   //   装修情况

    /**
     * Sent as TagID by getFilterSpecialTag.
     */
    private static final int TAG_GARDEN = 1;
    private static final int TAG_USER = 2;

    /**
     * Private so the holder's INSTANCE is the only object; the ApiService is resolved here once.
     */
    private AttributeRepository(){
        apiService = RetrofitUtils.getInstance().getApiService();
    }

    /**
     * Lazy singleton: the nested holder builds the instance on first use, and class initialization
     * guarantees that happens once.
     */
    public static AttributeRepository getInstance() {
        return AttribureRepositoryInstance.INSTANCE;
    }

    private static class AttribureRepositoryInstance{
        private static final AttributeRepository INSTANCE = new AttributeRepository();
    }

    public static boolean isGardenProperty(String asId, String avType) {
        // TextUtils.equals treats two nulls as equal and a null against a value as unequal, so a
        // pair with a missing field never matches; for example, ("1", "1") gives true and ("1",
        // "0") gives false.
        return TextUtils.equals(asId, ASID_HOUSE) && TextUtils.equals(avType, TYPE_GARDEN_PROPERTY);
    }

    public static boolean isHouseRoom(String asId, String avType) {
        // True only for asId "1" with avType "0", the same pair getHouseRoom requests.
        return TextUtils.equals(asId, ASID_HOUSE) && TextUtils.equals(avType, TYPE_HOUSE_ROOM);
    }

    /**
     *
     * @return  楼盘物业类型
     */
    public Observable<String> getGardenProperty() {
        // Resulting body: {appkey, signature, AttReq: [{asId: "1", avType: "1"}]}; no sessionid is
        // included.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_GARDEN_PROPERTY);
            objectArray.put(objectBandNames);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw reply string is returned with no scheduler set; the caller subscribes and picks
        // the threads.
        return apiService.getAttribute(object.toString());
    }



    /**
     * 获取装修风格.
     * @return observable
     */
    public Observable<String> getDecorationStyle(){
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            // The style query uses asId "9", while every other attribute query in this class uses
            // asId "1".
            objectBandNames.put("asId", ASID_DECORATION);
            objectBandNames.put("avType", TYPE_DECORATION_STYLE);
            objectArray.put(objectBandNames);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }

    /**
     * 获取二手房装修情况.
     * @return observable
     */
    public Observable<String> getDecoration(){
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            // Decoration state is the pair ("1", "4"), separate from the style pair ("9", "20") in
            // getDecorationStyle.
            objectBandNames.put("avType", TYPE_DECORATION);
            objectArray.put(objectBandNames);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }

    /**
     *
     * @return  居室信息
     */
    public Observable<String> getHouseRoom() {
        // Asks for rooms only; getHouseRoomType asks for rooms, halls and bathrooms in one
        // request.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_ROOM);
            objectArray.put(objectBandNames);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }


    /**
     *
     * @return  客厅信息
     */
    public Observable<String> getHouseHall() {
        // Single pair ("1", "12") for halls.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_HALL);
            objectArray.put(objectBandNames);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }

    /**
     *
     * @return  卫生间信息
     */
    public Observable<String> getHouseBathroom() {
        // Single pair ("1", "13") for bathrooms.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_BATHROOM);
            objectArray.put(objectBandNames);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }

    /**
     * 获取二房房居室信息
     * @return observable
     */
    public Observable<String> getHouseRoomType() {
        // Batches three pairs, rooms ("1", "0"), halls ("1", "12") and bathrooms ("1", "13"), into
        // one AttReq so a single reply covers all three; each pair gets its own JSONObject because
        // the array stores the object itself, and reusing one would overwrite the earlier entry.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_ROOM);
            objectArray.put(objectBandNames);

            JSONObject objectBandNames_hall = new JSONObject();
            objectBandNames_hall.put("asId", ASID_HOUSE);
            objectBandNames_hall.put("avType", TYPE_HOUSE_HALL);
            objectArray.put(objectBandNames_hall);

            JSONObject objectBandNames_toilet = new JSONObject();
            objectBandNames_toilet.put("asId", ASID_HOUSE);
            objectBandNames_toilet.put("avType", TYPE_HOUSE_BATHROOM);
            objectArray.put(objectBandNames_toilet);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }


    /**
     * 获取二手房出售 : 居室信息、客厅信息、卫生间信息、装修.
     * @return observable
     */
    public Observable<String> getHandSellAttribute() {
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());

            // Decoration ("1", "4") goes in first, then the room, hall and bathroom pairs, for
            // four AttReq entries.
            JSONObject objectBandNames_decoration = new JSONObject();
            objectBandNames_decoration.put("asId", ASID_HOUSE);
            objectBandNames_decoration.put("avType", TYPE_DECORATION);
            objectArray.put(objectBandNames_decoration);

            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_ROOM);
            objectArray.put(objectBandNames);

            JSONObject objectBandNames_hall = new JSONObject();
            objectBandNames_hall.put("asId", ASID_HOUSE);
            objectBandNames_hall.put("avType", TYPE_HOUSE_HALL);
            objectArray.put(objectBandNames_hall);

            JSONObject objectBandNames_toilet = new JSONObject();
            objectBandNames_toilet.put("asId", ASID_HOUSE);
            objectBandNames_toilet.put("avType", TYPE_HOUSE_BATHROOM);
            objectArray.put(objectBandNames_toilet);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }


    /**
     * 获取二手房 求购 : 居室信息、客厅信息、卫生间信息、装修、楼盘物业类型.
     * @return observable
     */
    public Observable<String> getHandFindAttribute() {
        // The same four pairs as getHandSellAttribute, in the same order, with the garden property
        // pair ("1", "1") added as a fifth.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            JSONObject objectBandNames_decoration = new JSONObject();
            objectBandNames_decoration.put("asId", ASID_HOUSE);
            objectBandNames_decoration.put("avType", TYPE_DECORATION);
            objectArray.put(objectBandNames_decoration);

            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_ROOM);
            objectArray.put(objectBandNames);

            JSONObject objectBandNames_hall = new JSONObject();
            objectBandNames_hall.put("asId", ASID_HOUSE);
            objectBandNames_hall.put("avType", TYPE_HOUSE_HALL);
            objectArray.put(objectBandNames_hall);

            JSONObject objectBandNames_toilet = new JSONObject();
            objectBandNames_toilet.put("asId", ASID_HOUSE);
            objectBandNames_toilet.put("avType", TYPE_HOUSE_BATHROOM);
            objectArray.put(objectBandNames_toilet);

            JSONObject objectBandNames_property = new JSONObject();
            objectBandNames_property.put("asId", ASID_HOUSE);
            objectBandNames_property.put("avType", TYPE_GARDEN_PROPERTY);
            objectArray.put(objectBandNames_property);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }


    /**
     * 获取楼盘物业类型、居室信息、客厅信息、卫生间信息.
     * @return observable
     */
    public Observable<String> getHouseAllAttribute() {
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());

            // Here the property pair comes first, followed by room, hall and bathroom: four
            // entries and no decoration.
            JSONObject objectBandNames_property = new JSONObject();
            objectBandNames_property.put("asId", ASID_HOUSE);
            objectBandNames_property.put("avType", TYPE_GARDEN_PROPERTY);
            objectArray.put(objectBandNames_property);

            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_ROOM);
            objectArray.put(objectBandNames);

            JSONObject objectBandNames_hall = new JSONObject();
            objectBandNames_hall.put("asId", ASID_HOUSE);
            objectBandNames_hall.put("avType", TYPE_HOUSE_HALL);
            objectArray.put(objectBandNames_hall);

            JSONObject objectBandNames_toilet = new JSONObject();
            objectBandNames_toilet.put("asId", ASID_HOUSE);
            objectBandNames_toilet.put("avType", TYPE_HOUSE_BATHROOM);
            objectArray.put(objectBandNames_toilet);
            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }

    /**
     * 获取筛选 的属性.
     */
    public Observable<String>getFilterAttribute(){
        // Only two pairs, property ("1", "1") and then room ("1", "0"), the same pairs
        // isGardenProperty and isHouseRoom test for.
        JSONObject object = new JSONObject();
        JSONArray objectArray = new JSONArray();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());

            JSONObject objectBandNames_property = new JSONObject();
            objectBandNames_property.put("asId", ASID_HOUSE);
            objectBandNames_property.put("avType", TYPE_GARDEN_PROPERTY);
            objectArray.put(objectBandNames_property);

            JSONObject objectBandNames = new JSONObject();
            objectBandNames.put("asId", ASID_HOUSE);
            objectBandNames.put("avType", TYPE_HOUSE_ROOM);
            objectArray.put(objectBandNames);

            object.put("AttReq", objectArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getAttribute(object.toString());
    }


    /**
     * 获取首页的热门和特色。
     * @param cityCode  City
     * @return JSON
     */
    public Observable<List<FilterAttribute>> getFilterSpecialTag(String cityCode){
        // Unlike the attribute queries, this body carries the session id and the city, and goes to
        // the tag-detail endpoint with TagID 1 and Config 1.
        JSONObject object = new JSONObject();
        try {
            object.put("appkey", AppConfig.APPKEY);
            object.put("signature", SignatureUtils.getSHA1());
            object.put("sessionid", UserLiveData.getInstance().getSession());
            // Uses the capitalised key City, where AppRepository's banner call uses lowercase
            // city.
            object.put("City", CommonUtil.urlEncoder(cityCode));
            object.put("TagID", TAG_GARDEN);
            object.put("Config", 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The work is subscribed on the io scheduler with no observeOn, so the list arrives on a
        // background thread; callers that update views must switch threads themselves.
        return apiService.getTagsDetail(object.toString()).subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<FilterAttribute>>>() {
                    @Override
                    public Observable<List<FilterAttribute>> call(String s) {
                        // A null or empty reply skips parsing and falls through to
                        // Observable.empty(), so the subscriber gets onCompleted with no onNext.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A missing status or TagList makes getInt or getString throw
                                // JSONException; it is caught below and also ends in an empty
                                // stream.
                                int status = jsonObject.getInt("status");
                                if (200 == status){
                                    // getString returns the text form of TagList even when it is a
                                    // JSON array, which Gson then parses.
                                    String tagsStr = jsonObject.getString("TagList");
                                    Gson gson = new Gson();
                                    // TypeToken captures the generic ArrayList<FilterAttribute>
                                    // type, which a plain Class argument cannot express.
                                    Type listType = new TypeToken<ArrayList<FilterAttribute>>() {
                                    }.getType();
                                    // A malformed TagList makes Gson throw JsonSyntaxException,
                                    // which is not a JSONException, so it escapes the catch and
                                    // reaches the subscriber as onError.
                                    List<FilterAttribute> tagList = gson.fromJson(tagsStr, listType);
                                    // Only a non-empty list is emitted; for example,
                                    // {"status":200,"TagList":[]} parses to size 0 and yields an
                                    // empty stream, the same result as status 500.
                                    if (tagList != null && tagList.size() > 0) {
                                        return Observable.just(tagList);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return Observable.empty();
                    }
                });

    }

}
