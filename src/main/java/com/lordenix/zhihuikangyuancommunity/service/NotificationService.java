/*
 * Forwards notifications from phone, SMS, QQ, WeChat and two email apps to a device through
 * YCBTClient. onNotificationPosted filters by package with isNotification and reads the ticker,
 * title, text and subtext. It fills empty values through getTitle and getcontent, then sends with
 * a per-package type. For four of the packages it sends only when the matching SharPreferenceUtils
 * switch is on. No state is kept between notifications.
 */
package com.lordenix.zhihuikangyuancommunity.service;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lordenix.zhihuikangyuancommunity.R;
import com.lordenix.zhihuikangyuancommunity.utils.LogUtils;
import com.lordenix.zhihuikangyuancommunity.utils.ResourcesUtils;
import com.lordenix.zhihuikangyuancommunity.utils.SharPreferenceUtils;
import com.yucheng.ycbtsdk.Response.BleDataResponse;
import com.yucheng.ycbtsdk.YCBTClient;

import java.lang.reflect.Field;
import java.util.HashMap;

public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Notification mNotification = sbn.getNotification();
        // Stops before any extras are read when there is no Notification object or the package is
        // not on the list.
        if (mNotification == null) return;
        if (!isNotification(sbn.getPackageName())) return;
        // Normalised to "" so that getTitle can test it with TextUtils.isEmpty.
        String tickerText = mNotification.tickerText != null ? mNotification.tickerText.toString() : "";
        long when = mNotification.when;
        Bundle extras = null;
        // On API 18 exactly, extras is read by reflection on the field name, and any failure is
        // printed, leaving extras null. Higher versions read the public field directly.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.JELLY_BEAN_MR2){
            try {
                Field field = Notification.class.getDeclaredField("extras");
                extras = (Bundle) field.get(mNotification);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
            extras = mNotification.extras;
        }
        // A null title, text or subtext becomes "", so the log line and the fallback helpers
        // always get strings.
        String title = extras.getString(Notification.EXTRA_TITLE);
        if (title == null) {
            title = "";
        }
        String content = extras.getString(Notification.EXTRA_TEXT);
        if (content == null) {
            content = "";
        }
        String subTitle = extras.getString(Notification.EXTRA_SUB_TEXT);
        if (subTitle == null) {
            subTitle = "";
        }
        LogUtils.e("监听到的通知信息：" + tickerText + "-----" + title + "-----" + content + "-----" + subTitle);
        // The fallbacks are applied after the first log, so that log shows the raw values.
        title = getTitle(tickerText, title);
        content = getcontent(content, subTitle);
        LogUtils.e("监听到的通知信息："+sbn.getPackageName());
        // Each case passes its own first argument to appSengMessageToDevice. Each callback body is
        // empty, so the send result is not used.
        switch (sbn.getPackageName()) {
            // 电话
            case "com.android.incallui":
                // The preference is read from the application context on every notification, so a
                // toggle takes effect on the next one.
                if (SharPreferenceUtils.getPhoneNotification(getApplicationContext())) {
                    YCBTClient.appSengMessageToDevice(0, title, content, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {

                        }
                    });
                }
                break;
            // 短信
            case "com.android.mms":
                if (SharPreferenceUtils.getSMSNotification(getApplicationContext())) {
                    YCBTClient.appSengMessageToDevice(1, title, content, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {

                        }
                    });
                }
                break;
            //QQ
            case "com.tencent.mobileqq":
                if (SharPreferenceUtils.getQQNotification(getApplicationContext())) {
                    YCBTClient.appSengMessageToDevice(4, title, content, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {

                        }
                    });
                }
                break;
            //微信
            case "com.tencent.mm":
                if (SharPreferenceUtils.getWeChatNotification(getApplicationContext())) {
                    YCBTClient.appSengMessageToDevice(5, title, content, new BleDataResponse() {
                        @Override
                        public void onDataResponse(int i, float v, HashMap hashMap) {

                        }
                    });
                }
                break;
            // Both email packages send with type 2 and check no preference.
            case "com.android.email":
                YCBTClient.appSengMessageToDevice(2, title, content, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {

                    }
                });
                break;
            case "com.google.android.gm":
                YCBTClient.appSengMessageToDevice(2, title, content, new BleDataResponse() {
                    @Override
                    public void onDataResponse(int i, float v, HashMap hashMap) {

                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only for the six listed packages. It logs every package it sees, including
     * rejected ones.
     */
    private boolean isNotification(String packageName) {
        LogUtils.e("监听到软件的通知信息："+packageName);
        switch (packageName) {
            // 电话
            case "com.android.incallui":
            // 短信
            case "com.android.mms":
            //QQ
            case "com.tencent.mobileqq":
            //微信
            case "com.tencent.mm":
            case "com.android.email":
            case "com.google.android.gm":
                return true;
        }
        return false;
    }

    /**
     * Prefers the text, then the subtext, then the app name. For example, ("", "3 new") gives "3
     * new".
     */
    private String getcontent(String content, String subContent) {
        if (TextUtils.isEmpty(content)) {
            if(TextUtils.isEmpty(subContent)){
                return ResourcesUtils.getString(R.string.app_name);
            }else {
                return subContent;
            }
        }
        return content;
    }

    /**
     * Prefers the title, then the ticker, then the app name, and appends a NUL character in every
     * branch. For example, ("Hi", "Bob") gives "Bob\0".
     */
    private String getTitle(String tickerText, String title) {
        if (TextUtils.isEmpty(title)) {
            if(TextUtils.isEmpty(tickerText)){
                return ResourcesUtils.getString(R.string.app_name) + "\0";
            }else {
                return tickerText + "\0";
            }
        }
        return title + "\0";
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
