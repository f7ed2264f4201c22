/* Stand-in for the Baidu Map SDK's MapView: no map tiles. It holds a BaiduMap and draws its
 * polylines and markers plainly, scaled to fit the view. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LatLng> all = new ArrayList<>();
        for (Overlay o : map.overlays) {
            if (o instanceof Polyline) {
                all.addAll(((Polyline) o).points);
            } else if (o instanceof Marker && ((Marker) o).position != null) {
                all.add(((Marker) o).position);
            }
        }
        if (destroyed || all.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : all) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        float pad = 24;
        // This stub fits the view to all overlay points with one scale for both axes and ignores
        // mapStatus's centre and zoom, whereas the SDK places overlays by the map status.
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
        double scale = Math.min(getWidth(), getHeight()) - 2 * pad;
        for (Overlay o : map.overlays) {
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    LatLng a = line.points.get(i - 1);
                    LatLng b = line.points.get(i);
                    canvas.drawLine(x(a, minLng, span, scale, pad), y(a, maxLat, span, scale, pad),
                            x(b, minLng, span, scale, pad), y(b, maxLat, span, scale, pad), paint);
                }
            } else if (o instanceof Marker && ((Marker) o).position != null) {
                LatLng p = ((Marker) o).position;
                paint.setStyle(Paint.Style.FILL);
                // This stub draws every marker as a fixed blue dot of radius 10 and ignores icon
                // and zIndex, where the SDK draws each marker's icon. The own position is never
                // drawn here.
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(x(p, minLng, span, scale, pad), y(p, maxLat, span, scale, pad), 10, paint);
            }
        }
    }

    private static float x(LatLng p, double minLng, double span, double scale, float pad) {
        return (float) (pad + (p.longitude - minLng) / span * scale);
    }

    private static float y(LatLng p, double maxLat, double span, double scale, float pad) {
        return (float) (pad + (maxLat - p.latitude) / span * scale);
    }
}
