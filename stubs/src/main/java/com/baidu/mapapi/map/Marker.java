/* Stand-in for the Baidu Map SDK's Marker overlay. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    public final LatLng position;
    public final BitmapDescriptor icon;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        zIndex = o.zIndex;
    }
}
