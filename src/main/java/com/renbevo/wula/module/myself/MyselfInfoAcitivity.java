/*
 * Personal-info screen in an MVP pair with MySelfInfoPresenter. It first shows the cached user
 * from UserLiveData, then asks the presenter for fresh details, which come back through setupView.
 * Row taps either open editor screens for a result, start WeChat authorisation, open a work-year
 * picker, or pick and crop a new face image. Returning screens trigger another getUserDetails
 * refresh. The presenter reports back through setupView, setupWorkYear, wechatBind and showToast,
 * and wechatBind and showToast close the progress indicator.
 */
package com.renbevo.wula.module.myself;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.login.ModifyMobileActivity;
import com.renbevo.wula.mvp.presenter.myself.MySelfInfoPresenter;
import com.renbevo.wula.mvp.view.myself.MySelfInfoView;
import com.renbevo.wula.provide.img.ImageManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.List;
import java.util.Map;

/**
 * Description :个人信息
 */

public class MyselfInfoAcitivity extends BaseMvpActivity<MySelfInfoView, MySelfInfoPresenter> implements MySelfInfoView {

    @BindView(R.id.mi_civ_face)
    ImageView miCivFace;
    @BindView(R.id.mi_tv_nickname)
    TextView miTvNickname;
    @BindView(R.id.mi_rl_nickname)
    RelativeLayout miRlNickname;
    @BindView(R.id.mi_tv_wechat)
    TextView miTvWechat;
    @BindView(R.id.mi_rl_wechat)
    RelativeLayout miRlWechat;
    @BindView(R.id.mi_tv_phone)
    TextView miTvPhone;
    @BindView(R.id.mi_rl_phone)
    RelativeLayout miRlPhone;
    @BindView(R.id.mi_tv_work_year)
    TextView miTvWorkYear;
    @BindView(R.id.mi_rl_work_year)
    RelativeLayout miRlWorkYear;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_info_modify)
    TextView tvInfoModify;

    /**
     * Set when cropping starts, then handed to the presenter together with the cropped Uri once
     * UCrop returns RESULT_OK.
     */
    private String faceFilePath;

    @Override
    public MySelfInfoPresenter initPresenter() {
        return new MySelfInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myself_info_acitivity;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("个人信息").build();
        // The cached profile fills the screen at once. The server refresh then overwrites it when
        // setupView is called again.
        setupView(UserLiveData.getInstance().getUserInfo());
        presenter.getUserDetails();
    }

    @Override
    public void setupView(UserEntity user) {
        // A null user leaves every view as it was.
        if (user != null) {
            miTvNickname.setText(user.name);
            ImageManager.load(this, user.imgFace).circle().placeholder(R.drawable.def_header).into(miCivFace);
            // Empty WeChat, mobile or work-year values keep whatever text the view already shows
            // instead of blanking it.
            if (!TextUtils.isEmpty(user.weChat)) {
                miTvWechat.setText(user.weChat);
            }
            if (!TextUtils.isEmpty(user.mobile)) {
                miTvPhone.setText(user.mobile);
            }
            if (!TextUtils.isEmpty(user.inage)) {
                miTvWorkYear.setText(user.inage);
            }

            // No introduction hides the intro text and clears the "修改" label. A non-empty one
            // shows the text with the "修改" label.
            if (TextUtils.isEmpty(user.IntroduceBykeeper)){
                tvInfoModify.setText(null);
                tvInfo.setText(null);
                tvInfo.setVisibility(View.GONE);
            }else {
                tvInfoModify.setText("修改");
                tvInfo.setText(user.IntroduceBykeeper);
                tvInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setupWorkYear(String year) {
        miTvWorkYear.setText(year);
    }

    @Override
    public void wechatBind(String uid, String weixinName) {
        hideProgress();
        miTvWechat.setText(weixinName);
    }

    @Override
    public void showToast(String msg) {
        hideProgress();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.mi_rl_nickname, R.id.mi_rl_wechat, R.id.mi_rl_phone, R.id.mi_rl_work_year, R.id.rl_info, R.id.mi_rl_modify_face})
    public void onClick(View view) {
        // Every row action reads the cached user, so while none is cached a tap only starts a
        // refresh and does nothing else.
        if (UserLiveData.getInstance().getUserInfo() == null) {
            presenter.getUserDetails();
            return;
        }

        Intent intent;
        switch (view.getId()) {
            case R.id.mi_rl_nickname:
                intent = new Intent(this, SetWeichatActivity.class);
                intent.putExtra("flag", "nickname");
                intent.putExtra("value", UserLiveData.getInstance().getUserInfo().name);
                // Request code 101 is shared with the introduction row. Its result branch
                // refreshes user details whatever resultCode comes back.
                startActivityForResult(intent, 101);
                break;
            case R.id.mi_rl_wechat:
                // Authorisation starts only when no WeChat account is bound yet and the WeChat
                // client is installed. Otherwise a toast explains why nothing happens.
                if (TextUtils.isEmpty(UserLiveData.getInstance().getUserInfo().weChat)) {
                    if (CommonUtil.isWeixinAvilible(this)) {
                        UmengOneKeyShare.auth(this, umAuthListener);
                    } else {
                        ToastUtils.showShortToast("未安装微信客户端");
                    }
                } else {
                    ToastUtils.showShortToast("您已经绑定微信账号");
                }
                break;
            case R.id.mi_rl_phone:
                MobclickAgent.onEvent(this, "40");
                startActivityForResult(new Intent(this,ModifyMobileActivity.class),103);
                break;
            case R.id.mi_rl_work_year:
                // The work year now on screen is passed so the picker can start from it.
                String oldwork = miTvWorkYear.getText().toString();
                presenter.showChangeYear(this, oldwork);
                break;
            case R.id.mi_rl_modify_face:
                startMatisseWithPermission(1);
                break;
            case R.id.rl_info:
                intent = new Intent(this, UserIntroduceActivity.class);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each refresh branch below ignores resultCode, so even a cancelled editor causes a server
        // reload.
        switch (requestCode) {
            // picture chosen with Matisse
            case AppConstants.REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    List<Uri> result = Matisse.obtainResult(data);
                    // Only the first selected image is used. The arguments 1, 1 ask for a square
                    // crop.
                    faceFilePath = startUCrop(result.get(0), 1, 1);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            // Exceptions from the upload call are caught and printed, so a failure
                            // there does not close the screen.
                            presenter.updateUserFace(resultUri, faceFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showShortToast("裁剪失败!");
                }
                break;
            case UCrop.RESULT_ERROR:
                if (resultCode == RESULT_OK) {
                    ToastUtils.showShortToast("裁剪失败!");
                }
                break;
            case 102:
                presenter.getUserDetails();
                break;
            case 103:
                //手机号修改
                presenter.getUserDetails();
                break;
            case 260:

                miTvWechat.setText(data.getStringExtra("uid"));
                break;
            case 101:
                presenter.getUserDetails();
                break;
        }
    }

    /**
     * onComplete shows progress and passes the authorisation map to the presenter. The indicator
     * is hidden later by wechatBind or showToast, or at once on error or cancel.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            showProgress();
            presenter.updateWechat(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideProgress();
            ToastUtils.showShortToast("微信登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideProgress();
        }
    };
}
