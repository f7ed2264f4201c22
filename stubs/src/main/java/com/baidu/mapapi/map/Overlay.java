/* Stand-in for the Baidu Map SDK's Overlay: one thing drawn on the map. */
package com.baidu.mapapi.map;

public class Overlay {
    int zIndex;

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
