/*
 * Serves as the shared base for the app's screens: it locks portrait, inflates the subclass layout
 * and binds its views. It then either restarts from the loading screen when the app-kill flag is
 * -1, or runs the subclass setup hooks and registers with the activity manager. It owns a lazily
 * built loading dialog and an Rx subscription group, both torn down in onDestroy. It forwards
 * resume and pause to the push and analytics SDKs, and offers helpers that ask for camera and
 * storage permission before opening the Matisse picker, and that launch a UCrop crop.
 */
package com.renbevo.wula.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.android.tpush.XGPushManager;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConstants;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.module.loading.LoadingActivity;
import com.renbevo.wula.provide.matisse.MatisseGlideEngine;
import com.renbevo.wula.utils.AppManager;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first addSubscription call and stays null if nothing is ever added, which is
     * why onDestroy checks it before clearing.
     */
    private CompositeSubscription baseSubscriptions;
    private Unbinder unbinder;
    protected abstract int getLayoutId();

    /**
     * Built lazily by showProgress and reused after that; dismissed and cleared in onDestroy so it
     * does not outlive the window.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Runs before the kill check, so subclasses such as the MVP base create their presenter
        // even when this activity is about to restart.
        initSaveInstace(savedInstanceState);
        // A value of -1 sends the user back through LoadingActivity instead of building this
        // screen; initParams, setStatusBar, initTitleBar and AppManager registration are then all
        // skipped.
        if (WuLaApplication.isAppKill == -1){
            restartAppLife();
        } else {
            initParams();
            setStatusBar();
            initTitleBar();
            AppManager.getAppManager().addActivity(this);
        }
    }
    protected void initSaveInstace(Bundle savedInstanceState){}


    /**
     * 添加Subscription
     */
    public void addSubscription(Subscription mSubscription) {
        if (baseSubscriptions == null) {
            baseSubscriptions = new CompositeSubscription();
        }
        baseSubscriptions.add(mSubscription);
    }
    protected void initParams(){}
    protected void setStatusBar(){

    }

    protected abstract void initTitleBar();
    /**
     * 用于关闭所有界面，然后伪装成重新启动
     */
    private void restartAppLife() {
        final Intent mStartActivity = new Intent(this, LoadingActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so the loading
        // screen starts as a fresh root, and finish then ends this one too.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        finish();
    }

    public void initToolbar(Toolbar toolbar){
        if(toolbar!=null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (baseSubscriptions != null) {
            // clear unsubscribes every pending request while leaving the group usable, so a late
            // addSubscription call still works.
            baseSubscriptions.clear();
        }
        UMShareAPI.get(this).release();
        // unbinder is set in onCreate before the kill check, so it is non-null here on both paths.
        unbinder.unbind();
        AppManager.getAppManager().finishActivity(this);
    }

    public void showProgress(){
        if (progressDialog == null) {
            progressDialog = CommonUtil.showLoadingDialog(this);
        }
        // show is called every time, even when the dialog is already visible.
        progressDialog.show();
    }

    public boolean isProgressShowing(){
        return progressDialog != null && progressDialog.isShowing();
    }

    public void hideProgress(){
        if(progressDialog != null){
            // Only dismisses; the dialog object is kept so the next showProgress reuses it.
            progressDialog.dismiss();
        }
    }

    public void startMatisseWithPermission(final int maxSelect) {
        // The grant action hides the explanation dialog before opening the picker; when the
        // permissions need explaining, the second callback shows that dialog with the list of
        // permissions.
        PermissionUtils.doForPermission(this,
                new Action0() {
                    @Override
                    public void call() {
                        PermissionUtils.hidePermissionExplainDialog();
                        startMatisse(maxSelect);
                    }
                },
                new PermissionUtils.ShowPermissionCallBack() {
                    @Override
                    public void onShowPermission(List<String> permissions) {
                        PermissionUtils.showPermissionExplainDialog(BaseActivity.this, permissions);
                    }
                }, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void startMatisse(final int maxSelect){
        // Lets the user pick up to maxSelect JPEG or PNG images, with a camera option that saves
        // through the app's file provider; the result comes back to onActivityResult under
        // AppConstants.REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.renbevo.wula.fileprovider"))
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(maxSelect)
                .imageEngine(new MatisseGlideEngine())
                .forResult(AppConstants.REQUEST_CODE_CHOOSE);
    }

    public String startUCrop(Uri uri, float ratioWidth, float ratioHeight) {
        // The output path is fixed before cropping starts: a generated name plus the ucropimg.jpg
        // suffix, placed in the external cache directory.
        File destinationFile = new File(getExternalCacheDir(), CommonUtil.generateFileName() + "ucropimg.jpg");
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(destinationFile));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //比例
        options.withAspectRatio(ratioWidth, ratioHeight);
        //颜色配置部分(配置顶部 toolbar 及状态栏颜色)
        options.setToolbarColor(ContextCompat.getColor(this, R.color.dracula_primary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.dracula_primary_dark));
        // Free-style crop lets the user resize the crop frame away from the starting ratio set
        // above.
        options.setFreeStyleCropEnabled(true);

        uCrop.withOptions(options);
        uCrop.start(this);
        // Returns the path at once, but the file only holds the cropped image after the crop
        // activity reports back, so the caller must wait for that result before reading it.
        return destinationFile.getAbsolutePath();
    }
}
