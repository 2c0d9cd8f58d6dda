// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served and needs its native engine.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map status: a new centre and/or a zoom level or step; zoom stays within 4..21. */
public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus status) {
        float z = Float.isNaN(zoom) ? status.zoom + zoomBy : zoom;
        return new MapStatus(target != null ? target : status.target, Math.max(4f, Math.min(21f, z)));
    }
}
