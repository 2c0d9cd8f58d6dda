// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and needs its native engine.
// It keeps the map status, the location layer and the markers (shown as views in the MapView); a status
// change reaches the listener on the main thread, and a click on a marker's view reaches the marker listener.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps status and markers; every status change, animated or not, applies at once and posts start,
 * change and finish callbacks on the main thread.
 */
public class BaiduMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Location-layer calls do nothing here, whereas Baidu's map draws the user's position from
     * them.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        final MapStatus to = update.applyTo(from);
        status = to;
        mapView.placeMarkers();
        new Handler(Looper.getMainLooper()).post(() -> {
            OnMapStatusChangeListener l = statusListener;
            if (l == null) return;
            l.onMapStatusChangeStart(from);
            l.onMapStatusChange(to);
            l.onMapStatusChangeFinish(to);
        });
    }

    /** Only markers exist here. */
    public Marker addOverlay(OverlayOptions options) {
        // Non-marker options throw ClassCastException here; Baidu's map accepts any overlay
        // options.
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        mapView.addMarkerView(marker);
        return marker;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions o : options) {
            addOverlay(o);
        }
    }

    public void clear() {
        markers.clear();
        mapView.removeAllViews();
    }

    boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
