/*
 * Reports whether and how the device is connected, and turns server-relative paths into absolute
 * URLs on the app's host.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lordenix.zhihuikangyuancommunity.api.UrlApi;

public class NetUtil {
    /** No connection. */
    public static final int NETWORK_NONE = -1;

    /**
     * The active connection's type, ConnectivityManager.TYPE_WIFI (1) or TYPE_MOBILE (0) and so
     * on, or NETWORK_NONE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    /**
     * A server path such as "/upload/a.apk" becomes a full URL on UrlApi.APP_HOST_NAME; a full URL
     * is returned as it is.
     */
    public static String getCompleteUrl(String url) {
        // A null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A leading slash is added when missing, so "upload/a.apk" and "/upload/a.apk" give the
        // same URL.
        return UrlApi.APP_HOST_NAME + (url.startsWith("/") ? url : "/" + url);
    }
}
