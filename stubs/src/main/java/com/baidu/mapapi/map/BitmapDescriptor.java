/* Stand-in for the Baidu Map SDK's BitmapDescriptor: the drawable resource of a marker icon. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;
    boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /**
     * This stub only sets a flag, while the SDK frees the bitmap.
     */
    public void recycle() {
        recycled = true;
    }
}
