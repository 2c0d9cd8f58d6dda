/*
 * Runs the launch flow. On first launch a consent dialog must be accepted, and declining finishes
 * the activity. After consent, location and auto-login start, and the presenter is asked for
 * either the guide pages or a launch ad. A failed guide request falls back to the ad, and a failed
 * ad goes straight to TabHostActivity. Every route to TabHostActivity passes through toMain, which
 * cancels the pending timer and ignores calls once the activity is finishing.
 */
package com.renbevo.wula.module.loading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.ApplyPermissionDialog;
import com.renbevo.wula.entity.Banner;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.mvp.presenter.loading.LoadingPresenter;
import com.renbevo.wula.mvp.view.loading.LoadingView;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * 启动页：首次使用先同意用户协议，然后显示引导页（只显示一次）或启动广告，最后进入首页。
 */
public class LoadingActivity extends BaseMvpActivity<LoadingView, LoadingPresenter> implements LoadingView {
    /** 启动广告停留时间 */
    private static final long LOADING_DURATION = 3000;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading_skip)
    TextView tvLoadingSkip;
    @BindView(R.id.banner_guide)
    com.youth.banner.Banner bannerGuide;
    @BindView(R.id.btn_guide_enter)
    Button btnGuideEnter;

    /**
     * A main-looper handler makes the delayed runnable run on the UI thread; the same runnable
     * instance is used for posting and removal so removeCallbacks can find it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMainRunnable = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 走过启动页后，其他页面不再被送回启动页
        WuLaApplication.isAppKill = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoadingPresenter initPresenter() {
        return new LoadingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initParams() {
        // The consent flag is saved only in onSure, so the dialog returns on every launch until it
        // is accepted.
        if (SharedPreferencesUtils.getBoolean(this, AppConstants.SP.APP_FIRST_PERMISSIONS, false)) {
            start();
            return;
        }
        new ApplyPermissionDialog(this).setListener(new ApplyPermissionDialog.OnDialogEventListener() {
            @Override
            public void onSure() {
                SharedPreferencesUtils.saveBoolean(LoadingActivity.this, AppConstants.SP.APP_FIRST_PERMISSIONS, true);
                start();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }).show();
    }

    private void start() {
        // Location and auto-login start only after consent has been given, on this launch or an
        // earlier one.
        BaiduLocationProvider.getInstance().startWithInit();
        UserModel.getInstance().autoLogin();
        // GUIDE_LOADING is written only when btn_guide_enter is tapped, so the guide keeps being
        // requested on later launches until then.
        if (SharedPreferencesUtils.getBoolean(this, AppConstants.SP.GUIDE_LOADING, false)) {
            presenter.requestLoading();
        } else {
            presenter.requestGuide();
        }
    }

    @Override
    public void loadingSuccess(Banner loading) {
        // The skip text appears only after an ad has loaded; the screen then moves on after 3000
        // ms unless the user skips first.
        Glide.with(this).load(loading.BImage).into(ivLoading);
        tvLoadingSkip.setVisibility(View.VISIBLE);
        handler.postDelayed(toMainRunnable, LOADING_DURATION);
    }

    @Override
    public void loadingError() {
        toMain();
    }

    @Override
    public void guideSuccess(ArrayList<Banner> guide) {
        // No timer is posted here, so the guide stays until btn_guide_enter is tapped.
        bannerGuide.setVisibility(View.VISIBLE);
        btnGuideEnter.setVisibility(View.VISIBLE);
        // Auto-loop is turned off so the guide pages do not cycle on their own.
        bannerGuide.isAutoLoop(false).setAdapter(new BannerImageAdapter<Banner>(guide) {
            @Override
            public void onBindView(BannerImageHolder holder, Banner data, int position, int size) {
                Glide.with(holder.itemView).load(data.BImage).into(holder.imageView);
            }
        });
    }

    @Override
    public void guideError() {
        presenter.requestLoading();
    }

    @OnClick({R.id.tv_loading_skip, R.id.btn_guide_enter})
    public void onClick(View view) {
        // Only the guide button records that the guide was seen; the skip text just leaves early.
        if (view.getId() == R.id.btn_guide_enter) {
            SharedPreferencesUtils.saveBoolean(this, AppConstants.SP.GUIDE_LOADING, true);
        }
        toMain();
    }

    private void toMain() {
        // The timer and a click can both arrive here; after the first call finish() makes
        // isFinishing true, so a second call returns without starting TabHostActivity again.
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacks(toMainRunnable);
        startActivity(new Intent(this, TabHostActivity.class));
        finish();
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops a pending ad timer from starting TabHostActivity after this
        // activity is destroyed.
        handler.removeCallbacks(toMainRunnable);
        super.onDestroy();
    }
}
