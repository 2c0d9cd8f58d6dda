/*
 * Checks and requests Android runtime permissions, explains them, and sends the user to a settings
 * screen when a permission stays refused. doForPermission is the entry point. It gathers the
 * permissions not yet granted and hands them to the callback, which can show the explanation
 * dialog. It then requests them through RxPermissions and either runs the action or, on denial,
 * calls askForPermission. That method shows a dialog whose positive button goes through
 * intentPermissionSetting, which picks a brand-specific permission page or the standard app
 * details page. The explanation dialog is kept in a shared static field, so
 * hidePermissionExplainDialog can close it later.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.renbevo.wula.dialog.PermissionExplainDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class PermissionUtils {

    /**
     * Lets the caller react to the permissions that are still missing before the system prompt
     * appears.
     */
    public interface ShowPermissionCallBack {
        void onShowPermission(List<String> permissions);
    }

    /**
     * True only when the permission is currently granted to the given context.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Single-permission form that forwards to the varargs overload with the arguments reordered.
     */
    public static void doForPermission(final Activity activity, final String permission, ShowPermissionCallBack showPermissionCallBack, final Action0 action) {
        doForPermission(activity, action, showPermissionCallBack, permission);
    }

    /**
     * A null array makes the call a no-op: no callback, no request, and the action never runs. The
     * action runs only when every requested permission ends up granted.
     */
    public static void doForPermission(final Activity activity, final Action0 action, ShowPermissionCallBack showPermissionCallBack, final String... manifestName) {
        if(manifestName == null)
            return;
        Log.e("ggg","RxPermissions");
        List<String> permissions = new ArrayList<>();
        for (String name : manifestName) {
            // Below API 23, permissions are granted at install, so nothing is collected there and
            // the callback is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED)
                {
                    Log.e("ggg","RxPermissions=="+name);
                    permissions.add(name);
                }
            }
        }
        // The callback hears only about missing permissions and is not called when all are already
        // held. The request below is made either way.
        if(permissions.size() > 0 && showPermissionCallBack != null)
            showPermissionCallBack.onShowPermission(permissions);
        // RxPermissions emits one combined Boolean for the whole array, true only if every
        // permission is granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(manifestName).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                Log.e("ggg","call  ============="+granted);

                if (granted) {
                    action.call();
                } else {
                    // Offer the settings screen for the first permission the user denied permanently
                    for (String name : manifestName) {
                        // A denied permission for which the system no longer offers a rationale is
                        // treated as permanently refused, so only a settings visit can grant it.
                        // Permissions denied just once are skipped and get no dialog.
                        if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && !activity.shouldShowRequestPermissionRationale(name)) {
                            askForPermission(activity, name);
                            // Stops at the first match, so at most one settings dialog is shown.
                            break;
                        }
                    }
                    return;
                }
            }
        });
    }

    /**
     * Shared by all callers; holds the explanation dialog last shown so
     * hidePermissionExplainDialog can dismiss it.
     */
    public static PermissionExplainDialog permissionExplainDialog;
    public static void showPermissionExplainDialog(Activity activity, List<String> permission)
    {
        if(permission == null || permission.size() == 0)
            return;
        String mess = null;
        String title = null;
        //如果是华为
        if("huawei".equals(Build.MANUFACTURER.toLowerCase())) {
            // With one permission, the text is picked by its name. A permission outside these five
            // cases leaves mess null, so the method returns without a dialog.
            if(permission.size() == 1) {
                switch (permission.get(0)) {
                    case android.Manifest.permission.ACCESS_FINE_LOCATION:
                        mess = "用于获取定位城市，进行城市内的楼盘房源筛选";
                        title = "定位权限说明：";
                        break;
                    case android.Manifest.permission.CAMERA:
                        mess = "用于打开相机，进行拍照上传资料附件，更新头像,上传身份证照片进行实名认证支付佣金及代缴税款等";
                        title = "相机权限说明：";
                        break;
                    case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        mess = "用于保存图片到手机相册或者下载安装包进行应用升级等";
                        title = "存储权限说明：";
                        break;
                    case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                        mess = "用于获取相册中图片进行设置头像，上传资料附件，上传身份证照片进行实名认证支付佣金及代缴税款等";
                        title = "存储权限说明：";
                        break;
                    case android.Manifest.permission.READ_CONTACTS:
                        mess = "用于读取、保存、分享电话联系人的相关数据";
                        title = "联系人权限说明：";
                }
            }else {
                // With several permissions, both texts cover camera and storage. The presence of
                // the write-storage permission only chooses which storage purpose is described, so
                // other combinations still get the camera-and-storage wording.
                if (permission.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    title = "相机和存储权限说明：";
                    mess = "相机权限用于打开相机，进行拍照上传资料附件，更新头像,上传身份证照片进行实名认证支付佣金及代缴税款等\n\n存储权限用于保存图片到手机相册或者下载安装包进行应用升级等";
                } else {
                    title = "相机和存储权限说明：";
                    mess = "相机权限用于打开相机，进行拍照上传资料附件，更新头像,上传身份证照片进行实名认证支付佣金及代缴税款等\n\n存储权限用于获取相册中图片进行设置头像，上传资料附件，上传身份证照片进行实名认证支付佣金及代缴税款等";
                }
            }
        }else
            return;
        if(TextUtils.isEmpty(mess))
            return;
        // Replaces the stored reference with the newly shown dialog.
        permissionExplainDialog = new PermissionExplainDialog.Build(activity).setMessage(mess).setTitle(title).show();
    }

    /**
     * Does nothing when no dialog is stored, and clearing the field makes a second call a no-op.
     */
    public static void hidePermissionExplainDialog(){
        if(permissionExplainDialog != null)
        {
            permissionExplainDialog.dismiss();
            permissionExplainDialog = null;
        }
    }

    /**
     * Offers to open the app's permission settings. Only four permissions have a message; any
     * other, empty or null name returns without showing a dialog.
     */
    public static void askForPermission(final Activity activity, String permission) {
        if(TextUtils.isEmpty(permission))
            return;
        String mess = null;
        if(TextUtils.equals(permission, android.Manifest.permission.ACCESS_FINE_LOCATION))
            mess = "您未允许屋拉公社获取定位权限，您可在系统设置中开启";
        else if(TextUtils.equals(permission, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            mess = "您未允许屋拉公社获取存储权限，您可在系统设置中开启";
        else if(TextUtils.equals(permission, android.Manifest.permission.CAMERA))
            mess = "您未允许屋拉公社获取相机权限，您可在系统设置中开启";
        else if(TextUtils.equals(permission, android.Manifest.permission.READ_CONTACTS))
            mess = "您未允许屋拉公社获取联系人权限，您可在系统设置中开启";
        if(TextUtils.isEmpty(mess))
            return;
        // The negative button only closes the dialog; nothing else happens when the user declines.
        new MaterialDialog.Builder(activity)
                .content(mess)
                .positiveText("去设置")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Opens the settings screen first, then closes this dialog.
                        intentPermissionSetting(activity);
                        dialog.dismiss();
                    }
                })
                .negativeText("暂不")
                .negativeColor(Color.GRAY)
                .show();
    }

    /**
     * Chooses the settings screen by the lowercased device brand. Two brand values share one
     * vendor page, two more share another, one has its own page, and any other brand gets the
     * standard app details page.
     */
    private static void intentPermissionSetting(Activity activity) {
        String brand = Build.BRAND;
        if(TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")){
            gotoMiuiPermission(activity);
        }else if(TextUtils.equals(brand.toLowerCase(), "meizu")){
            gotoMeizuPermission(activity);
        }else if(TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")){
            gotoHuaweiPermission(activity);
        }else{
            activity.startActivity(getAppDetailSettingIntent(activity));
        }
    }
    /**
     * 跳转到miui的权限管理页面
     */
    private static void gotoMiuiPermission(Activity activity) {
        // Tries two vendor activity names in turn, because startActivity throws when the named
        // component does not exist. If both fail, it falls back to the standard details page.
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(localIntent);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                activity.startActivity(getAppDetailSettingIntent(activity));
            }
        }
    }
    /**
     * 魅族
     */
    private static void gotoMeizuPermission(Activity activity) {
        // Any failure to launch the vendor screen, such as no matching activity, falls back to the
        // app details page.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package name is passed as a fixed string rather than read from the activity.
            intent.putExtra("packageName", "com.renbevo.wula");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(getAppDetailSettingIntent(activity));
        }
    }
    /**
     * 华为
     */
    private static void gotoHuaweiPermission(Activity activity) {
        // Targets an explicit vendor component. If it cannot be started, the catch opens the app
        // details page instead.
        try {
            Intent intent = new Intent();
            // NEW_TASK starts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(getAppDetailSettingIntent(activity));
        }
    }
    /**
     * 获取应用详情页面intent
     */
    private static Intent getAppDetailSettingIntent(Activity activity) {
        // This standard settings action with a package URI is the fallback used by every brand
        // path.
        Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // For example, "package:com.renbevo.wula" opens that app's details page.
        localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        return localIntent;
    }
}
