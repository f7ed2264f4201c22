/* Stand-in for the Baidu Map SDK's Polyline overlay. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {
    public final List<LatLng> points;
    public final int width;
    public final int color;

    Polyline(PolylineOptions o) {
        points = new ArrayList<>(o.points);
        width = o.width;
        color = o.color;
    }
}
