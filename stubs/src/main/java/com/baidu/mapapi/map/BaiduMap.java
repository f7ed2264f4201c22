/* Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, own position and map status that
 * the code sets, and tells the status listener of each status change as the map would. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    private OnMapStatusChangeListener statusListener;
    public boolean myLocationEnabled;
    public MyLocationConfiguration myLocationConfiguration;
    public MyLocationData myLocationData;
    public MapStatus mapStatus = new MapStatus.Builder().build();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /**
     * This stub jumps to the new status in one posted step with a single onMapStatusChange, unlike
     * the Baidu SDK, which animates the move and reports intermediate statuses along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(mapStatus);
                    listener.onMapStatusChangeStart(mapStatus, 3);
                }
                mapStatus = status;
                view.invalidate();
                if (listener != null) {
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }
}
