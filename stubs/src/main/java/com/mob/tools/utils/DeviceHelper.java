/* Stand-in for MobTech tools' DeviceHelper: only getApplication(), which returns the running
 * Application as Android's ActivityThread knows it. */
package com.mob.tools.utils;

import android.app.Application;

public class DeviceHelper {
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
