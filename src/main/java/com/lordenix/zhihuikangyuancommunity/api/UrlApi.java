/*
 * Resolves the server hosts from system properties with build-time defaults, and keeps the
 * relative paths of two web pages.
 */
package com.lordenix.zhihuikangyuancommunity.api;

import com.lordenix.zhihuikangyuancommunity.BuildConfig;
import com.lordenix.zhihuikangyuancommunity.base.application.KyAiApplication;

/**
 * Server addresses. The hosts are a setting: the system properties "api.host" (release) and
 * "api.host.debug" (debug) when set, else BuildConfig's hosts. APP_HOST_NAME is the host every
 * request goes to; the login screen switches it between the two.
 */
public class UrlApi {
    /**
     * Set once, from the release host, when the class loads; it changes only when code assigns it.
     */
    public static String APP_HOST_NAME = getReleaseHost();

    /**
     * 用户协议
     * A web page, appended to the host.
     */
    public static String GET_USER_AREEMENT = "/api/page/agreement";

    /**
     * 帮助与反馈
     * A web page, appended to the host and followed by "zh-cn" or "en-us".
     */
    public static String GET_HELP_FEEDBACK = "/api/page/helpFeedback/";

    /**
     * The host that matches the current server switch, KyAiApplication.isIsdebug().
     */
    public static String getAPIHOST() {
        return KyAiApplication.isIsdebug() ? getDebugHost() : getReleaseHost();
    }

    private static String getReleaseHost() {
        return System.getProperty("api.host", BuildConfig.API_HOST_RELEASE);
    }

    private static String getDebugHost() {
        // Example: with only api.host set, both debug and release resolve to it; with neither
        // property set, each falls back to its own build value.
        return System.getProperty("api.host.debug", System.getProperty("api.host", BuildConfig.API_HOST_DEBUG));
    }
}
