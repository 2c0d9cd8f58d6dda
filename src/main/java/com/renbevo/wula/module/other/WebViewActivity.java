package com.renbevo.wula.module.other;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.dialog.LuckMoneySuccessDialog;
import com.renbevo.wula.dialog.MoneyDialog;
import com.renbevo.wula.dialog.TwoLuckDialog;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.entity.GardenOnline;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.Panorama;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.entity.UMShareEntity;
import com.renbevo.wula.entity.WebExtraEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.auth.AuthActivity;
import com.renbevo.wula.module.custom.AddCustomActivity;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.module.tab.GardenListActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.mvp.presenter.other.WebViewPresenter;
import com.renbevo.wula.mvp.view.other.WebviewView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.PermissionUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

import rx.functions.Action0;

/**
 * The activity is both the MVP view and the owner of all web, share and upload state, so presenter
 * results and WebView callbacks all land on the fields below.
 */
public class WebViewActivity extends BaseMvpActivity<WebviewView, WebViewPresenter> implements WebviewView {

    /**
     * When true, url holds an HTML body rather than an address, and initTitleBar renders it
     * directly with large fonts.
     */
    private boolean isRich;

    /**
     * Only one of these launch payloads decides the title, url and share button, following the
     * precedence set in initParams and initToolbarShare.
     */
    private UMShareEntity mShareEntity;
    private UmengOneKeyShare.UMBuilder mUMBuilder;
    private WebExtraEntity webExtraEntity;
    private GardenOnline gardenOnline;

    /**
     * Never null after initParams, which replaces a missing or empty title with "".
     */
    private String title;
    /**
     * Address to load, or HTML when isRich is set; initTitleBar may rewrite the placeholder tokens
     * in it before loading, and link routing compares against the rewritten value.
     */
    private String url;

    /**
     * Request codes for the gallery and camera intents; onActivityResult uses them to pick how to
     * read the returned image.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    private static final int FILE_CAMERA_RESULT_CODE = 129;

    private Banner mBanner;
    private Panorama mPanorama;

    /**
     * Extra keys for the launch intent; note that BUNDLE_SHARE carries a UMShareEntity while
     * BUNDLE_UM carries a UMBuilder.
     */
    public static final String BUNDLE_BANNER = "banner";
    public static final String BUNDLE_ZJ = "zj";

    /**
     * Values compared with the banner's BContext to choose the reward request after a share and
     * the share text for the banner button.
     */
    public static final String LUCK_MONEY_YEAR = "NewYear";
    public static final String LUCK_TWO = "Luck";

    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_RICH = "isRich";
    public static final String BUNDLE_SHARE = "umShare";
    public static final String BUNDLE_UM = "share";
    public static final String BUNDLE_GARDEN = "garden";

    private TitleBarBuilder builder;

    /**
     * Pending page callback from onShowFileChooser, which expects an array of Uris; it is cleared
     * once answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending page callback from the single-Uri openFileChooser variants; answered and cleared the
     * same way as uploadMessageAboveL.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Target path of the last camera capture, kept so onActivityResult can fall back to it when
     * the camera returns no data Uri.
     */
    private String cameraFielPath;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.iv_luckmoney)
    ImageView ivLuckMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format is switched to translucent before the base onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen with only a WebExtraEntity, which initParams reads under the "webExtra"
     * key.
     */
    public static void launcher(Activity activity, WebExtraEntity webExtraEntity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webExtra", webExtraEntity);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public WebViewPresenter initPresenter() {
        return new WebViewPresenter(this);
    }

    /**
     * Reads all launch extras and resolves the page source with fixed precedence: panorama, then
     * banner, then WebExtraEntity, then plain title and url extras. Example: an intent with both a
     * banner and a WebExtraEntity loads the banner's BLinkValue under its BName.
     */
    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        webExtraEntity = (WebExtraEntity) intent.getSerializableExtra("webExtra");

        mShareEntity = (UMShareEntity) intent.getSerializableExtra(BUNDLE_SHARE);
        mUMBuilder = (UmengOneKeyShare.UMBuilder) intent.getSerializableExtra(BUNDLE_UM);
        isRich = intent.getBooleanExtra(BUNDLE_RICH, false);
        mBanner = (Banner) intent.getSerializableExtra(BUNDLE_BANNER);
        mPanorama = (Panorama) intent.getSerializableExtra(BUNDLE_ZJ);
        gardenOnline = (GardenOnline) intent.getSerializableExtra(BUNDLE_GARDEN);
        if (mPanorama != null) {
            // The panorama path takes its title from the plain "title" extra, the same key as
            // BUNDLE_TITLE, and its address from the panorama itself.
            title = intent.getStringExtra("title");
            url = mPanorama.pUrl;
        } else if (mBanner != null) {
            title = mBanner.BName;
            url = mBanner.BLinkValue;
        } else if (webExtraEntity != null) {
            title = webExtraEntity.title;
            url = webExtraEntity.url;
        } else {
            title = intent.getStringExtra(BUNDLE_TITLE);
            url = intent.getStringExtra(BUNDLE_URL);
        }

        if (TextUtils.isEmpty(title)) {
            title = "";
        }
    }

    /**
     * Depends on title and url already being set by initParams; besides the title bar, it
     * registers the WebView, loads the page and asks for banner red-packet data.
     */
    @Override
    protected void initTitleBar() {
        builder = new TitleBarBuilder(this)
                .setNormalTitle(title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Must follow the builder assignment, because initToolbarShare returns early while builder
        // is null.
        initToolbarShare();

        CommonUtil.webviewRegister(mWebView, this);

        // With an empty url nothing is loaded and no clients are installed, but the view still
        // takes focus and banner data is still requested.
        if (!TextUtils.isEmpty(url)) {
            // Rich mode loads the HTML string with no base URL and sets no chrome or web client,
            // so there is no progress bar, file upload or link routing for it.
            if (isRich) {
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setDefaultFontSize(42);
                webSettings.setMinimumFontSize(42);
                mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            } else {
                // The placeholder is replaced with the current session or removed. Example:
                // "a?sid=@sessionid@" becomes "a?sid=abc" when the session is "abc", or "a?sid="
                // when there is none.
                if (url.contains("@sessionid@")) {
                    String session = UserLiveData.getInstance().getSession();
                    if (TextUtils.isEmpty(session)) {
                        url = url.replace("@sessionid@", "");
                    } else {
                        url = url.replace("@sessionid@", session);
                    }
                }

                // Only a positive shop id is substituted; zero or negative removes the token, so
                // "@shopid@" never reaches the server.
                if (url.contains("@shopid@")) {
                    int shopId = UserLiveData.getInstance().getShopId();
                    if (shopId > 0) {
                        url = url.replace("@shopid@", String.valueOf(shopId));
                    } else {
                        url = url.replace("@shopid@", "");
                    }
                }
                // Drives the progress bar and catches file-input requests from the page; the three
                // openFileChooser overloads cover older callback shapes that are not overrides.
                mWebView.setWebChromeClient(new WebChromeClient() {
                    public void onProgressChanged(WebView view, int progress) {
                        if (mProgressBar != null) {
                            // At 100 the bar is hidden; any lower value shows it again, so a later
                            // navigation brings it back.
                            if(progress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            else {
                                if(mProgressBar.getVisibility() == View.GONE)
                                    mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(progress);
                            }
                        }
                        super.onProgressChanged(view, progress);
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback) {
                        uploadMessage = valueCallback;
                        openImageChooserActivity();
                    }

                    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                        uploadMessage = valueCallback;
                        openImageChooserActivity();
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                        uploadMessage = valueCallback;
                        openImageChooserActivity();
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        uploadMessageAboveL = filePathCallback;
                        openImageChooserActivity();
                        return true;
                    }
                });

                mWebView.setWebViewClient(new WebViewClient() {

                    // Cancels the load on any SSL error, so pages with certificate problems do not
                    // display.
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }


                    // Both overloads funnel into myShouldOverrideUrlLoading; below Lollipop the
                    // request's string form is passed instead of its Uri.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            return myShouldOverrideUrlLoading(view, request.getUrl().toString());
                        } else {
                            return myShouldOverrideUrlLoading(view, request.toString());
                        }
                    }

                    public boolean shouldOverrideUrlLoading(WebView webView, String url_in) {
                        return myShouldOverrideUrlLoading(webView, url_in);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url_in) {
                        super.onPageFinished(webView, url_in);
                    }
                });
                // Loads the address after both clients are installed, so the first page already
                // reports progress and routes its links.
                mWebView.loadUrl(url);
            }
        }
        mWebView.requestFocus();

        // Only banner launches ask the presenter for red-packet details; the answer arrives in
        // setupRedPacket.
        if (mBanner != null) {
            presenter.getRedPacketDetail(mBanner.BID);
        }
    }

    /**
     * Adds at most one share button with fixed precedence: WebExtraEntity, panorama, share entity
     * or builder, online garden, then banner. A WebExtraEntity whose isShare() is false still
     * stops the later branches, so that screen gets no button.
     */
    private void initToolbarShare() {
        if (builder == null) {
            return;
        }
        if (webExtraEntity != null) {
            if (webExtraEntity.isShare()) {
                builder.setRightTxtAndListener("分享", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button exists whenever isShare() is true, but a tap shares only when
                        // isShareWeb is set.
                        if (webExtraEntity.isShareWeb) {
                            UmengOneKeyShare.share(WebViewActivity.this,
                                    webExtraEntity.shareTitle,
                                    webExtraEntity.shareDescription,
                                    webExtraEntity.shareUrl,
                                    webExtraEntity.shareImageRes,
                                    umShareListener);
                        }
                    }
                });
            }
        } else if (mPanorama != null) {
            // Panorama pages share a mini-program card to the WEIXIN platform only; its path
            // carries the current shop id as shopid.
            builder.setRightResAndListener(R.drawable.zj_web_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMMin umMin = new UMMin(url);
                    umMin.setThumb(new UMImage(WebViewActivity.this, R.drawable.bg_wx_min));
                    umMin.setTitle("镇江-全景看房");
                    umMin.setDescription("镇江-全景看房");
                    umMin.setPath("pages/zj-panoramic-map/zj-panoramic-map" + "?shopid=" + UserLiveData.getInstance().getShopId());
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                    new ShareAction(WebViewActivity.this)
                            .withMedia(umMin)
                            .setCallback(new UmengShareAroundProvider() {
                                // Reports the shared panorama's pId once the share completes.
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, String platform) {
                                    BackSilentUploadRepository.getInstance().share360House(mPanorama.pId);
                                }
                            })
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                }
            });
        } else if (mShareEntity != null || mUMBuilder != null) {
            builder.setRightTxtAndListener("分享", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A UMBuilder wins over a UMShareEntity when both were passed in.
                    if (mUMBuilder != null) {
                        mUMBuilder.share(WebViewActivity.this);
                    } else if (mShareEntity != null) {
                        UmengOneKeyShare.share(WebViewActivity.this,
                                mShareEntity.getTitle(),
                                mShareEntity.getText(),
                                mShareEntity.getUrl(),
                                mShareEntity.getImgUrl());
                    }
                }
            });
        } else if (gardenOnline != null) {

            builder.setRightTxtAndListener("分享", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing an online sales office needs a logged-in user, because the share
                    // address, mini-program path and avatar image all come from the user data.
                    if (UserLiveData.getInstance().isUserLogin()) {
                        String shareUrl = WebConstants.Share.online(gardenOnline.getOgId(), UserLiveData.getInstance().getShopId());

                        new UmengOneKeyShare.UMBuilder()
                                .setShareMin(true)
                                .setUrl(shareUrl)
                                .setPath(WebConstants.Min.online(gardenOnline.getOgId(), UserLiveData.getInstance().getShopId()))
                                .setTitle(gardenOnline.getGardenName() + "网上售楼处")
                                .setDesc(UmengOneKeyShare.getGardenDesc(gardenOnline.getDistrict()))
                                .setImg(gardenOnline.getWelcomeImg(),
                                        UserLiveData.getInstance().getUserInfo().imgFace)
                                .setCallback(new UmengShareAroundProvider() {


                                    @Override
                                    public void onComplete(SHARE_MEDIA share_media, String platform) {
                                        super.onComplete(share_media, platform);
                                        //补传分享到网上售楼处的接口  sharegardenonline
                                        if (gardenOnline != null &&
                                                !TextUtils.isEmpty(gardenOnline.getOgId())) {
                                            BackSilentUploadRepository.getInstance().shareGardenOnline(gardenOnline.getOgId());
                                        }
                                    }

                                }).share(WebViewActivity.this);

                    } else {
                        CommonUtil.toLoginToast(WebViewActivity.this);
                    }
                }
            });
        } else if (mBanner != null) {
            builder.setRightTxtAndListener("分享", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBanner != null) {
                        // The LUCK_TWO banner shares fixed campaign text with umShareListener so
                        // rewards follow; any other banner shares its own title and url with the
                        // app logo and no listener.
                        if (TextUtils.equals(mBanner.BContext, LUCK_TWO)) {
                            String title = "屋拔2岁啦！机智的经纪人早就开始瓜分10万现金奖了，单个最高1888元！";
                            String desc = "集祝福，瓜分10万现金奖！100%中奖！单个最高1888元！";
                            String shareUrl = "https://m.sharepage.example/shareWord.php";
                            UmengOneKeyShare.share(WebViewActivity.this, title, desc, shareUrl, R.mipmap.ic_two_anniversary, umShareListener);
                        } else {
                            UmengOneKeyShare.share(WebViewActivity.this, title, title, url, R.mipmap.app_logo);
                        }
                    }
                }
            });
        }
    }

    private boolean myShouldOverrideUrlLoading(WebView webView, String url_in) {
        try {
            // url cannot be null here, since this router is only installed after a non-empty url
            // was checked in initTitleBar.
            if (url.equals(url_in)) {
                webView.loadUrl(url_in);
                return true;
            }
            //判断是否是http:开头的url
            else if (url_in.startsWith("http:") || url_in.startsWith("https:")) {
                webView.loadUrl(url_in);
                return true;
            } else if (url_in.startsWith("tel:") || url_in.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_in));
                startActivity(intent);
                return true;
            } else if (url_in.toLowerCase().startsWith("fakerequest://")) {
                String jsonString = url_in.substring(url_in.indexOf("{"), url_in.length());
                JSONObject obj = new JSONObject(jsonString);
                String type = obj.getString("type");
                if (type.equals("fenxiangloupan")) {
                    String shareUrl = obj.getString("url");
                    String gId = obj.getString("id");
                    // Garden sharing needs details from the presenter first; it answers through
                    // shareGarden.
                    presenter.requestGandenDetails(shareUrl, gId);
                    return true;
                } else if (type.equals("loupanliulan")) {
                    Intent intent = new Intent(WebViewActivity.this, HouseDetailsActivity.class);
                    String gid = obj.getString("id");
                    intent.putExtra("gid", gid);
                    startActivity(intent);
                    return true;
                } else if (type.equals("loupanliebiao")) {
                    jumpGardenListPage();
                    return true;
                } else if (type.equals("shoulouchu")) {
                    // This command reads the key "gId", while the other garden commands read "id".
                    String gId = obj.getString("gId");
                    jumpRecomeCustomPage(gId);
                    return true;
                } else if (type.equals("kuaisubaobei")) {
                    // gName is optional and URL-decoded as UTF-8; the report flags default to 0
                    // when missing.
                    String gName = obj.optString("gName");
                    if (!TextUtils.isEmpty(gName)) {
                        gName = URLDecoder.decode(gName, "UTF-8");
                    }
                    jumpFastReportActivity(obj.optString("gId"), gName, obj.optInt("isCityZXReport", 0), obj.optInt("isZXReport", 0));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Opens the customer form in report mode (addOrReport 2) with the garden preset; logged-out
     * users only get the login prompt.
     */
    private void jumpFastReportActivity(String gId, String gName, int isCityZXReport, int isZXReport) {
        if (UserLiveData.getInstance().isUserLogin()) {
            Intent intent = new Intent(WebViewActivity.this, AddCustomActivity.class);
            intent.putExtra("addOrReport", 2);
            intent.putExtra("from", "house");
            intent.putExtra("gName", gName);
            intent.putExtra("gId", gId);

            intent.putExtra("isCityZXReport", isCityZXReport);
            intent.putExtra("isZXReport", isZXReport);
            startActivity(intent);
        } else {
            CommonUtil.toLoginToast(this);
        }
    }

    /**
     * The online garden's details, including the combined "name&district" gName and report flags,
     * are attached only when the requested gId matches gardenOnline's garden id; otherwise the
     * form opens with just the report mode.
     */
    private void jumpRecomeCustomPage(String gId) {
        if (UserLiveData.getInstance().isUserLogin()) {
            Intent intent = new Intent(WebViewActivity.this, AddCustomActivity.class);
            intent.putExtra("addOrReport", 2);

            if (!TextUtils.isEmpty(gId) && gardenOnline != null && gId.equals(gardenOnline.getGardenId())) {
                intent.putExtra("gName", gardenOnline.getGardenName() + "&" + gardenOnline.getDistrict());
                intent.putExtra("gId", gardenOnline.getGardenId());
                intent.putExtra("isDirect", gardenOnline.getIsQuickThrough());
                intent.putExtra("isHiddenReport", gardenOnline.getIsHiddenReport());
                intent.putExtra("from", "house");

                intent.putExtra("isCityZXReport", gardenOnline.isCityZXReport);
                intent.putExtra("isZXReport", gardenOnline.isZXReport);
            }
            startActivity(intent);
        } else {
            CommonUtil.toLoginToast(this);
        }
    }

    /**
     * Records a statistic event, then opens the tab host's garden tab, reusing an existing
     * instance through CLEAR_TOP, for two specific cities, or the separate list screen everywhere
     * else.
     */
    private void jumpGardenListPage() {
        StatisticHelper.insert("39");
        if(LocalStorage.getInstance().isQingDaoCity() || LocalStorage.getInstance().isZhenJiangCity()) {
            Intent intent = new Intent(this, TabHostActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tabId", "garden");
            startActivity(intent);
        } else {
            startActivity(new Intent(WebViewActivity.this, GardenListActivity.class));
        }
    }

    /**
     * Created with the field, so it is ready before any share button can be tapped. A finished
     * share picks the follow-up reward by the banner's BContext; error and cancel only reload the
     * page.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (mBanner != null) {
                // Year-campaign banners claim the new-year reward without a reload; LUCK_TWO
                // reloads and fetches the draw count; other banners reload and claim the banner's
                // red-packet reward.
                if (!TextUtils.isEmpty(mBanner.BContext) && mBanner.BContext.equals(LUCK_MONEY_YEAR)) {
                    presenter.getLuckMoneyForYear();
                } else if (!TextUtils.isEmpty(mBanner.BContext) && mBanner.BContext.equals(LUCK_TWO)) {
                    presenter.requestReload();
                    presenter.getNewLuckNum();
                } else {
                    presenter.requestReload();
                    presenter.newRedReward(mBanner.BID);
                    ToastUtils.showShortToast("分享成功");
                }
            } else {

                presenter.requestReload();
                ToastUtils.showShortToast("分享成功");
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            presenter.requestReload();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            presenter.requestReload();
        }
    };

    /**
     * Called by the presenter after shares so the page can show updated state.
     */
    @Override
    public void reloadView() {
        mWebView.reload();
    }

    @Override
    public void setupRedPacket(RedPacketInfo redPacket) {

        // isShare takes priority over isOver when both are 1; the chosen icon then scales up to
        // full size with an overshoot over 600 ms.
        if (redPacket.isShare == 1) {
            ivLuckMoney.setImageResource(R.drawable.ic_luckmoney_share);

        } else if (redPacket.isOver == 1) {
            ivLuckMoney.setImageResource(R.drawable.ic_luckmoney_over);
        } else {
            ivLuckMoney.setImageResource(R.drawable.ic_luckmoney_red);
        }
        ivLuckMoney.animate().scaleX(1f).scaleY(1f)
                .setDuration(600).setInterpolator(new OvershootInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        ivLuckMoney.bringToFront();
                        ivLuckMoney.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    /**
     * A non-empty text shows the success dialog; otherwise a positive resource id shows the money
     * dialog; with neither, nothing is shown.
     */
    @Override
    public void showLuckMoney(String text, int textId) {
        if (!TextUtils.isEmpty(text)) {
            LuckMoneySuccessDialog dialog = new LuckMoneySuccessDialog(this, text);
            dialog.show();
        } else if (textId > 0) {
            MoneyDialog dialog = new MoneyDialog(this, getString(textId));
            dialog.show();
        }
    }

    @Override
    public void showAnniversaryDialog() {
        TwoLuckDialog dialog = new TwoLuckDialog(this);
        dialog.show();
    }

    /**
     * The lucky-money icon is the only view bound to this handler.
     */
    @OnClick({R.id.iv_luckmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_luckmoney:
                share();
                break;
        }
    }

    /**
     * Branches on the user's auth status: 1 shares the banner with umShareListener; 0 and 2 offer
     * verification or sharing anyway; 3 warns that review is pending. Any other value does
     * nothing.
     */
    public void share() {
        int authStatus = UserLiveData.getInstance().getUserAuth();
        if (authStatus == 1) {
            // Uses mBanner directly, so this path expects a banner launch.
            UmengOneKeyShare.share(this, mBanner.BName, getShareNewYearDesc(), mBanner.BLinkValue, mBanner.BImage, umShareListener);
        } else if (authStatus == 2 || authStatus == 0) {
            new MaterialDialog.Builder(this)
                    .content("亲，您还没有身份认证通过，分享后暂不能获得红包奖励哦！快去认证吧！")
                    .canceledOnTouchOutside(false)
                    .positiveText("立即认证")
                    .negativeText("继续分享")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent intent = new Intent(WebViewActivity.this, AuthActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The share-anyway paths use the page title and url and pass no
                            // umShareListener, so no reward request follows them.
                            UmengOneKeyShare.share(WebViewActivity.this, title, getShareNewYearDesc(), url, null);
                        }
                    })
                    .show();
        } else if (authStatus == 3) {
            new MaterialDialog.Builder(this)
                    .content("亲，您还正在身份认证审核中，分享后暂不能获得红包奖励哦！")
                    .canceledOnTouchOutside(false)
                    .positiveText("继续分享")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            UmengOneKeyShare.share(WebViewActivity.this, title, getShareNewYearDesc(), url, null);
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns the new-year description only for year-campaign banners and "" in every other case.
     */
    private String getShareNewYearDesc() {
        if (mBanner != null && !TextUtils.isEmpty(mBanner.BContext) && mBanner.BContext.equals(LUCK_MONEY_YEAR)) {
            return getResources().getString(R.string.str_money_newyear_desc);
        }
        return "";
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Answers the pending file callback one way or another: cancel delivers null, and the picked
     * item opens the camera or gallery after the needed permissions. The dialog cannot be
     * dismissed any other way, which keeps the callback from staying unanswered through a
     * dismissal.
     */
    private void openImageChooserActivity() {
        new MaterialDialog.Builder(this)
                .items(R.array.photo)
                .positiveText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Item 0 is the camera and needs both camera and storage permission; item
                        // 1 is the gallery and needs storage only, through an overload that takes
                        // its arguments in a different order.
                        if (position == 0) {
                            PermissionUtils.doForPermission(WebViewActivity.this, new Action0() {
                                        @Override
                                        public void call() {
                                            PermissionUtils.hidePermissionExplainDialog();
                                            takeCamera();
                                        }
                                    },
                                    new PermissionUtils.ShowPermissionCallBack() {
                                        @Override
                                        public void onShowPermission(List<String> permissionsDenied) {
                                            PermissionUtils.showPermissionExplainDialog(WebViewActivity.this, permissionsDenied);
                                        }
                                    },
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            );
                        } else if (position == 1) {
                            PermissionUtils.doForPermission(WebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    new PermissionUtils.ShowPermissionCallBack() {
                                        @Override
                                        public void onShowPermission(List<String> permissionsDenied) {
                                            PermissionUtils.showPermissionExplainDialog(WebViewActivity.this, permissionsDenied);
                                        }
                                    },
                                    new Action0() {
                                        @Override
                                        public void call() {
                                            PermissionUtils.hidePermissionExplainDialog();
                                            takePhoto();
                                        }
                                    });
                        }
                    }
                }).show();
    }

    /**
     * Any openable image is requested through a system chooser; the result returns under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Writes the photo to a fresh .jpg path in the upload directory and remembers that path;
     * without external storage no camera intent is started.
     */
    private void takeCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (CommonUtil.hasSdcard()) {
            //确保上传目录存在
            CommonUtil.mkdirFileExist(AppConstants.PATH_UPLOAD);
            cameraFielPath = AppConstants.PATH_UPLOAD + CommonUtil.generateFileName() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFielPath)));
            startActivityForResult(intent, FILE_CAMERA_RESULT_CODE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled, so key repeats do not step back
        // through several pages.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webViewCanBack()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back in the page history when possible; otherwise clears the cache, including disk
     * files, and returns false so the activity handles back itself.
     */
    private boolean webViewCanBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            mWebView.clearCache(true);
        }
        return false;
    }

    /**
     * Umeng must see every result for its share callbacks, so it is forwarded before the early
     * return for results unrelated to a file request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (uploadMessage == null && uploadMessageAboveL == null) return;
        // A failed or cancelled pick answers both pending callbacks with null and clears them, so
        // the page's file request is closed.
        if (resultCode != RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        // The camera may return no data Uri when an output file was given; then the saved path is
        // used if that file exists. If neither is available, null is delivered, inside a
        // one-element array for the array callback.
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            Uri result = intent != null && intent.getData() != null ? intent.getData() : null;
            if (result == null) {
                if (CommonUtil.hasFile(cameraFielPath)) {
                    result = Uri.fromFile(new File(cameraFielPath));
                }
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // When the array callback is waiting, the full intent is parsed for multiple
            // selections; the single-Uri callback gets only getData().
            Uri result = intent != null ? intent.getData() : null;
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Several clip items become one Uri each, but a non-null data string replaces them with a
     * single Uri. Example: three picked images with no data string yield three Uris; a null intent
     * yields null.
     */
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Presenter answer to a fenxiangloupan command: the title prefixes the garden name, and an
     * empty address falls back to a fixed city name.
     */
    @Override
    public void shareGarden(String shareUrl, HouseDetails gardenDetail) {
        String address = gardenDetail.gAddress;
        if (TextUtils.isEmpty(address)) {
            address = "上海";
        }
        UmengOneKeyShare.share(this, "发现了一个不错的楼盘：" + gardenDetail.gName, address, shareUrl, gardenDetail.gImgByFace, umShareListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * Only panorama pages step back once and pause the WebView on leaving; other pages keep
     * running while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //全景页离开时回退网页并暂停
        if (mPanorama != null) {
            if (mWebView != null) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                mWebView.onPause();
            }
        }
    }

    /**
     * Releases the Umeng share resources, then destroys the WebView once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
