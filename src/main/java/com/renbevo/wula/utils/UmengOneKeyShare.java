/*
 * Builds and sends shares through the Umeng social SDK. UMBuilder collects the title, text, link,
 * image and mini-program data. share either goes straight to a preset platform or first opens
 * ShareDialog and maps the chosen item to WeChat friends or Moments. It then picks a thumbnail and
 * sends either a mini-program card or a web link. The static helpers assemble the link URLs,
 * mini-program paths and default copy that callers feed into the builder. convertShareMedia turns
 * a platform into the numeric code that UmengShareAroundProvider passes to its hooks.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.dialog.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;

/**
 * 友盟分享：分享链接与小程序路径、分享文案、UMBuilder组装分享内容（未指定平台时先弹ShareDialog选择）
 */
public class UmengOneKeyShare {

    /** 小程序原始ID */
    public static final String MIN_USER_NAME = "YOUR_MINI_PROGRAM_ID";

    /**
     * Serializable with a transient callback, so a serialized copy loses its listener and shares
     * without one.
     */
    public static class UMBuilder implements Serializable {
        private String title;
        private String desc;
        private String url;
        private String path;
        private String img;
        /**
         * 0 means no resource was set, and share treats it as absent.
         */
        private int imgRes;
        /**
         * The card flags only matter for WeChat friends with a non-empty path; see the private
         * share.
         */
        private boolean shareMin;
        private boolean shareMinZJ;
        /**
         * When null, share(Activity) shows the platform dialog.
         */
        private SHARE_MEDIA media;
        private transient UMShareListener callback;

        public UMBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UMBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public UMBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** 小程序页面路径 */
        public UMBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public UMBuilder setImg(String img) {
            this.img = img;
            return this;
        }

        public UMBuilder setImg(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        /** img为空时用defaultImg */
        public UMBuilder setImg(String img, String defaultImg) {
            // An empty img falls back to defaultImg. If that is empty too, the private share falls
            // through to imgRes or the app logo.
            this.img = TextUtils.isEmpty(img) ? defaultImg : img;
            return this;
        }

        public UMBuilder setImg(String img, int defaultRes) {
            // Keeps both values. The private share uses the URL when it is non-empty and otherwise
            // defaultRes, so an empty img here is still covered.
            this.img = img;
            this.imgRes = defaultRes;
            return this;
        }

        /** 分享到微信好友时以小程序卡片分享 */
        public UMBuilder setShareMin(boolean shareMin) {
            this.shareMin = shareMin;
            return this;
        }

        /** 镇江版小程序卡片，没有图片时用镇江小程序封面 */
        public UMBuilder setShareMinZJ(boolean shareMinZJ) {
            this.shareMinZJ = shareMinZJ;
            return this;
        }

        /** 直接分享到该平台，不弹选择框 */
        public UMBuilder setOneMedia(SHARE_MEDIA media) {
            this.media = media;
            return this;
        }

        public UMBuilder setCallback(UMShareListener callback) {
            this.callback = callback;
            return this;
        }

        public void share(final Activity activity) {
            // A preset platform skips the dialog.
            if (media != null) {
                share(activity, media);
                return;
            }
            ShareDialog.build(activity).setListener(new ShareDialog.ShareItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only the Moments item maps to WEIXIN_CIRCLE; every other position shares to
                    // WeChat friends.
                    share(activity, position == ShareDialog.WECHAT_CIRCLE ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
                }
            }).show();
        }

        private void share(Activity activity, SHARE_MEDIA platform) {
            UMImage thumb;
            // Thumbnail priority: a non-empty img URL, then imgRes when non-zero, else the
            // mini-program cover when shareMinZJ is set or the app logo otherwise.
            if (!TextUtils.isEmpty(img)) {
                thumb = new UMImage(activity, img);
            } else if (imgRes != 0) {
                thumb = new UMImage(activity, imgRes);
            } else {
                thumb = new UMImage(activity, shareMinZJ ? R.drawable.bg_wx_min : R.mipmap.app_logo);
            }
            BaseMediaObject mediaObject;
            // A mini-program card is built only for WeChat friends, with one of the card flags set
            // and a non-empty path. Moments and every other platform get a web link to url.
            if ((shareMin || shareMinZJ) && platform == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(path)) {
                // The url given to UMMin is the card's web page, while path and MIN_USER_NAME
                // select the mini-program page.
                UMMin umMin = new UMMin(url);
                umMin.setPath(path);
                umMin.setUserName(MIN_USER_NAME);
                mediaObject = umMin;
            } else {
                mediaObject = new UMWeb(url);
            }
            mediaObject.setTitle(title);
            mediaObject.setDescription(desc);
            mediaObject.setThumb(thumb);
            // The text sent alongside the media is desc, or title when desc is empty.
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(mediaObject)
                    .withText(TextUtils.isEmpty(desc) ? title : desc)
                    .setCallback(callback)
                    .share();
        }
    }

    public static void share(Activity activity, String title, String desc, String url, String img) {
        // Delegates with no listener. No platform is set, so every static share opens the dialog.
        share(activity, title, desc, url, img, null);
    }

    public static void share(Activity activity, String title, String desc, String url, String img, UMShareListener listener) {
        // No card flags are set, so this always shares a web link, with the image URL as
        // thumbnail.
        new UMBuilder().setTitle(title).setDesc(desc).setUrl(url).setImg(img).setCallback(listener).share(activity);
    }

    public static void share(Activity activity, String title, String desc, String url, int imgRes) {
        share(activity, title, desc, url, imgRes, null);
    }

    public static void share(Activity activity, String title, String desc, String url, int imgRes, UMShareListener listener) {
        // Same as the URL variant but with a drawable resource as thumbnail; a 0 resource falls
        // back to the app logo.
        new UMBuilder().setTitle(title).setDesc(desc).setUrl(url).setImg(imgRes).setCallback(listener).share(activity);
    }

    /**
     * 楼盘分享（链接+小程序），未指定平台
     */
    public static UMBuilder shareGarden(com.renbevo.wula.entity.HouseDetails details, int shopId, UmengShareAroundProvider provider) {
        // Returns the builder without sharing, so the caller must still call share. The provider
        // also serves as the share callback. The image falls back to the app logo when gImgByFace
        // is empty.
        return new UMBuilder().setShareMin(true)
                .setUrl(getUrlGarden(details.gId, shopId))
                .setPath(getPathGarden(details.gId, shopId))
                .setTitle(getGardenTitle(details.gName, details.gShareTitle))
                .setDesc(getGardenDesc(details.gDistrict))
                .setImg(details.gImgByFace, R.mipmap.app_logo)
                .setCallback(provider);
    }

    /**
     * 楼盘详情未加载时用列表中的楼盘信息
     */
    public static UMBuilder shareGarden(com.renbevo.wula.entity.HouseDetails details, com.renbevo.wula.entity.GardenList garden, int shopId, UmengShareAroundProvider provider) {
        // Uses the full details when loaded; otherwise the list item supplies the id, name, share
        // title, district and image.
        if (details != null) {
            return shareGarden(details, shopId, provider);
        }
        return new UMBuilder().setShareMin(true)
                .setUrl(getUrlGarden(garden.getGardenId(), shopId))
                .setPath(getPathGarden(garden.getGardenId(), shopId))
                .setTitle(getGardenTitle(garden.getGardenName(), garden.getGShareTitle()))
                .setDesc(getGardenDesc(garden.getDistrict()))
                .setImg(garden.getImgUrl(), R.mipmap.app_logo)
                .setCallback(provider);
    }

    /**
     * 分享平台编号，用于统计
     */
    public static String convertShareMedia(SHARE_MEDIA media) {
        // Null and any unlisted platform map to "0"; for example, WEIXIN_CIRCLE gives "2".
        if (media == null) return "0";
        switch (media) {
            case WEIXIN:
                return "1";
            case WEIXIN_CIRCLE:
                return "2";
            case QQ:
                return "3";
            case QZONE:
                return "4";
            case SMS:
                return "5";
            default:
                return "0";
        }
    }

    /** 微信授权（获取微信用户信息） */
    public static void auth(Activity activity, UMAuthListener listener) {
        // Requests WeChat user info through the SDK; the result arrives on listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /** 取消微信授权 */
    public static void deleteOauth(Activity activity) {
        // The listener is null, so the outcome is not reported.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    //分享链接
    public static String getUrlStore(int shopId) {
        // Query values are concatenated as given; for example, shopId 12 yields
        // share/store.html?shopid=12 under BASE_WEB_URL.
        return AppConfig.BASE_WEB_URL + "share/store.html?shopid=" + shopId;
    }

    public static String getUrlGarden(String gardenId, int shopId) {
        return AppConfig.BASE_WEB_URL + "share/garden.html?gardenId=" + gardenId + "&shopid=" + shopId;
    }

    public static String getUrlNote(String noteId, int shopId, int thumbsUpNums) {
        return AppConfig.BASE_WEB_URL + "share/note.html?noteId=" + noteId + "&shopid=" + shopId + "&thumbsUpNums=" + thumbsUpNums;
    }

    public static String getUrlCircle(int circleId, int shopId) {
        return AppConfig.BASE_WEB_URL + "share/circle.html?ciId=" + circleId + "&shopid=" + shopId;
    }

    //小程序路径
    public static String getPathStore(int shopId) {
        // These page paths pair with MIN_USER_NAME in a UMMin card, and shopid is passed the same
        // way as in the links.
        return "pages/store/store?shopid=" + shopId;
    }

    public static String getPathGarden(String gardenId, int shopId) {
        return "pages/building-details/building-details?gardenId=" + gardenId + "&shopid=" + shopId;
    }

    public static String getPathGardenZj(String gardenId, int shopId) {
        return "pages/zj-building-details/zj-building-details?gardenId=" + gardenId + "&shopid=" + shopId;
    }

    public static String getPathStoreAction(String noteId, int shopId) {
        return "pages/store-action/store-action?noteId=" + noteId + "&shopid=" + shopId;
    }

    public static String getPathCircle(int circleId, int shopId) {
        return "pages/circle-details/circle-details?ciId=" + circleId + "&shopid=" + shopId;
    }

    public static String getPathNews(String newsId, int shopId) {
        return "pages/news-details/news-details?id=" + newsId + "&shopid=" + shopId;
    }

    //分享文案
    public static String getStoreTitle(String name) {
        // An empty name falls back to "我", giving "我的屋店".
        return (TextUtils.isEmpty(name) ? "我" : name) + "的屋店";
    }

    public static String getStoreDesc(String notice) {
        return TextUtils.isEmpty(notice) ? "好房推荐，尽在我的屋店" : notice;
    }

    public static String getGardenTitle(String gardenName, String shareTitle) {
        // A non-empty shareTitle wins; otherwise gardenName is appended to the fixed prefix
        // "发现了一个不错的楼盘：".
        return TextUtils.isEmpty(shareTitle) ? "发现了一个不错的楼盘：" + gardenName : shareTitle;
    }

    public static String getGardenDesc(String district) {
        // A non-empty district is put in front, so district D gives "D，点击查看楼盘详情".
        return TextUtils.isEmpty(district) ? "点击查看楼盘详情" : district + "，点击查看楼盘详情";
    }

    public static String getNoteTitle(String realName) {
        // An empty realName falls back to "经纪人".
        return (TextUtils.isEmpty(realName) ? "经纪人" : realName) + "的屋店动态";
    }

    public static String getNoteDesc(String text) {
        return TextUtils.isEmpty(text) ? "点击查看动态详情" : text;
    }

    /** text为空时用title */
    public static String getValidTxt(String text, String title) {
        return TextUtils.isEmpty(text) ? title : text;
    }
}
