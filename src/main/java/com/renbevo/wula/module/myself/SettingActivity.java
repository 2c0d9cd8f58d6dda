/*
 * Settings screen: it shows the app version and whether notifications are on, and routes each
 * tapped row to a screen or action. SettingActivity_ViewBinding fills the two label fields and
 * sends every listed click to onClick, which switches on the view id. The notice label is set
 * again in each onResume from isPermissionOpen. Tapping that label opens a confirmation dialog
 * whose positive button calls startNoticeSetting, so the user changes the setting in the system
 * and the label is refreshed when they come back.
 */
package com.renbevo.wula.module.myself;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.login.LoginActivity;
import com.renbevo.wula.module.login.ModifyPwdActivity;
import com.renbevo.wula.module.login.UserCloseAccountActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {

    /**
     * Both labels are filled in by SettingActivity_ViewBinding, which runs before initTitleBar and
     * onResume read them.
     */
    @BindView(R.id.m_tv_version)
    TextView mTvVersion;

    @BindView(R.id.tv_setting_notice)
    TextView tv_setting_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("设置")
                .build();

        // The version text is "V " and a space followed by the name from
        // CommonUtil.getVersionName.
        mTvVersion.setText("V "+CommonUtil.getVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first one, so the label catches changes made in
        // system settings while this screen was in the background.
        if(isPermissionOpen(this)){
            tv_setting_notice.setText("开启");
        }else {
            tv_setting_notice.setText("关闭");
        }

    }

    private boolean isPermissionOpen(Context context){
        // From Android 8.0 the package importance is compared with IMPORTANCE_NONE, the value the
        // system uses for blocked notifications. Below 8.0 the enabled flag is read.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             return (NotificationManagerCompat.from(context).getImportance()!=NotificationManager.IMPORTANCE_NONE);
        }else {
            return (NotificationManagerCompat.from(context).areNotificationsEnabled());
        }
    }

    @OnClick({R.id.settting_btn_logout,
            R.id.tv_setting_notice,
            R.id.settting_tv_feedback,
            R.id.settting_tv_modify,
            R.id.tv_aboutus,
            R.id.settting_logoff,
            R.id.settting_user_agreement,
            R.id.settting_tv_agreement})
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list above. An id that is bound there but has
        // no case here falls to default and does nothing.
        switch (view.getId()) {

            case R.id.settting_btn_logout:
                // Logout runs in this order: share-platform authorization is removed, user state
                // is cleared, and then the back stack is rebuilt.
                UmengOneKeyShare.deleteOauth(this);
                UserLiveData.getInstance().logout(true);
                Intent intent = new Intent(this,TabHostActivity.class);
                intent.putExtra("logout",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              // startActivities stacks LoginActivity on top of TabHostActivity.
              // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing TabHostActivity,
              // which includes this screen when it sits above one, and TabHostActivity gets the
              // "logout" extra set to true.
              startActivities(new Intent[]{intent, new Intent(this, LoginActivity.class)});
                break;
            case R.id.tv_setting_notice:
                // The app never switches notifications itself. Both dialogs only explain the
                // choice, and their positive button opens the system page. The negative button
                // just closes the dialog, and the label is corrected on the next onResume.
                if(isPermissionOpen(this)){
                    new MaterialDialog.Builder(this)
                            .title("是否确认关闭推荐？")
                            .titleGravity(GravityEnum.CENTER)
                            .content("关闭后您将无法接收屋拉为您专属推荐的甄选房源，我们强烈建议您不要关闭")
                            .positiveText("仍要关闭")
                            .negativeText("再想想")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startNoticeSetting();
                                }
                            })
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }else {
                    new MaterialDialog.Builder(this)
                            .title("是否确认开启推荐？")
                            .titleGravity(GravityEnum.CENTER)
                            .content("如需开启推荐，请前往“设置-屋拉-通知”中，开启通知功能，即能获得甄选房源推荐")
                            .positiveText("立即前往")
                            .negativeText("暂不开启")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startNoticeSetting();
                                }
                            })
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                break;
            case R.id.settting_tv_feedback:
                // The string passed to MobclickAgent.onEvent is the analytics event id, and the
                // About row logs its own id the same way.
                MobclickAgent.onEvent(this,"41");//意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.settting_tv_modify:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.tv_aboutus:
                MobclickAgent.onEvent(this,"42");//关于我们
                // WebViewActivity gets its page through the "title" and "url" extras. The
                // agreement and privacy rows below use fixed addresses instead of WebConstants.
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "关于我们");
                intent2.putExtra("url", WebConstants.Url.about());
                startActivity(intent2);
                break;
            case R.id.settting_logoff:
             startActivity(new Intent(this,UserCloseAccountActivity.class));
                break;
            case R.id.settting_user_agreement:
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("title", "用户协议");
                intent3.putExtra("url", "https://m.homes.example/user-agreement.html");
                startActivity(intent3);
                break;
                //隐私政策
            case R.id.settting_tv_agreement:
                Intent intent4 = new Intent(this, WebViewActivity.class);
                intent4.putExtra("title", "隐私政策");
                intent4.putExtra("url", "https://m.homes.example/privacy.htm");
                startActivity(intent4);
            default:
                break;
        }
    }

    private void startNoticeSetting(){//跳转到通知栏界面
        Intent localIntent = new Intent();
//直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) //8.0及以上
        {
            // Settings.ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist from API 26,
            // so they are only referenced inside this version check.
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else
        {
            // Older releases get the same action as a literal string, together with extras keyed
            // "app_package" and "app_uid" that carry this app's package name and uid.
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);

        }
        // FLAG_ACTIVITY_NEW_TASK opens the system settings page in its own task rather than on top
        // of this one.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }




}
