/*
 * Static helpers shared by many screens: money and number formatting, format checks for phone
 * numbers, names and bank cards, and relative time labels built on DateUtils. They also cover
 * installed-app and network checks, and navigation that sends the user to LoginActivity whenever
 * UserLiveData reports no login. The only state is lastClickTime, which every caller of
 * isFastDoubleClick shares. Dialog, bitmap and WebView helpers act directly on the Activity or
 * view passed in.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.app.AppConfig;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.login.LoginActivity;
import com.renbevo.wula.module.login.LoginRegisterActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import rx.Subscription;

/**
 * 通用工具：登录跳转、字符串与数字处理、校验、加载框等
 */
public class CommonUtil {

    /**
     * Shared by every isFastDoubleClick caller and independent of the timestamp kept in
     * DoubleClick.
     */
    private static long lastClickTime;

    /**
     * 文本URL编码（UTF-8）后放进JSON；为空时返回null，JSONObject.put(key, null)会去掉该字段
     */
    public static String urlEncoder(String str) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(str)) return null;
        // URLEncoder turns spaces into "+" rather than "%20".
        return URLEncoder.encode(str, "UTF-8");
    }

    /**
     * 金额显示：最多两位小数并去掉末尾的0，如 50.0 显示 "50"，12.345 显示 "12.35"
     */
    public static String formatStr(BigDecimal value) {
        if (value == null) return "0";
        // Rounding happens before stripping, so 2.005 becomes "2.01", and 100.00 strips to 1E+2,
        // which toPlainString prints as "100".
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatStr(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary
        // expansion; NaN or infinity throw NumberFormatException.
        return formatStr(BigDecimal.valueOf(value));
    }

    /**
     * 字符串不是数字时原样返回，空时返回 "0"
     */
    public static String formatStr(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        // Only the trimmed text is tested and parsed, so " 3.10 " gives "3.1", while a non-number
        // comes back with its original spaces.
        return isFolat(value.trim()) ? formatStr(new BigDecimal(value.trim())) : value;
    }

    public static boolean isFolat(String str) {
        // Allows an optional minus sign and an optional fraction, so "-12.5" passes but "1.", ".5"
        // and "1e3" do not.
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isInteger(String str) {
        return str != null && str.matches("-?\\d+");
    }

    /**
     * 转为int，不是整数时返回0
     */
    public static int convertInteger(String str) {
        if (str == null) return 0;
        try {
            // Surrounding spaces are trimmed, while "12.5" or a value beyond int range such as
            // "3000000000" falls into the catch and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 按radix进制解析，如 toDWithInt("10", 16) 得到 16；不是数字时返回0
     */
    public static int toDWithInt(String str, int radix) {
        if (str == null) return 0;
        try {
            // Integer.parseInt also throws NumberFormatException for a radix outside 2 to 36, and
            // that too becomes 0.
            return Integer.parseInt(str.trim(), radix);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 十六进制字符串转十进制
     */
    public static int HToD(String hex) {
        // "ff" gives 255, but a "0x" prefix is not accepted and gives 0.
        return toDWithInt(hex, 16);
    }

    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to be 11 digits, with a leading 1 and a second digit from
        // 3 to 9.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isChinaise(String str) {
        // Only the basic CJK range U+4E00 to U+9FA5 counts, and the + makes an empty string fail.
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }

    public static boolean isChinaiseAndEnglish(String str) {
        // Adds ASCII letters and the middle dot used between parts of transliterated names.
        return str != null && str.matches("[\\u4e00-\\u9fa5a-zA-Z·]+");
    }

    /**
     * 银行卡号：12到19位数字并通过Luhn校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) return false;
        // Spaces typed as group separators are dropped before the length check.
        cardNo = cardNo.replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) return false;
        int sum = 0;
        // n counts from the rightmost digit, so every second digit from the right is doubled, and
        // results of 10 to 18 fold to their digit sum by subtracting 9. For 4111111111111111 the
        // doubled positions give 7×2 + 8 = 22 and the others give 8, and 30 % 10 == 0 passes.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /**
     * 手机号中间四位显示为*，如 138****1234
     */
    public static String formatMobile(String mobile) {
        // Null or any length other than 11 is returned unchanged.
        if (mobile == null || mobile.length() != 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 圈子时间：1分钟内"刚刚"，1小时内"x分钟前"，今天"x小时前"，昨天"昨天 HH:mm"，今年"MM-dd HH:mm"，更早"yyyy-MM-dd"
     */
    public static String formatCircleDate(String dateStr) {
        Date date = DateUtils.StringToDate(dateStr);
        // Unparseable input is shown exactly as it came.
        if (date == null) return dateStr;
        // The minute and hour branches use elapsed milliseconds, while days counts calendar days,
        // and they are checked in this order. A post at 23:30 yesterday seen at 00:20 therefore
        // gives "50分钟前", not "昨天". A future time makes diff negative and lands in "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        int days = DateUtils.getIntervalHouseDays(new Date(), date);
        if (diff < 60 * 1000L) return "刚刚";
        if (diff < 3600 * 1000L) return diff / (60 * 1000L) + "分钟前";
        // Hours are truncated, so a post at 08:10 seen at 10:05 gives "1小时前".
        if (days == 0) return diff / (3600 * 1000L) + "小时前";
        if (days == 1) return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (DateUtils.getYear(date) == Calendar.getInstance().get(Calendar.YEAR)) {
            return DateUtils.DateToString(date, DateUtils.DateStyle.MM_DD_HH_MM);
        }
        return DateUtils.getDate(date);
    }

    /**
     * 时间加随机数组成的文件名（不含扩展名）
     */
    public static String generateFileName() {
        // The random suffix runs from 0 to 999 without zero padding, so the names vary in length.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + new Random().nextInt(1000);
    }

    public static boolean hasFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void mkdirFileExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean checkNetWorkStatus() {
        return NetworkUtils.isConnected();
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which serves
            // as the not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // Either of the two packages counts as available.
        return isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.tim");
    }

    /**
     * 1秒内的重复点击返回true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window runs from the last accepted
        // click: clicks at 0, 600 and 1100 ms give false, true, false.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void unsubscribe(Subscription subscription) {
        // Null subscriptions and ones already unsubscribed are skipped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 未登录时打开登录页
     */
    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 提示"请先登录"并打开登录页
     */
    public static void toLoginToast(Context context) {
        ToastUtils.showShortToast(R.string.toast_to_login);
        toLoginActivity(context);
    }

    /**
     * 已登录打开clazz，否则打开登录页
     */
    public static void toLoginOrClass(Activity activity, Class<?> clazz) {
        if (UserLiveData.getInstance().isUserLogin()) {
            activity.startActivity(new Intent(activity, clazz));
        } else {
            toLoginActivity(activity);
        }
    }

    /**
     * Same as toLoginOrClass, except that the "please log in" toast is shown before the login page
     * opens.
     */
    public static void toLoginToastOrClass(Activity activity, Class<?> clazz) {
        if (UserLiveData.getInstance().isUserLogin()) {
            activity.startActivity(new Intent(activity, clazz));
        } else {
            toLoginToast(activity);
        }
    }

    /**
     * 积分商城（网页），需要登录
     */
    public static void toCreditActivity(Activity activity, int uaId, int points) {
        if (!UserLiveData.getInstance().isUserLogin()) {
            toLoginToast(activity);
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.BUNDLE_TITLE, "积分商城");
        // uaId and points are ints, so they go into the query string as plain digits.
        intent.putExtra(WebViewActivity.BUNDLE_URL, AppConfig.BASE_WEB_URL + "credit.html?uaId=" + uaId + "&points=" + points);
        activity.startActivity(intent);
    }

    /**
     * 手机号未注册时提示去注册
     */
    public static void showDialogReg(final Activity activity) {
        // The dialog is shown at once, and only the positive button has a callback, which opens
        // LoginRegisterActivity.
        new MaterialDialog.Builder(activity)
                .content("该手机号尚未注册，是否立即注册？")
                .positiveText("去注册")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
                    }
                })
                .show();
    }

    /**
     * 加载框，点外面不消失
     */
    public static Dialog showLoadingDialog(Activity activity) {
        // The dialog is returned unshown, so the caller must show and dismiss it. Touches outside
        // are ignored, but setCancelable keeps its default, so back still cancels.
        Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 切换密码明文/密文：isOpen为当前是否明文，图标用selected状态区分
     */
    public static void resetEys(boolean isOpen, ImageButton imageButton, EditText editText) {
        // isOpen true switches to masked input and clears the selected state. The caller must flip
        // its own isOpen afterwards, or the next call repeats the same state.
        editText.setTransformationMethod(isOpen ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        imageButton.setSelected(!isOpen);
    }

    /**
     * 把未显示的View测量布局后画成Bitmap（地图覆盖物）
     */
    public static Bitmap ViewToBitmap(View view) {
        // UNSPECIFIED lets the view take its own wrap size, and layout has to run before draw or
        // nothing is positioned.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap throws for a zero width or height, hence the 1-pixel minimum.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * WebView通用设置：开启JS和DOM存储，自适应屏幕，UA中加上应用版本
     */
    public static void webviewRegister(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The suffix is appended to whatever agent string is already set, so calling this twice on
        // one WebView adds it twice.
        settings.setUserAgentString(settings.getUserAgentString() + " WuLa/" + AppUtils.getAppVersionName(activity));
    }
}
