/*
 * Static helpers that trim a MapView's controls and gestures, and that launch an installed
 * navigation app at a coordinate. Both navigation methods build an app-specific URI and pass it to
 * startMap. startMap targets the named package and shows a toast when nothing can handle the URI.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;

/**
 * 百度地图设置，以及调起百度/高德地图导航
 */
public class BDMapUtils {

    public static void setHideZoomAndBaiduLogo(MapView mapView) {
        // Hides the zoom buttons and the scale bar; no other control is touched.
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
    }

    /** 只保留平移和缩放手势 */
    public static void setUiSettings(UiSettings settings) {
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setCompassEnabled(false);
    }

    /** 调起百度地图导航（百度坐标） */
    public static void toBaidudNavi(Activity activity, double lat, double lng) {
        // coord_type=bd09ll tells the app that lat and lng are Baidu coordinates; src carries this
        // app's package name.
        startMap(activity, "baidumap://map/navi?location=" + lat + "," + lng + "&coord_type=bd09ll&src=" + activity.getPackageName(),
                "com.baidu.BaiduMap", "未安装百度地图");
    }

    /** 调起高德地图导航：百度坐标先转成高德(GCJ-02)坐标 */
    public static void toGaodeNaviWithBaiduLN(Activity activity, double lat, double lng) {
        // Subtracts fixed offsets, then takes a radius z and an angle theta, each with a small
        // sine or cosine correction. It converts back with lat = z·sin(theta) and lon =
        // z·cos(theta).
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        startMap(activity, "androidamap://navi?sourceApplication=" + activity.getPackageName()
                        + "&lat=" + z * Math.sin(theta) + "&lon=" + z * Math.cos(theta) + "&dev=0&style=2",
                "com.autonavi.minimap", "未安装高德地图");
    }

    private static void startMap(Activity activity, String uri, String packageName, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package makes resolveActivity return null when that app is not installed, so
        // a toast is shown instead of starting an activity.
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showShortToast(notInstalled);
        }
    }
}
