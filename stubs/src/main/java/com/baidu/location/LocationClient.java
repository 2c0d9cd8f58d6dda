// Stand-in for the Baidu Location SDK (com.baidu.location), which is not served and needs its native engine.
// start() reports one fix, on the main thread: the one the system property "wula.location" gives as
// "city,latitude,longitude", or a failed fix (no city, 4.9E-324 coordinates) without it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate() {
        String[] parts = System.getProperty("wula.location", "").split(",");
        if (parts.length == 3) {
            try {
                return new BDLocation(parts[0].trim(),
                        Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return new BDLocation(null, Double.MIN_VALUE, Double.MIN_VALUE);
    }
}
