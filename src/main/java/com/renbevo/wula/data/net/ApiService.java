/*
 * Declares the backend's HTTP endpoints for Retrofit, each returning an RxJava 1 Observable.
 * Almost every method POSTs a caller-built JSON string as the body to a path relative to the base
 * URL and emits the raw response text, leaving parsing to callers. Because the bodies and results
 * are plain Strings, the Retrofit instance needs a converter for String bodies and an RxJava call
 * adapter. downloadPicFromNet is the only GET: it takes a full URL through @Url and emits the
 * undecoded ResponseBody. That body is buffered in memory because it lacks @Streaming, and the
 * subscriber should close it.
 */
package com.renbevo.wula.data.net;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit generates the implementation from this interface with create() and checks a method's
 * annotations when that method is first invoked. A method without an HTTP annotation, or with an
 * unannotated parameter, therefore fails only at that call.
 */
public interface ApiService {

    /**
     * Paths have no leading slash, so each one resolves under the base URL's own path: with a base
     * path of /api/ this posts to /api/GetBanner, whereas a leading slash would drop the /api/
     * part. Retrofit requires that base URL to end in a slash.
     */
    @POST("GetBanner")
    Observable<String> getBanner(@Body String json);

    /**
     * The returned Observable is cold: nothing is sent until someone subscribes, and each
     * subscription sends a new request. For create routes such as NewFeedBack or NewReport,
     * subscribing twice submits the data twice.
     */
    @POST("GetInformationList")
    Observable<String> GetInformationList(@Body String json);


    /**
     * A non-2xx reply reaches subscribers through onError as an HttpException rather than as a
     * String, and a connection failure arrives as an IOException, so error handlers must cover
     * both.
     */
    @POST("GetInformationDetail")
    Observable<String> GetInformationDetail(@Body String json);


    /**
     * The server receives the annotation text, not the Java method name: feedback posts
     * NewFeedBack. Several methods below differ from their routes, so trace a server call by its
     * path string.
     */
    @POST("NewFeedBack")
    Observable<String> feedback(@Body String json);


    @POST("RegisterUserByA")
    Observable<String> registerUserByA(@Body String json);


    /**
     * Login and registration have the same shape as every other call, so any credentials the
     * caller puts in the JSON travel in the body, not in the URL.
     */
    @POST("LoginUserByWeChat")
    Observable<String> loginUserByWeChat(@Body String json);


    @POST("LoginUserByAtoBg")
    Observable<String> loginUserByAtoBg(@Body String json);


    @POST("LoginUserByA")
    Observable<String> loginUserByA(@Body String json);

    @POST("NewPersonalTailor")
    Observable<String> newPersonalTailor(@Body String json);

    @POST("DelPersonalTailor")
    Observable<String> delPersonalTailor(@Body String json);

    @POST("GetPersonalTailorList")
    Observable<String> getPersonalTailorList(@Body String json);

    @POST("VerifyByMsg")
    Observable<String> verifyByMsg(@Body String json);

    @POST("UpdateUserByA")
    Observable<String> updateUserByA(@Body String json);

    /**
     * Routes are matched exactly as written, letter case included, so a path string such as
     * UpdateMoblie has to stay identical to the server's route for the call to reach it.
     */
    @POST("UpdateMoblie")
    Observable<String> updateMoblie(@Body String json);

    @POST("GetAreaList")
    Observable<String> getAreaList(@Body String json);

    @POST("GetGardenBaseList")
    Observable<String> getGardenBaseList(@Body String json);

    @POST("SetRecordMap")
    Observable<String> setRecordMap(@Body String json);

    @POST("GetGardenByMap")
    Observable<String> getGardenByMap(@Body String json);

    @POST("GetPersonalGardenList")
    Observable<String> getPersonalGardenList(@Body String json);


    @POST("GetGardenDetail")
    Observable<String> getGardenDetail(@Body String json);


    @POST("GetUserByADetail")
    Observable<String> getUserByADetail(@Body String json);


    @POST("GetCircleList")
    Observable<String> getCircleList(@Body String json);


    @POST("ResetPwd")
    Observable<String> resetPwd(@Body String json);


    @POST("UpdateAttribute")
    Observable<String> updateAttribute(@Body String json);


    @POST("ReportTempletData")
    Observable<String> getReportTempletData(@Body String json);


    @POST("GetGardenList")
    Observable<String> getGardenList(@Body String json);

    @POST("NewReport")
    Observable<String> newReport(@Body String json);


    @POST("GetCircleDetail")
    Observable<String> getCircleDetail(@Body String json);


    @POST("GetTagsDetail")
    Observable<String> getTagsDetail(@Body String json);


    @POST("GetAttribute")
    Observable<String> getAttribute(@Body String json);


    @POST("GetIconSetting")
    Observable<String> getIconSetting(@Body String json);


    @POST("GetVersionSet")
    Observable<String> getVersionSet(@Body String json);


    @POST("GetCommission")
    Observable<String> getCommission(@Body String json);


    @POST("GetPoints")
    Observable<String> getPoints(@Body String json);


    /**
     * submitBuyHouse posts NewBuyHouse. The submit prefix here and in submitNewSellHouse,
     * submitNewDecorate and submitUserAnswerSheet belongs only to the Java name; the routes start
     * with New.
     */
    @POST("NewBuyHouse")
    Observable<String> submitBuyHouse(@Body String json);

    //NewSellHouse 卖房提交
    @POST("NewSellHouse")
    Observable<String> submitNewSellHouse(@Body String json);

    //开始新建客户
    @POST("NewCustomer")
    Observable<String> newCustomer(@Body String json);

    //编辑客户类型备注
    @POST("UpdateCustomer")
    Observable<String> updateCustomer(@Body String json);

    @POST("NewDecorate")
    Observable<String> submitNewDecorate(@Body String json);

    //客户详情数据
    @POST("GetCustomerDetail")
    Observable<String> getCustomerDetail(@Body String json);

    //开始下载图片
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);

    @POST("GetReportOrderList")
    Observable<String> getReportOrderList(@Body String json);

    //获取题目
    @POST("GetQuestionnaire")
    Observable<String> getQuestionnaire(@Body String json);

    //保存问卷
    @POST("NewUserAnswerSheet")
    Observable<String> submitUserAnswerSheet(@Body String json);

    /**
     * getVisitRecord posts GetShopVisitRecord, and getVisitorList further down posts
     * GetShareVisitList.
     */
    @POST("GetShopVisitRecord")
    Observable<String> getVisitRecord(@Body String json);


    //专栏
    //获取专栏
    @POST("GetSpecialColumn")
    Observable<String> getSpecialColumn(@Body String json);

    //获取栏目
    @POST("GetClassifyList")
    Observable<String> getClassifyList(@Body String json);

    //添加栏目
    @POST("NewClassify")
    Observable<String> newClassify(@Body String json);

    //编辑栏目
    @POST("UpdateClassify")
    Observable<String> updateClassify(@Body String json);

    //删除栏目
    @POST("DeleteClassify")
    Observable<String> deleteClassify(@Body String json);

    //新建专栏文章
    @POST("NewNote")
    Observable<String> newNote(@Body String json);

    //更新专栏文章
    @POST("UpdateNote")
    Observable<String> updateNote(@Body String json);

    //删除专栏文章
    @POST("DeleteNote")
    Observable<String> deleteNote(@Body String json);

    //获取专栏文章
    @POST("GetNoteList")
    Observable<String> getNoteList(@Body String json);

    //获取专栏文章详情
    @POST("GetNoteDetail")
    Observable<String> getNoteDetail(@Body String json);

    //新建专栏文章分享至道场
    @POST("NewCircle")
    Observable<String> newCircle(@Body String json);

    /**
     * shareNoteToCircle posts NewCirNote, which is a separate route from NewCircle just above; the
     * two are not interchangeable.
     */
    @POST("NewCirNote")
    Observable<String> shareNoteToCircle(@Body String json);


    @POST("FindFriend")
    Observable<String> findFriend(@Body String json);

    //添加好友
    @POST("AddFriend")
    Observable<String> addFriend(@Body String json);

    //删除好友
    @POST("DelFriend")
    Observable<String> delFriend(@Body String json);

    //是否添加为好友
    @POST("GetRelationShipInfo")
    Observable<String> getFriends(@Body String json);

    /**
     * getStrangerFriends posts GetFriendToBeAdded, and getFriends above posts GetRelationShipInfo;
     * neither route name matches its Java method.
     */
    @POST("GetFriendToBeAdded")
    Observable<String> getStrangerFriends(@Body String json);


    @POST("GetRedPacketDetail")
    Observable<String> getRedPacketDetail(@Body String json);


    //现访广场
    @POST("GetShareVisitList")
    Observable<String> getVisitorList(@Body String json);

    //现访广场
    @POST("GetShareUserVisitList")
    Observable<String> getVisitorUserList(@Body String json);


    //新报备
    //新建客户
    @POST("NewShopStore")
    Observable<String> newShopStore(@Body String json);

    //修改客户
    @POST("UpdateShopstore")
    Observable<String> updateShopStore(@Body String json);

    //客户列表
    @POST("GetCustomerList")
    Observable<String> getCustomerList(@Body String json);

    //获取客户详情
    @POST("GetShopStoreDetail")
    Observable<String> getShopStoreDetail(@Body String json);

    @POST("GetShopTemplateSet")
    Observable<String> getShopTemplateSet(@Body String json);

    //获取推荐楼盘
    @POST("GetRecommendGarden")
    Observable<String> getRecommendGarden(@Body String json);


    @POST("GetMyTicketList")
    Observable<String> getMyTicketList(@Body String json);

    @POST("GetSampleHouseList")
    Observable<String> getSampleHouseList(@Body String json);

    @POST("GetSampleHouseDetail")
    Observable<String> getSampleHouseDetail(@Body String json);

    @POST("GetForumList")
    Observable<String> getForumList(@Body String json);

    @POST("GetWechatShareList")
    Observable<String> getWechatShareList(@Body String json);

    /**
     * uploadShareRecord posts NewShareMemory, a route with the New prefix despite the upload name.
     */
    @POST("NewShareMemory")
    Observable<String> uploadShareRecord(@Body String json);

    //    新建公司自己的报备
    @POST("NewQuickReport")
    Observable<String> newQuickReport(@Body String json);

    //推题楼盘列表
    @POST("GetGardenListSmartMatch")
    Observable<String> getGardenListSmartMatch(@Body String json);


    //匹配客户列表
    @POST("GetCustListSmartMatch")
    Observable<String> getCustListSmartMatch(@Body String json);

    @POST("NewGardenSource")
    Observable<String> newGardenSource(@Body String json);

    @POST("UpdateGardenSource")
    Observable<String> updateGardenSource(@Body String json);

    @POST("DelGardenSource")
    Observable<String> delGardenSource(@Body String json);

    /**
     * The route writes XGToken in upper case while the method says Xg; only the annotation string
     * reaches the server.
     */
    @POST("UpdateXGToken")
    Observable<String> updateXgToken(@Body String json);

    @POST("GetGardenSourceList")
    Observable<String> getGardenSourceList(@Body String json);

    @POST("GetTreadPlateDetail")
    Observable<String> getTreadPlateDetail(@Body String json);


    //获取道场消息列表
    @POST("GetCircleMsgList")
    Observable<String> getCircleMessageList(@Body String json);

    //获取未读消息数量
    @POST("GetCircleMsgInfo")
    Observable<String> getCircleMessageCount(@Body String json);

    @POST("GetGardenListByReport")
    Observable<String> getGardenListByReport(@Body String json);


    @POST("GetGardenListByDetail")
    Observable<String> getGardenListByDetail(@Body String json);

    @POST("GetGardenListByTag")
    Observable<String> getGardenListByTag(@Body String json);

    @POST("GetGuessLike")
    Observable<String> getGuessLike(@Body String json);

    /**
     * circleShare posts NewRelayCircle. Likewise, circleLike posts NewCirThumbsUp,
     * circleComplaints posts NewComplaints, circleComment posts NewCirComment and
     * circleCommentDelete posts DeleteCirComment, so these circle methods are named by verb in
     * Java but by New or Delete on the server.
     */
    @POST("NewRelayCircle")
    Observable<String> circleShare(@Body String json);

    @POST("GetGuessLikeByGDetail")
    Observable<String> getGuessLikeByGDetail(@Body String json);

    @POST("DeleteCircle")
    Observable<String> deleteCircle(@Body String json);

    //获取对比详情列表
    @POST("GetGardenContrastDetail")
    Observable<String> getGardenContrastDetail(@Body String json);

    @POST("GetHistoryReportList")
    Observable<String> getHistoryReportList(@Body String json);

    //获取楼盘评论
    @POST("GetGardenCommentList")
    Observable<String> getGardenCommentList(@Body String json);


    /**
     * The blank line before the method has no effect; the annotation still applies to circleLike.
     */
    @POST("NewCirThumbsUp")

    Observable<String> circleLike(@Body String json);

    @POST("GetThumbsUp")
    Observable<String> getThumbsUp(@Body String json);

    //获取未读消息提醒
    @POST("GetUnReadMsgNum")
    Observable<String> getUnReadMsgNum(@Body String json);

    @POST("GetReportBroadcast")
    Observable<String> getReportBroadcast(@Body String json);

    @POST("NewComplaints")
    Observable<String> circleComplaints(@Body String json);

    @POST("NewCirComment")
    Observable<String> circleComment(@Body String json);

    @POST("DeleteCirComment")
    Observable<String> circleCommentDelete(@Body String json);

    //提交对比列表
    @POST("NewGardenContrast")
    Observable<String> newGardenContrast(@Body String json);

    //获取我的对比列表
    @POST("GetGardenContrastList")
    Observable<String> getGardenContrastList(@Body String json);

    //删除我的楼盘对比列表
    @POST("DeleteGardenContrast")
    Observable<String> deleteGardenContrast(@Body String json);

    //楼盘评论
    @POST("NewGardenComment")
    Observable<String> newGardenComment(@Body String json);

    //楼盘评论修改
    @POST("UpdateGardenComment")
    Observable<String> updateGardenComment(@Body String json);

    //获取全景vr列表
    @POST("GetPanoramaList")
    Observable<String> getPanoramaList(@Body String json);

    @POST("AppealMobile")
    Observable<String> appealMobile(@Body String json);

    @POST("DelMessage")
    Observable<String> delMessage(@Body String json);

    @POST("GetSignRecord")
    Observable<String> getSignRecord(@Body String json);

    //获取签到获得分数
    @POST("GetTotalRecordPoint")
    Observable<String> getTotalRecordPoint(@Body String json);


    @POST("NewSignUpTreadPlate")
    Observable<String> newSignUpTreadPlate(@Body String json);

    @POST("NewSignActivity")
    Observable<String> newSignActivity(@Body String json);


    @POST("NewRedReward")
    Observable<String> newRedReward(@Body String json);

    /**
     * getNewYearReward posts NewNYReward: the Java prefix is get while the route starts with New,
     * so method prefixes and route prefixes are independent.
     */
    @POST("NewNYReward")
    Observable<String> getNewYearReward(@Body String json);

    @POST("GetNewAttribute")
    Observable<String> getNewAttribute(@Body String json);
    
    @POST("UpdateReportByA")
    Observable<String> updateReportByA(@Body String json);

    @POST("GetAnswerSheetList")
    Observable<String> getAnswerSheetList(@Body String json);

    @POST("GetAnswerSheetDetail")
    Observable<String> getAnswerSheetDetail(@Body String json);

    @POST("DelSignUpTreadPlate")
    Observable<String> delSignUpTreadPlate(@Body String json);

    @POST("GetPosterTemplateList")
    Observable<String> getPosterTemplateList(@Body String json);

    @POST("GetPointsTask")
    Observable<String> getPointsTask(@Body String json);

    //    新年获取幸运数字
    @POST("activity/NewLuckNum")
    Observable<String> getNewLuckNum(@Body String json);

    /**
     * Like the other relative routes, GetQRcode resolves under the base URL. The
     * activity/NewLuckNum route just above adds one more path segment under that base, for example
     * /api/activity/NewLuckNum for a base path of /api/.
     */
    @POST("GetQRcode")
    Observable<String> getQRcode(@Body String json);

    @POST("GetMessageList")
    Observable<String> getMessageList(@Body String json);

    /**
     * GetMessageDetail, GetInformationList, GetInformationDetail and GetVisitTotalCount keep a
     * capitalized Java name, so callers must use those exact spellings.
     */
    @POST("GetMessageDetail")
    Observable<String> GetMessageDetail(@Body String json);

    @POST("GetPosterTemplateDetail")
    Observable<String> getPosterTemplateDetail(@Body String json);

    @POST("GetSaleHouseInfo")
    Observable<String> getSaleHouseInfo(@Body String json);

    @POST("GetMechanismList")
    Observable<String> getMechanismList(@Body String json);

    @POST("GetInviteInfo")
    Observable<String> getInviteInfo(@Body String json);

    /**
     * getImChatCount posts GetImUnReadNum.
     */
    @POST("GetImUnReadNum")
    Observable<String> getImChatCount(@Body String json);

    @POST("GetTopRankingList")
    Observable<String> getTopRankingList(@Body String json);

    /**
     * This path is a full URL, so Retrofit sends the request there and ignores the base URL
     * entirely. The body and reply are still plain Strings, so the same converter and error
     * handling apply as for the relative routes.
     */
    @POST("https://m.host.example/php/accept_json.php")
    Observable<String> refreshWeb(@Body String json);

    @POST("GetExtraReward")
    Observable<String> getExtraReward(@Body String json);

    /**
     * 楼盘参访登记
     */
    @POST("GetUserVisitList")
    Observable<String> getUserVisitList(@Body String json);

    /**
     * 微瞰大数据 楼盘点击量
     */
    @POST("GetTotalCount")
    Observable<String> GetVisitTotalCount(@Body String json);

    @POST("GetPosterByGarden")
    Observable<String> getPosterByGarden(@Body String json);

    @POST("GetOnlineGardenList")
    Observable<String> getOnlineGardenList(@Body String json);

    @POST("GetReportOrderDetail")
    Observable<String> getReportOrderDetail(@Body String json);

    //获取二手房列表
    @POST("GetResaleHouseList")
    Observable<String> getResaleHouseList(@Body String json);

    @POST("GetCumulativeDetail")
    Observable<String> getCumulativeDetail(@Body String json);

    @POST("GetWithdrawBillList")
    Observable<String> getWithdrawBillList(@Body String json);

    @POST("InsertWdBill")
    Observable<String> insertWdBill(@Body String json);

    @POST("UpdateWithdrawBill")
    Observable<String> updateWithdrawBill(@Body String json);

    @POST("GetWalletByA")
    Observable<String> getWalletByA(@Body String json);

    //获取关联楼盘列表
    @POST("GetRelationGardenList")
    Observable<String> getRelationGardenList(@Body String json);

    /**
     * getButlerData posts GetToZCustKanban; search for the route string when matching this call to
     * the server.
     */
    @POST("GetToZCustKanban")
    Observable<String> getButlerData(@Body String json);
}
