/*
 * Mutable statics shared by every screen: a value set by one screen stays visible to all others
 * until some code resets it, and the two final codes are the phase values.
 */
package com.lordenix.zhihuikangyuancommunity.common;

/**
 * State of the band's measurement console. TYPE_DETECTION_DEFAULT holds the running measurement's
 * code (e.g. 301 ECG, 306-309 alarm edits, 310 run) and TYPE_DETECTION_RESULT its phase, set from
 * TYPE_DETECTION_START or TYPE_DETECTION_CLOSE; both are 0 when nothing runs.
 */
public class ContantParameter {
    public static int TYPE_DETECTION_DEFAULT = 0;
    public static int TYPE_DETECTION_RESULT = 0;
    public static final int TYPE_DETECTION_START = 1;
    public static final int TYPE_DETECTION_CLOSE = 2;
}
