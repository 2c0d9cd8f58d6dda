package com.renbevo.wula.module.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.MessageQueue;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.InformationDetails;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.house.HouseDetailsActivity;
import com.renbevo.wula.mvp.presenter.store.SecretaryInfoDetailsPresenter;
import com.renbevo.wula.mvp.view.msg.SecretaryInfoDetailsView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;

public class SecretaryInfoDetailsActivity extends BaseMvpActivity<SecretaryInfoDetailsView, SecretaryInfoDetailsPresenter> implements SecretaryInfoDetailsView {

    private WebView mWebView;

    /**
     * Set by setupView; the idle handler reads its id when it finally runs, so the page uses the
     * details most recently delivered before then.
     */
    private InformationDetails informationDetails;

    @Override
    public SecretaryInfoDetailsPresenter initPresenter() {
        return new SecretaryInfoDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secretary_info_details;
    }

    @Override
    protected void initTitleBar() {
        // Both extras are passed on as they are; a missing extra arrives as null.
        String id = getIntent().getStringExtra("infoId");
        String code = getIntent().getStringExtra("infoCode");
        // mWebView must be found before the request starts, since setupView's idle handler uses
        // it.
        mWebView = findViewById(R.id.web_view);
        new TitleBarBuilder(this).setNormalTitle("资讯详情");
        presenter.getInformationDetails(id, code);
    }

    @Override
    public void setupView(final InformationDetails data) {
        informationDetails = data;
        // The setup is queued as an idle handler so it runs after pending main-thread work such as
        // layout; returning false below removes the handler after its single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                CommonUtil.webviewRegister(mWebView, SecretaryInfoDetailsActivity.this);
                mWebView.setWebChromeClient(new WebChromeClient());
                mWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return myShouldOverrideUrlLoading(view, url);
                    }
                });
                mWebView.loadUrl(WebConstants.Url.info(informationDetails.getId(), String.valueOf(UserLiveData.getInstance().getShopId())));
                return false;
            }
        });
    }

    @Override
    public void setShareGarden(String url, HouseDetails houseDetails) {
        // Shares using the HouseDetails and the current shop id from this activity, whose
        // onActivityResult passes results on to UMShareAPI.
        UmengOneKeyShare.shareGarden(houseDetails, UserLiveData.getInstance().getShopId(), null).share(this);
    }

    /**
     * Returns true when the tap was handled here and false to let the WebView load the URL itself.
     * Web links are reloaded in the same view so navigation stays in the app; tel: and sms: go to
     * whichever app handles ACTION_VIEW.
     */
    private boolean myShouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            if (url.toLowerCase().startsWith("fakerequest://")) {
                int itemStartIndex = url.indexOf("{");
                int jsonEndIndex = url.length();
                JSONObject jsonObject = new JSONObject(url.substring(itemStartIndex, jsonEndIndex));
                String type = jsonObject.getString("type");
                if(type.equals("fenxiangloupan")){
                    //fenxiangloupan = "分享楼盘"
                    presenter.requestGandenDetails(jsonObject.getString("url"), jsonObject.getString("id"));
                }else if(type.equals("loupanliulan")){
                    //loupanliulan = "楼盘浏览"
                    Intent intent = new Intent(SecretaryInfoDetailsActivity.this, HouseDetailsActivity.class);
                    intent.putExtra("gid", jsonObject.getString("id"));
                    startActivity(intent);
                }
                // Unknown types are still reported as handled, so a parsed fakerequest URL is
                // never loaded by the WebView.
                return true;
            }
        } catch (Exception e) {
            // Any failure, such as bad JSON, a missing key or no app for a tel: link, falls
            // through to return false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void showToast(String msg) {
        // Hides the progress indicator first so the message shows once loading has stopped.
        hideProgress();
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share SDK finish a share started from setShareGarden
        // after the target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
