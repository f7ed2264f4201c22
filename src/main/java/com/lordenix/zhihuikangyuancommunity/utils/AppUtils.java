/*
 * Static helpers over the application context and a given context's display metrics. Every value
 * is computed on each call, with nothing cached.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;

/**
 * Application context, version and screen metrics.
 */
public class AppUtils {
    public static Context getContext() {
        return KyAiApplication.getContext();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives "" rather than an exception.
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen diagonal in inches.
     */
    public static double getDisplaySize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        // xdpi and ydpi are used per axis because they can differ. For 1080 × 1920 px at 480 dpi
        // the sides are 2.25 × 4.0 in, and sqrt(2.25² + 4.0²) ≈ 4.59 in.
        return Math.sqrt(width * width + height * height);
    }
}
