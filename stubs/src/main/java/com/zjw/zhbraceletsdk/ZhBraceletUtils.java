/* Stand-in for the ZH band SDK's ZhBraceletUtils: whether a band is bound, and the system's
 * notification-access setting. */
package com.zjw.zhbraceletsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zjw.zhbraceletsdk.application.ZhbraceletApplication;

public class ZhBraceletUtils {
    public static boolean DeviceIsBand(Context context) {
        return ZhbraceletApplication.getZhBraceletService() != null
                && ZhbraceletApplication.getZhBraceletService().getBindDevice() != null;
    }

    public static boolean isEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static void openNotificationAccess(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
