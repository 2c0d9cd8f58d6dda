/*
 * QR code page with two tabs. Tab 0 shows the user's store code under their avatar and name, and
 * tab 1 shows a personal invitation code. initTitleBar wires the title bar, the share button and
 * the tab listener, then draws both codes through createQrcode, which uses the user's avatar
 * bitmap when it can load one and the app logo otherwise. The share button reads the selected tab
 * when it is clicked. From tab 1 it shares the invitation link to WeChat, and from any other tab
 * it shares the store as a mini-program link. Activity results and the share SDK's lifetime are
 * handed to UMShareAPI.
 */
package com.renbevo.wula.module.myself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.entity.StoreDetail;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.DensityUtils;
import com.renbevo.wula.utils.QRCodeUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInviteActivity extends BaseActivity {

    /**
     * Bound by ShareInviteActivity_ViewBinding. The two layouts are shown and hidden by the tab
     * listener in initTablayout.
     */
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.layout_share_qrcode)
    RelativeLayout layoutShareQrcode;
    @BindView(R.id.iv_share_header)
    ImageView ivShareHeader;
    @BindView(R.id.tv_share_name)
    TextView tvShareName;
    @BindView(R.id.iv_share_qrcode)
    ImageView ivShareQrcode;

    @BindView(R.id.layout_invite_qrcode)
    LinearLayout layoutInviteQrcode;
    @BindView(R.id.image_share_invite_qr)
    ImageView ivInviteQrcode;

    @BindView(R.id.btn_share)
    Button btnShare;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_invite;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("二维码")
                .setRightTxtAndListener("拉新明细", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ShareInviteActivity.this,InviteActivity.class);
                        ShareInviteActivity.this.startActivity(intent);
                    }
                });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only position 1 picks the invitation share. Position 0, and -1 when no tab is
                // selected, both fall through to the store share.
                if(tabLayout.getSelectedTabPosition()==1){
                    // The invitation share goes only to WeChat. Its link is built from the user's
                    // mobile number alone, and the user's avatar is its image.
                    new UmengOneKeyShare.UMBuilder().setOneMedia(SHARE_MEDIA.WEIXIN)
                            .setUrl(WebConstants.Url.invitation( UserLiveData.getInstance().getUserMobile()))
                            .setTitle("快来加入屋拉，我只想任性的邀你一起赚钱")
                            .setDesc("好东西只给好友分享、高佣金好盘、畅销热盘任你挑，快来加入吧")
                            .setImg(UserLiveData.getInstance().getUserFaceImg(), null)
                            .share(ShareInviteActivity.this);
                }else {

                    StoreDetail storeDetail = UserLiveData.getInstance().getStoreDetail();
                    // With no store detail loaded, the click does nothing and shows no message.
                    if(storeDetail!=null) {
                        new UmengOneKeyShare.UMBuilder().setShareMin(true)
                                .setPath(UmengOneKeyShare.getPathStore(storeDetail.getSSId()))//分享小程序的路径
                                .setUrl(UmengOneKeyShare.getUrlStore(storeDetail.getSSId()))
                                .setTitle(UmengOneKeyShare.getStoreTitle(storeDetail.getUserAName()))

                                .setDesc(UmengOneKeyShare.getStoreDesc(storeDetail.getShopNotice()))
                                .setImg(storeDetail.getImgFace(), UserLiveData.getInstance().getUserFaceImg())
                                .setCallback(new UmengShareAroundProvider() {
                                    @Override
                                    public void onStart(SHARE_MEDIA media, String channel) {
                                        // Share start is recorded with StatisticHelper under type
                                        // "10" and the chosen channel.
                                        StatisticHelper.insert("10", null, channel);
                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA media, String channel) {
                                        //分享成功上报埋点
                                         BackSilentUploadRepository.getInstance().shareStore(String.valueOf(storeDetail.getSSId()));
                                    }
                                })
                                .share(ShareInviteActivity.this);
                    }
                }
            }
        });
        // The listeners are attached before the codes are drawn. Both codes are built here once,
        // and neither is rebuilt when tabs change.
        initTablayout();

        setShareQrcode();
        setInviteQrcode();

    }

    private void initTablayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Exactly one of the two layouts is visible after any selection. Reselecting the
                // current tab changes nothing.
                if(tab.getPosition()==0){
                    layoutShareQrcode.setVisibility(View.VISIBLE);
                    layoutInviteQrcode.setVisibility(View.GONE);

                }else if(tab.getPosition()==1){
                    layoutInviteQrcode.setVisibility(View.VISIBLE);
                    layoutShareQrcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setShareQrcode() {

        ImageManager.load(this, UserLiveData.getInstance().getUserFaceImg())
                .circle()
                .into(ivShareHeader);

        // The label is the user's real name followed by a fixed suffix.
        tvShareName.setText(UserLiveData.getInstance().getUserRealName() + "的屋店");

        // The store code encodes the same store URL builder used for sharing, keyed by the user's
        // shop id, and is drawn 248 dp wide.
        createQrcode(UmengOneKeyShare.getUrlStore(UserLiveData.getInstance().getShopId()),248,ivShareQrcode);

    }

    private void setInviteQrcode() {
        // The invitation code adds the stored city name to the mobile number, while the share
        // button builds its invitation link from the mobile number alone. It is drawn 150 dp wide.
        createQrcode(WebConstants.Url.invitation( UserLiveData.getInstance().getUserMobile(),LocalStorage.getInstance().getCityName()),150,ivInviteQrcode);
    }

    class InviteString {
        String title;
        String info;

        public InviteString(String title, String info) {
            this.title = title;
            this.info = info;
        }
    }

    private void createQrcode(final String qrContent, int codeWidth, final ImageView imageView) {
        // The dp size is converted to pixels and used for both width and height, so the code is
        // always square.
        final int imageWidth = DensityUtils.dip2px(this, codeWidth);

        String url = UserLiveData.getInstance().getUserFaceImg();
        // The same avatar URL is fetched for each call, so the two codes each start their own
        // Glide load.
        if (!TextUtils.isEmpty(url)) {
            // With an avatar the image view stays empty until Glide delivers the bitmap. If that
            // load fails, the code is drawn with the app logo instead.
            Glide.with(this).
                    asBitmap().
                    load(url).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Glide delivers this on the main thread, so the view can be set
                            // directly.
                            Bitmap mBitmap = QRCodeUtil.createImage(qrContent, imageWidth, imageWidth,resource);
                            imageView.setImageBitmap(mBitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            Bitmap mBitmap = QRCodeUtil.createImage(qrContent, imageWidth, imageWidth,BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
                            imageView.setImageBitmap(mBitmap);
                        }
                    });

        } else {
            // Without an avatar URL the logo is decoded and the code is drawn right away, on the
            // calling thread.
            Bitmap mBitmap = QRCodeUtil.createImage(qrContent, imageWidth, imageWidth,BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
            imageView.setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share SDK can finish flows that come back
        // from other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK's resources for this activity are released here, after super.onDestroy.
        UMShareAPI.get(this).release();
    }
}
