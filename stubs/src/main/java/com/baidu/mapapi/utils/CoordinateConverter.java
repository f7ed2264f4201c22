/* Stand-in for the Baidu Map SDK's CoordinateConverter: keeps the source coordinate type only
 * (the app converts nothing with it). */
package com.baidu.mapapi.utils;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private CoordType from;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }
}
