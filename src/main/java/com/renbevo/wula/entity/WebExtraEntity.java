/*
 * Serializable settings for opening a web page: a title and URL, a rich-content flag, and optional
 * share settings. share and shareMin set either web-link or mini-program sharing and return this,
 * so calls can be chained after a constructor. getShareMin then builds the UMeng mini-program
 * object from the stored fields. A private helper substitutes session and shop values from
 * UserLiveData into URL placeholders.
 */
package com.renbevo.wula.entity;

import android.content.Context;
import android.text.TextUtils;

import com.renbevo.wula.function.UserLiveData;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class WebExtraEntity implements Serializable {

    /**
     * Values meant for the callHandler argument of share and shareMin, which store it in
     * shareCallBackHandler.
     */
    public static final int SHARE_CALL_NONE= 0;
    public static final int SHARE_CALL_ZJ = 10;

    public boolean isRich;
    public String title;
    public String url;
    public boolean isShareWeb = false;
    private int shareCallBackHandler;
    public String shareImageUrl;
    //微信分享参数
    public String shareTitle;
    public String shareDescription;
    public String shareUrl;
    public int shareImageRes;
    //微信小程序
    public boolean isShareMin = false;
    //小程序分享跳转地址
    public String sharePath;
    public String shareUserName;
    public GardenOnline gardenOnline;


    /**
     * The other two constructors both delegate here, so title and url are always set this way.
     */
    public WebExtraEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Uses the banner's BName as title and BLinkValue as url. A null banner throws
     * NullPointerException.
     */
    public WebExtraEntity(Banner banner) {
        this(banner.BName, banner.BLinkValue);
    }

    /**
     * The arguments are swapped on the way through: txt becomes the title and pUrl the url.
     */
    public WebExtraEntity(Panorama panorama,String txt) {
        this(txt, panorama.pUrl);
    }

    /**
     * Returns this so it can be chained, e.g. new WebExtraEntity(t, u).setRich(true).share(...).
     */
    public WebExtraEntity setRich(boolean isRich) {
        this.isRich = isRich;
        return this;
    }

    /**
     * Turns on web sharing and clears isShareMin, so only one mode stays active. If share and
     * shareMin are both called, the last call wins. Fields written by the other mode, such as
     * sharePath, are left as they were.
     */
    public WebExtraEntity share(String title, String description, String url, int imageRes, int callHandler) {
        this.isShareWeb = true;
        this.isShareMin = false;
        this.shareTitle = title;
        this.shareDescription = description;
        this.shareUrl = url;
        this.shareImageRes = imageRes;
        shareCallBackHandler = callHandler;
        return this;
    }

    /**
     * Mirror of share for mini-programs. It clears isShareWeb and writes sharePath and
     * shareUserName but leaves shareUrl as it was.
     */
    public WebExtraEntity shareMin(String title, String description, String path,String userName, int imageRes, int callHandler) {
        this.isShareWeb = false;
        this.isShareMin = true;
        this.shareTitle = title;
        this.shareDescription = description;
        this.sharePath = path;
        shareCallBackHandler = callHandler;
        this.shareUserName = userName;
        this.shareImageRes = imageRes;
        return this;
    }

    /**
     * True if either mode was set. Both flags start false, so a freshly built instance reports no
     * sharing.
     */
    public boolean isShare() {
        return isShareWeb || isShareMin;
    }

    //小程序分享
    public UMMin getShareMin(Context mContext) {
        // Returns null unless shareMin was the last share call. The UMMin is built from url, the
        // page address, while sharePath becomes its path. The thumbnail comes from the drawable id
        // in shareImageRes.
        if (isShareMin) {
            UMMin umMin = new UMMin(url);
            umMin.setThumb(new UMImage(mContext, shareImageRes));
            umMin.setTitle(shareTitle);
            umMin.setDescription(shareDescription);
            umMin.setPath(sharePath);
            umMin.setUserName(shareUserName);
            return umMin;
        }
        return null;
    }


    /**
     * 判断跳转URL
     *
     * @param url 原链接
     * @return 变成后的链接
     */
    private static String replaceUrlPlaceholders(String url) {
        // String.replace swaps every occurrence. A missing session or a shop id of 0 or less
        // leaves the placeholder as an empty string. For example, "p?s=@sessionid@&id=@shopid@"
        // with session "abc" and shop id 0 becomes "p?s=abc&id=". A null url throws
        // NullPointerException on the first contains call.
        if (url.contains("@sessionid@")) {
            String session = UserLiveData.getInstance().getSession();
            if (TextUtils.isEmpty(session)) {
                url = url.replace("@sessionid@", "");
            } else {
                url = url.replace("@sessionid@", session);
            }
        }
        if (url.contains("@shopid@")) {
            if (UserLiveData.getInstance().getShopId() > 0) {
                url = url.replace("@shopid@", String.valueOf(UserLiveData.getInstance().getShopId()));
            } else {
                url = url.replace("@shopid@", "");
            }
        }
        return url;
    }
}
