/*
 * Receives callbacks from the XG push SDK and acts only on notification clicks; every other
 * callback is empty. The click's custom content is parsed as JSON, and its nType picks the target.
 * Type 1 fetches banner details over HTTP and opens whatever that banner links to. Type 2 opens
 * the house detail screen, and type 10 opens the secretary info detail screen. Each is fed the
 * typeValue string. Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK,
 * which every launch here sets.
 */
package com.renbevo.wula.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.msg.SecretaryInfoDetailsActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class XGNoticeReceiver extends XGPushBaseReceiver {
    @Override
    public void onDeleteAccountResult(Context context, int errCode, String operateName) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int errCode, String operateName) {

    }

    /**
     * 注销标签
     */
    @Override
    public void onDeleteTagResult(Context context, int errCode, String tagName) {

    }

    @Override
    public void onNotificationClickedResult(final Context context, XGPushClickedResult result) {
        if (result == null) {
            return;
        }

        String customContent = result.getCustomContent();
        // A null result or empty custom content opens nothing.
        if (!TextUtils.isEmpty(customContent)) {
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                if (jsonObject != null) {
                    // optInt and optString fall back to 0 and an empty string for missing keys, so
                    // content without nType matches no branch. For example,
                    // {"nType":2,"typeValue":"57"} opens the house detail screen with gid "57".
                    int type = jsonObject.optInt("nType");
                    String gid = jsonObject.optString("typeValue");
                    if (type == 1) {
                        //推荐项目
                        getBannerDetails(context, gid);
                    } else if (type == 2) {
                        // The gid extra is the same one banner link type 1 uses for this screen.
                        Intent intent = new Intent(context, HouseDetailsActivity.class);
                        intent.putExtra("gid", gid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (type == 10) {
                        Intent intent = new Intent(context, SecretaryInfoDetailsActivity.class);
                        intent.putExtra("infoCode", gid);
                        // NO_HISTORY keeps the info detail screen out of the back stack once the
                        // user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the banner identified by gid, passing null for the other three arguments. It then
     * opens the target of the first banner in the reply.
     */
    private void getBannerDetails(final Context context, String gid) {
        IHttpRequest.getInstance().getBanner(gid, null, null, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Network and stream errors are dropped silently, so a failed lookup neither
                    // opens a screen nor shows a message.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            Intent intent = null;

                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 200 is acted on; any other status ends here with no
                            // toast.
                            if (jsonObject.getInt("status") == 200) {
                                JSONArray bannerData = jsonObject.optJSONArray("Banner");
                                // A missing or empty Banner array is treated as a deleted item and
                                // shows the toast instead of opening a screen.
                                if (bannerData != null && bannerData.length() > 0) {
                                    // Only the first element is used: getString(0) turns it back
                                    // into JSON text, and Gson maps that text onto Banner.
                                    Banner banner = new Gson().fromJson(bannerData.getString(0), Banner.class);
                                    if (banner != null) {
                                        // For BLinkType 1, BLinkValue becomes the gid extra for
                                        // house details. For 2, it becomes the web view url, with
                                        // BName as the title. Type 3 adds isRich true to that web
                                        // view. Any other value leaves intent null, so nothing
                                        // opens.
                                        switch (banner.BLinkType) {
                                            case 1:
                                                //房源或项目
                                                intent = new Intent(context, HouseDetailsActivity.class);
                                                intent.putExtra("gid", banner.BLinkValue);
                                                break;
                                            case 2:
                                                //外链接
                                                intent = new Intent(context, WebViewActivity.class);
                                                intent.putExtra("url", banner.BLinkValue);
                                                intent.putExtra("title", banner.BName);
                                                break;
                                            case 3:
                                                //富文本
                                                intent = new Intent(context, WebViewActivity.class);
                                                intent.putExtra("url", banner.BLinkValue);
                                                intent.putExtra("title", banner.BName);
                                                intent.putExtra("isRich", true);
                                                break;
                                        }

                                        if (intent != null) {
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    }
                                } else {
                                    ToastUtils.showLongToast("该信息已删除");
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing status that makes getInt throw, shows
                            // the same deleted-item toast as an empty banner list.
                            ToastUtils.showLongToast("该信息已删除");
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult result) {

    }

    @Override
    public void onQueryTagsResult(Context context, int errCode, String data, String operateName) {

    }

    @Override
    public void onRegisterResult(Context context, int errCode, XGPushRegisterResult result) {

    }

    @Override
    public void onSetAccountResult(Context context, int errCode, String account) {

    }

    @Override
    public void onSetAttributeResult(Context context, int errCode, String attribute) {

    }

    @Override
    public void onSetTagResult(Context context, int errCode, String tagName) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {

    }

    @Override
    public void onUnregisterResult(Context context, int errCode) {

    }
}
