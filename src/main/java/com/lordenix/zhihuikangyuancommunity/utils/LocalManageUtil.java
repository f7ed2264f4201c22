/*
 * Maps the stored language choice to a display name or a Locale and writes that Locale into a
 * Resources configuration. saveSelectLanguage stores the choice and then applies it to the
 * application's resources; setLocal applies it to a given context, which a screen calls before
 * inflating its views. Every method reads the choice again from SharPreferenceUtils, so the value
 * must be saved before it is applied.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lordenix.zhihuikangyuancommunity.R;

import java.util.Locale;

/**
 * The app's language. The choice is stored through SharPreferenceUtils (key "language_select"):
 * 0 follows the system, 1 Chinese, 2 English.
 */
public class LocalManageUtil {

    /** The language chosen in settings, as its display name. */
    public static String getSelectLanguage(Context context) {
        // Any stored value other than 1 or 2 shows the automatic entry.
        switch (SharPreferenceUtils.getSelectLanguage(context)) {
            case 1:
                return context.getString(R.string.chinese);
            case 2:
                return context.getString(R.string.english);
            case 0:
            default:
                return context.getString(R.string.language_auto);
        }
    }

    /** The locale of the chosen language; for "follow the system", the system's locale. */
    public static Locale getSetLanguageLocale(Context context) {
        switch (SharPreferenceUtils.getSelectLanguage(context)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 0:
            default:
                return SharPreferenceUtils.getSystemCurrentLocal();
        }
    }

    public static Locale getSystemLocale() {
        // updateResources never touches Resources.getSystem, so this still returns the device's
        // language after the app's own language has been changed.
        return Resources.getSystem().getConfiguration().locale;
    }

    /** Stores the choice and applies it to the application's resources at once. */
    public static void saveSelectLanguage(Context context, int select) {
        SharPreferenceUtils.saveSelectLanguage(context, select);
        // The order matters: setApplicationLanguage reads the choice back from preferences, so it
        // must run after the save.
        setApplicationLanguage(context);
    }

    /** Applies the chosen language to a screen's context, before it loads its resources. */
    public static Context setLocal(Context context) {
        updateResources(context.getResources(), getSetLanguageLocale(context));
        // The same context is returned, with its resources changed in place, so the call can be
        // returned directly from a wrapping method.
        return context;
    }

    /** Applies the chosen language to the application context, which ResourcesUtils reads. */
    public static void setApplicationLanguage(Context context) {
        // Falls back to the given context when no application context is available yet.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        updateResources(appContext.getResources(), getSetLanguageLocale(context));
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // config is the resources' own Configuration object; after updateConfiguration, later
        // lookups on these resources use the new locale.
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
    }
}
