// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and needs its native engine.
// A plain FrameLayout: each marker is an ImageView of its icon (tagged with the Marker), placed around the
// map centre by a simple degrees-to-pixels scale of the zoom; clicking it reaches the map's marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.getIcon() != null) view.setImageBitmap(marker.getIcon().getBitmap());
        view.setTag(marker);
        view.setOnClickListener(v -> map.clickMarker(marker));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        place(view, marker);
    }

    void placeMarkers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Marker) place(child, (Marker) child.getTag());
        }
    }

    private void place(View view, Marker marker) {
        MapStatus status = map.getMapStatus();
        double pxPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        view.setTranslationX((float) (getWidth() / 2 + (marker.getPosition().longitude - status.target.longitude) * pxPerDegree));
        view.setTranslationY((float) (getHeight() / 2 - (marker.getPosition().latitude - status.target.latitude) * pxPerDegree));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeMarkers();
    }
}
